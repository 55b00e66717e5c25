/*
 * Header row of a detail page. Every value passed to setData goes straight to the
 * UserReadCountBinding created on this holder's itemView. The activity is kept as a
 * TitleBaseActivity only when it is one; otherwise that field stays null.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.UserReadCountBean;
import com.android.caidkj.hangjs.databinding.UserReadCountBinding;

/**
 * 类用途: 详情Top用户等信息
 */
public class PostTopUserInfoViewHolder extends BaseViewHolder {


    private UserReadCountBinding userReadCountBinding;
    private TitleBaseActivity titleBaseActivity;

    {
        userReadCountBinding = new UserReadCountBinding(itemView);
    }

    public PostTopUserInfoViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, Activity activity) {
        super(R.layout.item_top_user_view_holder, layoutInflater, viewGroup, activity);
        if (activity instanceof TitleBaseActivity) {
            titleBaseActivity = (TitleBaseActivity) activity;
        }
    }

    @Override
    public void setData(Object data) {
        if (data instanceof UserReadCountBean) {
            UserReadCountBean bean = (UserReadCountBean) data;
        }
        // Runs for any data type, not only UserReadCountBean.
        userReadCountBinding.setData(data);
    }
}
