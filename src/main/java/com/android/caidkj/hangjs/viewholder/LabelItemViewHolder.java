/*
 * Holder for one label in an AutoFitViewGroup. It caches the label's text view so the owner can
 * set the text directly.
 */
package com.android.caidkj.hangjs.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.views.AutoFitViewGroup;

public class LabelItemViewHolder extends AutoFitViewGroup.ViewHolder {

    public TextView labelText;

    public LabelItemViewHolder(View itemView) {
        super(itemView);
        labelText = (TextView) itemView.findViewById(R.id.label_text);
    }
}
