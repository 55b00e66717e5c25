/*
 * Lists users in a DiscoverExpertsView: the constructor finds the view once, and each bind passes
 * the DiscoverExpertBean's user list to it.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.DiscoverExpertBean;
import com.android.caidkj.hangjs.ui.community.DiscoverExpertsView;

public class DiscoverUsersViewHolder extends BaseViewHolder {
    private DiscoverExpertsView discoverExpertsView;

    public DiscoverUsersViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.discover_users_view_holder, inflater, parent, activity);
        discoverExpertsView=(DiscoverExpertsView)itemView.findViewById(R.id.expert_layout);
    }

    @Override
    public void setData(Object data) {
        // Only a DiscoverExpertBean is bound; any other data leaves a recycled row showing its
        // previous users unchanged.
        if(data instanceof DiscoverExpertBean){
            DiscoverExpertBean discoverExpertBean=(DiscoverExpertBean)data;
            discoverExpertsView.setData(discoverExpertBean.getUsers());
        }
    }
}
