/*
 * Picks the API host. isDebug returns false in every case, so the constructor always sets
 * App.hostUrl to the release host string. The cache reads inside isDebug do not affect the result.
 */
package com.android.caidkj.hangjs.utils;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.cache.CacheCenterModule;

/**
 * 调试管理类
 */

public class DebugManager {

    /**
     * Must run before any code reads App.hostUrl.
     */
    public DebugManager() {
        boolean isDebug = isDebug();
        if (isDebug) {
            App.hostUrl = App.getContext().getResources().getString(R.string.debug_api_base_host_url);
        } else {
            App.hostUrl = App.getContext().getResources().getString(R.string.release_api_base_host_url);
        }
    }

    public static boolean isDebug() {
        String debugCache = (String) CacheCenterModule.readFromCache("api_env_cache_key", String.class);
        boolean flagDebug = SystemParameter.getDBG();

        if (flagDebug) {
            debugCache = (String) CacheCenterModule.readFromCache("api_env_cache_key", String.class);
        }
        return false;
    }

}
