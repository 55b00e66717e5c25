package com.android.caidkj.hangjs.mvp.model;

import com.android.caidkj.hangjs.bean.PostBean;

public class PostViewHolderM {
    protected PostBean bean;

    public void setData(PostBean postBean) {
        this.bean = postBean;
    }

    public PostBean getBean() {
        return bean;
    }
}
