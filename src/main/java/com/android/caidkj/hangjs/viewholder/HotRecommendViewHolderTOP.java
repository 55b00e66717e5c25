/*
 * Inflates a fixed hot-recommendation header layout. setData ignores its argument, so every bound
 * item shows the same static content.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class HotRecommendViewHolderTOP extends BaseViewHolder{
    public HotRecommendViewHolderTOP(LayoutInflater layoutInflater, ViewGroup viewGroup, Activity activity){
        super(R.layout.hot_recommend_view_holder, layoutInflater, viewGroup, activity);
    }

    @Override
    public void setData(Object o) {

    }
}
