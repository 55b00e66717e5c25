/*
 * Keeps one timestamp, the time of the last saveLastDate call, in the private ad_url_xml
 * preferences. clearLastDate removes it, and getLastDate reads it, returning 0 if it was never
 * saved or has been cleared. Writes use apply, so they finish asynchronously.
 */
package com.android.caidkj.hangjs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.caidkj.hangjs.App;

public class WelcomeAdUtil {

    private static final String LAST_DATE = "last_date";

    public static void saveLastDate() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(LAST_DATE, System.currentTimeMillis());
        editor.apply();
    }

    public static void clearLastDate() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(LAST_DATE);
        editor.apply();
    }
    public static long getLastDate(){
        return getSharedPreferences().getLong(LAST_DATE,0L);
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences("ad_url_xml", Context.MODE_PRIVATE);
    }
}
