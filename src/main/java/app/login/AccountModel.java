/*
 * Posts the phone and code to the SMS check endpoint and turns the answer into a login outcome for
 * the presenter. Success calls onLoginSuccess; failure passes the code and message to
 * onLoginFailure. CodeResponseParser reads the response into a BaseBean, whose contents go no
 * further.
 */
package app.login;

import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.login2.LoginPresenter;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.BaseBean;

/**
 * Checks an SMS code sent to the phone.
 */
public final class AccountModel extends KtBaseModel implements app.api.AccountModel {
    private final LoginPresenter loginPresenter;

    public AccountModel(LoginPresenter loginPresenter) {
        // Passes 1 to the base model, the same argument HomeModel and MainModel pass.
        super(1);
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void sendCode(String phone, String code) {
        getHttpRequest().requestData(getKtRequestParam().sendCode(phone, code), new CodeResponseParser(), BaseBean.class,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        loginPresenter.onLoginSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        loginPresenter.onLoginFailure(code, msg);
                    }
                });
    }
}
