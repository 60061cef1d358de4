/*
 * Copies MainActivity's frame container, radio group, message-count text and two radio buttons
 * from a view tree into the activity's fields, and nulls them again on unbind. The parent binding
 * handles the views of the base activity, so the constructor calls it first and unbind calls it
 * last.
 */
package com.zalnetia.xinshangda.activity;

import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field in that error.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.tvNumMessage = Utils.findRequiredViewAsType(source, R.id.tv_num_message, "field 'tvNumMessage'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'home'", RadioButton.class);
    target.youxinfuwu = Utils.findRequiredViewAsType(source, R.id.rb_youxinfuwu, "field 'youxinfuwu'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.rgMain = null;
    target.tvNumMessage = null;
    target.home = null;
    target.youxinfuwu = null;

    super.unbind();
  }
}
