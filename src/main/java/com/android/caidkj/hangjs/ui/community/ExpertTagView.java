/*
 * Single tag chip that inflates item_expert_tag into itself and writes the given text into its
 * tag_tv TextView.
 */
package com.android.caidkj.hangjs.ui.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class ExpertTagView extends RelativeLayout {
    public TextView textView;
    public ExpertTagView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.item_expert_tag,this);
        textView = findViewById(R.id.tag_tv);
    }

    public void setData(String tag) {
        textView.setText(tag);
    }
}
