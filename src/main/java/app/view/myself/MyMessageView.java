/*
 * Pages arrive through three separate calls for first load, refresh and load-more, each with its
 * own finish call.
 */
package app.view.myself;

import com.zalnetia.xinshangda.base.BaseView;

/**
 * T is one page of messages.
 */
public interface MyMessageView<T> extends BaseView {

    void showEmptyView(boolean isShow);

    void onPageData(T t);

    void onRefreshData(T t);

    void onLoadMoreData(T t);

    void finishRefresh();

    void finishLoadMore();

    void deleteMessageSuccess();

    void readMessageSuccess();

    void markMessageSuccess();

    void topMessageSuccess();
}
