/*
 * Submits a verification code together with a phone number read from stored preferences, through
 * an AccountModel that reports back to onLoginSuccess or onLoginFailure. Progress is shown on
 * submit and hidden by either callback.
 */
package app.login2;

import app.api.AccountModel;
import app.contract.CodeView;
import app.session.PrefKeys;
import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.base.BasePresenter;

public class LoginPresenter extends BasePresenter<CodeView> implements PrefKeys {
    private AccountModel model = new app.login.AccountModel(this);

    public void login(String verfy_number) {
        view.showProgress(true);
        // The phone number is not a parameter but is read from preferences under "SP_U", so it has
        // to be stored before login is called.
        String accountPhone = (String) PreferenceHelper.getInstance().getValue("SP_U", String.class);
        model.sendCode(accountPhone, verfy_number);
    }

    public void onLoginSuccess() {
        view.showProgress(false);
        // Success is passed on to the view, and failure shows the message.
        view.onLoginSuccess();
    }

    public void onLoginFailure(int stateType, String msg) {
        view.showProgress(false);
        view.showMessage(stateType, msg);
    }
}
