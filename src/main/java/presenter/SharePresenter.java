package presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter of the invite-download page; the page does its work itself.
 */
public class SharePresenter extends BasePresenter<BaseView> {
}
