package com.android.caidkj.hangjs.bean;

/**
 * IHost Fragment Resume
 */
public interface IHostFragmentResume {
    /**
     * Host onResume时回调
     */
    void onFragmentResume();
}
