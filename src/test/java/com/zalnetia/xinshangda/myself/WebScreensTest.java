package com.zalnetia.xinshangda.myself;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.myself.CreditReportWebActivity;
import com.zalnetia.xinshangda.activity.myself.ElectronicContractWebActivity;
import com.zalnetia.xinshangda.activity.myself.NewRegisterPrivacyActivity;
import com.zalnetia.xinshangda.activity.myself.ShareWebActivity;
import com.zalnetia.xinshangda.activity.myself.VipIntroduceActivity;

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

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** A request for the page itself (the main frame). */
    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://h5.app.example/app_h5/#/creditReport");
            }

            public boolean isForMainFrame() {
                return true;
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

    @Test
    public void eachWebScreenLoadsItsAddress() {
        signIn("13800000001", "Abc123");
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
            assertEquals(screen[1], lastUrl(webView(activity)));
        }
    }

    @Test
    public void hostLookupErrorShowsTheOfflinePageAndBackWalksHistoryFirst() {
        signIn("13800000001", "Abc123");
        CreditReportWebActivity activity = Robolectric.buildActivity(CreditReportWebActivity.class).setup().get();
        WebView webView = webView(activity);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrame(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.err_internet_page).getVisibility());

        // the WebView's history: the report page, then a page a link on it opened
        shadowOf(webView).pushEntryToHistory(lastUrl(webView));
        shadowOf(webView).pushEntryToHistory("https://h5.app.example/app_h5/#/creditReport/detail");
        fromPage(webView, JsBridge::goBackOrFinishPage);
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        fromPage(webView, JsBridge::goBackOrFinishPage);
        assertTrue(activity.isFinishing());
    }
}
