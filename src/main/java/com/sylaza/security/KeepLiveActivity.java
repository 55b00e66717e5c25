/*
 * A one-pixel activity shown while the screen is off and closed again when it turns on, both
 * driven by `KeepLiveService` through `KeepLiveManager`. The static `instance` lets the manager
 * reach the live activity so it can call `finishThis()`.
 */
package com.sylaza.security;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 锁屏时显示的1像素透明Activity，提高进程优先级；亮屏时由KeepLiveManager结束
 */
public class KeepLiveActivity extends Activity {
    private static KeepLiveActivity instance;

    public static KeepLiveActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeepLiveManager.log("KeepLiveActivity onCreate");
        Window window = getWindow();
        // The window is pinned to the top-left corner and shrunk to 1×1 pixels, so it takes up
        // almost no screen space.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        instance = this;
    }

    public void finishThis() {
        finish();
    }

    @Override
    protected void onDestroy() {
        KeepLiveManager.log("KeepLiveActivity onDestroy");
        // The field is cleared only if it still points to this activity, so a newer instance
        // created before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
