package com.android.caidkj.hangjs.mvp.model;

import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;

/**
 * describe： 个人资料
 */

public class UserInfoM {
    UserInfoP presenter;
    UserBean userBean;

    public UserInfoM(UserInfoP presenter) {
        this.presenter = presenter;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
