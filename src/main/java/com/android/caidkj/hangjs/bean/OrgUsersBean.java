/*
 * Wraps a list of UserBean entries as a single list row with constant view type 88, so all users
 * render inside one row.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;
import java.util.List;

public class OrgUsersBean implements IViewHolderType {
    private List<UserBean> users;

    public OrgUsersBean(List<UserBean> users) {
        this.users = users;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    @Override
    public int getViewHolderType() {
        return 88;
    }
}
