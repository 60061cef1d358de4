/*
 * Lists the companies bound to the user, switches to one of them and reloads the user's info, each
 * by one request parsed with a CodeResponseParser whose result goes to the ChangeCompanyPresenter
 * given at construction. Switching is the only step that changes local state: it writes the token
 * returned for the chosen company to "SP_T". The model keeps no state of its own between calls.
 */
package app.myself;

import app.callback.ResultCallback;
import myselfcontract.IChangeCompanyModel;
import myselfpresenter.ChangeCompanyPresenter;
import app.http.request.CodeResponseParser;
import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.BindingCompaniesBean;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;

public final class ChangeCompanyModel extends KtBaseModel implements IChangeCompanyModel {
    private final ChangeCompanyPresenter changeCompanyPresenter;
    
    public ChangeCompanyModel(ChangeCompanyPresenter changeCompanyPresenter) {
        super(1);
        this.changeCompanyPresenter = changeCompanyPresenter;
    }
    
    @Override
    public void requestCompanyList() {
        getHttpRequest().requestData(getKtRequestParam().getBindingCompanies(""), new CodeResponseParser(),
                BindingCompaniesBean.class, new ResultCallback<BindingCompaniesBean>() {
                    @Override
                    public void onSuccess(BindingCompaniesBean bean) {
                        // The bean is forwarded as parsed, with no null check, unlike
                        // requestUserInfo.
                        changeCompanyPresenter.onCompanyListLoaded(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        changeCompanyPresenter.onCompanyListFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void chooseCompany(String companyName, String companyCode) {
        // Both companyName and companyCode are sent as given; the reply is parsed as a whole
        // LoginBean, so the new token sits under getData().
        getHttpRequest().requestData(getKtRequestParam().chooseCompany(companyName, companyCode), new CodeResponseParser(),
                LoginBean.class, new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        PreferenceHelper preferences = PreferenceHelper.getInstance();
                        // A null bean or null data gives a null token, which saveValue does not
                        // store (the old "SP_T" stays), and success is still reported.
                        LoginBean.DataBean data = bean != null ? bean.getData() : null;
                        String token = data != null ? data.getToken() : null;
                        // the token of the chosen company replaces the stored one
                        preferences.saveValue("SP_T", token);
                        // The presenter is told only after the token write, so anything it does
                        // next finds the new value stored.
                        changeCompanyPresenter.onChooseCompanySuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        changeCompanyPresenter.onChooseCompanyFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void requestUserInfo() {
        getHttpRequest().requestData(getKtRequestParam().getUserInfo(""), new CodeResponseParser(), UserInfoBean.class,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // A null bean throws NullPointerException inside the success callback, so
                        // onUserInfoLoaded never receives null and no failure callback is made for
                        // that case.
                        if (bean == null) {
                            throw new NullPointerException();
                        }
                        changeCompanyPresenter.onUserInfoLoaded(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        changeCompanyPresenter.onUserInfoFailed(code, msg);
                    }
                });
    }
}
