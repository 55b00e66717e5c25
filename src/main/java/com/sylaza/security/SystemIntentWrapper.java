/*
 * Opens the system app-details settings screen for this app's own package, for any kind of
 * `Context`.
 */
package com.sylaza.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页（自启动、后台保护等在此设置）
 */
public class SystemIntentWrapper {

    public static void startSystemSet(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as a service or application
            // needs `FLAG_ACTIVITY_NEW_TASK`, otherwise the platform refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
