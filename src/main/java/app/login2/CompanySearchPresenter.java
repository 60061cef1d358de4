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

    public void submitCompanyInfo(String usercom_name, String company_code, String company_plainsize, String company_capital) {
        view.showProgress(true);
        model.login(usercom_name, company_code, company_plainsize, company_capital);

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
        // Searching never toggles progress, and errors come back through onSearchError, not
        // onRequestError.
        model.searchCompanyByWord(keyword);
    }

    public void onSearchResult(SearchCompanyByWord searchCompanyByWord) {
        Log.e("searchCompanyByWord", searchCompanyByWord.toString());
        // An empty result list leaves the view untouched, so any earlier results stay visible.
        if (searchCompanyByWord.getSearch().size() > 0)
            view.showSearchResult(searchCompanyByWord);
    }

    public void onSearchError(int errorCode, String msg) {
        view.showMessage(errorCode, msg);
    }
}
