/*
 * Fixed add-community entry row: a click starts CommonActivity with the code 40, and setData binds
 * nothing because the row shows the same content for any data.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class AddCommunityViewHolder extends BaseViewHolder {

    public AddCommunityViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.item_add_circle, inflater, parent, activity);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.startActivity(40);
            }
        });
    }

    /**
     * Empty because the layout carries no per-item data.
     */
    @Override
    public void setData(Object data) {

    }
}
