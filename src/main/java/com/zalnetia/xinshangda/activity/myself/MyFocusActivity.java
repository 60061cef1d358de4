package com.zalnetia.xinshangda.activity.myself;

/**
 * 我的关注webview
 */
public final class MyFocusActivity extends MyselfWebActivity {

    @Override
    protected String getTitleString() {
        return "我的关注";
    }

    @Override
    protected String getPageUrl() {
        return "https://app.example/h5/#/myFocus?token=";
    }
}
