package app.util;

import android.util.Log;

import com.zalnetia.xinshangda.BuildConfig;

/**
 * Debug log, written only when the build enables logging.
 */
public class LogUtil {

    public static void logDebugMessage(String msg) {
        if (BuildConfig.ENABLE_LOGGING) {
            Log.d("xinshangda", msg);
        }
    }
}
