/*
 * A blank view whose height is set from code in pixels rather than from layout attributes.
 */
package com.sylaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度由代码设置的占位View
 */
public class CustomHeightView extends View {

    public CustomHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightPX(int px) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            // Before the view has layout params, for example when it was never added to a parent,
            // new params are created with full parent width.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        } else {
            layoutParams.height = px;
        }
        // Setting the params again, even the same object, triggers a new layout so the height
        // change takes effect.
        setLayoutParams(layoutParams);
    }
}
