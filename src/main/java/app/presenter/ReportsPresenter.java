package app.presenter;

import api.wxpay.ReportsView;

import com.zalnetia.xinshangda.base.BasePresenter;

/**
 * Presenter of the message tab (MessageFragment): the page does its own work.
 */
public class ReportsPresenter extends BasePresenter<ReportsView> {
}
