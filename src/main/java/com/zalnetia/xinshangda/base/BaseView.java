/*
 * Callbacks a presenter uses to drive a screen: loading, error and empty states, plus messages
 * given as an int code with text.
 */
package com.zalnetia.xinshangda.base;

public interface BaseView {

    void setLoading(boolean isLoading);

    void showErrorView(boolean isVisible);

    void showNoData(boolean isVisible, String msg);

    void showMessage(int code, String msg);

    void showDialog(int code, String msg);

    void showPrompt(int code, String msg);

    void showError(int code, String msg);

    void showErrorHideRetry(int code, String msg);

    void showProgress(boolean show);

    void onDataEmpty();
}
