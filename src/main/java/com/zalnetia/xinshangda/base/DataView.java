/*
 * Screen callbacks for loading, data, empty and error states, all typed T.
 */
package com.zalnetia.xinshangda.base;

public interface DataView<T> extends BaseView {
    void showLoading();
    void hideLoading();
    void showData(T data);
    void showEmpty(T empty);
    void showError(T error);
}
