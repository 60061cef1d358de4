package com.zalnetia.xinshangda.activity.myself;

import a.a_2;
import a.e_2;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity_ViewBinding;

public class FarenConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FarenConfirmActivity target;

  private View confirmView;

  @UiThread
  public FarenConfirmActivity_ViewBinding(FarenConfirmActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FarenConfirmActivity_ViewBinding(final FarenConfirmActivity target, View source) {
    super(target, source);
    this.target = target;
    target.et_company_name = e_2.b(source, R.id.et_company_name,
        "field \'et_company_name\'", EditText.class);
    target.et_credit_number = e_2.b(source, R.id.et_credit_number,
        "field \'et_credit_number\'", EditText.class);
    target.et_name = e_2.b(source, R.id.et_name, "field \'et_name\'", EditText.class);
    target.et_id_number = e_2.b(source, R.id.et_id_number, "field \'et_id_number\'", EditText.class);
    View view = e_2.a(source, R.id.bt_confirm, "method \'onViewClicked\'");
    this.confirmView = view;
    view.setOnClickListener(new a_2() {
      @Override  // a.a_2
      public void c(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override  // com.zalnetia.xinshangda.base.BaseActivity_ViewBinding
  public void unbind() {
    FarenConfirmActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.et_company_name = null;
    target.et_credit_number = null;
    target.et_name = null;
    target.et_id_number = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
    super.unbind();
  }
}
