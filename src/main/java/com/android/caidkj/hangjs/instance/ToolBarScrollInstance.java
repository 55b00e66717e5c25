package com.android.caidkj.hangjs.instance;

import com.android.caidkj.hangjs.base.TitleBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： toolbar滑动广播
 */

public class ToolBarScrollInstance {
    public static ToolBarScrollInstance instance;
    private List<ToolbarScrollCallback> callbacks = new ArrayList<>();

    public static ToolBarScrollInstance getInstance() {
        if (instance == null) {
            instance = new ToolBarScrollInstance();
        }
        return instance;
    }

    public void addCallback(ToolbarScrollCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ToolbarScrollCallback callback) {
        callbacks.remove(callback);
    }

    public void onScroll(TitleBaseActivity titleBaseActivity, int dy) {
        if (callbacks != null && callbacks.size() > 0) {
            for (ToolbarScrollCallback callback : callbacks) {
                callback.onScroll(titleBaseActivity, dy);
            }
        }
    }
}
