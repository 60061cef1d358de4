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
    void setRefreshEnabled(boolean needUpdate);

    /**
     * true shows the update dialog, false dismisses it and the download progress.
     */
    void setLoadMoreEnabled(boolean show);

    /**
     * Sets the update dialog's title and text.
     */
    void showDialog(String title, String content);

    void hideLoading2();

    /**
     * Starts WeChat pay from the page's JSON order.
     */
    void showToast(String wxPayJson);

    void showEmpty();

    /**
     * Shows the unread message count.
     */
    void setTabIndex(int count);

    void refreshList();

    void onStatusChanged(boolean visible);
}
