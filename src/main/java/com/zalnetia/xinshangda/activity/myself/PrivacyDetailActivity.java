/*
 * Static privacy screen: sets the back icon and the privacy title, and inflates activity_privacy.
 * The presenter is a NoBodyPresenter, and this screen makes no requests and handles no input.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import presenter.NoBodyPresenter;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;

public class PrivacyDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void initData() {
        setLeftIcon(R.drawable.ishuibao01);
        setTitleText("用户隐私保护政策");
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_privacy, container);
    }
}
