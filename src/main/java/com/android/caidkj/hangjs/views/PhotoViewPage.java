/*
 * ViewPager whose touch handling catches exceptions from the superclass and reports the event as
 * not handled.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPage extends ViewPager {
    public PhotoViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Catches any Exception here, while onTouchEvent catches only IllegalArgumentException.
        // Returning false means the pager does not intercept, so the child keeps the event.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
