/*
 * Shows a fixed prompt row for a MainNoFollowBean item. setData writes a constant text into the
 * single text view and ignores the bean's contents. Any other object leaves the view as it was.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.MainNoFollowBean;

public class MainNoFollViewHolder extends BaseViewHolder{

    private TextView textView = null;

    public MainNoFollViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(com.android.caidkj.hangjs.R.layout.main_no_follow_view_holder, inflater, parent, activity);
        textView = (TextView)itemView.findViewById(R.id.text_view);
    }

    @Override
    public void setData(Object o) {
        if(o instanceof MainNoFollowBean){
            textView.setText("添加感兴趣的圈子");
        }
    }
}
