/*
 * A static front over the UtilKt preference helpers that guards against null. When sp is null,
 * each read returns null and each write does nothing; otherwise the call is forwarded to UtilKt.
 */
package com.android.caidkj.hangjs.utils;

import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.List;

/**
 * SharedPreferences存取工具，对象以序列化字符串保存（实现见Util.kt）
 * sp为null时（如未登录）不读不写
 */
public class SPUtil {

    public static Object getObject(SharedPreferences sp, String key) {
        return sp == null ? null : UtilKt.getObject(sp, key);
    }

    public static void saveObject(SharedPreferences sp, String key, Serializable object) {
        if (sp != null) {
            UtilKt.saveObject(sp, key, object);
        }
    }

    public static List<Serializable> getObjects(SharedPreferences sp, String key) {
        return sp == null ? null : UtilKt.getObjects(sp, key);
    }

    public static void saveObjects(SharedPreferences sp, String key, List<Serializable> list) {
        if (sp != null) {
            UtilKt.saveObjects(sp, key, list);
        }
    }

    public static String getString(SharedPreferences sp, String key) {
        // Reads directly instead of through UtilKt, and a missing key gives null.
        return sp == null ? null : sp.getString(key, null);
    }

    public static void saveString(SharedPreferences sp, String key, String value) {
        if (sp != null) {
            UtilKt.saveString(sp, key, value);
        }
    }

    public static void removeValue(SharedPreferences sp, String key) {
        if (sp != null) {
            UtilKt.removeByKey(sp, key);
        }
    }
}
