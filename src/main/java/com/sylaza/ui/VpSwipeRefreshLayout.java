/*
 * A `SwipeRefreshLayout` that stops intercepting touches once a gesture turns mostly horizontal,
 * so a nested `ViewPager` keeps the swipe. The down position is recorded on `ACTION_DOWN`.
 * `ACTION_MOVE` compares the travelled distance with the system touch slop, and the horizontal
 * decision holds until the gesture ends.
 */
package com.sylaza.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内嵌ViewPager时，横向滑动交给ViewPager，不触发下拉刷新
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    // ViewPager是否正在横向拖动
    private boolean isVpDragging;
    /**
     * The system's minimum travel, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts undecided, so a horizontal swipe does not block a later
                // vertical pull.
                isVpDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once marked horizontal, every later move in the gesture is left to the children
                // without asking the parent class.
                if (isVpDragging) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // For example, with a slop of 8, a move of dx 12 and dy 5 marks the gesture as
                // horizontal, while dx 6 and dy 20 goes to the parent class, which may start a
                // refresh.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isVpDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isVpDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
