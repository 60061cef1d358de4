package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalnetia.xinshangda.app.MyApplication;

/**
 * Short toast on the application context; calls from other threads are posted to the main one.
 */
public class ToastHelper {

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
