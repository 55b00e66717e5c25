/*
 * Carries the list of MsgListBean message boxes under msgList, null until set.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

public class MSGListResponse {
    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }
}
