/*
 * Sends the phone verification code, registers a personal account and logs in, each as one
 * asynchronous request built by getKtRequestParam, run by getHttpRequest and parsed with a
 * CodeResponseParser. Every outcome goes to the presenter given to the constructor, with one
 * success and one failure callback per operation. Only login changes local state, by storing a
 * token. The presenter is held for the model's lifetime and is reached through its getter from
 * inside the callbacks.
 */
package app.login;

import app.callback.ResultCallback;
import logincontract.IPersonalRegisterModel;
import app.login2.PersonalRegisterPresenter;
import app.http.request.CodeResponseParser;
import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

/**
 * Model for personal registration: sends the code, registers and logs in; the outcomes are passed to
 * the presenter given at construction.
 */
public final class PersonalRegisterModel extends KtBaseModel implements IPersonalRegisterModel {
    private final PersonalRegisterPresenter myPersonalRegisterPresenter;
    
    public final PersonalRegisterPresenter getMyPersonalRegisterPresenter() {
        return myPersonalRegisterPresenter;
    }
    
    public PersonalRegisterModel(PersonalRegisterPresenter personalRegisterPresenter) {
        super(2);
        myPersonalRegisterPresenter = personalRegisterPresenter;
    }
    
    @Override
    public void sendVerfy(String user) {
        // The LoginBean result is not read; success only tells the presenter that the server
        // accepted the request.
        getHttpRequest().requestData(getKtRequestParam().sendVerifyCode(user), new CodeResponseParser(), LoginBean.class,
                new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        getMyPersonalRegisterPresenter().onSendVerfySuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getMyPersonalRegisterPresenter().onSendVerfyFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void login(String user, String passWord) {
        // passWord is already encoded by the screen; the token of the login is kept as SP_T.
        getHttpRequest().requestData(getKtRequestParam().phoneLogin(user, passWord), new CodeResponseParser(), NewLoginBean.DataBean.class,
                new ResultCallback<NewLoginBean.DataBean>() {
                    @Override
                    public void onSuccess(NewLoginBean.DataBean bean) {
                        // The response is parsed straight into NewLoginBean.DataBean, so the token
                        // is read from the bean itself without a getData() step; it is saved
                        // before onLoginSuccess, so the presenter already finds it stored when it
                        // reacts.
                        PreferenceHelper.getInstance().saveValue("SP_T", bean.getToken());
                        getMyPersonalRegisterPresenter().onLoginSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getMyPersonalRegisterPresenter().onLoginFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void registerPersonalUser(String user, String autoCode, String passWord) {
        // The response body is ignored; on success the presenter is given back the same user and
        // passWord that this call sent, not data from the response.
        getHttpRequest().requestData(getKtRequestParam().registerPersonalUser(user, autoCode, passWord), new CodeResponseParser(), LoginBean.DataBean.class,
                new ResultCallback<LoginBean.DataBean>() {
                    @Override
                    public void onSuccess(LoginBean.DataBean bean) {
                        getMyPersonalRegisterPresenter().onRegisterSuccess(user, passWord);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getMyPersonalRegisterPresenter().onRegisterFailed(code, msg);
                    }
                });
    }
}
