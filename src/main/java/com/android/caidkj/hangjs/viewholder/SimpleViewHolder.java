/*
 * Inflates a layout chosen by the caller and ignores bound data, for rows whose content comes
 * entirely from the layout. Because setData is empty, binding any object leaves the row unchanged.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(int layoutId, LayoutInflater layoutInflater, ViewGroup parent,
                            Activity activity) {
        super(layoutId, layoutInflater, parent, activity);
    }

    @Override
    public void setData(Object obj) {

    }
}
