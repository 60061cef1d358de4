/*
 * The form's screen side: company search results, the company code, submit success, and the
 * paiedDownLine success and failure calls, which carry no data.
 */
package app.view.myself;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.CompanyCode;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public interface ImprovePersonalInformationView extends BaseView {

    /**
     * Fills the form from the session's user.
     */
    void initPageData();

    void searchCompanySuccess(SearchCompanyByWord searchCompanyByWord);

    void showCompanyCode(CompanyCode companyCode);

    void submitSuccess();

    void paiedDownLineSuccess();

    void paiedDownLineFailure();
}
