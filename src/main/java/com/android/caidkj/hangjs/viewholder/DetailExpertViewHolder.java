/*
 * Binds a UserBean into the expert layout through a UserInfoP presenter attached to the row's
 * view.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;

public class DetailExpertViewHolder extends BaseViewHolder {
    /**
     * Field initializers run after the super constructor returns, so itemView already holds the
     * inflated layout when the presenter binds to it.
     */
    UserInfoP userInfoP=new UserInfoP(31).bindView(itemView);
    public DetailExpertViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.vh_detail_expert, inflater, parent, activity);
    }

    @Override
    public void setData(Object data) {
        // Data of any other type is ignored, so a recycled row keeps its previous user.
        if(data instanceof UserBean)userInfoP.setData((UserBean) data);
    }
}
