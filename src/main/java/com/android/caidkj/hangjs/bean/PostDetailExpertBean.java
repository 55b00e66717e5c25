/*
 * Wraps a UserBean as a recycler-view item that always reports view-holder type 8 through
 * IViewHolderType.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class PostDetailExpertBean implements IViewHolderType {
    UserBean userBean;//专家信息

    public PostDetailExpertBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    @Override
    public int getViewHolderType() {
        return 8;
    }
}
