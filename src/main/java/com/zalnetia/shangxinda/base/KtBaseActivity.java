/*
 * Adapts BaseActivity for its subclasses. BaseActivity's hooks and helpers are forwarded under
 * other names, and findViewById results are cached by id in a map created on first use. Subclasses
 * implement setContentLayout and initView. A back press goes through onNavigationBack, which a
 * subclass can override, calling super to keep BaseActivity's behaviour.
 */
package com.zalnetia.shangxinda.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.KtRequestParam;
import app.http2.NetworkClient;

import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

import java.util.HashMap;

/**
 * BaseActivity with the hooks its subclasses use: setContentLayout and initView are
 * BaseActivity's initContentView and initData. The view cache is one map; its other names forward.
 * It has no _$_findCachedViewById: kotlinx.android.synthetic generates that in each Kotlin screen,
 * and an inherited one would clash with it.
 */
public abstract class KtBaseActivity<P extends BasePresenter> extends BaseActivity<P> implements View.OnClickListener {

    /**
     * These copy what serviceFactory and apiService hold when this initializer runs, right after
     * BaseActivity's constructor; a later assignment to them is not seen here.
     */
    protected NetworkClient httpClient = serviceFactory;
    protected KtRequestParam apiRequests = apiService;

    private HashMap<Integer, View> viewCache;

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup parent) {
        setContentLayout(inflater, parent);
    }

    @Override
    protected void initData() {
        initView();
    }

    protected abstract void setContentLayout(LayoutInflater inflater, ViewGroup parent);

    protected abstract void initView();

    public P getPresenter() {
        return presenter;
    }

    public BasePresenter getBasePresenter() {
        return presenter;
    }

    public P getMPresenter() {
        return presenter;
    }

    protected void setTitleIcon(int res) {
        setLeftIcon(res);
    }

    @Override
    protected void onBackClick() {
        // onNavigationBack calls super.onBackClick rather than onBackClick, so overriding it
        // cannot loop back here.
        onNavigationBack();
    }

    protected void onNavigationBack() {
        super.onBackClick();
    }

    protected void openActivity(Class<?> activity) {
        startActivity2(activity);
    }

    protected void openActivityForResult(Class<?> activity, Bundle bundle, int requestCode) {
        navigateWithBundleForResult(activity, bundle, requestCode);
    }

    protected void showToast(int code, String msg) {
        showPrompt(code, msg);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A view that findViewById returns as null is stored as null and looked up again on every
        // later call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public View getViewById(int id) {
        return findCachedViewById(id);
    }

    public View getCachedView(int id) {
        return findCachedViewById(id);
    }

    /**
     * Cached views belong to the layout they were found in; clear the cache when the content is
     * replaced, or lookups return the old views.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
