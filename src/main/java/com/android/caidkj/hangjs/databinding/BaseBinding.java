/*
 * Base for view binders: the constructor calls initView to look up views, and setData later fills
 * them from a bean of any accepted type.
 */
package com.android.caidkj.hangjs.databinding;

import android.app.Activity;
import android.view.View;

public abstract class BaseBinding {

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected Activity activity;

    /**
     * 构造函数必须自己写
     * @param view
     */
    public BaseBinding(View view) {
        // initView runs inside this constructor, before the subclass's own field initializers. A
        // subclass field that has an initializer would therefore be reset after initView assigns
        // it.
        initView(view);
    }

    /**
     * 绑定控件
     * @param view
     */
    public abstract void initView(View view);


    public abstract void setData(Object obj);


}
