package app.contract;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;
import com.zalnetia.xinshangda.resultModel.XieYiBean;

public interface NewRegisterView extends BaseView {

    /**
     * The SMS code passed: look the phone up before the password step.
     */
    void checkPhoneExists();

    void searchCompanySuccess(SearchCompanyByWord searchBean);

    void getProtocolListSuccess(XieYiBean xieYiBean);

    void checkYxCodeResult(boolean success);
}
