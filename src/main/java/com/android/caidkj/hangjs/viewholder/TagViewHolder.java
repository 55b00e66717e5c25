/*
 * Binds a TagBean into a TagMoreLayout. The tag text becomes the title, and the tag's click
 * listener, when one is present, drives the layout's more action.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.TagBean;
import com.android.caidkj.hangjs.ui.TagMoreLayout;

public class TagViewHolder extends BaseViewHolder {
    private TagMoreLayout tagMoreLayout;

    public TagViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.tag_item, inflater, parent, activity);
        // The tag_more_layout view in tag_item must be a TagMoreLayout for this cast to succeed.
        tagMoreLayout = (TagMoreLayout) itemView.findViewById(R.id.tag_more_layout);
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof TagBean) {
            TagBean tagBean = (TagBean) obj;
            tagMoreLayout.setTitle(tagBean.getTag());
            // A reused row hides the earlier more button when the new tag has none.
            if (tagBean.getOnClickListener() != null) {
                tagMoreLayout.enableMore(tagBean.getOnClickListener());
            } else {
                tagMoreLayout.setMoreTv(false);
            }
        }
    }
}
