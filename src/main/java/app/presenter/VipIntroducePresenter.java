package app.presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter of the member introduction page; the page does its work itself.
 */
public class VipIntroducePresenter extends BasePresenter<BaseView> {
}
