/*
 * Opens the settings screen through the My tab's entry after signing in, then waits until the
 * agreement list has loaded. The tests check that the two agreement entries carry the server's
 * agreement ids and their index, and that the push switch mirrors and toggles the push SDK's
 * stopped state. They also check that clearing the cache empties the cache directory, and they
 * cover the entries for changing the password, about us and the colleagues page.
 */
package com.zalnetia.xinshangda.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import app.util.PreferenceHelper;

import cn.jpush.android.api.JPushInterface;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.login.UpdatePwdActivity;
import com.zalnetia.xinshangda.activity.myself.AboutUsActivity;
import com.zalnetia.xinshangda.activity.myself.MyTongShiWebActivity;
import com.zalnetia.xinshangda.activity.myself.NewRegisterAgreementActivity;
import com.zalnetia.xinshangda.activity.myself.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.zalnetia.xinshangda.bridge.PageCalls.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, as the My tab opens it: agreements from the server, the push switch and its other entries. */
public class SettingActivityTest extends AppTestCase {

    private SettingActivity settings() {
        signIn("13800000001", "Abc123");
        // opened from the My tab's entry
        MyselfFragmentTest.Host tab = Robolectric.buildActivity(MyselfFragmentTest.Host.class).setup().get();
        tab.findViewById(R.id.setting).performClick();
        SettingActivity activity = launch(shadowOf(tab).getNextStartedActivity());
        // the agreement list is loading until the server answers
        await(() -> activity.findViewById(R.id.ll_loading_parent).getVisibility() == View.GONE);
        return activity;
    }

    /** Taps an entry, lets the UI thread run (ButterKnife re-enables clicks from a post), returns what it opened. */
    private static Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        await(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreementEntriesOpenTheServersAgreements() {
        SettingActivity activity = settings();
        assertEquals("安全设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // tv_city opens the first agreement, with index 1, and tv_province opens the second, with
        // index 2; both ids come from the server's list.
        Intent first = click(activity, R.id.tv_city);
        Bundle bundle = first.getBundleExtra("COMMON_BUNDLE");
        assertEquals("2f1cdc4742a644784b9a57fed45bfad9", bundle.getString("id"));
        assertEquals(1, bundle.getInt("index"));
        // The agreement page builds the portal URL from the id and shows the agreement's title in
        // its title bar.
        NewRegisterAgreementActivity page = launch(first);
        assertEquals("https://portal.example/h5/#/Agreement?id=2f1cdc4742a644784b9a57fed45bfad9",
                lastUrl(page.findViewById(R.id.webView)));
        assertEquals("《用户注册及服务协议》", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        bundle = click(activity, R.id.tv_province).getBundleExtra("COMMON_BUNDLE");
        assertEquals("3992d44625ad55d0db01c4a6a3dac8b6", bundle.getString("id"));
        assertEquals(2, bundle.getInt("index"));
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        SettingActivity activity = settings();
        Switch pushSwitch = activity.findViewById(R.id.push_switch);
        // The starting state depends on the SDK, so the expectations are relative: the switch
        // shows the opposite of stopped, and each click flips the stopped state.
        boolean stopped = JPushInterface.isPushStopped(activity);
        assertEquals(!stopped, pushSwitch.isChecked());

        pushSwitch.performClick();
        assertEquals(!stopped, JPushInterface.isPushStopped(activity));
        pushSwitch.performClick();
        assertEquals(stopped, JPushInterface.isPushStopped(activity));
    }

    @Test
    public void otherEntries() throws Exception {
        SettingActivity activity = settings();
        // One file at the top of the cache and one inside a nested WebView folder check that
        // clearing reaches subfolders but keeps the cache directory itself.
        File cache = activity.getCacheDir();
        File page = new File(cache, "page.html");
        File image = new File(cache, "WebView/image.png");
        image.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html/>".getBytes());
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        click(activity, R.id.ll_clear_cache);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(page.exists());
        assertFalse(image.exists());
        assertTrue(cache.isDirectory());

        // The password entry starts its screen for a result with request code 200, so that request
        // is read with the result-aware getter instead of click.
        activity.findViewById(R.id.ll_update_pwd).performClick();
        await(() -> true);
        ShadowActivity.IntentForResult updatePwd = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpdatePwdActivity.class.getName(), updatePwd.intent.getComponent().getClassName());
        assertEquals(200, updatePwd.requestCode);
        assertEquals(AboutUsActivity.class.getName(), click(activity, R.id.ll_about_us).getComponent().getClassName());

        // The colleagues page loads the myColleague route, with the stored SP_T token as its
        // query.
        MyTongShiWebActivity colleagues = launch(click(activity, R.id.wodetongshi));
        WebView webView = colleagues.findViewById(R.id.webView);
        assertEquals("https://app.example/h5/#/myColleague?token=" + PreferenceHelper.getInstance().getValue("SP_T", String.class),
                lastUrl(webView));
    }
}
