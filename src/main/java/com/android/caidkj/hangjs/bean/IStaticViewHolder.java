package com.android.caidkj.hangjs.bean;

/**
 * IStatic ViewHolder
 */
public interface IStaticViewHolder {
    /**
     * 是否启用静态ViewHolder
     */
    boolean enableStatic();
}
