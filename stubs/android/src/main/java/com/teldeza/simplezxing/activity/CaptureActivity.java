package com.teldeza.simplezxing.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the QR scanner screen of a customised SimpleZXing (it needs a camera). It finishes
 * at once with RESULT_CANCELED; a test plays the scanner's result to the caller instead. The
 * constants are the request code and extras the app uses with the scanner.
 */
public class CaptureActivity extends Activity {

    public static final int REQ_CODE = 0xF0F0;
    public static final String EXTRA_SETTING_BUNDLE = "SETTING_BUNDLE";
    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
