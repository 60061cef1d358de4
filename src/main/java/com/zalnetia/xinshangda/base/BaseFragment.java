/*
 * Places a subclass layout inside a shared fragment shell with an error page and retry button, and
 * implements the presenter view callbacks. The host must be a BaseActivity: the loading overlay
 * and dialogs are delegated to it, while prompts and messages go straight to toasts. The root
 * view, the subclass layout and the presenter are created on the first onCreateView and reused
 * afterwards; ButterKnife bindings are made on each onCreateView and released in onDestroyView.
 * initViews runs in onActivityCreated, onVisible runs on every onResume, and the presenter is
 * detached in onDestroy.
 */
package com.zalnetia.xinshangda.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.session.PrefKeys;
import app.util.ToastHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnetia.xinshangda.R;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements PrefKeys, BaseView, IntentNavigator {
    /**
     * Set in onAttach by casting the context; a host that is not a BaseActivity makes onAttach
     * throw ClassCastException.
     */
    protected BaseActivity activity;

    /**
     * Kept across onDestroyView so onCreateView can hand back the same tree.
     */
    private View rootView;
    private FrameLayout contentFrame;
    private RelativeLayout errorPage;
    private Button retryButton;
    private TextView tvHintMessage; //错误提示；

    protected T presenter;
    private Unbinder unbinder;

    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState=savedInstanceState;
        // rootView is cached. Later calls return the same view without re-inflating or creating a
        // new presenter, binding again what onDestroyView unbound.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, container, false);
            // bindViews must run first: it finds contentFrame, the parent that the subclass layout
            // is inflated into on the next line.
            bindViews(rootView);

            inflater.inflate(getLayoutId(), contentFrame, true);
            // Binding after the subclass layout is attached lets the subclass's own @BindView
            // fields resolve inside it.
            unbinder = ButterKnife.bind(this, rootView);

            // Created once per fragment instance, together with the cached root view.
            presenter = createPresenter();
            presenter.attachView(this);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    private void bindViews(View view) {
        errorPage = (RelativeLayout) view.findViewById(R.id.fragment_web_page_error);
        retryButton = (Button) view.findViewById(R.id.bt_retry);
        tvHintMessage = (TextView) view.findViewById(R.id.tv_hint_message);
        contentFrame = (FrameLayout) view.findViewById(R.id.fl_base);

        setRetryListener();
    }

    private void setRetryListener() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick();
                // Like the activity's retry, the button hides itself after onRetryClick until the
                // next showErrorView(true).
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Called before super and on every onActivityCreated, so with a reused rootView initViews
        // runs again against the same views.
        initViews(rootView,savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void showErrorView(boolean visible) {
        // The error page comes up with retry re-shown and the content hidden; hiding the page
        // restores the content but leaves retry as it was.
        if (visible) {
            if (errorPage.getVisibility() == View.GONE) {
                errorPage.setVisibility(View.VISIBLE);
            }
            if (retryButton.getVisibility() == View.GONE) {
                retryButton.setVisibility(View.VISIBLE);
            }

            if (contentFrame.getVisibility() == View.VISIBLE) {
                contentFrame.setVisibility(View.GONE);
            }
        } else {
            if (errorPage.getVisibility() == View.VISIBLE) {
                errorPage.setVisibility(View.GONE);
            }
            if (contentFrame.getVisibility() == View.GONE) {
                contentFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void onRetryClick() {

    }

    @Override
    public void showPrompt(int errorCode, String msg) {
        ToastHelper.showToast(msg);
    }

    @Override
    public void showMessage(int errorCode, String msg) {
        ToastHelper.showToast(msg);
    }

    @Override
    public void showDialog(int errorCode, String msg) {
        // The dialog is built on the host activity, which supplies the Context that AlertDialog
        // needs.
        activity.showDialog(errorCode, msg);
    }

    @Override
    public void showProgress(boolean show) {
        setLoading(show);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading(false);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        setHintMessage(msg);
        showErrorView(true);
    }

    @Override
    public void showErrorHideRetry(int errorCode, String msg) {
        // showError re-shows retry through showErrorView, so hiding it has to come afterwards.
        showError(errorCode, msg);
        setRetryVisible(false);
    }

    /**
     * 是否显示没有数据时为空提示
     */
    @Override
    public void showNoData(boolean visible,String text) {

    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * 设置提示消息
     */
    protected void setHintMessage(String msg) {
        tvHintMessage.setText(msg);
    }

    protected void setRetryVisible(boolean show) {
        if (show) {
            if (retryButton.getVisibility() == View.GONE) {
                retryButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (retryButton.getVisibility() == View.VISIBLE) {
                retryButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回layout文件
     */
    protected abstract int getLayoutId();

    @Override
    public void startActivity2(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("COMMON_BUNDLE", bundle);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult2(Class<?> clazz, int requestCode) {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    @Override
    public void navigateWithRequest(Class<?> clazz, int requestCode) {
        // Started from the host activity, so the result goes to the activity's onActivityResult
        // instead of this fragment's.
        getActivity().startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }
    @Override
    public void navigateWithBundleForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("COMMON_BUNDLE", bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void navigateWithBundleAndRequest(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("COMMON_BUNDLE", bundle);
        // Like navigateWithRequest, the result goes to the host activity, here with the bundle
        // under "COMMON_BUNDLE".
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void hideLoading() {
        // Loading uses the host activity's full-screen overlay, so the activity and all of its
        // fragments share one loading state.
        activity.hideLoading();
    }

    @Override
    public void showLoading(boolean forward) {
        activity.showLoading(forward);
    }

    /**
     * 初始化Views
     */
    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Any exception from unbind is swallowed, including the IllegalStateException ButterKnife
        // throws when bindings are already cleared.
        try {
            unbinder.unbind();
        } catch (Exception ex) {
        }

    }

    /**
     * 创建对象
     */
    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView because the presenter outlives the view
        // bindings, which are rebuilt on each onCreateView.
        presenter.detachView();
    }

    public abstract void onVisible();
}
