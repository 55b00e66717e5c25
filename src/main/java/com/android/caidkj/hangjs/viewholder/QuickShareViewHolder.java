/*
 * Quick-share row. setData takes a QuickSharePostBean, wraps its post in a new ShareBean and gives
 * it to a QuickShareBinding built from the activity and itemView. Other data types are ignored.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.QuickSharePostBean;
import com.android.caidkj.hangjs.bean.ShareBean;
import com.android.caidkj.hangjs.databinding.QuickShareBinding;

/**
 * @description 分享
 */
public class QuickShareViewHolder extends BaseViewHolder {

    private QuickShareBinding quickShareBinding;

    public QuickShareViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, Activity mActivity) {
        super(R.layout.layout_quick_share, layoutInflater, viewGroup, mActivity);
        quickShareBinding =  new QuickShareBinding(mActivity,itemView);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof QuickSharePostBean) {

            // A fresh ShareBean is built on each bind, so the binding always works with the
            // current item's post.
            quickShareBinding.setShareBean(new ShareBean(((QuickSharePostBean) data).getPostBean()));
        }
    }
}
