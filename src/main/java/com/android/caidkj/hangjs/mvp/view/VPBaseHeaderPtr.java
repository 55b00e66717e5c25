package com.android.caidkj.hangjs.mvp.view;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class VPBaseHeaderPtr {

    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void initView(RelativeLayout view);

    public abstract void setData(Object object);

    public void onDestroy() {
    }
}
