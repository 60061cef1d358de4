/*
 * Robolectric tests that open each web screen and drive its WebView client directly. A failed
 * image or script must not reveal an error view, a main-frame host-lookup failure must show
 * err_internet_page, links go either into the page's own WebView or out as an ACTION_VIEW intent,
 * and the bridge's back call steps through history before finishing the screen. SCREENS pairs each
 * activity with its launch intent and the id of its WebView, and open builds a screen from one
 * such row. request and HOST_LOOKUP fabricate the arguments the client callbacks expect, and each
 * test calls signIn first.
 */
package com.zalnetia.xinshangda.myself;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.myself.CreditReportWebActivity;
import com.zalnetia.xinshangda.activity.myself.ElectronicContractWebActivity;
import com.zalnetia.xinshangda.activity.myself.IdentifyRecordsActivity;
import com.zalnetia.xinshangda.activity.myself.MyContactsWebActivity;
import com.zalnetia.xinshangda.activity.myself.MyTongShiWebActivity;
import com.zalnetia.xinshangda.activity.myself.NewRegisterAgreementActivity;
import com.zalnetia.xinshangda.activity.myself.NewRegisterPrivacyActivity;
import com.zalnetia.xinshangda.activity.myself.ShareWebActivity;
import com.zalnetia.xinshangda.activity.myself.VipIntroduceActivity;
import com.zalnetia.xinshangda.activity.vip.VipXuFeiWebActivity;
import com.zalnetia.xinshangda.fragment.HeTongFragment;
import com.zalnetia.xinshangda.fragment.MessageFragment;
import com.zalnetia.xinshangda.other.WebActivityOfScanQRCode;

import bridge.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import static com.zalnetia.xinshangda.bridge.PageCalls.fromPage;
import static com.zalnetia.xinshangda.bridge.PageCalls.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens: each loads its page, shows the offline page and walks back through its history. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes lack the stack maps a JVM verifies
public class WebScreensTest extends AppTestCase {

    /**
     * Only for screens whose WebView uses R.id.webView; WebActivityOfScanQRCode uses
     * wv_scan_qr_code, so tests over all SCREENS read the id from each row instead.
     */
    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** A request for the page itself (the main frame), or for an image or script on it. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the request is always a plain GET with no
        // redirect, gesture or headers, so the client's decision can rest only on the URL and the
        // frame.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * -2 is the value of WebViewClient.ERROR_HOST_LOOKUP, the code a WebView reports when a host
     * name cannot be resolved.
     */
    private static final WebResourceError HOST_LOOKUP = new WebResourceError() {
        @Override
        public int getErrorCode() {
            return -2;
        }

        @Override
        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    /**
     * Puts one string into a Bundle stored under COMMON_BUNDLE; for example, withBundle("URL", u)
     * gives an intent whose COMMON_BUNDLE holds URL=u.
     */
    private static Intent withBundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return new Intent().putExtra("COMMON_BUNDLE", b);
    }

    /** The web screens a user opens from the app, each with the intent it is opened with. */
    private static final Object[][] SCREENS = {
            {CreditReportWebActivity.class, null, R.id.webView},
            {ElectronicContractWebActivity.class, null, R.id.webView},
            {ShareWebActivity.class, null, R.id.webView},
            {VipIntroduceActivity.class, null, R.id.webView},
            {VipXuFeiWebActivity.class, null, R.id.webView},
            {MyTongShiWebActivity.class, null, R.id.webView},
            {MyContactsWebActivity.class, null, R.id.webView},
            {NewRegisterPrivacyActivity.class, null, R.id.webView},
            {NewRegisterAgreementActivity.class, withBundle("id", "2f1cdc4742a644784b9a57fed45bfad9"), R.id.webView},
            {IdentifyRecordsActivity.class, null, R.id.webView},
            {WebActivityOfScanQRCode.class, withBundle("URL", "https://www.portal.example/n/1"), R.id.wv_scan_qr_code},
    };

