/*
 * Relays company login and keyword company search between a CompanySearchView and a LoginModel
 * that calls back into this presenter. Login shows a progress indicator, and either onUserInfo or
 * onRequestError hides it. Searching shows no progress, and results reach the view only when they
 * are non-empty.
 */
package app.login2;

import android.util.Log;

import app.api.ILoginModel;
import app.contract.CompanySearchView;
import app.login.LoginModel;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public class CompanySearchPresenter extends BasePresenter<CompanySearchView> {
    private ILoginModel model = new LoginModel(this);

    public void submitCompanyInfo(String companyName, String companyCode, String userName, String pwd) {
        view.showProgress(true);
        model.login(companyName, companyCode, userName, pwd);

    }

    public void onUserInfo(NewLoginBean.DataBean userInfo) {
        view.showProgress(false);
        view.onLoginSuccess(userInfo);

    }

    public void onRequestError(int errorCode, String msg) {
        view.showProgress(false);
        view.showMessage(errorCode, msg);
    }

    public void searchCompany(String keyword) {
        model.searchCompanyByWord(keyword);
    }

    public void onSearchResult(SearchCompanyByWord searchCompanyByWord) {
        Log.e("searchCompanyByWord", searchCompanyByWord.toString());
        // An empty result list is dropped here, so the view is not told about an empty search.
        if (searchCompanyByWord.getSearch().size() > 0)
            view.showSearchResult(searchCompanyByWord);
    }

    public void onSearchError(int errorCode, String msg) {
        view.showMessage(errorCode, msg);
    }
}
