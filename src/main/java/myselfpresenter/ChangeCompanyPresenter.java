/*
 * Forwards each request to ChangeCompanyModel, which answers through the matching on… method. A
 * successful switch chains into a user reload, and the reloaded user replaces the one in
 * UserSession. Failures reach the view only while one is attached. The last loaded company list is
 * kept for getCompanies.
 */
package myselfpresenter;

import java.util.List;

import app.myself.ChangeCompanyModel;
import app.session.UserSession;
import myselfcontract.IChangeCompanyModel;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.Enterprise;
import com.zalnetia.xinshangda.resultModel.BindingCompaniesBean;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;

/**
 * Lists the user's companies and switches to one; no screen uses it, so a view is optional.
 */
public class ChangeCompanyPresenter extends BasePresenter<BaseView> {
    /**
     * The model gets this presenter so that it can call the on… methods back.
     */
    private IChangeCompanyModel changeCompanyModel = new ChangeCompanyModel(this);
    /**
     * Null until the first onCompanyListLoaded, so getCompanies returns null before that.
     */
    private List<Enterprise> companies;

    public List<Enterprise> getCompanies() {
        return companies;
    }

    public void requestCompanyList() {
        changeCompanyModel.requestCompanyList();
    }

    public void onCompanyListLoaded(BindingCompaniesBean bean) {
        // Each load replaces the whole list rather than adding to it.
        companies = bean.getList();
    }

    public void onCompanyListFailed(int code, String msg) {
        showMessage(code, msg);
    }

    public void chooseCompany(String companyName, String companyCode) {
        changeCompanyModel.chooseCompany(companyName, companyCode);
    }

    // the new token is stored: reload the user for the chosen company
    public void onChooseCompanySuccess() {
        changeCompanyModel.requestUserInfo();
    }

    public void onChooseCompanyFailed(int code, String msg) {
        showMessage(code, msg);
    }

    public void onUserInfoLoaded(UserInfoBean bean) {
        UserSession.getInstance().setUserInfo(bean);
    }

    public void onUserInfoFailed(int code, String msg) {
        showMessage(code, msg);
    }

    private void showMessage(int code, String msg) {
        // With no view attached, failure messages are dropped without any notice.
        if (view != null) {
            view.showMessage(code, msg);
        }
    }
}
