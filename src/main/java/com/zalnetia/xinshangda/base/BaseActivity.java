/*
 * Provides a portrait-only activity shell with a toolbar, a content frame that subclasses fill, an
 * error page with a retry button, a no-data page and a full-screen loading overlay, and implements
 * the view callbacks a presenter drives. onCreate fixes the order: inflate the base layout, let
 * subclasses inflate into fl_content and fl_middle, bind views, wire clicks, create and attach the
 * presenter, then call initData. Presenter errors swap the content frame for the error page.
 * Loading requests show the overlay with a spinning icon and a two-second background fade. The
 * presenter is detached in onDestroy.
 */
package com.zalnetia.xinshangda.base;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.KtRequestParam;

import app.http2.NetworkClient;
import app.session.PrefKeys;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.xinshangda.R;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements PrefKeys, BaseView, IntentNavigator {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right_02)
    ImageView ivRight02;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_hint_message)
    TextView tvHintMessage;
    @BindView(R.id.bt_retry)
    Button btRetry;
    private RelativeLayout pageError;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.tb_base)
    Toolbar tbBase;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rl_loading_bg)
    RelativeLayout rlLoadingBg;

    private LinearLayout pageNoData;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_loading_parent)
    RelativeLayout llLoadingParent;
    protected T presenter;
    /**
     * Field initializers run in textual order, so serviceFactory must stay above apiService, which
     * reads its userApi.
     */
    protected NetworkClient serviceFactory = NetworkClient.initUserApi(1);
    protected KtRequestParam apiService = this.serviceFactory.userApi;

    /**
     * Endpoints of the loading overlay's background fade; animateBackground interpolates between
     * them as ARGB values.
     */
    private final static int COLOR_FIRST = 0x66222222;
    private final static int COLOR_SECOND = 0xEE222222;

    /**
     * Holds the most recent fade so hideLoading can end it; null until showLoading first starts
     * one.
     */
    private ValueAnimator colorAnimator;
    private boolean loading;
    private Animation loadingAnimation;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.view_fake_status_bar)
    View view_fake_status_bar;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 设置竖屏 */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_base);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; with it the window draws under the status
        // bar, and the fake status bar view sized at the end of onCreate fills that space.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  //设置状态栏透明
        }

        pageError = (RelativeLayout) findViewById(R.id.page_error);
        pageNoData = (LinearLayout) findViewById(R.id.page_no_error_data);
        // Subclass layouts must be inflated before ButterKnife.bind below, because bind(this) also
        // resolves the subclass's own @BindView fields and fails on a view that is not yet in the
        // hierarchy.
        initContentView(getLayoutInflater(), (ViewGroup) findViewById(R.id.fl_content));
        initMiddleView(getLayoutInflater(), (ViewGroup) findViewById(R.id.fl_middle));
        ButterKnife.bind(this);
        // setClickListeners uses the bound ivLeft and tvRight, so it must run after binding.
        setClickListeners();

        // createPresenter must return a non-null presenter: attachView is called on it here and
        // detachView in onDestroy.
        presenter = createPresenter();
        presenter.attachView(this);

        // initData runs with views bound and the presenter attached, so it may start work that
        // calls back into the view methods below.
        initData();

        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        // The cast requires the fake status bar's parent to be a LinearLayout; its height becomes
        // the real status bar height so content starts below the translucent bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_fake_status_bar.getLayoutParams();
        lp.height = statusHeight;
        view_fake_status_bar.setLayoutParams(lp);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    @Override
    public void showErrorHideRetry(int errorCode, String msg) {
        showError(errorCode, msg);
        setRetryVisible(false);
    }

    /**
     * 显示错误提示信息
     */
    @Override
    public void showError(int errorCode, String msg) {
        setHintMessage(msg);
        showErrorView(true);
    }

    @Override
    public void setLoading(boolean loading) {
        // true calls showLoading(false), so the overlay fades from COLOR_SECOND to COLOR_FIRST;
        // false hides the overlay and ends any running fade.
        if (loading) {
            showLoading(false);
        } else {
            hideLoading();
        }
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showPrompt(int errorCode, String msg) {
        ToastHelper.showToast(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        ToastHelper.showToast(msg);
    }

    @Override
    public void showDialog(int code, String msg) {
        // The positive button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    @Override
    public void showProgress(boolean show) {
        setLoading(show);
    }

    /**
     * 设置事件
     */
    protected void setClickListeners() {
        // The back icon and the right text get plain listeners here, so unlike the views routed
        // through onViewClicked their clicks are not debounced.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightTextClick();
            }
        });
    }

    @OnClick({R.id.bt_retry, R.id.iv_right, R.id.iv_right_02, R.id.tv_left, R.id.tv_no_data})
    public void onViewClicked(View view) {
        // Only the five ids bound with click handling reach this switch; the back icon and the
        // right text are handled in setClickListeners.
        switch (view.getId()) {
            case R.id.iv_right:
                onRightIconClick();
                break;
            case R.id.iv_right_02:
                onRightIcon02Click();
                break;
            case R.id.tv_left:
                onLeftTextClick();
                break;
            case R.id.bt_retry:
                // The retry button hides itself after onRetryClick; the next showErrorView(true)
                // makes it visible again.
                onRetryClick();
                if (btRetry.getVisibility() == View.VISIBLE) {
                    btRetry.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_no_data:
                onNoDataClick();
                break;
        }
    }

    /**
     * 显示或隐藏错误页面
     */
    @Override
    public void showErrorView(boolean show) {
        // Showing the error page hides the content frame and re-shows retry; hiding it restores
        // the content frame but leaves the retry button as it was.
        if (show) {
            if (pageError.getVisibility() == View.GONE) {
                pageError.setVisibility(View.VISIBLE);
            }
            if (btRetry.getVisibility() == View.GONE) {
                btRetry.setVisibility(View.VISIBLE);
            }
            if (flContent.getVisibility() == View.VISIBLE) {
                flContent.setVisibility(View.GONE);
            }
        } else {
            if (pageError.getVisibility() == View.VISIBLE) {
                pageError.setVisibility(View.GONE);
            }
            if (flContent.getVisibility() == View.GONE) {
                flContent.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setRetryVisible(boolean show) {
        if (show) {
            if (btRetry.getVisibility() == View.GONE) {
                btRetry.setVisibility(View.VISIBLE);
            }
        } else {
            if (btRetry.getVisibility() == View.VISIBLE) {
                btRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置提示消息
     */
    public void setHintMessage(String msg) {
        tvHintMessage.setText(msg);
    }

    /**
     * 设置Activity标题
     */
    protected void setTitleText(String title) {
        // Each toolbar setter first makes the toolbar visible, so calling any one of them is
        // enough to reveal a hidden toolbar.
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        tvTitle.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 设置标题及其颜色
     */
    protected void setTitleWithColor(String title, String color) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        line.setVisibility(View.VISIBLE);
        // A null or empty colour keeps the current text colour; any other string goes to
        // Color.parseColor, which throws IllegalArgumentException on a format it cannot read.
        if (!TextUtils.isEmpty(color)) {
            tvTitle.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置左边图标
     */
    protected void setLeftIcon(int res) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(res);
    }

    protected void setToolbarColor(String color) {
        // Uses the same empty check and parseColor rule as setTitleWithColor.
        if (!TextUtils.isEmpty(color)) {
            tbBase.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 设置右边Menu图标
     */
    protected void setRightIcon(int res) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(res);
    }

    /**
     * 设置右边TEXT
     */
    protected void setRightText(String text) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
    }

    protected void setRightTextWithColor(String text, String color) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        if (!TextUtils.isEmpty(color)) {
            tvRight.setTextColor(Color.parseColor(color));
        }
    }

    protected void setRightIcon02(int res) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        ivRight02.setVisibility(View.VISIBLE);
        ivRight02.setImageResource(res);
    }

    /**
     * 设置左边TEXT
     */
    protected void setLeftText(String text) {
        if (tbBase.getVisibility() != View.VISIBLE) {
            tbBase.setVisibility(View.VISIBLE);
        }
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(text);
    }

    /**
     * 隐藏所有的标题显示View
     */
    protected void hideHeaderViews() {
        // Only the toolbar's children are hidden; the toolbar and the divider line keep their
        // visibility, and views that are already gone are left alone.
        if (ivLeft.getVisibility() == View.VISIBLE) {
            ivLeft.setVisibility(View.GONE);
        }

        if (tvLeft.getVisibility() == View.VISIBLE) {
            tvLeft.setVisibility(View.GONE);
        }

        if (ivRight.getVisibility() == View.VISIBLE) {
            ivRight.setVisibility(View.GONE);
        }

        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setVisibility(View.GONE);
        }

        if (ivRight02.getVisibility() == View.VISIBLE) {
            ivRight02.setVisibility(View.GONE);
        }

        if (tvTitle.getVisibility() == View.VISIBLE) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 点击左边返回按钮事件处理
     */
    protected void onBackClick() {
        // By default both the back icon and the left text close the activity; subclasses override
        // these hooks to intercept.
        finish();
    }

    /**
     * 点击左文本事件处理
     */
    protected void onLeftTextClick() {
        finish();
    }

    /**
     * 点击右Icon事件处理
     */
    protected void onRightIconClick() {
    }

    /**
     * 点击右Icon事件处理
     */
    protected void onRightIcon02Click() {
    }

    /**
     * 点击右文本事件处理
     */
    protected void onRightTextClick() {
    }

    /**
     * 点击重新加载按钮事件处理
     */
    protected void onRetryClick() {
    }

    protected void setNoDataText(String text) {
        // Writes the same tvNodata label that showNoData sets, without changing whether the
        // no-data page is visible.
        tvNodata.setText(text);
    }

    protected void onNoDataClick() {
    }

    @Override
    public void hideLoading() {
        loading = false;
        // end() jumps the fade straight to its final colour instead of leaving it partway.
        if (colorAnimator != null && colorAnimator.isStarted()) {
            colorAnimator.end();
        }

        // Skipped when the overlay is already gone, so repeated calls change nothing.
        if (llLoadingParent != null && llLoadingParent.getVisibility() == View.VISIBLE) {
            llLoadingParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(boolean forward) {
        // Acts only when the overlay is GONE: a second call while it shows does not restart the
        // spinner or the fade, and an INVISIBLE overlay is not shown here.
        if (llLoadingParent.getVisibility() == View.GONE) {
            loading = true;
            llLoadingParent.setVisibility(View.VISIBLE);

            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
            ivLoading.startAnimation(loadingAnimation);

            // With forward true the fade runs from COLOR_FIRST to COLOR_SECOND; with false it runs
            // the reverse, which is what setLoading(true) uses.
            if (forward) {
                animateBackground(COLOR_FIRST, COLOR_SECOND);
            } else {
                animateBackground(COLOR_SECOND, COLOR_FIRST);
            }
        }

    }

    private void animateBackground(int startColor, int endColor) {
        // ObjectAnimator calls setBackgroundColor on rlLoadingBg on every frame; ArgbEvaluator
        // blends each colour channel separately, whereas plain integer interpolation of the packed
        // value would produce wrong intermediate colours.
        colorAnimator = ObjectAnimator.ofInt(rlLoadingBg, "backgroundColor", startColor, endColor);
        colorAnimator.setDuration(2000);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.start();
    }

    @Override
    public void startActivity2(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }
    @Override
    public void startActivityForResult2(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(this, activity), requestCode);
    }

    @Override
    public void navigateWithRequest(Class<?> activity, int requestCode) {

    }

    @Override
    public void startActivityWithBundle(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        // Receivers must read the bundle with getBundleExtra under the same "COMMON_BUNDLE" key.
        intent.putExtra("COMMON_BUNDLE", bundle);
        startActivity(intent);
    }

    @Override
    public void navigateWithBundleAndRequest(Class<?> activity, Bundle bundle, int requestCode) {

    }

    @Override
    public void onDataEmpty() {
        // An empty result closes this screen.
        finish();
    }

    @Override
    public void navigateWithBundleForResult(Class<?> activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("COMMON_BUNDLE", bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 是否显示没有数据时为空提示
     */
    @Override
    public void showNoData(boolean visible, String text) {
        // Only the no-data page's visibility changes; the content frame and error page keep
        // theirs, and the text is set only when showing.
        if (visible) {
            pageNoData.setVisibility(View.VISIBLE);
            tvNodata.setText(text);
        } else {
            pageNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    /**
     * 创建对象
     */
    protected abstract T createPresenter();

    /**
     * 初始化内容区域View
     */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 初始化中间View
     */
    protected void initMiddleView(LayoutInflater inflater, ViewGroup parent) {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
