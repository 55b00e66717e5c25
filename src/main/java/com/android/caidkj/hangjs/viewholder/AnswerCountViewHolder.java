/*
 * Header row showing the total answer count, which opts out of list item decoration through
 * IBeanDecoration.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.AnswerCountBean;
import com.sylaza.base.recyclerview.IBeanDecoration;

public class AnswerCountViewHolder extends BaseViewHolder implements IBeanDecoration {
    private TextView countTV;

    public AnswerCountViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.answer_count_view_holder, inflater, parent, activity);
        countTV = (TextView) itemView.findViewById(R.id.answer_count_tv);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof AnswerCountBean) {
            // The count is spliced between a fixed prefix and suffix, so 5 gives "全部5个回答". Other
            // data types leave the previous text.
            countTV.setText("全部" + ((AnswerCountBean) data).getCount() + "个回答");
        }
    }

    @Override
    public boolean disableDecoration() {
        // Always true, so this row never receives decoration.
        return true;
    }

    /**
     * Ignores its argument, so disableDecoration stays true.
     */
    @Override
    public void setDisableDecoration(boolean disableDecoration) {

    }
}
