package app.presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter for screens that only show content (about us, settings, splash, agreement).
 */
public class AboutUsPresenter extends BasePresenter<BaseView> {
}
