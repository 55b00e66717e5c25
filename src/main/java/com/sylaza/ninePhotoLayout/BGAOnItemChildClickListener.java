/*
 * Callback for a click on a child view inside a list item, given parent, child and item position.
 */
package com.sylaza.ninePhotoLayout;

import android.view.View;
import android.view.ViewGroup;

/**

 描述：ListView#onItemClick的子控件点击监听器
 */
public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup viewGroup, View childView, int position);
}
