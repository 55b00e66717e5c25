package com.android.caidkj.hangjs.mvp.presenter;

/**
 * describe： tab 上显示未读数
 */
public interface IUnredCountTabLayout {
    int getUnreadCount(int position);
}
