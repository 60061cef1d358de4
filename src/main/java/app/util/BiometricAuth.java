package app.util;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;

/**
 * Fingerprint or face check through the system BiometricPrompt (Android 9 and later).
 */
@RequiresApi(28)
public class BiometricAuth {

    public interface AuthCallback {
        void onResult(boolean success, String errorMessage);
    }

    /**
     * Reports once: success, an error (including cancel) with the system's message, or the
     * negative button. A single unrecognised try leaves the prompt open and reports nothing.
     */
    public void authenticate(Context context, final AuthCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle("身份验证")
                .setNegativeButton("取消", context.getMainExecutor(), (dialog, which) -> callback.onResult(false, "已取消"))
                .build();
        prompt.authenticate(new CancellationSignal(), context.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onResult(true, null);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onResult(false, String.valueOf(errString));
            }
        });
    }
}
