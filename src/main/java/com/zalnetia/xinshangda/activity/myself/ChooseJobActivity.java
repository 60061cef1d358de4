/*
 * A screen that lists jobs in a two-column grid and returns the tapped job to the screen that
 * started it. Tapping an item puts the job string into a result intent under the key
 * "choose_content", sets result code 204 and finishes. The adapter receives a provider function
 * rather than a listener, and the provider builds the listener that does this. The key and the
 * code are static values set in the static initializer; they are read through static getters or
 * the Companion instance. Views are looked up through a per-instance cache map filled on first
 * use.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.ChooseJobAdapter;

import app.presenter.ChooseJobPresenter;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 选择行业
 */
public final class ChooseJobActivity extends KtBaseActivity {
    /**
     * Single shared Companion; the constructor that takes the marker argument only forwards to the
     * private one.
     */
    public static final ChooseJobActivity.Companion Companion = new ChooseJobActivity.Companion((DefaultConstructorMarker)null);
    private ChooseJobAdapter chooseJobAdapter;
    /**
     * Key under which the chosen job is stored in the result bundle; callers read it back with
     * getJobKey or the Companion getter.
     */
    @NotNull
    private static String chooseContentKey;
    /**
     * Result code sent with the chosen job, 204, which is what the caller's onActivityResult will
     * see.
     */
    private static int resultCode;
    /**
     * Maps a view id to its found View; created on first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    public BasePresenter createPresenter() {
        return this.createChooseJobPresenter();
    }

    @NotNull
    protected ChooseJobPresenter createChooseJobPresenter() {
        return new ChooseJobPresenter();
    }

    @Override
    protected void setContentLayout(@Nullable LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // A null inflater ends in a NullPointerException instead of inflating.
        if (layoutInflater == null) {
            Intrinsics.throwNpe();
        }

        layoutInflater.inflate(com.zalnetia.xinshangda.R.layout.activity_choose_job, viewGroup);
    }

    @Override
    protected void initView() {
        this.setLeftIcon(com.zalnetia.xinshangda.R.drawable.ishuibao01);
        this.setTitleText("选择行业");
        this.setAdapter();
    }

    public final void setAdapter() {
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(com.zalnetia.xinshangda.R.id.rv_content);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_content");
        Context context = this;
        // Two spans, scrolling vertically, so items fill rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        this.chooseJobAdapter = new ChooseJobAdapter(context);
        // Same id, so this returns the cached instance from the first lookup.
        recyclerView = (RecyclerView)this._$_findCachedViewById(com.zalnetia.xinshangda.R.id.rv_content);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_content");
        ChooseJobAdapter adapter = this.chooseJobAdapter;
        // Kotlin lateinit-style guard: an unset adapter throws an uninitialized-property error
        // instead of a plain NPE.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseJobAdapter");
        }

        recyclerView.setAdapter(adapter);
        adapter = this.chooseJobAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseJobAdapter");
        }

        // the adapter asks this provider for the listener that returns the chosen job
        adapter.setOnItemClickListener(new Function0() {
            @Override
            public final Object invoke() {
                // Each invoke builds a new listener; all of them behave the same.
                return this.createJobListener();
            }

            @NotNull
            public final ChooseJobAdapter.OnItemClickListener createJobListener() {
                return new ChooseJobAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull String job) {
                        Intrinsics.checkParameterIsNotNull(job, "job");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // E.g. a tap on the item for "IT" puts "IT" under "choose_content".
                        bundle.putString(ChooseJobActivity.Companion.getChooseContentKey(), job);
                        intent.putExtras(bundle);
                        // Uses the static code 204, then finish() returns control to the caller
                        // with this intent.
                        ChooseJobActivity.this.setResult(ChooseJobActivity.Companion.getResultCodeValue(), intent);
                        ChooseJobActivity.this.finish();
                    }
                };
            }
        });
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        // A missing entry, and also a stored null, triggers a fresh findViewById, so an id not yet
        // in the layout is looked up again on the next call.
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Empties the view cache so later lookups search the view tree again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onClick(@Nullable View view) {
    }

    public static int getResultCode() {
        return resultCode;
    }

    @NotNull
    public static String getJobKey() {
        return chooseContentKey;
    }

    static {
        // Runs once, when the class loads, before any getter can be called.
        chooseContentKey = "choose_content";
        resultCode = 204;
    }

    public static final class Companion {
        @NotNull
        public final String getChooseContentKey() {
            return ChooseJobActivity.chooseContentKey;
        }

        public final int getResultCodeValue() {
            return ChooseJobActivity.resultCode;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
