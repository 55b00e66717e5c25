/*
 * Long-press callback for a whole RecyclerView item, given parent, item view and position,
 * returning a boolean.
 */
package com.sylaza.ninePhotoLayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：RecyclerView条目长按监听器
 */
public interface BGAOnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup viewGroup, View view, int position);
}
