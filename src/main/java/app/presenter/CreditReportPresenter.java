package app.presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter of the credit report page; the page does its work itself.
 */
public class CreditReportPresenter extends BasePresenter<BaseView> {
}
