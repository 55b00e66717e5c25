/*
 * Binds one user row in a list. The constructor inflates the search-user layout, finds the divider
 * view and hands the whole item view to a UserInfoP presenter. setData forwards a UserBean to that
 * presenter and then shows or hides the divider.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;

/**
 * 用户
 */
public class UserViewHolder extends BaseViewHolder {

	private UserInfoP userInfoP;
	private View line;

	public UserViewHolder(LayoutInflater inflater, ViewGroup parent,
			Activity activity) {
		super(com.android.caidkj.hangjs.R.layout.item_search_user_view_holder, inflater, parent, activity);
		line = itemView.findViewById(R.id.line);
		userInfoP = new UserInfoP(57351);
		userInfoP.bindView(itemView);
	}

	@Override
	public void setData(Object data) {
		// Data that is not a UserBean leaves both the presenter and the divider as they were. The
		// divider shows only when the row is past adapter position 0 and the bean's isShowLine is
		// true, so the first row never gets one.
		if (data instanceof UserBean) {
			UserBean userBean = ((UserBean) data);
			userInfoP.setData(userBean);
			if (getAdapterPosition() != 0 && ((UserBean) data).isShowLine()) {

				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.GONE);
			}
		}
	}

}
