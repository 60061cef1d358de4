package presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter of the contact-us page; the page does its work itself.
 */
public class MyContactsPresenter extends BasePresenter<BaseView> {
}
