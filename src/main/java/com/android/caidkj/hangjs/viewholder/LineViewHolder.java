/*
 * Shows a static horizontal divider row between list items. It carries no data, so setData ignores
 * whatever object it receives.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class LineViewHolder extends BaseViewHolder {

    public LineViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity){
        super(R.layout.horizontal_line,inflater, parent, activity);

    }

    @Override
    public void setData(Object o) {
        // do nothing
    }
}
