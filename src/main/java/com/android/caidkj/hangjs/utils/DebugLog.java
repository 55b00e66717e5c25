/*
 * Wraps android.util.Log so messages are written only after initLog finds the debug flag set.
 */
package com.android.caidkj.hangjs.utils;

import android.util.Log;

/**
 * 调试log.打包时关闭log
 */
public class DebugLog {
    /**
     * Stays false until initLog runs and SystemParameter.getDBG() is true; once set, nothing here
     * resets it.
     */
    private static boolean flagLog = false;

    public static void initLog() {
        if (SystemParameter.getDBG()) {
            flagLog = true;
        }
    }

    public static void i(String tag, String message) {
        if (flagLog) {
            Log.i(tag, message);
        }
    }

    public static void i(String message) {
        if (flagLog) {
            Log.i(DebugLog.tag(), message);
        }
    }

    public static void e(String tag, String message) {
        if (flagLog) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable tr) {
        if (flagLog) {
            Log.e(tag, message, tr);
        }
    }

    public static void d(String tag, String message) {
        if (flagLog) {
            Log.d(tag, message);
        }
    }

    public static void d(String message) {
        if (flagLog) {
            Log.d(DebugLog.tag(), message);
        }
    }

    public static void fengLog(String message) {
        if (flagLog) {
            Log.i("feng", message);
        }
    }

    /**
     * Returns the class name at element 4 of the stack trace. That frame depends on call depth, so
     * tag() called other than through i(String) or d(String) names a different class.
     */
    public static String tag() {
        String tag = Thread.currentThread().getStackTrace()[4].getClassName();
        return tag;
    }



}
