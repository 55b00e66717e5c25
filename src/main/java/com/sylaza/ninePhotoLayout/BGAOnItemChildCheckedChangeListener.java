/*
 * Callback for a checkable child in an item changing state, given parent, child, position and new
 * checked value.
 */
package com.sylaza.ninePhotoLayout;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 描述：Item子控件选中状态改变监听器
 */
public interface BGAOnItemChildCheckedChangeListener {
    void onItemChildCheckedChanged(ViewGroup viewGroup, CompoundButton childView, int position, boolean isChecked);
}
