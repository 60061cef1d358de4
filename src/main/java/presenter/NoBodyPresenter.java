package presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter for screens that have no presenter logic of their own.
 */
public class NoBodyPresenter extends BasePresenter<BaseView> {
}
