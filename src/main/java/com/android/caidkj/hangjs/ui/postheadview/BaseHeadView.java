/*
 * Abstract base for views placed above an article body; each subclass inflates its own layout and
 * binds data through setData(Object).
 */
package com.android.caidkj.hangjs.ui.postheadview;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 文章详情正文上方视图
 */

public abstract  class BaseHeadView extends RelativeLayout  {
    public BaseHeadView(Context context) {
        super(context);
    }

    public abstract void setData(Object v);
}
