package app.view.vip;

import com.zalnetia.xinshangda.base.BaseView;

public interface VipXuFeiView extends BaseView {

    /**
     * The server confirmed the WeChat order as paid.
     */
    void checkWxPaySuccess();
}
