package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush SDK (not served): keeps the push state and the device's alias. No push server is reached,
 * so no broadcast is ever sent.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        Log.d("JPush", "alias = " + alias + ", initialized = " + initialized + ", debug = " + debugMode);
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
