/*
 * Checks where each scanner result leads from MainActivity. The result code returned from
 * CaptureActivity, together with the scanned text, selects PC login, legal-person confirmation,
 * upload or the verify page. The SCAN_RESULT path opens links in WebActivityOfScanQRCode and shows
 * other text as a toast. FarenConfirmActivity is followed through its form, a
 * SilentLivenessActivity result and its server checks, including a gateway error page and a
 * missing name. PCloginActivity's logout is checked with and without a PC session. Every test runs
 * signed in as PHONE, whose company is COMPANY.
 */
package com.zalnetia.xinshangda.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import app.util.PreferenceHelper;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.teldeza.simplezxing.activity.CaptureActivity;
import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.MainActivity;
import com.zalnetia.xinshangda.activity.myself.FarenConfirmActivity;
import com.zalnetia.xinshangda.activity.myself.PCloginActivity;
import com.zalnetia.xinshangda.activity.welcome.ScanToWebViewActivity;
import com.zalnetia.xinshangda.other.WebActivityOfScanQRCode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a QR scan leads to: PC login, legal-person confirmation with liveness, upload, verify page, links; PC logout. */
public class ScanResultsTest extends AppTestCase {
    private static final String PHONE = "13800000001";
    private static final String COMPANY = "91110105MA01ABCD1X";

    @Before
    public void signInUser() {
        signIn(PHONE, "Abc123");
    }

    /** Starts MainActivity's scanner as the page asks and plays the scanner's result. */
    private MainActivity scan(int resultCode, String text) {
        // Camera and storage are granted before the request, so the scanner intent is started
        // directly. The scanned text is returned under result_code_key with the given result code,
        // e.g. 1111 with a PC QR.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.requestCameraPermission();
        Intent scanner = awaitStarted(main);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, resultCode, new Intent().putExtra("result_code_key", text));
        return main;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pcLoginQrAuthorisesThePc() {
        scan(1111, server.newPcQr());
        await(() -> "登录成功".equals(toast()));
        // The server must then count one PC session for the user.
        assertEquals(1, server.pcSize(PHONE));
    }

    @Test
    public void legalPersonQrLeadsToAConfirmationPassingAllThreeSteps() {
        String qr = server.farenQr(COMPANY);
        // Result code 1112 with a legal-person QR starts the confirmation screen and passes the QR
        // text unchanged as the data extra.
        Intent opened = awaitStarted(scan(1112, qr));
        assertEquals(qr, opened.getStringExtra("data"));
        FarenConfirmActivity faren = launch(opened);
        // Company name and credit code come from the QR, leaving the name and id number for the
        // user.
        assertEquals("北京星辰科技有限公司", ((EditText) faren.findViewById(R.id.et_company_name)).getText().toString());
        assertEquals(COMPANY, ((EditText) faren.findViewById(R.id.et_credit_number)).getText().toString());
        ((EditText) faren.findViewById(R.id.et_name)).setText("张三");
        ((EditText) faren.findViewById(R.id.et_id_number)).setText("110105199001011234");
        faren.findViewById(R.id.bt_confirm).performClick();

        Intent liveness = awaitStarted(faren);
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // A successful liveness result leads to the personal check and then the legal-person
        // check. Each shows its own toast, the latest toast is the final message, and the screen
        // finishes.
        shadowOf(faren).receiveResult(liveness, Activity.RESULT_OK, new Intent().putExtra("result_face_rect", "face-image"));
        await(faren::isFinishing);
        assertTrue(ShadowToast.showedToast("个人认证成功"));
        assertTrue(ShadowToast.showedToast("法人认证成功"));
        assertEquals("认证成功", toast());
        // The server must record the confirmation under the QR's randomStr field.
        assertTrue(server.farenConfirmed(JsonParser.parseString(qr).getAsJsonObject().get("randomStr").getAsString()));
    }

