/*
 * Plain holder for a list of XiaoxiListBean entries, which stays null until setXiaoxiList assigns
 * one.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

public class MyMessageBeanV2 {

    private List<XiaoxiListBean> xiaoxiList;

    public List<XiaoxiListBean> getXiaoxiList() {
        return xiaoxiList;
    }

    public void setXiaoxiList(List<XiaoxiListBean> xiaoxiList) {
        this.xiaoxiList = xiaoxiList;
    }
}
