/*
 * Wraps a list of UserBean; the list is null, not empty, until setUsers runs.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

public class UsersListBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
