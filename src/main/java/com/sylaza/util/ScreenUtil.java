/*
 * Caches screen width, height and density from the application context's display metrics. Each
 * getter fills them lazily when it finds its value still zero. dp2px builds on the cached density,
 * and the status-bar height is read from the platform's resources.
 */
package com.sylaza.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.sylaza.App;

/**
 * 屏幕尺寸，首次使用时从App的Context读取
 */
public class ScreenUtil {
    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity;

    public static void initScreenParameter() {
        // Without an application context the fields stay zero, so the next getter call tries
        // again.
        if (App.getContext() != null) {
            DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            screenDensity = dm.density;
        }
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            initScreenParameter();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            initScreenParameter();
        }
        return screenHeight;
    }

    public static float getScreenDensity() {
        if (screenDensity == 0) {
            initScreenParameter();
        }
        return screenDensity;
    }

    //四舍五入到整像素，如3dp在密度1.5时为5px
    public static int dp2px(double dp) {
        // E.g. 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to 3.
        return (int) (dp * getScreenDensity() + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
