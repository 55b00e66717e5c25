/*
 * Shows a small "+N" points popup centred over the activity that `BaseActivityManager` reports as
 * active. At most one popup is tracked in the static `popupWindow`, so each show first dismisses
 * the previous one. The popup takes no touches, so taps pass through to the activity underneath.
 */
package com.android.caidkj.hangjs.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.sylaza.util.BaseActivityManager;

/**
 * describe： 加积分提示（+N 积分）弹窗，显示在当前 activity 中间
 */
public class WindowUtils {

    private static PopupWindow popupWindow;

    public static void showPopupWindow(String pointCount, String pointMsg) {
        // Dismissing first keeps a single popup on screen; without it the old window would lose
        // its only reference and could never be dismissed here.
        hidePopupWindow();
        Activity activity = BaseActivityManager.activeActivity;
        // No popup is shown when there is no active activity or it is finishing, because a popup
        // cannot attach to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.own_points_popup, null);
        ((TextView) view.findViewById(R.id.own_point_count_tv)).setText("+" + pointCount);
        ((TextView) view.findViewById(R.id.own_point_msg_tv)).setText(pointMsg);
        // `focusable` is false, and `setTouchable(false)` below lets every touch reach the
        // activity, so the popup never blocks input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static void hidePopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The reference is cleared even when the popup was already hidden, so the next show
            // starts fresh.
            popupWindow = null;
        }
    }
}
