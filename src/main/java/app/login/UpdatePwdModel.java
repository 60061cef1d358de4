/*
 * Changes the signed-in user's password with one request that takes the old and new password, and
 * reports the outcome to the UpdatePwdPresenter given at construction.
 */
package app.login;

import app.callback.ResultCallback;
import logincontract.IUpdatePwdModel;
import app.login2.UpdatePwdPresenter;
import app.http.request.CodeResponseParser;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.LoginBean;

public final class UpdatePwdModel extends KtBaseModel implements IUpdatePwdModel {
    private final UpdatePwdPresenter updatePwdPresenter;
    
    public final UpdatePwdPresenter getUpdatePwdPresenter() {
        return updatePwdPresenter;
    }
    
    public UpdatePwdModel(UpdatePwdPresenter updatePwdPresenter) {
        super(1);
        this.updatePwdPresenter = updatePwdPresenter;
    }
    
    @Override
    public void updatePwd(String oldpwd, String newpwd) {
        // Both passwords are passed on as given, with no encoding here, and the LoginBean result
        // is not read; success is forwarded only as onUpdatePwdSuccess.
        getHttpRequest().requestData(getKtRequestParam().updatePwd(oldpwd, newpwd), new CodeResponseParser(), LoginBean.class,
                new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        getUpdatePwdPresenter().onUpdatePwdSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getUpdatePwdPresenter().onUpdatePwdFailed(code, msg);
                    }
                });
    }
}
