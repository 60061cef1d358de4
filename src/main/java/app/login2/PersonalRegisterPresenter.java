/*
 * Drives personal registration in three steps: send a code, register, then log in. Progress is
 * shown from register until the login result arrives. onRegisterSuccess chains straight into login
 * with the phone and password the model hands back. A failure at either step hides the progress
 * and shows the message.
 */
package app.login2;

import app.contract.PersonalRegisterView;
import app.login.PersonalRegisterModel;
import logincontract.IPersonalRegisterModel;

import com.zalnetia.xinshangda.base.BasePresenter;

/**
 * Personal registration: a registered phone is logged in with the same encoded password.
 */
public class PersonalRegisterPresenter extends BasePresenter<PersonalRegisterView> {
    private IPersonalRegisterModel personalRegisterModel = new PersonalRegisterModel(this);

    public void sendAuthCode(String phone) {
        personalRegisterModel.sendVerfy(phone);
    }

    /**
     * Nothing on screen changes when the code is sent.
     */
    public void onSendVerfySuccess() {
    }

    public void onSendVerfyFailed(int code, String msg) {
        view.showMessage(code, msg);
    }

    public void register(String phone, String code, String pwd) {
        view.showProgress(true);
        personalRegisterModel.registerPersonalUser(phone, code, pwd);
    }

    /**
     * Progress stays shown here; onLoginSuccess or onLoginFailed hides it.
     */
    public void onRegisterSuccess(String phone, String pwd) {
        personalRegisterModel.login(phone, pwd);
    }

    public void onRegisterFailed(int code, String msg) {
        view.showProgress(false);
        view.showMessage(code, msg);
    }

    public void onLoginSuccess() {
        view.showProgress(false);
        view.loginSuccess();
    }

    public void onLoginFailed(int code, String msg) {
        view.showProgress(false);
        view.showMessage(code, msg);
    }
}
