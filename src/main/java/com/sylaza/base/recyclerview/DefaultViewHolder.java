/*
 * Placeholder holder that inflates item_default_view_holder and ignores its data;
 * BaseRecyclerViewAdapter uses it when a subclass returns no holder for a type.
 */
package com.sylaza.base.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.sylaza.R;

public class DefaultViewHolder extends BaseViewHolder {
    public DefaultViewHolder(LayoutInflater inflater, ViewGroup viewGroup, Activity activity) {
        super(R.layout.item_default_view_holder, inflater, viewGroup, activity);
    }

    @Override
    public void setData(Object t) {

    }
}
