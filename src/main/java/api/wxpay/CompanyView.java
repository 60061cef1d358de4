package api.wxpay;

import com.zalnetia.xinshangda.base.BaseView;

/**
 * The main screen as its presenter and its page see it: update dialog, unread count, pay launch.
 */
public interface CompanyView extends BaseView {

    void showLoading();

    /**
     * Builds the update dialog; true makes the update forced (no cancel button).
     */
    void initUpdateDialog(boolean forceUpdate);

    /**
     * true shows the update dialog, false dismisses it and the download progress.
     */
    void setUpdateDialogVisible(boolean show);

    /**
     * Sets the update dialog's title and text.
     */
    void setAlertContent(String title, String content);

    void netWorkFailure();

    /**
     * Starts WeChat pay from the page's JSON order.
     */
    void showToast(String wxPayJson);

    void reloadHeTongPage();

    /**
     * Shows the unread message count.
     */
    void showUnreadCount(int count);

    void refreshList();

    void onStatusChanged(boolean visible);
}
