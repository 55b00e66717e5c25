/*
 * Exposes the Kotlin top-level helpers in UtilKt to Java callers by passing each call through
 * unchanged.
 */
package com.sylaza.util;

import android.widget.TextView;

import com.android.caidkj.hangjs.utils.UtilKt;

/**
 * 给Java代码用的设置文字方法，逻辑同Util.kt的setText/setTextWithVisible
 */
public class TextSetUtil {

    //null、""、"0"显示为空
    public static void setText(TextView textView, String text) {
        UtilKt.setText(textView, text);
    }

    //null、""、"0"时隐藏View，否则显示
    public static void setTextWithVisible(TextView textView, String text) {
        UtilKt.setTextWithVisible(textView, text);
    }
}
