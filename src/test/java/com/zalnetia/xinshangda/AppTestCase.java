package com.zalnetia.xinshangda;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.http2.NetworkClient;
import app.network.ApiClient;
import app.session.UserSession;
import app.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh replacement server on one loopback port, and the app's
 * setting SP_BASE_URL points at it. The app's singletons are dropped between tests, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCrashReport.class)
public abstract class AppTestCase {

    private static int port;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        UserSession.getInstance().logout();
        // ButterKnife turns clicks back on from a post, which a test that ends after a click leaves unrun
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        server = new StubServer();
        String url = server.start(port);
        port = Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
        PreferenceHelper.getInstance().putValue("SP_BASE_URL", url, true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // dropped after the test, so that the next test's MyApplication.onCreate starts without them
        for (Class<?> c : new Class<?>[]{PreferenceHelper.class, NetworkClient.class, ApiClient.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Stores the session a login of this seeded user would leave. */
    protected void signIn(String phone, String password) {
        PreferenceHelper p = PreferenceHelper.getInstance();
        StubServer.User u = server.user(phone);
        p.putValue("SP_company_name", server.companyName(u.companies.get(0)), true);
        p.putValue("SP_company_code", u.companies.get(0), true);
        p.putValue("SP_U", phone, true);
        p.putValue("SP_P", password, true);
        p.putValue("SP_T", server.token(phone), true);
        p.putValue("SP_U_IS_LOGIN", true, true);
    }

    /** Runs the main looper until the condition holds; requests run on their own threads meanwhile. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent; earlier starts are dropped. */
    protected static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        shadowOf(from).clearNextStartedActivities();
        return next[0];
    }

    /** Builds the activity an intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        assertNotNull(intent.getComponent());
        // the starts that led here are done with: later awaits see only the new screen's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
