/*
 * Long-press callback for a child view in a list item, given parent, child and position, returning
 * a boolean.
 */
package com.sylaza.ninePhotoLayout;

import android.view.View;
import android.view.ViewGroup;

/**

 描述：ListView#onItemLongClick的子控件长按监听器
 */
public interface BGAOnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup viewGroup, View childView, int position);
}
