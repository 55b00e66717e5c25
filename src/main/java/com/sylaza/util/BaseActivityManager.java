/*
 * Keeps a static registry of live activities keyed by simple class name, filled by
 * onAllActivityCreate and pruned by onAllActivityDestroy, beside a reference to the current
 * activity. doAppExit finishes every registered activity, empties both and kills the process. The
 * registry stays accurate only if each activity calls both callbacks.
 */
package com.sylaza.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录当前显示的Activity和所有存活的Activity（按类名保存，同类只保留最新的一个）
 */
public class BaseActivityManager {
    public static Activity activeActivity;
    public static Map<String, Activity> hashActivity = new LinkedHashMap<>();

    public static void onAllActivityCreate(Activity activity) {
        // A second instance of the same class replaces the first under the same key, and
        // LinkedHashMap keeps that key's original insertion position.
        hashActivity.put(activity.getClass().getSimpleName(), activity);
    }

    /**
     * 只移除同一个实例，同类的新实例已替换它时保留新实例
     */
    public static void onAllActivityDestroy(Activity activity) {
        String key = activity.getClass().getSimpleName();
        if (hashActivity.get(key) == activity) {
            hashActivity.remove(key);
        }
        if (activeActivity == activity) {
            activeActivity = null;
        }
    }

    /**
     * 结束所有Activity并杀掉进程
     */
    public static void doAppExit() {
        // Iterating over a copy keeps destroy callbacks that remove entries from changing the
        // collection being walked.
        for (Activity activity : new ArrayList<>(hashActivity.values())) {
            activity.finish();
        }
        hashActivity.clear();
        activeActivity = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