    /**
     * Each row is {activity class, intent or null, WebView id}. setup() takes the activity through
     * create, start and resume, so the screen has already asked for its page before any assertion
     * runs.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Object[] screen) {
        return Robolectric.buildActivity((Class<Activity>) screen[0], (Intent) screen[1]).setup().get();
    }

    /**
     * Ids that a layout lacks return null and are skipped, so a screen with neither view always
     * counts as showing no error.
     */
    private static boolean errorShown(Activity a) {
        for (int id : new int[]{R.id.err_internet_page, R.id.page_error}) {
            View v = a.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFailedImageOrScriptLeavesThePageShown() {
        signIn("13800000001", "Abc123");
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            WebView webView = activity.findViewById((int) screen[2]);
            String image = "https://cdn.elsewhere.example/logo.png";
            // The failing URL is on another host and isForMainFrame is false, so the client sees a
            // lost sub-resource, not a lost page.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, request(image, false), HOST_LOOKUP);
            // The screen's class is the assertion message, so a failure names the screen.
            assertFalse(screen[0].toString(), errorShown(activity));
        }
    }

    /** Follows a link as the WebView would; true when the page's own view loaded it. */
    private static boolean follow(WebView webView, String link) {
        // The URL is read before the call, so a change afterward shows that the WebView loaded the
        // link itself.
        String before = lastUrl(webView);
        // The client must claim every link by returning true, both outside and own-site links, so
        // the WebView never navigates on its own.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(link, true)));
        // For example, an outside link handed to an intent leaves lastUrl unchanged and gives
        // false, while an own-site /next link is loaded and gives true.
        return !before.equals(lastUrl(webView));
    }

    @Test
    public void linksToAnotherSiteOpenOutsideTheApp() {
        signIn("13800000001", "Abc123");
        String outside = "https://elsewhere.example/offer";
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            WebView webView = activity.findViewById((int) screen[2]);
            // Screens without a NativeBridge JavaScript interface are skipped, so only bridged
            // screens are held to the link rule.
            if (shadowOf(webView).getJavascriptInterface("NativeBridge") == null) {
                continue;
            }
            String ownSite = "https://" + Uri.parse(lastUrl(webView)).getHost() + "/next";
            assertFalse(screen[0].toString(), follow(webView, outside));
            // The next started intent must be ACTION_VIEW with the outside URL as its data.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(outside, opened.getDataString());
            assertTrue(screen[0].toString(), follow(webView, ownSite));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_message).performClick();
        // Idling the main looper runs the work the tab click queued, so the message tab's fragment
        // is in place before getFragment(2) is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments 0 and 2 of MainActivity hold WebViews too; only the outside-link half of the
        // rule is checked for them.
        for (WebView tab : new WebView[]{((HeTongFragment) main.getFragment(0)).getWebView(),
                ((MessageFragment) main.getFragment(2)).getWebView()}) {
            assertFalse(follow(tab, outside));
            assertEquals(outside, shadowOf(main).getNextStartedActivity().getDataString());
        }

        // the contact page's phone link goes to the dialer
        MyContactsWebActivity contacts = Robolectric.buildActivity(MyContactsWebActivity.class).setup().get();
        // A tel: link is not loaded in the page, and the started intent carries the same tel: URI.
        assertFalse(follow(contacts.findViewById(R.id.webView), "tel:4000000000"));
        assertEquals("tel:4000000000", shadowOf(contacts).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachWebScreenLoadsItsAddress() {
        signIn("13800000001", "Abc123");
        // The token that signIn stored under SP_T must appear verbatim as a query parameter on the
        // screens that carry one; the privacy and share pages load without it.
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        Object[][] screens = {
                {CreditReportWebActivity.class, "https://h5.app.example/app_h5/#/creditReport?token=" + token},
                {ElectronicContractWebActivity.class, "https://service.example/h5/#/electronicContract?token=" + token},
                {VipIntroduceActivity.class, "https://app.example/vip_h5/#/member?token=" + token},
                {NewRegisterPrivacyActivity.class, "https://portal.example/h5/#/Agreement"},
                {ShareWebActivity.class, "https://app.example/web_h5/#/share"},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            // The whole address is compared, fragment included, so a changed path or a missing
            // token fails.
            assertEquals(screen[1], lastUrl(webView(activity)));
        }
    }

    @Test
    public void hostLookupErrorShowsTheOfflinePageAndBackWalksHistoryFirst() {
        signIn("13800000001", "Abc123");
        CreditReportWebActivity activity = Robolectric.buildActivity(CreditReportWebActivity.class).setup().get();
        WebView webView = webView(activity);
        // Unlike the sub-resource case, a main-frame failure on the page's own URL must show the
        // offline view.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(lastUrl(webView), true), HOST_LOOKUP);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.err_internet_page).getVisibility());

        // the WebView's history: the report page, then a page a link on it opened
        shadowOf(webView).pushEntryToHistory(lastUrl(webView));
        // Two history entries give the WebView a page to go back to. The first bridge call must go
        // back once and keep the activity; the second finds no page left and finishes it.
        shadowOf(webView).pushEntryToHistory("https://h5.app.example/app_h5/#/creditReport/detail");
        fromPage(webView, JsBridge::goBackOrFinishPage);
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        fromPage(webView, JsBridge::goBackOrFinishPage);
        assertTrue(activity.isFinishing());
    }
}
