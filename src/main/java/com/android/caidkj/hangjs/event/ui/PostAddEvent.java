/*
 * Event carrying a PostBean and, optionally, a cid string.
 */
package com.android.caidkj.hangjs.event.ui;

import com.android.caidkj.hangjs.bean.PostBean;

/**
 * 帖子添加事件
 */

public class PostAddEvent {
    /**
     * Stores both values as given.
     */
    public PostAddEvent(String cid,PostBean bean) {
        this.cid = cid;
        this.bean = bean;
    }


    /**
     * cid is left null here, so a receiver must handle getCid() returning null.
     */
    public PostAddEvent(PostBean bean) {

        this.bean = bean;
    }

    public String getCid() {
        return cid;
    }

    public PostBean getBean() {
        return bean;
    }

    String cid;
    PostBean bean;
}
