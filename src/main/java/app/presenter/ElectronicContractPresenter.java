package app.presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * Presenter of the electronic contract page; the page does its work itself.
 */
public class ElectronicContractPresenter extends BasePresenter<BaseView> {
}
