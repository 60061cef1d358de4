/*
 * Loads the current user's info through its own KtBaseModel and stores it in UserSession before
 * handing it to the view. On failure it passes the server's code and message to the view and
 * leaves the session untouched.
 */
package app.presenter;

import api.wxpay.MyselfView;
import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.session.UserSession;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;

/**
 * My tab: loads the session's user and keeps it in UserSession.
 */
public class MyselfPresenter extends BasePresenter<MyselfView> {
    /**
     * Created with the presenter, with timeout 1, and reused for every load.
     */
    private final KtBaseModel model = new KtBaseModel(1);

    public void loadUserInfo() {
        model.getHttpRequest().requestData(model.getKtRequestParam().getUserInfo(""), new CodeResponseParser(), UserInfoBean.class,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // Stored before the view is told, so code the view runs in initPageData
                        // can already read it from UserSession.
                        UserSession.getInstance().setUserInfo(bean);
                        view.initPageData(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.requestDataFailure(code, msg);
                    }
                });
    }
}
