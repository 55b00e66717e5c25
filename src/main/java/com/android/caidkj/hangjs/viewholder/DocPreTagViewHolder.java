/*
 * Inflates a fixed preview-tag layout; binding changes nothing, whatever bean is passed.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class DocPreTagViewHolder extends BaseViewHolder {
    public DocPreTagViewHolder(LayoutInflater inflater, ViewGroup root, Activity activity) {
        super(R.layout.item_doc_preview_tag_view_holder, inflater, root, activity);
    }

    /**
     * Intentionally empty: the row shows only its inflated layout.
     */
    @Override
    public void setData(Object bean) {

    }
}
