/*
 * Feeds labels to an AutoFitViewGroup from a list that may hold TagsBean objects or plain strings.
 * Each label shows the bean's name or the string itself. Only bean labels get a click listener,
 * and each stores its position as the view tag so onClick can find the bean again. A click on a
 * tag whose isSource is true passes its id to Utils.openBrower. Any other tag starts
 * CommonActivity with a bundle holding its name as "title" and its id as "id".
 */
package com.android.caidkj.hangjs.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.bean.TagsBean;
import com.android.caidkj.hangjs.utils.Utils;
import com.android.caidkj.hangjs.viewholder.LabelItemViewHolder;
import com.android.caidkj.hangjs.views.AutoFitViewGroup;
import com.sylaza.util.TextSetUtil;

import java.util.ArrayList;
import java.util.List;

public class LabelListAdapter extends
        AutoFitViewGroup.Adapter<AutoFitViewGroup.ViewHolder> implements
        View.OnClickListener {

    /**
     * Items of any other type bind with a null name.
     */
    private List<Object> mData = new ArrayList();

    private LayoutInflater mInflater;

    public LabelListAdapter(Activity activity) {
        this.activity = activity;
        mInflater = activity.getLayoutInflater();
    }

    @Override
    public LabelItemViewHolder onCreateViewHolder() {
        View convertView = mInflater
                .inflate(R.layout.hjs_label_item_layout, null);
        return convertView != null ? new LabelItemViewHolder(convertView) : null;
    }

    Activity activity;

    @Override
    public void onBindViewHolder(AutoFitViewGroup.ViewHolder holder, int position) {
        if (holder != null && holder instanceof LabelItemViewHolder) {
            LabelItemViewHolder newHolder = (LabelItemViewHolder) holder;
            Object object = getItem(position);
            String name = null;
            if (object instanceof TagsBean) {
                TagsBean newItem = (TagsBean) object;
                name = newItem.getName();
                // A recycled label that once held a bean keeps this tag and listener if it is
                // later bound to a string, because the string branch sets neither.
                newHolder.labelText.setTag(position);
                newHolder.labelText.setOnClickListener(this);
            } else if (object instanceof String) {
                name = (String) object;
            }
            TextSetUtil.setText(newHolder.labelText, name);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing; a negative position still
        // reaches List.get.
        return position < getItemCount() ? mData.get(position) : null;
    }

    /**
     * Replaces the list rather than appending to it: a non-null list clears the old items first,
     * while null leaves them untouched.
     */
    public void addDataList(List newDataList) {
        if (newDataList != null) {
            clearDataList();
            mData.addAll(newDataList);
        }
    }

    public void clearDataList() {
        mData.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.label_text: {
            // The cast to TagsBean relies on only bean labels carrying this listener and tag.
            TagsBean tagsBean = (TagsBean) getItem((Integer) view.getTag());
            if (tagsBean.isSource()) {
                Utils.openBrower(activity, tagsBean.getId());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", tagsBean.getName());
                bundle.putString("id", tagsBean.getId());
                CommonActivity.startActivity(35,
                        bundle);
            }
            break;
        }
        }
    }

}
