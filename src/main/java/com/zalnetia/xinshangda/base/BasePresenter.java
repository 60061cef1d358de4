/*
 * Holds the screen a presenter reports to from attachView until detachView. The view field keeps a
 * strong reference until detachView clears both fields.
 */
package com.zalnetia.xinshangda.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> {

    protected WeakReference<V> viewRef;

    protected V view;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        this.view = viewRef.get();
    }

    public void detachView() {
        if (view != null) view = null;
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
