/*
 * Gives guide pages a lightweight fragment base with no presenter, error page or loading overlay:
 * each onCreateView inflates the subclass layout afresh, binds it with ButterKnife and calls
 * initViews, and onDestroyView releases that binding.
 */
package com.zalnetia.xinshangda.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.session.PrefKeys;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseGuideFragment extends Fragment implements PrefKeys {
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisible runs on every resume, not only the first.
        onVisible();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each onCreateView creates a new binding, so every unbind here matches exactly one bind.
        unbinder.unbind();
    }

    /**
     * 返回layout文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化Views
     */
    protected abstract void initViews(View view, Bundle savedInstanceState);

    public abstract void onVisible();
}
