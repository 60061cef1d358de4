/*
 * Shows the user registration and service agreement screen that RegisterActivity opens: it
 * inflates the shared web view layout, sets a left icon and a fixed title, and uses an
 * AboutUsPresenter as its presenter.
 */
package com.zalnetia.xinshangda.activity.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.presenter.AboutUsPresenter;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

public class RegisterAgreementActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.activity_web_view, parent);
    }

    @Override
    protected void initData() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("用户注册及服务协议");
    }
}
