package com.android.caidkj.hangjs.mvp.model;

import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.mvp.presenter.CommunityInfoP;

/**
 * describe： 圈子model
 */

public class CommunityInfoM {
    CommunityInfoP presenter;
    private CommunityBean bean;

    public CommunityInfoM(CommunityInfoP presenter) {
        this.presenter = presenter;
    }

    public CommunityBean getBean() {
        return bean;
    }

    public void setBean(CommunityBean bean) {
        this.bean = bean;
    }

}
