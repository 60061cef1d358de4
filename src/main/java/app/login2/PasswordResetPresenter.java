/*
 * Handles password reset for a LoginView through a LoginModel used as a PasswordModel, which
 * reports back through the on-methods here. Reset sends the phone, code and new password via
 * bindPhone. Sending an SMS code goes through checkAccount, and checking the code goes through
 * verifyCode. Reset results and request errors hide the progress indicator that resetPassword
 * shows.
 */
package app.login2;

import app.api.PasswordModel;
import app.contract.LoginView;
import app.login.LoginModel;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

public class PasswordResetPresenter extends BasePresenter<LoginView> {
    private PasswordModel model = new LoginModel(this);

    public void resetPassword(String userPhoneNum, String verfy_number, String input_pwd) {
        view.showProgress(true);
        model.bindPhone(userPhoneNum, verfy_number, input_pwd);
    }

    public void onResetSuccess() {
        view.showProgress(false);
        view.onPasswordReset();
    }

    public void onResetFailure(int errorCode, String msg) {
        view.showProgress(false);
        view.showMessage(errorCode, msg);
    }

    /**
     * 发送手机验证码
     */
    public void sendSmsCode(String userPhoneNum) {
        model.checkAccount(userPhoneNum);
    }

    // 发送手机验证码回调
    public void onSmsSent() {
        // Code 0 is passed with a fixed confirmation text.
        view.showMessage(0, "发送成功");
    }

    // 发送手机验证码回调
    public void onSmsFailure(int errorCode, String msg) {
        view.showMessage(errorCode, msg);
    }

    /**
     * 验证验证码
     */
    public void verifyAccount(String userPhoneNum, String verfy_number) {
        // Shows no progress itself; the result arrives at onAccountInfo, which hands the account
        // data to the view's login success.
        model.verifyCode(userPhoneNum, verfy_number);
    }

    public void onAccountInfo(NewLoginBean.DataBean accountInfo) {
        view.showProgress(false);
        view.onLoginSuccess(accountInfo);
    }

    public void onRequestError(int errorCode, String msg) {
        view.showProgress(false);
        view.showMessage(errorCode, msg);
    }
}
