/*
 * Color values resolved from app resources through the application context.
 */
package com.android.caidkj.hangjs.field;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;

public class Color {
    /***主题颜色**/
    public static final int APP_MAIN = color(R.color.hjs_main);//>主题

    //APP 背景(登陆界面)
    public static final int APP_96 = color(R.color.app_96);

    /**
     * Looks up a resource id through App.getContext(), so it only works once that context is
     * available.
     */
    public static int color(int color) {
        return App.getContext().getResources().getColor(color);
    }

}
