/*
 * Shows the time of a HomeTimeBean in a group header row. Unlike the first-row variant, it has no
 * category label and no bus subscription.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.HomeTimeBean;

public class TimeTagViewHolder extends BaseViewHolder {
    private TextView timeTV, countTV;

    public TimeTagViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(com.android.caidkj.hangjs.R.layout.vh_home_time, inflater, parent, activity);
        timeTV = (TextView) itemView.findViewById(R.id.time_tv);
        countTV = (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.count_tv);
    }

    @Override
    public void setData(Object obj) {
        // Data of any other type leaves the previous time text in place.
        if (obj instanceof HomeTimeBean) {
            HomeTimeBean bean = (HomeTimeBean) obj;
            timeTV.setText(bean.getTime());
        }
    }
}
