/*
 * Receives WeChat's answer to a pay request. When the answer is a successful payment and a step
 * callback is held, it advances that callback. The screen closes whatever the answer was.
 */
package com.zalnetia.xinshangda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.CallbackHolder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat delivers the answer to a pay request only to <package>.wxapi.WXPayEntryActivity. A paid
 * answer fires the first step of the callback the pay screen registered in CallbackHolder.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null app id is passed here. handleIntent returns false for an intent it cannot parse,
        // and the screen then closes at once instead of staying open empty.
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this new one, not the
        // intent the screen was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        CallbackHolder.StepCallback callback = CallbackHolder.getInstance().getCallback();
        // A cancelled or failed payment, or an answer of any other type, skips the callback. So
        // does the case where no pay screen has registered one.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK
                && callback != null) {
            callback.onFirstStep();
        }
        // Reached on every answer, so the screen never stays on top after WeChat returns.
        finish();
    }
}
