/*
 * Shows a full-screen guide image over an activity in a PopupWindow, at most until the user
 * completes it once for that activity class. A single shared instance holds the current popup.
 * Guide items and seen flags are keyed by the activity's simple class name. show(Activity) checks
 * an in-memory map and SharedPreferences, and show(Activity, int) builds the popup. Tapping the
 * item's area, or anywhere when no item exists, dismisses the popup and records the guide as seen
 * in both stores.
 */
package com.android.caidkj.hangjs.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.utils.DebugLog;
import com.sylaza.util.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class RookieGuideManager {

    /**
     * Per-process seen cache: false skips the guide, while null or true defers to
     * SharedPreferences.
     */
    private static Map<String, Boolean> guideMemoryMap = new HashMap<>();
    /**
     * Guide image and tap area for each activity name; show(Activity) does nothing for names with
     * no entry.
     */
    private static Map<String, RookieGuideItem> guideItemMap = new HashMap<>();
    private PopupWindow popupWindow;
    private RelativeLayout view;
    private boolean isPopUpWindow = false;
    private Context context;
    /**
     * Set up when the class first loads, so App.getContext() must already be usable by then.
     */
    private static SharedPreferences sp = App.getContext().getSharedPreferences("RookieGuideManager", Context.MODE_PRIVATE);

    /**
     * Tap area as fractions of screen width (x1 to x2) and height (y1 to y2).
     */
    private static class RookieGuideItem {
        private String activityName;
        private int drawableId;
        private float x1;
        private float x2;
        private float y1;
        private float y2;

        public RookieGuideItem(String activityName, int drawableId, float x1, float x2, float y1, float y2) {
            this.activityName = activityName;
            this.drawableId = drawableId;
            this.x1 = x1;
            this.x2 = x2;
            this.y1 = y1;
            this.y2 = y2;
        }
    }

    /**
     * The JVM creates the instance when the holder class is first touched by getInstance, and only
     * once.
     */
    private static final class SingleHolder {
        private static final RookieGuideManager instance = new RookieGuideManager();
    }

    private RookieGuideManager() {
    }

    public static RookieGuideManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Proceeds only when the memory flag is null or true and the stored preference for this name
     * is not false (it defaults to true). Errors while showing are logged, not thrown.
     */
    public void show(Activity context) {
        String activityName = context.getClass().getSimpleName();
        if (guideMemoryMap.get(activityName) == null || guideMemoryMap.get(activityName)) {
            if (guideItemMap.get(activityName) == null || !sp.getBoolean(activityName, true)) {
                return;
            }
            try {
                show(context, guideItemMap.get(activityName).drawableId);
            } catch (Exception e) {
                DebugLog.e("RookieGuideManager.show", e.toString());
            }
        }
    }

    public void show(final Activity context, final int drawAbleId) {
        // Prevents a second popup. The flag is cleared when the popup is dismissed.
        if (isPopUpWindow) {
            return;
        }
        // Inflated with no parent, so the size comes from the popup's MATCH_PARENT dimensions.
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(App.getContext()).inflate(R.layout.welcome_activity, null);
        layout.setBackgroundResource(drawAbleId);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    RookieGuideItem guideItem = guideItemMap.get(context.getClass().getSimpleName());
                    if (guideItem == null || isInTouchArea(event, guideItem)) {
                        dismissAndClearRecord(context);
                    }
                }

                // Every event is consumed, and the popup closes only on ACTION_UP inside the
                // item's area, or anywhere when no item is registered.
                return true;
            }

        });
        // Focusable so that the popup, not the activity, receives key input while it is shown.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(true);
        // Runs however the popup closes. It clears the flag and drops the listener that holds the
        // activity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopUpWindow = false;
                layout.setOnTouchListener(null);
            }
        });
        // Anchors to the first child of the content frame. If that child is not shown, nothing
        // appears and the flag stays false, so a later call can try again.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        if (viewGroup.isShown()) {
            isPopUpWindow = true;
            try {
                popupWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, 0);
            } catch (Throwable e) {
                DebugLog.e("RookieGuideManager.error", e.toString());
            }
        }
    }


    /**
     * true表示在点击区域，false表示不在
     */
    private boolean isInTouchArea(MotionEvent event, RookieGuideItem guideItem) {
        float eventX = event.getX();
        float eventY = event.getY();
        float x1, y1, x2, y2;
        // Example: x1 0.2 and x2 0.8 on a 1080 px wide screen give 216 to 864, bounds included,
        // compared with the event's coordinates relative to the popup layout.
        x1 = ScreenUtil.getScreenWidth() * guideItem.x1;
        y1 = ScreenUtil.getScreenHeight() * guideItem.y1;
        x2 = ScreenUtil.getScreenWidth() * guideItem.x2;
        y2 = ScreenUtil.getScreenHeight() * guideItem.y2;
        if (eventX >= x1 && eventX <= x2 && eventY >= y1 && eventY <= y2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dismisses the popup, then stores false with a synchronous commit and in the memory map. From
     * then on show(Activity) skips this activity, in this process and later ones. Always returns
     * true.
     */
    public boolean dismissAndClearRecord(Activity activity) {
        dismiss();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(activity.getClass().getSimpleName(), false);
        editor.commit();
        guideMemoryMap.put(activity.getClass().getSimpleName(), false);
        return true;
    }

    /**
     * Clears the flag directly as well as through onDismiss; needs a popup already built by
     * show(Activity, int).
     */
    public void dismiss() {
        popupWindow.dismiss();
        isPopUpWindow = false;
    }
}
