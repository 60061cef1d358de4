/*
 * Drives MainActivity through the JsBridge that the home tab's WebView exposes as NativeBridge.
 * Each call comes from a worker thread through PageCalls, the way a page would call it. The tests
 * check tab switching, the unread badge, ending an expired session, and the liveness round trip
 * that ends with a JavaScript callback.
 */
package com.zalnetia.xinshangda.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.PreferenceHelper;

import bridge.JsBridge;

import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.fragment.HeTongFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zalnetia.xinshangda.bridge.PageCalls.fromPage;
import static com.zalnetia.xinshangda.bridge.PageCalls.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's NativeBridge reaching MainActivity's public methods on the UI thread. */
public class MainPageBridgeTest extends AppTestCase {

    @Test
    public void homePageSwitchesTabSetsTheBadgeAndEndsAnExpiredSession() {
        // Stores the seeded user's session, so MainActivity opens logged in without passing
        // through LoginActivity.
        signIn("13800000001", "Abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is the home page, and its WebView carries the bridge under test.
        WebView home = ((HeTongFragment) main.getFragment(0)).getWebView();
        TextView badge = main.findViewById(R.id.tv_num_message);
        // the unread count from the server first: messages 10 to 12
        await(() -> " 3 ".equals(badge.getText().toString()));

        fromPage(home, JsBridge::selectMyselfTab);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_myself)).isChecked());

        // The badge shows the count padded with one space on each side, so 5 appears as " 5 ".
        fromPage(home, b -> b.messageNum(5));
        assertEquals(" 5 ", badge.getText().toString());
        // A count of zero hides the badge instead of showing " 0 ".
        fromPage(home, b -> b.messageNum(0));
        assertEquals(View.GONE, badge.getVisibility());

        // One bridge call must open LoginActivity, finish the main screen, show the login toast
        // and clear SP_U_IS_LOGIN; all four are asserted.
        fromPage(home, JsBridge::tokenOutDate);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class));
    }

    @Test
    public void homePageLivenessOpensOnlyTheLivenessScreenAndHandsTheFaceBack() {
        signIn("13800000001", "Abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permissions are granted first, so startLiveness goes straight to the liveness screen
        // instead of asking for them.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView home = ((HeTongFragment) main.getFragment(0)).getWebView();
        fromPage(home, JsBridge::startLiveness);
        Intent liveness = shadowOf(main).getNextStartedActivity();
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // A second start would fail here, so the call opens exactly one screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Hands back a result as the liveness screen would, with the face image under the extra
        // "result_face_rect".
        shadowOf(main).receiveResult(liveness, Activity.RESULT_OK, new Intent().putExtra("result_face_rect", "face-image"));
        // The result is turned into a page call on the main looper, so it must run before the URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The image is wrapped as {"img": …} and passed in single quotes to callBackVideo through
        // a javascript: URL.
        assertEquals("javascript:callBackVideo('{\"img\":\"face-image\"}')", lastUrl(home));
    }
}
