package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK's JPushInterface (not served by a public registry). It connects
 * to no push service; it only keeps, in memory, whether push is stopped, as the app's settings
 * switch reads and changes it.
 */
public class JPushInterface {

    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
