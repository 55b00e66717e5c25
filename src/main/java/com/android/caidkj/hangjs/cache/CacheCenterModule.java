/*
 * Static reader over one private SharedPreferences file: init must run before reads, and a read
 * returns the stored value only when it is an instance of the requested class.
 */
package com.android.caidkj.hangjs.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存中心，值存放在SharedPreferences中
 */
public class CacheCenterModule {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("cache_center", Context.MODE_PRIVATE);
    }

    /**
     * 没有缓存或类型不符时返回null
     */
    public static Object readFromCache(String key, Class<?> type) {
        // Before init, sp is null and every key reads as null.
        Object value = sp == null ? null : sp.getAll().get(key);
        return type.isInstance(value) ? value : null;
    }
}
