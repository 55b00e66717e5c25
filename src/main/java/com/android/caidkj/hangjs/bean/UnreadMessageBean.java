/*
 * Holds two unread flags parsed by fastjson. The JSON key msg fills unreadNews and the key
 * hasMessage fills unreadMsg, so renaming the Java fields leaves the wire format unchanged.
 */
package com.android.caidkj.hangjs.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UnreadMessageBean implements Serializable {
    @JSONField(name = "msg")
    private boolean unreadNews;
    @JSONField(name = "hasMessage")
    private boolean unreadMsg;

    public boolean isUnreadNews() {
        return unreadNews;
    }

    public void setUnreadNews(boolean unreadNews) {
        this.unreadNews = unreadNews;
    }

    public boolean isUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(boolean unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
