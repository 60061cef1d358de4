/*
 * Runs the company registration flow: searching companies by name, sending a registration code,
 * submitting the registration form and logging in. Requests go through the inherited networkClient
 * and loginApi, and each result is forwarded to the RegisterPresenter passed to the constructor.
 * Registration success does not log in here; it hands the LoginBean to the presenter's autoLogin,
 * and only login writes session values to PreferenceHelper. Company search and code sending use a
 * CodeResponseParser, while login and registration use a SimpleResponseParser and receive the
 * whole LoginBean.
 */
package app.login;

import logincontract.IRegisterModel;
import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.http.request.SimpleResponseParser;
import app.login2.RegisterPresenter;
import app.util.CompanyNameChecker;
import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.base.BaseModel;
import com.zalnetia.xinshangda.param.RegisterParam;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

/**
 * Built on BaseModel rather than KtBaseModel; the presenter is kept in a private field set only
 * by the constructor.
 */
public class RegisterModel extends BaseModel implements IRegisterModel {
    private RegisterPresenter registerPresenter;

    public RegisterModel(RegisterPresenter registerPresenter) {
        super(2);
        this.registerPresenter = registerPresenter;
    }

    @Override
    public void login(String user, String passWord) {
        // The login keeps the session as the login form does: token, phone and plain password.
        networkClient.requestData(loginApi.phoneLogin(user, CompanyNameChecker.encodePassword(passWord)), new SimpleResponseParser(), LoginBean.class,
                new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // Unlike the personal login, the password is encoded with
                        // CompanyNameChecker.encodePassword before sending, and the token is
                        // reached through getData() because the whole LoginBean is parsed; a null
                        // data throws NullPointerException here before anything is stored.
                        PreferenceHelper.getInstance().saveValue("SP_T", bean.getData().getToken());
                        PreferenceHelper.getInstance().saveValue("SP_U", user);
                        PreferenceHelper.getInstance().saveValue("SP_P", passWord);
                        PreferenceHelper.getInstance().putValue("SP_U_IS_LOGIN", true, true);
                        // All four values are written before onLoginSuccess, so the presenter sees
                        // the stored session when it reacts.
                        registerPresenter.onLoginSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        registerPresenter.onLoginFailure(code, msg);
                    }
                });
    }

    @Override
    public void submitRegister(RegisterParam registerParam) {
        networkClient.requestData(loginApi.submitRegister(registerParam), new SimpleResponseParser(), LoginBean.class,
                new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The registration response goes straight to autoLogin; nothing is stored
                        // here and no other success callback is made.
                        registerPresenter.autoLogin(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        registerPresenter.onRegisterFailure(code, msg);
                    }
                });
    }

    @Override
    public void queryCompany(String name) {
        networkClient.requestData(loginApi.queryCompany(name), new CodeResponseParser(), SearchCompanyByWord.class,
                new ResultCallback<SearchCompanyByWord>() {
                    @Override
                    public void onSuccess(SearchCompanyByWord bean) {
                        // The search result is passed on as parsed, with no check of its contents.
                        registerPresenter.onSearchResult(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        registerPresenter.onSearchError(code, msg);
                    }
                });
    }

    /**
     * RegisterPresenter.sendCode passes the company name, tax id and phone here: the server sends
     * the registration code to the phone.
     */
    @Override
    public void sendRegisterCode(String companyName, String taxNumber, String phone) {
        networkClient.requestData(loginApi.sendRegisterCode(companyName, taxNumber, phone), new CodeResponseParser(), Object.class,
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The Object result is ignored; only the fact of success is reported.
                        registerPresenter.onSendCodeSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        registerPresenter.onSendCodeError(code, msg);
                    }
                });
    }
}
