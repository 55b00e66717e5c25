/*
 * A text view whose text is selectable and justified by default.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * describe： 可长按选择复制、可两端对齐的文字
 */
public class SelectableTextView extends CDTextView {

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
        setTextJustify(true);
    }

    /**
     * 两端对齐（系统 8.0 以上支持）
     */
    public void setTextJustify(boolean textJustify) {
        // Does nothing below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(textJustify ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
    }
}
