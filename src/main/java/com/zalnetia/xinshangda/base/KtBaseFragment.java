package com.zalnetia.xinshangda.base;

import android.view.View;

import java.util.HashMap;

import the.TheConstant;

/**
 * Fragment base with a per-fragment cache of views looked up by id.
 */
public abstract class KtBaseFragment<T extends BasePresenter<?>> extends BaseFragment<T> implements View.OnClickListener, TheConstant {
    private HashMap viewCache;

    // Finds a view in the fragment's root once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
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
