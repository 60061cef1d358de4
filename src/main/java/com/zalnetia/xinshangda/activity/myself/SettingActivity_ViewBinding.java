/*
 * Binding that finds each view of SettingActivity by id in a source view, stores five of them in
 * the activity's fields and routes clicks on six of them to onViewClicked. The views that get
 * click listeners are also kept here so unbind can detach them. unbind clears the activity fields,
 * removes every listener this class set and then lets the base binding clear its own. A second
 * call to unbind throws.
 */
package com.zalnetia.xinshangda.activity.myself;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View updatePwdView;

  private View aboutUsView;

  private View clearCacheView;

  private View wodetongshiView;

  private View cityView;

  private View provinceView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base binding runs first and binds what the base activity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "field 'llUpdatePwd' and method 'onViewClicked'");
    target.llUpdatePwd = Utils.castView(view, R.id.ll_update_pwd, "field 'llUpdatePwd'", LinearLayout.class);
    updatePwdView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been let through, so one quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wodetongshi, "field 'wodetongshi' and method 'onViewClicked'");
    target.wodetongshi = Utils.castView(view, R.id.wodetongshi, "field 'wodetongshi'", LinearLayout.class);
    wodetongshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // push_switch only gets a field and no click listener, because its changes go through the
    // listener set in initView.
    target.push_switch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'push_switch'", Switch.class);

    // tv_city and tv_province have no field in the activity; only their click listeners are set
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "method 'onViewClicked'");
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled just below, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUpdatePwd = null;
    target.llAboutUs = null;
    target.llClearCache = null;
    target.wodetongshi = null;
    target.push_switch = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    wodetongshiView.setOnClickListener(null);
    wodetongshiView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;

    // The base class unbinds last, after this class has cleared its own views.
    super.unbind();
  }
}
