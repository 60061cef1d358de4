/*
 * Exercises LoginActivity against the stub server. It covers the privacy dialog and its stored
 * LOGIN_PRIVICY flag, the empty-field checks, company search filling in name and credit code, and
 * the preferences a good or bad login leaves. submit, awaitToast, COMPANY and CODE are shared with
 * the other login tests.
 */
package com.zalnetia.xinshangda.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen: privacy notice, company search, checks and the session a login leaves. */
public class LoginActivityTest extends AppTestCase {

    /**
     * Must match the stub server's seeded company, since a login sends both the name and the code.
     */
    public static final String COMPANY = "北京星辰科技有限公司";
    public static final String CODE = "91110105MA01ABCD1X";

    private static String pref(String key) {
        return (String) PreferenceHelper.getInstance().getValue(key, String.class);
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the form as a user would and presses "登录". */
    public static void submit(LoginActivity a, String company, String code, String user, String pwd) {
        // Text is set directly, with no focus or key events, before the login click.
        type(a, R.id.et_company_name, company);
        type(a, R.id.et_company_code, code);
        type(a, R.id.et_user, user);
        type(a, R.id.et_pwd, pwd);
        a.findViewById(R.id.bt_login).performClick();
    }

    /**
     * Returns the latest toast, even one shown earlier. Between two awaited toasts, call
     * ShadowToast.reset so that the second await really waits.
     */
    static String awaitToast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void privacyNoticeShowsUntilAgreed() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining still stores the flag, as false.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse((Boolean) PreferenceHelper.getInstance().getValue("LOGIN_PRIVICY", Boolean.class));

        // Cleared so that the next lookup sees only the new activity's dialog, or none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) PreferenceHelper.getInstance().getValue("LOGIN_PRIVICY", Boolean.class));

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Once the notice is agreed, a later start shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyFieldsAreCheckedInOrder() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty credit code is reported even though the password is filled in.
        submit(a, COMPANY, "", "13800000001", "Abc123");
        assertEquals("请输入统一社会信用代码", awaitToast());
        submit(a, COMPANY, CODE, "13800000001", "");
        // Read without await because this check answers within the click; no request is sent.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickingASearchedCompanyFillsNameAndCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A partial name starts a search, and the stub server returns exactly one match.
        type(a, R.id.et_company_name, "星辰科技");
        RecyclerView list = a.findViewById(R.id.recyclerView_company);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric lays nothing out by itself, so a fixed 480×800 measure and layout make the
        // list create the row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals(COMPANY, ((EditText) a.findViewById(R.id.et_company_name)).getText().toString());
        assertEquals(CODE, ((EditText) a.findViewById(R.id.et_company_code)).getText().toString());
        // Picking a row also hides the result list.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void goodLoginKeepsTheSessionAndOpensMain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(a, COMPANY, CODE, "13800000001", "Abc123");
        Intent main = awaitStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is told through ISLOGIN in COMMON_BUNDLE that it comes from a fresh login.
        assertTrue(main.getBundleExtra("COMMON_BUNDLE").getBoolean("ISLOGIN"));
        assertTrue(a.isFinishing());
        assertEquals(COMPANY, pref("SP_company_name"));
        assertEquals(CODE, pref("SP_company_code"));
        assertEquals("13800000001", pref("SP_U"));
        assertEquals("Abc123", pref("SP_P"));
        // The server's token is stored and must not be empty.
        assertFalse(pref("SP_T").isEmpty());
        assertTrue((Boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(a, COMPANY, CODE, "13800000001", "Abc124");
        assertEquals("账号或密码错误", awaitToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The set-up logs out before each test, and a failed login leaves SP_T as the empty
        // string.
        assertEquals("", pref("SP_T"));
    }
}
