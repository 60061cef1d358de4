/*
 * Contract for a view that lists companies and learns of a successful login.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public interface CompanySelectView extends BaseView {

    void onLoginSuccess();

    void showCompanies(SearchCompanyByWord companies);
}
