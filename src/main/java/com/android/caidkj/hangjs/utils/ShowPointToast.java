/*
 * Shows a points popup through WindowUtils and hides it two seconds later, unless a newer popup
 * has been shown in the meantime.
 */
package com.android.caidkj.hangjs.utils;

import android.os.Handler;
import android.os.Message;

import com.android.caidkj.hangjs.views.WindowUtils;

public class ShowPointToast {

    /**
     * Counts the toasts shown through the shared popup, across instances: only the latest one's
     * timer hides it.
     */
    private static volatile int showCount;

    /**
     * Bound to the looper of the thread that creates the instance, so create it on a thread that
     * has a looper, such as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A stale timer finds a newer count here and leaves the popup alone.
                    if (msg.arg1 == showCount)
                        WindowUtils.hidePopupWindow();
                    break;
            }
        }
    };

    public void showPointToast(String pointCount, String pointMsg) {
        WindowUtils.showPopupWindow(pointCount, pointMsg);
        final int id = ++showCount;
        // 2秒后隐藏弹窗
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    // If the sleep is interrupted, no message is sent and this timer never hides
                    // the popup.
                    handler.sendMessage(handler.obtainMessage(0, id, 0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
