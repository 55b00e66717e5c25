/*
 * Touch callback for a child view in a RecyclerView item, receiving its holder, the child and the
 * motion event.
 */
package com.sylaza.ninePhotoLayout;

import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：RecyclerView#onTouchEvent的子控件触摸监听器
 */
public interface BGAOnRVItemChildTouchListener {
    boolean onRvItemChildTouch(BGARecyclerViewHolder holder, View view, MotionEvent motionEvent);
}
