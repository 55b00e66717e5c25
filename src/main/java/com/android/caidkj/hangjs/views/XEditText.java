/*
 * An `AppCompatEditText` that adds nothing of its own; it has only the XML inflation constructor,
 * so it is created from a layout.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * describe： 搜索输入框
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
