/*
 * Passes the old and new passwords to the model while progress is shown. When the result arrives,
 * it hides progress and then either reports success or shows the code and message.
 */
package app.login2;

import logincontract.IUpdatePwdModel;
import app.contract.UpdatePwdView;
import app.login.UpdatePwdModel;

import com.zalnetia.xinshangda.base.BasePresenter;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {
    private IUpdatePwdModel model = new UpdatePwdModel(this);

    public void updatePwd(String oldpwd, String newpwd) {
        view.showProgress(true);
        model.updatePwd(oldpwd, newpwd);
    }

    public void onUpdatePwdSuccess() {
        view.showProgress(false);
        view.updateSuccess();
    }

    public void onUpdatePwdFailed(int code, String msg) {
        view.showProgress(false);
        view.showMessage(code, msg);
    }
}
