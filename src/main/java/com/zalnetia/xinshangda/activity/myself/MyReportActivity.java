package com.zalnetia.xinshangda.activity.myself;

/**
 * 我的报告webview
 */
public final class MyReportActivity extends MyselfWebActivity {

    @Override
    protected String getTitleString() {
        return "我的报告";
    }

    @Override
    protected String getPageUrl() {
        return "https://app.example/h5/#/myReport?token=";
    }
}
