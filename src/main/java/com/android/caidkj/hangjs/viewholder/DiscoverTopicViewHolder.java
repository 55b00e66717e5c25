/*
 * Shows a post's specials in a SpecialView: setData passes the PostBean's specials list straight
 * to the view.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.ui.postheadview.SpecialView;

public class DiscoverTopicViewHolder extends BaseViewHolder {
    private SpecialView topicHeadView;

    public DiscoverTopicViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.discover_topic_view_holder, inflater, parent, activity);
        topicHeadView = (SpecialView) itemView.findViewById(R.id.topic_view);
    }

    @Override
    public void setData(Object data) {
        // Other data types are ignored, so a recycled row keeps whatever specials it showed
        // before.
        if (data instanceof PostBean) {
            topicHeadView.setData(((PostBean) data).getSpecials());
        }
    }
}
