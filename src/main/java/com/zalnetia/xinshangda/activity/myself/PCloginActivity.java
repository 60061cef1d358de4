/*
 * Screen with one button that sends a logout request through the shared service factory. On
 * success it shows a toast and closes; on failure it shows a toast and stays open, so the user can
 * try again. ButterKnife.bind in onCreate runs the generated binding that fills pc_logout and
 * routes its clicks to onViewClicked.
 */
package com.zalnetia.xinshangda.activity.myself;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.ResultCallback;

import app.http.request.SimpleResponseParser;

import presenter.NoBodyPresenter;

import app.util.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.base.BaseActivity;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.BaseBean;

public class PCloginActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind; null before binding and after unbind.
     */
    @BindView(R.id.pc_logout)
    TextView pc_logout;

    @Override
    protected BasePresenter createPresenter() {
        return new NoBodyPresenter();
    }

    @Override
    protected void initData() {
        setLeftIcon(R.drawable.ishuibao01);
    }

    /**
     * contentView: activity内容布局
     *
     * @param inflater  布局打气筒
     * @param container 根布局
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_pc_login, container);
    }

    /**
     * 绑定注解（butterKnife）
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the pc_logout view by id, so that view must already exist in the
        // window.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.pc_logout)
    @Override
    public void onViewClicked(View v) {
        // Only the logout view triggers the request; other ids are ignored.
        if (v.getId() == R.id.pc_logout) {
            logoutPc();
        }
    }

    /******************************接口请求******************************************************/

    public void logoutPc() {
        // The response is parsed into BaseBean, and the callback decides whether the screen
        // closes.
        serviceFactory.requestData(apiService.logout(),
                new SimpleResponseParser(),
                BaseBean.class,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        ToastHelper.showToast("成功退出电脑端");
                        // Closing only on success lets the user retry after a failure.
                        finish();
                    }

                    @Override
                    public void onFailure(int resultCode, String msg) {
                        ToastHelper.showToast("退出电脑端失败");
                    }
                }
        );
    }


}
