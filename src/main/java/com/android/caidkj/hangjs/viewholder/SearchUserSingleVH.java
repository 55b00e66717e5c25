/*
 * Shows a single user found by search through a UserInfoP presenter bound to the user layout.
 * Tapping the search root asks the hosting SearchActivity to open the full user list, and does
 * nothing in any other activity.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.search.SearchActivity;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;

public class SearchUserSingleVH extends BaseViewHolder {
    private UserInfoP userInfoP = new UserInfoP(57351);

    public SearchUserSingleVH(LayoutInflater layoutInflater, ViewGroup parent, Activity activity) {
        super(R.layout.item_search_user_single_view_holder, layoutInflater, parent, activity);
        // The presenter is bound to its view once, before any setData call, so each later bind
        // only pushes a new UserBean into it.
        userInfoP.bindView(itemView.findViewById(R.id.user_layout));
        itemView.findViewById(R.id.search_user_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mActivity instanceof SearchActivity){
                    ((SearchActivity)mActivity).startUserList();
                }
            }
        });
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof UserBean) {
            UserBean userBean = (UserBean) obj;
            userInfoP.setData(userBean);
        }
    }
}
