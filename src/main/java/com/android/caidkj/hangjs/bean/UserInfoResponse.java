/*
 * Wraps one UserBean; it stays null until set, and DetailPageP drops a null user.
 */
package com.android.caidkj.hangjs.bean;

public class UserInfoResponse {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
