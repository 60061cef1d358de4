package com.zalnetia.xinshangda.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.session.TheConstant;

/**
 * Fragment base with a per-fragment cache of views looked up by id. Its subclasses name
 * BaseFragment's hooks initView/initData (initViews), reloadPage (onRetryClick), mActivity
 * (activity) and mPresenter (presenter).
 */
public abstract class KtBaseFragment<T extends BasePresenter<?>> extends BaseFragment<T> implements View.OnClickListener, TheConstant {
    private HashMap<Integer, View> viewCache;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initView(view, savedInstanceState);
        initData();
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    protected void onRetryClick() {
        reloadPage();
    }

    protected void reloadPage() {
    }

    @Override
    public void onVisible() {
    }

    public BaseActivity getMActivity() {
        return activity;
    }

    public T getMPresenter() {
        return presenter;
    }

    protected void showToast(int code, String msg) {
        showPrompt(code, msg);
    }

    // Finds a view in the fragment's root once and caches it by id.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored too, but get() returns null for it, so the search repeats on the
        // next call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so they must not be served to a recreated
        // one.
        clearViewCache();
    }
    
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
