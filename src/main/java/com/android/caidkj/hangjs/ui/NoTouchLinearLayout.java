/*
 * A LinearLayout that calls a listener when its height grows after the first layout. This happens,
 * for example, when the soft keyboard closes in a window that resizes for it.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * describe： 软键盘收起（布局变高）时回调
 */
public class NoTouchLinearLayout extends LinearLayout {

    private OnResizeListener onResizeListener;

    public NoTouchLinearLayout(Context context) {
        super(context);
    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener onResizeListener) {
        this.onResizeListener = onResizeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh > 0 skips the first layout from zero height, and a smaller or equal height is
        // ignored.
        if (onResizeListener != null && oldh > 0 && h > oldh) {
            onResizeListener.OnResize();
        }
    }

    public interface OnResizeListener {
        void OnResize();
    }
}
