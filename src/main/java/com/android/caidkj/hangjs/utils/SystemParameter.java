/*
 * Gives static access to the app's debug flag and version. The flag is false until initDBG runs.
 * The version getters query the package manager on every call and fall back to 0 or an empty
 * string when the lookup fails.
 */
package com.android.caidkj.hangjs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.caidkj.hangjs.App;

/**
 * 系统参数：调试标志、版本号
 */
public class SystemParameter {
    private static boolean flagDBG = false;

    /**
     * 调试标志取自应用的debuggable属性
     */
    public static void initDBG(Context context) {
        // True only when the debuggable bit is set in the application flags.
        flagDBG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean getDBG() {
        return flagDBG;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = App.getContext();
        try {
            // Flag 0 requests no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
