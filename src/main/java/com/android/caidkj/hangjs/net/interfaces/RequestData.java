/*
 * Single callback for an object that can start loading its own data.
 */
package com.android.caidkj.hangjs.net.interfaces;

public interface RequestData {
    /**
     * 开始请求数据
     */
    void startRequestData();
}
