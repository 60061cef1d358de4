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

import kotlin.Metadata;

/**
 选择行业
 */
@Metadata(mv = {1, 1, 10}, bv = {1, 0, 2}, k = 1, d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00122\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0002H\u0014J\b\u0010\u0007\u001a\u00020\bH\u0014J\u0012\u0010\t\u001a\u00020\b2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0016J\u0006\u0010\f\u001a\u00020\bJ\u001c\u0010\r\u001a\u00020\b2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"}, d2 = {"Lcom/zalnetia/xinshangda/activity/myself/ChooseJobActivity;", "Lcom/zalnetia/shangxinda/base/KtBaseActivity;", "Lcom/zalnetia/xinshangda/presenter/ChooseJobPresenter;", "()V", "chooseJobAdapter", "Lcom/zalnetia/xinshangda/adapter/recyclerAdapter/ChooseJobAdapter;", "createPresenter", "initView", "", "onClick", "p0", "Landroid/view/View;", "setAdapter", "setContentLayout", "layoutInflater", "Landroid/view/LayoutInflater;", "viewGroup", "Landroid/view/ViewGroup;", "Companion", "app_productionRelease"})
public final class ChooseJobActivity extends KtBaseActivity {
    public static final ChooseJobActivity.Companion Companion = new ChooseJobActivity.Companion((DefaultConstructorMarker)null);
    private ChooseJobAdapter chooseJobAdapter;
    @NotNull
    private static String chooseContentKey;
    private static int resultCode;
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
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        this.chooseJobAdapter = new ChooseJobAdapter(context);
        recyclerView = (RecyclerView)this._$_findCachedViewById(com.zalnetia.xinshangda.R.id.rv_content);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_content");
        ChooseJobAdapter adapter = this.chooseJobAdapter;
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
                        bundle.putString(ChooseJobActivity.Companion.getChooseContentKey(), job);
                        intent.putExtras(bundle);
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

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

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
        chooseContentKey = "choose_content";
        resultCode = 204;
    }

    @Metadata(
            mv = {1, 1, 10},
            bv = {1, 0, 2},
            k = 1,
            d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\bX\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b"}, d2 = {"Lcom/zalnetia/xinshangda/activity/myself/ChooseJobActivity$Companion;", "", "()V", "CHOOSE_CONTENT", "", "getCHOOSE_CONTENT", "()Ljava/lang/String;", "RESULT_CODE", "", "getRESULT_CODE", "()I", "app_productionRelease"}
    )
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
