/*
 * Checks the about screen and its two entries. It covers the title and version label, the phone
 * call placed only after CALL_PHONE is granted under request code 100, and the toast with no call
 * when permission is refused. It also covers the contact entry that opens a web page. Each call
 * test first goes through tapPhone and then hands the grant result to the screen's result handler
 * directly.
 */
package com.zalnetia.xinshangda.myself;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.myself.AboutUsActivity;
import com.zalnetia.xinshangda.activity.myself.MyContactsWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.zalnetia.xinshangda.bridge.PageCalls.lastUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** About us: the version, the call to the shown number behind CALL_PHONE, and contact us. */
public class AboutUsActivityTest extends AppTestCase {

    /**
     * The single-entry array is used both for the expected request and for the result call, so its
     * content must match what the screen asks for.
     */
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};

    /** Taps the number: the screen asks for CALL_PHONE (request 100) and calls nobody yet. */
    private static void tapPhone(AboutUsActivity activity) {
        activity.findViewById(R.id.tv_phone).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(CALL, request.requestedPermissions);
        // the system's permission dialog is the only screen started
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callsTheShownNumberOnceThePermissionIsGranted() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Xsd-AndroidXSD_APP_V3.1.9.20220310", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());

        tapPhone(activity);
        // Granting in the shadow as well as reporting it in the result means a recheck of the
        // permission would also pass.
        shadowOf(activity).grantPermissions(CALL);
        activity.onRequestPermissionsResult(100, CALL, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel URI carries the number as plain digits with no separators.
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void refusalShowsTheMessageAndCallsNobody() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        tapPhone(activity);
        activity.onRequestPermissionsResult(100, CALL, new int[]{PackageManager.PERMISSION_DENIED});
        // On refusal the screen only shows the toast warning that refusing affects normal use.
        assertEquals("拒绝将影响app正常使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void contactUsOpensTheContactPage() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.phone_us).performClick();
        MyContactsWebActivity page = launch(shadowOf(activity).getNextStartedActivity());
        assertEquals("联系我们", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // lastUrl reads the address loaded into the page's web view, here the H5 contactUS route.
        assertEquals("https://app.example/h5/#/contactUS", lastUrl(page.findViewById(R.id.webView)));
    }
}
