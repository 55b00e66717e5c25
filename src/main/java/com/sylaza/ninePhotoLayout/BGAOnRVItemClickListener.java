/*
 * Callback for a tap on a whole RecyclerView item, given parent, item view and position.
 */
package com.sylaza.ninePhotoLayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：RecyclerView条目点击监听器
 */
public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
