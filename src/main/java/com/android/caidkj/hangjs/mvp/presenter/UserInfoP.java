package com.android.caidkj.hangjs.mvp.presenter;

import android.view.View;

import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.mvp.model.UserInfoM;
import com.android.caidkj.hangjs.mvp.view.UserInfoV;
import com.sylaza.util.BusProvider;

/**
 * Pairs UserInfoM with UserInfoV. auth decides what the view shows and whether this presenter
 * listens on the bus.
 */
public class UserInfoP{

    UserInfoM model;
    UserInfoV view;

    private int auth;

    public UserInfoP(int auth) {
        this.auth = auth;
        // Only masks containing FOLLOW register. destroy unregisters under the same test, and auth
        // is set only here.
        if ((auth & UserInfoAuth.FOLLOW) != 0) {
            BusProvider.register(this);
        }
    }

    /**
     * This constructor builds the model and view through bindView. The other one needs init() or
     * bindView before setData.
     */
    public UserInfoP(View rootView, int auth) {
        this.auth = auth;
        if ((auth & UserInfoAuth.FOLLOW) != 0) {
            BusProvider.register(this);
        }
        bindView(rootView);
    }

    public void destroy(){
        if ((auth &UserInfoAuth.FOLLOW) != 0) {
            BusProvider.unregister(this);
        }
    }

    public UserInfoP init() {
        model = new UserInfoM(this);
        view = new UserInfoV(this, auth);
        return this;
    }

    public UserInfoP bindView(View rootView) {
        // Every call replaces the model and view with new instances.
        init();
        view.bindView(rootView);
        return this;
    }

    public UserInfoP setData(UserBean data) {
        model.setUserBean(data);
        view.setData(data);
        return this;
    }


    public void ackExpert() {
        // Requires setData to have supplied a user first.
        PanelForm.startSubmitPostActivity("", model.getUserBean().getId(), 2);
    }

    public void gotoPersonDetail() {
        UserIconBinding.startUserInfo(model.getUserBean());
    }
}
