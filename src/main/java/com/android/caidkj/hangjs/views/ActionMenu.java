/*
 * A LinearLayout fixed to horizontal orientation.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * describe： 选中文字后弹出的横向菜单，由 CustomActionMenuCallBack 填充
 */
public class ActionMenu extends LinearLayout {

    public ActionMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
