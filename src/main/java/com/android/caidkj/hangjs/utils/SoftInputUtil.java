/*
 * Hides the soft keyboard for an activity or shows it for a given view.
 */
package com.android.caidkj.hangjs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法显示/隐藏
 */
public class SoftInputUtil {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view's window token is used so that hiding still
        // targets this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoft(View view) {
        // The view is focused first so that the keyboard is shown for it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
