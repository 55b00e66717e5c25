package com.mob.tools;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Stand-in for the Mob tools (not served): a page that runs inside the caller's screen. showForResult opens the
 * page (onCreate), which sets its result, and hands that result to the result page's onResult.
 */
public class FakeActivity {
    private HashMap<String, Object> result;

    public void onCreate() {
    }

    public void setResult(HashMap<String, Object> result) {
        this.result = result;
    }

    public void onResult(HashMap<String, Object> data) {
    }

    public void showForResult(Context context, Intent intent, FakeActivity resultActivity) {
        onCreate();
        resultActivity.onResult(result);
    }
}
