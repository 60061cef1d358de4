package com.zalnetia.xinshangda.activity.welcome;

/**
 * 扫码验证结果页面: the address in the extra "url".
 */
public final class ScanToWebViewActivity extends UrlWebActivity {

    @Override
    protected String getTitleString() {
        return "扫码验证";
    }

    @Override
    protected String getUrlKey() {
        return "url";
    }
}
