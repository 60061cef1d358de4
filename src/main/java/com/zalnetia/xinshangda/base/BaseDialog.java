/*
 * Builds a configurable dialog, with the nested builder writing its settings into the dialog's
 * fields before the dialog is first shown. onCreate inflates dialog_base and binds the views, and
 * show() then calls applyConfig, which turns those fields into text, colours, visibility and click
 * listeners. Both buttons cancel the dialog unless a listener replaces that default. The optional
 * "not show" row toggles a checkbox and reports the new state to a CheckListener.
 */
package com.zalnetia.xinshangda.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;

public class BaseDialog extends Dialog {

    /**
     * Shared default action for both buttons. cancel() runs any OnCancelListener given to the
     * builder and then dismisses the dialog.
     */
    protected View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };
    protected TextView tvTitle;
    private FrameLayout contentLayout;
    protected TextView messageView;
    protected ProgressBar loadingBar;
    protected TextView positiveButton;
    protected TextView negativeButton;
    private FrameLayout oneButtonLayout;
    protected RelativeLayout twoButtonLayout;

    protected TextView agreementView;
    protected String positiveText;
    protected String positiveTextColor;
    protected String negativeText;
    protected String negativeTextColor;
    protected boolean showAgreement;

    // Can be customized.
    protected String titleText;
    protected String messageText;
    /**
     * Field initializers run in declaration order, so cancelListener is already assigned here.
     * Moving its declaration below these two lines would leave both defaults null.
     */
    protected View.OnClickListener positiveListener = cancelListener;
    protected View.OnClickListener negativeListener = cancelListener;
    /**
     * When there is no custom view, this shows the progress bar and hides both buttons.
     */
    private boolean showLoading = false;

    protected boolean showNegative = true;
    protected boolean showPositive = true;

    protected View.OnClickListener agreementListener;
    /**
     * Custom content set by the builder; it replaces the message and the progress bar.
     */
    private View mView;

    /**
     * Set only through setPositiveButton/setNegativeButton. applyConfig applies these after
     * positiveText/negativeText, so a non-empty label wins over the style text.
     */
    private String positiveLabel;
    private String negativeLabel;
    /**
     * Hides the title and both button rows, and skips the rest of applyConfig, so no button
     * listener or label is attached.
     */
    private boolean customOnly = false;

    protected boolean showTitle = true;
    private String notShowHint;
    /**
     * Only the builder's setCheckListener sets this flag. The dialog's own setCheckListener
     * changes only the listener.
     */
    private boolean hasNotShow;
    protected LinearLayout notShowLayout;
    protected TextView notShowText;
    protected CheckBox notShowCheckBox;
    private CheckListener checkListener;

    /**
     * The row's click handler reads the field on each click, so a change takes effect on the next
     * toggle.
     */
    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public CheckListener getCheckListener() {
        return checkListener;
    }

    /**
     * Protected, so callers obtain instances through BaseDialogBuilder or a subclass.
     */
    protected BaseDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below exist only from here on, and every builder setting is applied later in
        // applyConfig.
        setContentView(R.layout.dialog_base);

        contentLayout = findViewById(R.id.fl_dialog_content);
        tvTitle = findViewById(R.id.tv_title);
        loadingBar = findViewById(R.id.pb_loading);
        messageView = findViewById(R.id.tv_msg);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
        oneButtonLayout = findViewById(R.id.ll_one);
        twoButtonLayout = findViewById(R.id.ll_two);

        agreementView = findViewById(R.id.tv_agreement);

        notShowLayout = findViewById(R.id.ll_not_show);
        notShowText = findViewById(R.id.tv_not_show);
        notShowCheckBox = findViewById(R.id.cb_not_show);

        // The builder maps null to "", so an absent hint keeps the layout's own text.
        if (!TextUtils.isEmpty(notShowHint)) {
            notShowText.setText(notShowHint);
        }

        // A tap anywhere on the row flips the checkbox. The text turns blue when checked and black
        // when unchecked, and the listener receives the new state.
        notShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notShowCheckBox.setChecked(!notShowCheckBox.isChecked());
                if (notShowCheckBox.isChecked()) {
                    notShowText.setTextColor(Color.parseColor("#1f89df"));
                } else {
                    notShowText.setTextColor(Color.parseColor("#000000"));
                }
                if (checkListener != null)
                    checkListener.onCheckChanged(notShowCheckBox.isChecked());
            }
        });

    }

    public interface CheckListener {
        void onCheckChanged(boolean isChecked);
    }

    /**
     * super.show() runs onCreate on the first call, which binds the views that applyConfig uses.
     * applyConfig then runs again on every later show.
     */
    @Override
    public void show() {
        super.show();
        applyConfig(this);
    }

    /**
     * `dialog` is always `this` when called from show(). Views are only ever switched in the
     * direction a flag asks for, so a view hidden on one show stays hidden on later shows even if
     * the field changes back.
     */
    protected void applyConfig(BaseDialog dialog) {
        if (hasNotShow) notShowLayout.setVisibility(View.VISIBLE);

        if (!showTitle) tvTitle.setVisibility(View.GONE);
        if (showAgreement) {
            agreementView.setVisibility(View.VISIBLE);
            if (agreementListener != null) agreementView.setOnClickListener(agreementListener);
        }
        // Color.parseColor accepts strings such as "#000000" and throws IllegalArgumentException
        // on an unparseable one.
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            if (negativeTextColor != null) negativeButton.setTextColor(Color.parseColor(negativeTextColor));
        }
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            if (positiveTextColor != null) positiveButton.setTextColor(Color.parseColor(positiveTextColor));
        }

        // Example: with customOnly set and no custom view, only the default message area stays,
        // and no button is visible.
        if (customOnly) {
            dialog.tvTitle.setVisibility(View.GONE);
            dialog.oneButtonLayout.setVisibility(View.GONE);
            dialog.twoButtonLayout.setVisibility(View.GONE);
            if (dialog.mView != null) {
                dialog.contentLayout.removeAllViews();
                dialog.contentLayout.addView(dialog.mView);
                dialog.loadingBar.setVisibility(View.GONE);
                dialog.messageView.setVisibility(View.GONE);
            }
            return;
        }

        // title
        if (!TextUtils.isEmpty(dialog.titleText)) dialog.tvTitle.setText(dialog.titleText);

        // content
        if (dialog.mView != null) {
            // On a repeated show mView is already a child of contentLayout. Removing all children
            // first detaches it, so addView does not throw for a view that already has a parent.
            dialog.contentLayout.removeAllViews();
            dialog.contentLayout.addView(dialog.mView);
            dialog.loadingBar.setVisibility(View.GONE);
            dialog.messageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(dialog.messageText)) {
                dialog.messageView.setText(dialog.messageText);
                dialog.messageView.setVisibility(View.VISIBLE);
            }
            // Loading hides both buttons. The showNegative and showPositive branches below still
            // attach listeners but never make the buttons visible again.
            if (showLoading) {
                dialog.loadingBar.setVisibility(View.VISIBLE);
                dialog.positiveButton.setVisibility(View.GONE);
                dialog.negativeButton.setVisibility(View.GONE);
            }
        }

        // The cast holds only while positiveButton sits in a RelativeLayout. Without a negative
        // button, the positive one is pinned to the right edge.
        if (!dialog.showNegative) {
            dialog.negativeButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams positiveLp = (RelativeLayout.LayoutParams) dialog.positiveButton.getLayoutParams();
            positiveLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dialog.positiveButton.setLayoutParams(positiveLp);
        } else {
            // Listeners are attached on each show, so a null listener from the builder leaves the
            // button without the cancel default.
            dialog.negativeButton.setOnClickListener(dialog.negativeListener);
            if (!TextUtils.isEmpty(dialog.negativeLabel)) dialog.negativeButton.setText(dialog.negativeLabel);
        }

        if (!dialog.showPositive) {
            dialog.positiveButton.setVisibility(View.GONE);
        } else {
            dialog.positiveButton.setOnClickListener(dialog.positiveListener);
            if (!TextUtils.isEmpty(dialog.positiveLabel)) dialog.positiveButton.setText(dialog.positiveLabel);
        }
    }

    /**
     * Both getters return null until onCreate has run, that is, before the first show().
     */
    public TextView getNegativeButton() {
        return negativeButton;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    /**
     * Wraps one dialog created in the constructor. Every setter writes straight into that
     * instance, and create() returns the same object each time, so settings made after create()
     * still apply at the next show().
     */
    public static class BaseDialogBuilder {

        private BaseDialog dialog;

        public BaseDialogBuilder(Context context) {
            this.dialog = new BaseDialog(context);
        }

        public BaseDialogBuilder setTitle(String title) {
            dialog.titleText = title;
            return this;
        }

        public BaseDialogBuilder setMessage(String message) {
            dialog.messageText = message;
            return this;
        }

        public BaseDialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
            dialog.positiveListener = positiveListener;
            return this;
        }

        public BaseDialogBuilder setPositiveButton(String text, View.OnClickListener positiveListener) {
            dialog.positiveLabel = text;
            dialog.positiveListener = positiveListener;
            return this;
        }

        public BaseDialogBuilder setNegativeListener(View.OnClickListener negativeListener) {
            dialog.negativeListener = negativeListener;
            return this;
        }

        public BaseDialogBuilder setNegativeButton(String text, View.OnClickListener negativeListener) {
            dialog.negativeLabel = text;
            dialog.negativeListener = negativeListener;
            return this;
        }

        // 设置是否显示loading界面
        public BaseDialogBuilder setShowLoading(boolean showLoading) {
            dialog.showLoading = showLoading;
            return this;
        }

        public BaseDialogBuilder setShowNegative(boolean showNegative) {
            dialog.showNegative = showNegative;
            return this;
        }

        public BaseDialogBuilder setShowPositive(boolean showPositive) {
            dialog.showPositive = showPositive;
            return this;
        }

        public BaseDialogBuilder setCustomView(View customView) {
            dialog.mView = customView;
            return this;
        }

        /**
         * Unlike the other setters, this takes effect on the Dialog at once instead of waiting for
         * show().
         */
        public BaseDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public BaseDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            dialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public BaseDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDeismissListener) {
            dialog.setOnDismissListener(onDeismissListener);
            return this;
        }

        /**
         * The colour string is parsed only at show(), so a bad value fails there and not here.
         */
        public BaseDialogBuilder setPositiveStyle(String text, String color) {
            dialog.positiveText = text;
            dialog.positiveTextColor = color;
            return this;
        }

        public BaseDialogBuilder setNegativeStyle(String text, String color) {
            dialog.negativeText = text;
            dialog.negativeTextColor = color;
            return this;
        }

        /**
         * A null listener shows the agreement text without attaching a click handler.
         */
        public BaseDialogBuilder setAgreement(boolean show, View.OnClickListener listener) {
            dialog.showAgreement = show;
            dialog.agreementListener = listener;
            return this;
        }

        public BaseDialogBuilder setShowTitle(boolean show) {
            dialog.showTitle = show;
            return this;
        }

        /**
         * Turns on the "not show" row, which stays hidden unless this is called.
         */
        public BaseDialogBuilder setCheckListener(CheckListener listener) {
            dialog.hasNotShow = true;
            dialog.checkListener = listener;
            return this;
        }

        /**
         * Null and empty both become "", which onCreate treats as no hint.
         */
        public BaseDialogBuilder setNotShowHint(String text) {
            dialog.notShowHint = TextUtils.isEmpty(text) ? "" : text;
            return this;
        }

        /**
         * Returns the dialog unshown; calling show() on it builds the views and applies the
         * settings.
         */
        public BaseDialog create() {
            return dialog;
        }

        /**
         * Set custom view only.
         */
        public BaseDialogBuilder setCustomOnly() {
            // Title and button rows are hidden at show(), with only the custom view placed in the
            // content area.
            dialog.customOnly = true;
            return this;
        }
    }
}
