/*
 * Tests the app's WeChat pay under Robolectric, from the renewal web page and from the home page,
 * through the real WeChat SDK classes. A test signs in, opens a screen, has its web page call the
 * bridge with a JSON payload, and reads the intent that was started back into a PayReq.
 * installWeChat registers a fake WeChat package so the app can find one. answerFromWeChat plays
 * WeChat's reply into the app's pay entry through the SDK's own channel. The order state lives in
 * the test base's server, so addOrder must come before the paid answer and markPaid before the
 * answer that should succeed.
 */
package com.zalnetia.xinshangda.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.webkit.WebView;

import app.util.PreferenceHelper;

import bridge.JsBridge;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.vip.VipXuFeiWebActivity;
import com.zalnetia.xinshangda.fragment.HeTongFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zalnetia.xinshangda.bridge.PageCalls.fromPage;
import static com.zalnetia.xinshangda.bridge.PageCalls.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat pay from the renewal page and from the home page, through the served WeChat SDK. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes lack the stack maps a JVM verifies
public class WeChatPayTest extends AppTestCase {

    /**
     * Every pay field asserted below comes from here, and orderCode ORD1 is the code the server is
     * seeded with and the code the page is called back with.
     */
    private static final String PAYLOAD = "{\"appid\":\"wx0001\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\","
            + "\"noncestr\":\"5K8264ILTKCH16CQ\",\"timestamp\":\"1412000000\",\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\",\"orderCode\":\"ORD1\"}";

    /** The certificate the SDK checks an installed WeChat against (WXApiImplComm.validateAppSignature). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Marks WeChat installed in this test's package manager, with its certificate and pay entry. */
    private static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The signature is built from WECHAT_CERT, the certificate the SDK compares an installed
        // WeChat with, so the fake package passes that comparison.
        wx.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Without this install the app refuses to pay and shows its install prompt, as the first
        // test checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat's answer to the pay request, sent through the SDK's channel to the app's pay entry. */
    private static Activity answerFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, including errCode, into the bundle that the SDK
        // channel carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The target is the app's own package plus .wxapi.WXPayEntryActivity, so the intent the
        // SDK starts names the app's pay entry.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=wx0001";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the activity through the application context, so the shadow application
        // records the intent and getNextStartedActivity hands it back.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // launch runs the entry with that intent and returns it, so a caller can check whether it
        // finished.
        return launch(intent);
    }

    private VipXuFeiWebActivity payPage() {
        // Signing in first stores the token that the page URL and getToken both carry.
        signIn("13800000001", "Abc123");
        return Robolectric.buildActivity(VipXuFeiWebActivity.class).setup().get();
    }

    @Test
    public void payPageGetsItsTokenAndRefusesEmptyPayloadOrNoWeChat() {
        VipXuFeiWebActivity activity = payPage();
        WebView webView = activity.findViewById(R.id.webView);
        // Reads the token that sign-in stored under SP_T, to compare with what the page is given.
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        assertEquals("https://xsd.i-xinnuo.com/xsd_h5/#/payPage?type=myPage&token=" + token, lastUrl(webView));
        fromPage(webView, JsBridge::getToken);
        // The bridge answers getToken by loading a javascript: URL that passes the same token to
        // the page.
        assertEquals("javascript:getToken('" + token + "')", lastUrl(webView));

        // An empty payload is refused with a toast.
        fromPage(webView, b -> b.toWxPay(""));
        assertEquals("微信支付传参有误!", ShadowToast.getTextOfLatestToast());
        fromPage(webView, b -> b.toWxPay(PAYLOAD));
        // A valid payload without WeChat installed gets the install toast instead.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No activity is started, so both refusals happen before any intent goes to WeChat.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidAnswerMakesThePayPageCheckTheOrder() {
        installWeChat();
        // The order is seeded as unpaid, so the first OK answer is refused and the second is
        // accepted only after markPaid.
        server.addOrder("ORD1");
        VipXuFeiWebActivity activity = payPage();
        WebView webView = activity.findViewById(R.id.webView);
        fromPage(webView, b -> b.toWxPay(PAYLOAD));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        PayReq req = new PayReq();
        // fromBundle reads the request back from the intent extras; appid maps to appId, partnerid
        // to partnerId and package to packageValue.
        req.fromBundle(sent.getExtras());
        assertEquals("wx0001", req.appId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("wx201410272009395522657a690389285100", req.prepayId);
        assertEquals("5K8264ILTKCH16CQ", req.nonceStr);
        assertEquals("1412000000", req.timeStamp);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", req.sign);

        // a cancelled answer checks nothing
        ShadowToast.reset();
        // A cancelled answer still reaches the pay entry, which finishes without checking the
        // order; the toast was reset just before, so the null below means none was shown.
        Activity entry = answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(entry.isFinishing());
        await(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());

        answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        // An OK answer makes the app check the order with the server, and while the order is
        // unpaid the toast carries the refusal.
        await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        server.markPaid("ORD1");
        answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the order is paid, the page is called back with the payload's order code.
        assertEquals("javascript:callBackWXPay('ORD1')", lastUrl(webView));
    }

    @Test
    public void homePagePayEndsInCallBackWXPay() {
        installWeChat();
        signIn("13800000001", "Abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = ((HeTongFragment) main.getFragment(0)).getWebView();

        // On the home page the payload is passed through showToast, and the test checks that this
        // still starts WeChat pay.
        fromPage(home, b -> b.showToast(PAYLOAD));
        PayReq req = new PayReq();
        req.fromBundle(shadowOf(main).getNextStartedActivity().getExtras());
        assertEquals("wx201410272009395522657a690389285100", req.prepayId);

        answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        // No order is seeded here; the test waits only for the page callback with ORD1.
        await(() -> "javascript:callBackWXPay('ORD1')".equals(lastUrl(home)));
    }
}
