package app.contract;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

public interface CompanySelectView extends BaseView {

    void clearSearch();

    void showCompanies(SearchCompanyByWord companies);
}
