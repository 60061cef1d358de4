/*
 * Drives MainActivity under Robolectric against the stub server held in the inherited server
 * field. Each test configures that server before the screen is built. start signs in and then
 * builds the activity, and the update tests wait for the alert dialog that the version check
 * raises. The tests cover the tab switching and unread badge, the optional and forced update
 * dialogs, the APK download and its failure, and push ID binding at login and again on the main
 * screen. They also replay a tapped notification through the manifest's receiver and check the
 * double back press that exits.
 */
package com.zalnetia.xinshangda.main;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.PreferenceHelper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.login.LoginActivity;
import com.zalnetia.xinshangda.activity.welcome.PushNotiActivity;
import com.zalnetia.xinshangda.fragment.HeTongFragment;
import com.zalnetia.xinshangda.fragment.MessageFragment;
import com.zalnetia.xinshangda.fragment.MyselfFragment;
import com.zalnetia.xinshangda.fragment.YouXinFuWuFragment;
import com.zalnetia.xinshangda.login.LoginActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, unread badge, back to exit, update check and download, push id and link. */
public class MainActivityTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    /**
     * Signs in before building so the activity starts with a stored session; setup takes the
     * activity through create, start and resume.
     */
    private MainActivity start() {
        signIn(PHONE, "Abc123");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The version check answers asynchronously, so this waits until some alert dialog exists and
     * returns the newest one. It does not check which dialog that is, so callers assert its title
     * or buttons.
     */
    private AlertDialog updateDialog() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tabsSwitchAndTheBadgeShowsTheUnreadCount() {
        MainActivity main = start();
        TextView badge = main.findViewById(R.id.tv_num_message);
        // The badge turns visible only once the unread count arrives; the stub data gives 3, shown
        // with one space on each side.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(" 3 ", badge.getText().toString());
        // the server's version is the app's: no dialog
        await(() -> !PreferenceHelper.getInstance().getValue("DOWNLOAD_URL", String.class).equals(""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // tabs and shown are parallel arrays: clicking tabs[i] must leave shown[i] as the only
        // visible fragment. rb_home comes last, so the loop ends back on the home fragment.
        int[] tabs = {R.id.rb_youxinfuwu, R.id.rb_message, R.id.rb_myself, R.id.rb_home};
        Class<?>[] shown = {YouXinFuWuFragment.class, MessageFragment.class, MyselfFragment.class, HeTongFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions run on the main looper, so it is idled before the hidden
            // states are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The failure message names the fragment's class, and the expected visibility is
                // true only for the class that matches the clicked tab.
                assertEquals(f.getClass().getSimpleName(), f.getClass() == shown[i], !f.isHidden());
            }
        }
        // The four fragments stay added and are only shown or hidden, so exactly four remain after
        // every tab was visited, and the first of them is the home fragment.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        HeTongFragment home = (HeTongFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The home page's URL must end with the stored SP_T token as its token parameter.
        assertTrue(shadowOf(home.getWebView()).getLastLoadedUrl().endsWith("token=" + PreferenceHelper.getInstance().getValue("SP_T", String.class)));
    }

    @Test
    public void newerVersionOffersTheUpdateAndWritesTheApk() throws Exception {
        // With these version arguments the dialog keeps its positive button;
        // updateAboveTheMinimumHasNoCancel uses 19800 and 19900, which hide that button.
        server.setVersion("19700", "19800", "新增扫码登录");
        MainActivity main = start();
        AlertDialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
        assertEquals("新增扫码登录", ((TextView) shadowOf(dialog).getView()).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());

        // Here the negative button starts the download, and the dialog that is newest right after
        // the click is the progress dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // When the download completes, an install intent is started that views the APK under the
        // package-archive MIME type.
        Intent install = awaitStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(null), "update_app.apk");
        // The saved file must match the server's APK byte for byte, and the progress dialog must
        // already be closed.
        assertArrayEquals(server.apk, Files.readAllBytes(apk.toPath()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void updateAboveTheMinimumHasNoCancel() {
        server.setVersion("19800", "19900", "必须更新");
        start();
        AlertDialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        // With these versions the positive button is hidden and the dialog cannot be cancelled,
        // leaving updating as the only choice.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void failedDownloadSaysNetworkErrorAndClosesTheDialogs() {
        server.setVersion("19700", "19800", "新增扫码登录");
        start();
        AlertDialog dialog = updateDialog();
        // Stopping the server after the dialog is up makes the download fail, not the version
        // check.
        server.stop();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The failure is reported by the network-error toast, after which both the progress dialog
        // and the update dialog must be closed.
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginBindsThePushIdTheSdkGave() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Fills and submits the login form through the login test's helper, using its company and
        // code constants.
        LoginActivityTest.submit(login, LoginActivityTest.COMPANY, LoginActivityTest.CODE, PHONE, "Abc123");
        Intent main = awaitStarted(login);
        // The ID must be non-empty, or the equality checks below would pass without proving a
        // binding.
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(id.isEmpty());
        // the login sent it, and MainActivity binds it again
        assertEquals(id, server.user(PHONE).pushId);
        // Clearing the server's copy proves that the second binding comes from MainActivity,
        // launched with the intent the login started.
        server.user(PHONE).pushId = "";
        launch(main);
        await(() -> id.equals(server.user(PHONE).pushId));
    }

    /** Plays a tapped notification with these extras to the receiver the manifest declares, as the SDK does. */
    private static Intent tapNotification(String extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The action and the package category match the receiver declared in the manifest, and
        // exactly one receiver must resolve.
        Intent event = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(event, 0);
        assertEquals(1, receivers.size());
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        ((JPushMessageReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onNotifyMessageOpened(app, message);
        // The receiver starts MainActivity with exactly NEW_TASK and CLEAR_TASK set, as an
        // activity started from the application context needs a new task.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
        return opened;
    }

    @Test
    public void tappedNotificationOpensItsLinkAfterASecond() throws Exception {
        signIn(PHONE, "Abc123");
        String link = "https://app.example/h5/#/message?id=7";
        // A pushurl extra makes MainActivity open that link, but only after a delay: nothing has
        // started until the looper advances one second.
        MainActivity main = launch(tapNotification("{\"pushurl\": \"" + link + "\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PushNotiActivity.class.getName(), opened.getComponent().getClassName());
        PushNotiActivity page = launch(opened);
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Extras without pushurl still open MainActivity, but nothing is started even after the
        // delay.
        main = launch(tapNotification("{\"type\": \"notice\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwiceOffTheHomePageExits() {
        MainActivity main = start();
        main.findViewById(R.id.rb_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message tab is selected first, so the double press is checked away from the home
        // page. The first press shows the press-again toast and does not finish the activity.
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends both the down and the up event, as a real key press does.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
