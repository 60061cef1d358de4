package com.zalnetia.xinshangda.activity.myself;

/**
 * 认证记录webview
 */
public final class IdentifyRecordsActivity extends MyselfWebActivity {

    @Override
    protected String getTitleString() {
        return "认证记录";
    }

    @Override
    protected String getPageUrl() {
        return "https://app.example/h5/#/identifyRecords?token=";
    }
}
