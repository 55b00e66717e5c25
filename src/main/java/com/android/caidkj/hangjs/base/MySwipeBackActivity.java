/*
 * Base activity whose subclasses may override enableSwipeBack to return false and turn off
 * swipe-to-go-back.
 */
package com.android.caidkj.hangjs.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类，子类可关闭右滑返回
 */
public abstract class MySwipeBackActivity extends AppCompatActivity {

    /**
     * 是否允许右滑返回，默认允许
     */
    protected boolean enableSwipeBack() {
        return true;
    }
}
