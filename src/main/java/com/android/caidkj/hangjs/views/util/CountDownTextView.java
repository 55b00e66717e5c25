/*
 * A text view that counts down in whole seconds using an Android `CountDownTimer`. Set the total
 * with `setCountDownTimer` and the texts with `setTextViewType`, then call `start()`. Each tick
 * rewrites the text; on finish the `counting` flag drops and the listener runs. `cancel()` stops
 * the timer but leaves the last text in place.
 */
package com.android.caidkj.hangjs.views.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * describe： 倒计时文字，计时中显示 前缀 + 剩余秒数 + 后缀，结束后显示结束文字（为空则不变）
 */
public class CountDownTextView extends TextView {

    /**
     * Length of the countdown in milliseconds. It defaults to 0, and with 0 the timer finishes at
     * once without any tick.
     */
    private long millis;
    private CountDownTimer timer;
    private boolean counting = false;
    private CountDownListener countDownListener;

    private String beforeText = "";
    private String afterText = "秒后重发";
    private String finishText = "";

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownTimer(long millis) {
        this.millis = millis;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * 不在计时中时直接显示前缀
     */
    public void setTextViewType(String beforeText, String afterText, String finishText) {
        this.beforeText = beforeText;
        this.afterText = afterText;
        this.finishText = finishText;
        // While counting, the new prefix and suffix only appear at the next tick, so the current
        // text is not replaced mid-count.
        if (!counting) {
            setText(beforeText);
        }
    }

    public void start() {
        // Stops any running timer first, so calling `start()` twice never leaves two timers
        // writing to the same view.
        cancel();
        counting = true;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are rounded up to whole seconds. For example, 59001
                // ms shows as 60 and 59000 ms as 59, so a freshly started 60000 ms count shows
                // "60" rather than "59".
                setText(beforeText + ((millisUntilFinished + 999) / 1000) + afterText);
            }

            @Override
            public void onFinish() {
                // `counting` is cleared before the listener runs, so inside `onFinish`
                // `isCounting()` already returns false.
                counting = false;
                if (finishText != null && finishText.length() > 0) {
                    setText(finishText);
                }
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
    }

    public boolean isCounting() {
        return counting;
    }

    public interface CountDownListener {
        void onFinish();
    }
}
