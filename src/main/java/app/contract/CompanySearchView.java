/*
 * Contract for a view that shows company search results and receives login data when login
 * succeeds.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public interface CompanySearchView extends BaseView {

    void onLoginSuccess(NewLoginBean.DataBean data);

    void showSearchResult(SearchCompanyByWord data);
}
