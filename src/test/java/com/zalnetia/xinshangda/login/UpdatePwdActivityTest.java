/*
 * Signs in the seeded user, opens UpdatePwdActivity, and enters the old password and the new one
 * twice. It then checks the server's answer for a wrong and for a right old password.
 */
package com.zalnetia.xinshangda.login;

import android.widget.EditText;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.login.UpdatePwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zalnetia.xinshangda.login.LoginActivityTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change of password while logged in. */
public class UpdatePwdActivityTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    private UpdatePwdActivity change(String oldPwd, String newPwd) {
        // The stored session is needed before the activity starts, because the change is made as
        // the logged-in user.
        signIn(PHONE, "Abc123");
        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_pwd)).setText(oldPwd);
        ((EditText) a.findViewById(R.id.et_pwd2)).setText(newPwd);
        ((EditText) a.findViewById(R.id.et_pwd3)).setText(newPwd);
        // Both new-password fields hold the same text, so only the server can refuse the change.
        a.findViewById(R.id.bt_complete).performClick();
        return a;
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        UpdatePwdActivity a = change("Abc999", "Xyz789");
        assertEquals("原密码错误", awaitToast());
        // A refused change keeps the screen open.
        assertFalse(a.isFinishing());
        assertTrue(server.passwordIs(PHONE, "Abc123"));
    }

    @Test
    public void rightOldPasswordChangesIt() {
        UpdatePwdActivity a = change("Abc123", "Xyz789");
        assertEquals("密码修改成功", awaitToast());
        assertTrue(a.isFinishing());
        // The screen closes with result 200.
        assertEquals(200, shadowOf(a).getResultCode());
        // The saved password is updated too, so a later automatic login uses the new one.
        assertEquals("Xyz789", PreferenceHelper.getInstance().getValue("SP_P", String.class));
        assertTrue(server.passwordIs(PHONE, "Xyz789"));
    }
}
