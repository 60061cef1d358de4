/*
 * Binds AboutUsActivity's views: it looks up each required view under the given root, assigns it
 * to the activity's field, and for the two phone texts attaches a debounced click listener that
 * forwards to onViewClicked. It keeps those two views so that unbind can detach their listeners,
 * clear the activity's fields and drop the target.
 */
package com.zalnetia.xinshangda.activity.myself;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutUsActivity target;
    private View tvPhoneView;
    private View phoneUsView;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity activity) {
        // With no root given, the window's decor view is the root, so every view in the activity
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // Kept only so that unbind can remove this listener later.
        tvPhoneView = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so one burst of taps
        // triggers at most one call or page start.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_us, "field 'phone_us' and method 'onViewClicked'");
        target.phone_us = Utils.castView(view, R.id.phone_us, "field 'phone_us'", TextView.class);
        phoneUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvVersionName = null;
        target.tvPhone = null;
        target.phone_us = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        phoneUsView.setOnClickListener(null);
        phoneUsView = null;
        // The parent class clears its own bindings after this class has cleared the subclass
        // fields.
        super.unbind();
    }
}
