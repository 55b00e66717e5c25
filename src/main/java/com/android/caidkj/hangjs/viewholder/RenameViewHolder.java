/*
 * Row that only inflates the horizontal_single_line layout. setData ignores its argument, so the
 * row shows whatever the layout itself contains.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

/**
 * @description 改名
 */
public class RenameViewHolder extends BaseViewHolder {


    public RenameViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.horizontal_single_line, inflater, parent, activity);

    }

    @Override
    public void setData(Object data) {


    }
}
