package com.sensetime.liveness.silent;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the SenseTime silent-liveness screen (a vendor SDK driving the camera). It finishes
 * at once with RESULT_CANCELED; a test plays the device's result to the caller instead.
 */
public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
