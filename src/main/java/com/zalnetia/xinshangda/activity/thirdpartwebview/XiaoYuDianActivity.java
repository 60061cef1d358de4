package com.zalnetia.xinshangda.activity.thirdpartwebview;

import com.zalnetia.xinshangda.activity.welcome.UrlWebActivity;

/**
 * 第三方页面: the address in the extra "url".
 */
public final class XiaoYuDianActivity extends UrlWebActivity {

    @Override
    protected String getTitleString() {
        return "小雨点";
    }

    @Override
    protected String getUrlKey() {
        return "url";
    }
}
