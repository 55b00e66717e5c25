/*
 * Widget detail row that hands each setData value, unchanged, to an ArticleBinding built on this
 * holder's itemView.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.databinding.ArticleBinding;

/**
 * @description 小部件的详情页面
 */
public class PostWeightViewHolder extends BaseViewHolder {

    private ArticleBinding articleBinding;

    {
        // Runs after super(...) has returned, so itemView is already set when the binding is built
        // on it.
        articleBinding = new ArticleBinding(itemView);
    }

    public PostWeightViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, Activity mActivity) {
        super(R.layout.item_post_widget_detail, layoutInflater, viewGroup, mActivity);
    }

    @Override
    public void setData(Object data) {
        articleBinding.setData(data);
    }
}
