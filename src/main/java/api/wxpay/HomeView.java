package api.wxpay;

import com.zalnetia.xinshangda.base.BaseView;

public interface HomeView extends BaseView {

    /**
     * Builds the update dialog; true makes the update forced.
     */
    void initUpdateDialog(boolean forceUpdate);

    void setUpdateDialogVisible(boolean isShow);

    void setAlertContent(String title, String message);

    void netWorkFailure();
}
