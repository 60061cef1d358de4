/*
 * Runs company registration for a CompanySelectView and then logs the new account in. register
 * stores the RegisterParam and submits it. autoLogin reuses the stored phone number and password
 * to call login, and the login callbacks hide the progress indicator that register showed. Code
 * sending and company search go to the same RegisterModel and report back through their own
 * callbacks without showing progress.
 */
package app.login2;

import logincontract.IRegisterModel;
import app.contract.CompanySelectView;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.param.RegisterParam;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public class RegisterPresenter extends BasePresenter<CompanySelectView> {
    private IRegisterModel registerModel = new app.login.RegisterModel(this);
    /**
     * Kept from register so that autoLogin can reuse the phone and password; it stays null until
     * register has run.
     */
    private RegisterParam registerParam;

    public void register(RegisterParam registerParam) {
        this.registerParam = registerParam;
        view.showProgress(true);
        registerModel.submitRegister(registerParam);
    }

    public void autoLogin(LoginBean loginBean) {
        // The passed LoginBean is ignored, and login uses the stored registration parameters, so
        // register must have been called first on this instance.
        login(registerParam.getTel_number(), registerParam.getPwd());
    }

    public void onRegisterFailure(int stateType, String msg) {
        view.showProgress(false);
        view.showMessage(stateType, msg);
    }

    public void login(String accountPhone, String input_pwd) {
        registerModel.login(accountPhone, input_pwd);
    }

    // 登录成功
    public void onLoginSuccess(LoginBean loginBean) {
        view.showProgress(false);
        view.onLoginSuccess();
    }

    public void onLoginFailure(int stateType, String msg) {
        view.showProgress(false);
        view.showMessage(stateType, msg);
    }

    public void onSendCodeSuccess() {

    }

    public void sendCode(String companyName, String taxNumber, String phone) {
        registerModel.sendRegisterCode(companyName, taxNumber, phone);
    }

    public void onSendCodeError(int errorCode, String msg) {
        view.showMessage(errorCode, msg);
    }

    public void searchCompany(String keyword) {
        registerModel.queryCompany(keyword);
    }

    public void onSearchResult(SearchCompanyByWord searchCompanyByWord) {
        view.showCompanies(searchCompanyByWord);
    }

    public void onSearchError(int errorCode, String msg) {
        view.showMessage(errorCode, msg);
    }
}
