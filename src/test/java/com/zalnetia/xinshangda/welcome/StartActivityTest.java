/*
 * Tests where StartActivity leads, run under Robolectric against the test base's server. While the
 * privacy flag isRead_privacy_a is unset, the activity shows an agreement dialog whose two links
 * come from the server. Declining keeps the dialog and leaves the flag false; agreeing sets the
 * flag and opens login. If the server can't be reached, the activity goes to login with the flag
 * unset. Once the flag is set, it opens the main screen instead.
 */
package com.zalnetia.xinshangda.welcome;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.activity.myself.NewRegisterAgreementActivity;
import com.zalnetia.xinshangda.activity.welcome.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the first-run agreement dialog and the splash of later runs. */
public class StartActivityTest extends AppTestCase {

    private static boolean privacyRead() {
        return (Boolean) PreferenceHelper.getInstance().getValue("isRead_privacy_a", Boolean.class);
    }

    private AlertDialog firstRunDialog(StartActivity activity) {
        // Polls until a dialog exists instead of reading it as soon as setup returns.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstRunDialogLinksTheServersAgreements() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = firstRunDialog(activity);
        TextView body = (TextView) shadowOf(dialog).getView();
        Spanned text = (Spanned) body.getText();
        // The spans are taken in text order, so links[0] is the registration agreement and
        // links[1] the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户注册及服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《用户隐私保护政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        links[1].onClick(body);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRegisterAgreementActivity.class.getName(), opened.getComponent().getClassName());
        Bundle bundle = opened.getBundleExtra("COMMON_BUNDLE");
        // The id sent is the id of the server's second agreement entry, and index 2 goes with it
        // in the COMMON_BUNDLE extra.
        assertEquals("3992d44625ad55d0db01c4a6a3dac8b6", bundle.getString("id"));
        assertEquals(2, bundle.getInt("index"));
    }

    @Test
    public void declineKeepsTheDialogAndAgreeGoesToLogin() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = firstRunDialog(activity);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请您先预览并同意后再使用哦", ShadowToast.getTextOfLatestToast());
        // After a decline the dialog stays open and the flag stays false, so the user can't go on
        // without agreeing.
        assertTrue(dialog.isShowing());
        assertFalse(privacyRead());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(privacyRead());
    }

    @Test
    public void unreachableServerGoesToLoginWithoutTheFlag() {
        // The server is stopped before the activity is built, so its first request fails.
        server.stop();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertFalse(privacyRead());
    }

    @Test
    public void laterRunsOpenTheMainScreen() {
        PreferenceHelper.getInstance().putValue("isRead_privacy_a", true, true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // On later runs the start screen finishes itself after opening the main screen.
        assertTrue(activity.isFinishing());
    }
}
