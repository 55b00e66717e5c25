/*
 * Shows toasts through the application context, so callers need no activity. The String and
 * resource-id variants show for the long duration, and toastShowShort for the short one.
 */
package com.sylaza.util;

import android.widget.Toast;

import com.sylaza.App;

/**
 * 用App的Context弹Toast
 */
public class ToastUtil {

    public static void toastShow(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void toastShow(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void toastShowShort(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
