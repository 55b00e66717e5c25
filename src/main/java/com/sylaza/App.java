/*
 * Static holder for an app-wide `Context`; `getContext()` returns null until `setContext` has been
 * called.
 */
package com.sylaza;

import android.content.Context;

/**
 * 基础库的全局Context，由应用的Application在onCreate中设置
 */
public class App {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        App.context = context;
    }
}
