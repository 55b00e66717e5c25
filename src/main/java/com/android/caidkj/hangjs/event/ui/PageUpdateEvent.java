/*
 * Event carrying one int index, which is fixed when the event is built.
 */
package com.android.caidkj.hangjs.event.ui;

/**
 * 行业内容加载第一页完成事件
 */

public class PageUpdateEvent {


    /**
     * Package-private with no setter; outside the package it is read only through getIndex().
     */
    int index;

    public PageUpdateEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
