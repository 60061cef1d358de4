/*
 * Hosts the My tab fragment in a minimal activity and checks what it shows for two stubbed users.
 * It also covers logout, the upgrade call behind the phone permission, and what happens when no
 * session exists. open waits until the fragment has either filled the role field or shown a toast,
 * so both the success and the failure path have settled before any assertion. After logout,
 * preferences and the UserSession singleton are read to check what was kept and what was removed.
 */
package com.zalnetia.xinshangda.myself;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.session.UserSession;
import app.util.PreferenceHelper;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.activity.myself.IdentifyRecordsActivity;
import com.zalnetia.xinshangda.fragment.MyselfFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import presenter.NoBodyPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab: the user record it shows, its logout, and its entries. */
public class MyselfFragmentTest extends AppTestCase {

    /** A plain screen holding the My tab, as MainActivity's tab does. */
    public static class Host extends KtBaseActivity<NoBodyPresenter> {
        @Override
        protected NoBodyPresenter createPresenter() {
            return new NoBodyPresenter();
        }

        @Override
        protected void setContentLayout(LayoutInflater inflater, ViewGroup parent) {
        }

        @Override
        protected void initView() {
            // commitNow attaches the fragment at once, so its views exist as soon as setup
            // returns. setContentLayout adds nothing, so fl_content must come from the base
            // activity's own layout.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MyselfFragment()).commitNow();
        }

        @Override
        public void onClick(View v) {
        }
    }

    private static String text(Host h, int id) {
        return ((TextView) h.findViewById(id)).getText().toString();
    }

    private Host open() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        // Either a filled role field (loaded) or any toast (failed) ends the wait, which lets
        // failedLoadLogsOut reuse this helper.
        await(() -> !text(h, R.id.tv_role).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return h;
    }

    @Test
    public void showsTheUserRecord() {
        signIn("13800000001", "Abc123");
        // The PC login is recorded on the server before opening, and the pc_login entry is then
        // visible.
        server.pcLogin("13800000001");
        Host h = open();
        assertEquals("张三", text(h, R.id.tv_role));
        assertEquals("北京星辰科技有限公司 (已认证)", text(h, R.id.tv_company));
        assertEquals("黄金会员", text(h, R.id.tv_vip_level));
        assertEquals("2030-12-31", text(h, R.id.tv_useful_life));
        assertEquals(View.VISIBLE, h.findViewById(R.id.tv_upgrade).getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.pc_login).getVisibility());
        // Besides filling the views, the load stores the user in the session singleton.
        assertEquals("张三", UserSession.getInstance().getUserInfo().getUser().getRealName());

        // The verification entry opens the identify-records page, whose URL ends with the stored
        // SP_T token.
        h.findViewById(R.id.renzheng).performClick();
        Intent next = awaitStarted(h);
        assertEquals(IdentifyRecordsActivity.class.getName(), next.getComponent().getClassName());
        WebView page = launch(next).findViewById(R.id.webView);
        assertEquals("https://app.example/h5/#/identifyRecords?token=" + PreferenceHelper.getInstance().getValue("SP_T", String.class),
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void plainMemberOfUnverifiedCompany() {
        signIn("13800000002", "Abc123");
        Host h = open();
        assertEquals("上海云海信息技术有限公司 (未认证)", text(h, R.id.tv_company));
        assertEquals(View.GONE, h.findViewById(R.id.tv_vip_level).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.pc_login).getVisibility());
        assertEquals(View.INVISIBLE, h.findViewById(R.id.tv_vip_alert).getVisibility());
    }

    @Test
    public void logoutEndsOnLoginWithoutSession() {
        signIn("13800000001", "Abc123");
        // login_type is stored first so the test can show that logout removes it.
        PreferenceHelper.getInstance().putValue("login_type", "1", true);
        Host h = open();
        h.findViewById(R.id.ll_loginout).performClick();
        // Logout goes through a confirmation dialog, and only its positive button proceeds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent next = awaitStarted(h);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(h.isFinishing());
        assertNull(UserSession.getInstance().getUserInfo());
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(h);
        // After logout the token is reset to a fixed value rather than removed, the password and
        // the login flags are removed, and the phone number is kept.
        assertEquals("000000", p.getString("SP_T", null));
        assertFalse(p.contains("SP_P"));
        assertFalse(p.contains("login_type"));
        assertFalse(p.contains("SP_U_IS_LOGIN"));
        assertEquals("13800000001", p.getString("SP_U", null));
    }

    @Test
    public void upgradeCallAsksForThePhonePermissionFirst() {
        signIn("13800000001", "Abc123");
        Host h = open();
        // Without the permission, confirming the dialog only requests CALL_PHONE. Granting it and
        // repeating the tap then starts the call.
        h.findViewById(R.id.tv_privilege).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(h).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(h).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(h.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        h.findViewById(R.id.tv_privilege).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent call = awaitStarted(h);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The upgrade call dials a number written with dashes, unlike the about screen's number.
        assertEquals("tel:4000-000-000", call.getDataString());
    }

    @Test
    public void failedLoadLogsOut() {
        // Without signIn the load fails with a toast asking to log in first, and the fragment
        // sends the user to the login screen and finishes its host.
        Host h = open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), awaitStarted(h).getComponent().getClassName());
        assertTrue(h.isFinishing());
    }
}