    @Test
    public void confirmationSaysSoWhenTheCheckCannotBeMade() throws Exception {
        FarenConfirmActivity faren = Robolectric.buildActivity(FarenConfirmActivity.class,
                new Intent().putExtra("data", server.farenQr(COMPANY))).setup().get();
        ((EditText) faren.findViewById(R.id.et_name)).setText("张三");
        ((EditText) faren.findViewById(R.id.et_id_number)).setText("110105199001011234");

        // a gateway's error page in place of the server's reply
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A loopback server on a free port answers every path with a 502 HTML page, so the reply
        // is not the JSON the app expects.
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        // The base URL is changed after the screen opened and before confirm, so the checks that
        // follow the liveness result go to the gateway.
        PreferenceHelper.getInstance().putValue("SP_BASE_URL", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/", true);
        faren.findViewById(R.id.bt_confirm).performClick();
        Intent liveness = awaitStarted(faren);
        shadowOf(faren).receiveResult(liveness, Activity.RESULT_OK, new Intent().putExtra("result_face_rect", "face-image"));
        await(() -> toast() != null);
        // Once a toast appears, the gateway is stopped. The screen must show the personal-check
        // failure message and stay open.
        gateway.stop(0);
        assertEquals("个人认证失败.网络异常", toast());
        assertFalse(faren.isFinishing());
    }

    @Test
    public void confirmationWithoutANameIsRefusedBeforeLiveness() {
        FarenConfirmActivity faren = Robolectric.buildActivity(FarenConfirmActivity.class,
                new Intent().putExtra("data", server.farenQr(COMPANY))).setup().get();
        ((EditText) faren.findViewById(R.id.et_id_number)).setText("110105199001011234");
        // An empty name is refused with a toast, and no liveness screen is started.
        faren.findViewById(R.id.bt_confirm).performClick();
        assertEquals("姓名不能为空", toast());
        assertNull(shadowOf(faren).getNextStartedActivity());
    }

    @Test
    public void uploadQrIsKeptForTheUserAndClosesMain() {
        // Result code 1113 uploads the scanned text. The server keeps it under the user's phone,
        // and MainActivity finishes.
        MainActivity main = scan(1113, "QR-9");
        await(() -> "上传成功".equals(toast()));
        assertEquals(PHONE, server.qrUploads.get("QR-9"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void verifyQrOpensTheVerifyPage() {
        // Result code 1114 appends the scanned text as the hash parameter of the verify address.
        Intent opened = awaitStarted(scan(1114, "abc123"));
        ScanToWebViewActivity page = launch(opened);
        assertEquals("https://verify.example/api/supd-server/xsd/verify?hash=abc123",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void scannedLinkOpensInTheScanWebScreenAndOtherTextIsShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This path returns SCAN_RESULT with RESULT_OK instead of result_code_key; a URL result
        // opens the scan web screen at that address.
        main.startActivity2(CaptureActivity.class);
        Intent scanner = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://www.portal.example/n/1"));
        WebActivityOfScanQRCode page = launch(awaitStarted(main));
        assertEquals("https://www.portal.example/n/1",
                shadowOf((WebView) page.findViewById(R.id.wv_scan_qr_code)).getLastLoadedUrl());

        main.startActivity2(CaptureActivity.class);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "ABC-123"));
        // Text that is not a URL is only shown as a toast.
        assertEquals("ABC-123", toast());
    }

    @Test
    public void pcLogoutEndsThePcSessions() {
        // A PC session is opened on the server first, so logout has one to end.
        server.pcLogin(PHONE);
        PCloginActivity pc = Robolectric.buildActivity(PCloginActivity.class).setup().get();
        pc.findViewById(R.id.pc_logout).performClick();
        await(pc::isFinishing);
        assertEquals("成功退出电脑端", toast());
        assertEquals(0, server.pcSize(PHONE));
    }

    @Test
    public void pcLogoutWithoutAPcSessionFails() {
        PCloginActivity pc = Robolectric.buildActivity(PCloginActivity.class).setup().get();
        pc.findViewById(R.id.pc_logout).performClick();
        // Without a PC session, logout fails with a toast and the screen stays open.
        await(() -> "退出电脑端失败".equals(toast()));
        assertFalse(pc.isFinishing());
    }
}
