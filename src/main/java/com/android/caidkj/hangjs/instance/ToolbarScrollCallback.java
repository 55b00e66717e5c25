package com.android.caidkj.hangjs.instance;

import com.android.caidkj.hangjs.base.TitleBaseActivity;

/**
 * describe： toolbar滑动回调
 */

public interface ToolbarScrollCallback {
    void onScroll(TitleBaseActivity titleBaseActivity, int dy);
}
