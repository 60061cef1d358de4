package com.zalnetia.xinshangda.activity.welcome;

/**
 * 推送消息打开的页面: the address in the extra "pushurl".
 */
public final class PushNotiActivity extends UrlWebActivity {

    @Override
    protected String getTitleString() {
        return "消息通知";
    }

    @Override
    protected String getUrlKey() {
        return "pushurl";
    }
}
