/*
 * Wraps a UserIconBinding for an avatar and name inside a root view, and can make the whole root
 * clickable to open the bound user's profile. Call setSearch, then bindingView, then bindingData.
 * enableOnclickListener also needs bindingView to have run first.
 */
package com.android.caidkj.hangjs.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.sylaza.util.BusProvider;

/**
 * 用户的头像和姓名
 */
public class UserDataBinding {
    private View rootView;
    private Context context;
    private UserIconBinding userIconBinding;
    private UserBean userBean;

    public void setSearch(boolean search) {
        this.search = search;
    }

    /**
     * Copied into the UserIconBinding when bindingView runs, so changing it afterwards has no
     * effect.
     */
    private boolean search=false;

    public void setContext(Context context) {
        this.context = context;
    }

    public void bindingView(View rootView) {
        // A null root leaves userIconBinding unset, and bindingData then relies on it, so a
        // non-null root is a precondition.
        if (rootView != null) {
            this.rootView=rootView;
            ImageView ivUserIcon = (ImageView) rootView.findViewById(R.id.user_list_icon);
            TextView tvUserName = (TextView) rootView.findViewById(R.id.user_list_name);

            userIconBinding=new UserIconBinding();
            userIconBinding.setSearch(search);
            userIconBinding.setView(ivUserIcon,tvUserName,null);
        }
    }

    public void bindingData(UserBean bean) {
        if (bean != null) {
            this.userBean = bean;
            userIconBinding.setData(userBean);
        }
    }

    public void enableOnclickListener() {
        if(rootView!=null){
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads userBean at click time, so the click opens the last bound user. Before
                    // any bindingData the bean is null and startUserInfo does nothing.
                    UserIconBinding.startUserInfo(userBean);
                }
            });
        }
    }

    public void destroy() {
        // Removes this instance from the event bus.
        BusProvider.unregister(this);
    }
}
