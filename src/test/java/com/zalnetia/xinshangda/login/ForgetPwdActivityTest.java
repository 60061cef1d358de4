/*
 * Walks the forgotten-password flow from LoginActivity through BeforeForgetPwdActivity into
 * ForgetPwdActivity. There it has the stub server send an SMS code, then sets a new password and
 * logs in with it. The other tests cover a wrong code, an unregistered phone, and the client-side
 * password checks that run before any request. Result code 200 passed back up the chain closes the
 * earlier screens.
 */
package com.zalnetia.xinshangda.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.BeforeForgetPwdActivity;
import com.zalnetia.xinshangda.activity.login.ForgetPwdActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zalnetia.xinshangda.login.LoginActivityTest.CODE;
import static com.zalnetia.xinshangda.login.LoginActivityTest.COMPANY;
import static com.zalnetia.xinshangda.login.LoginActivityTest.awaitToast;
import static com.zalnetia.xinshangda.login.LoginActivityTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: phone, SMS code from the server, new password. */
public class ForgetPwdActivityTest extends AppTestCase {

    /**
     * This user is seeded with the password Abc123, which the tests assert is unchanged after a
     * refused reset.
     */
    private static final String PHONE = "13800000001";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens ForgetPwdActivity directly with the phone under "phone" inside the COMMON_BUNDLE
     * extra, skipping the two earlier screens.
     */
    private static ForgetPwdActivity open(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        Intent intent = new Intent().setClassName("com.zalnetia.xinshangda", ForgetPwdActivity.class.getName());
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent.putExtra("COMMON_BUNDLE", bundle)).setup().get();
    }

    /** Has the code sent, then submits it with the new password twice. */
    private static void reset(ForgetPwdActivity f, String code, String pwd) {
        type(f, R.id.et_auth_code, code);
        type(f, R.id.et_pwd, pwd);
        // Both password fields get the same text, so only the rule check can fail, never the
        // mismatch check.
        type(f, R.id.et_pwd2, pwd);
        f.findViewById(R.id.bt_register).performClick();
    }

    private void sendCode(ForgetPwdActivity f) {
        // tv_aurh_code is the send-code view.
        f.findViewById(R.id.tv_aurh_code).performClick();
        assertEquals("发送成功", awaitToast());
        // Clears the toast so that the next awaitToast waits for a new one instead of returning
        // "发送成功" at once.
        ShadowToast.reset();
    }

    @Test
    public void resetWithTheSmsCodeChangesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // The forgot link starts its screen for a result, which lets code 200 travel back to
        // LoginActivity later.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        BeforeForgetPwdActivity before = launch(next);
        type(before, R.id.et_phone, PHONE);
        before.findViewById(R.id.bt_next).performClick();
        Intent toForget = shadowOf(before).getNextStartedActivityForResult().intent;
        ForgetPwdActivity f = launch(toForget);

        sendCode(f);
        // Uses the code the stub server last generated for this phone, so the reset should pass.
        reset(f, server.lastSmsCode(PHONE), "Xyz789");
        Intent again = awaitStarted(f);
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        // ForgetPwdActivity sets 200 before opening login. Robolectric does not pass results
        // between built activities, so the test hands it up one screen at a time.
        assertEquals(200, shadowOf(f).getResultCode());
        shadowOf(before).receiveResult(toForget, 200, null);
        assertEquals(200, shadowOf(before).getResultCode());
        shadowOf(login).receiveResult(next, 200, null);
        // Each earlier screen finishes once it receives 200.
        assertTrue(before.isFinishing() && login.isFinishing());

        LoginActivity relogin = launch(again);
        submit(relogin, COMPANY, CODE, PHONE, "Abc123");
        // The old password is refused after the reset, which shows the server stored the change.
        assertEquals("账号或密码错误", awaitToast());
        submit(relogin, COMPANY, CODE, PHONE, "Xyz789");
        assertEquals(MainActivity.class.getName(), awaitStarted(relogin).getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        ForgetPwdActivity f = open(PHONE);
        sendCode(f);
        // Picks a code that cannot match the one sent: if the server sent 000000 it submits
        // 111111, otherwise 000000.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        reset(f, wrong, "Xyz789");
        assertEquals("验证码错误或已过期", awaitToast());
        assertNull(shadowOf(f).getNextStartedActivity());
        // The server still holds the old password, so a refused code changed nothing.
        assertTrue(server.passwordIs(PHONE, "Abc123"));
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        ForgetPwdActivity f = open("13900000009");
        f.findViewById(R.id.tv_aurh_code).performClick();
        assertEquals("该手机号未注册", awaitToast());
        // The server recorded no code for an unknown phone.
        assertNull(server.lastSmsCode("13900000009"));
    }

    @Test
    public void weakOrMismatchedPasswordsStayOnTheScreen() {
        ForgetPwdActivity f = open(PHONE);
        reset(f, "123456", "abc123");
        // Read at once without await because this check runs in the click itself, before any
        // request.
        assertEquals("密码不符合规则", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_pwd, "Xyz789");
        // Lets work posted to the main thread by the text change run before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        f.findViewById(R.id.bt_register).performClick();
        // Now the first field passes the rule, but the confirmation still holds abc123, so the
        // mismatch toast follows.
        assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(f).getNextStartedActivity());
    }
}
