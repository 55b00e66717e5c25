/*
 * Binds a plain String into the string_tv text view of whatever layout the caller passes. Any
 * other data type leaves the text as it was.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class StringViewHolder extends BaseViewHolder {
    private TextView stringTV;

    public StringViewHolder(int layoutid,LayoutInflater inflater, ViewGroup parent, Activity
            activity) {
        super(layoutid,inflater, parent, activity);
        // The caller's layout must contain a view with id string_tv.
        stringTV=(TextView)itemView.findViewById(R.id.string_tv);
    }

    @Override
    public void setData(Object o) {
        if(o instanceof String){
            stringTV.setText((String)o);
        }
    }
}
