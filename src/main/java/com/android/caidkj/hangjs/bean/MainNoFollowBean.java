/*
 * Carries one community flag, set at construction and changeable by its setter, as a list item
 * that always reports view-holder type 76.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class MainNoFollowBean implements IViewHolderType{
    boolean isCommunity;
    public MainNoFollowBean(boolean isCommunity){
        this.isCommunity = isCommunity;
    }
    public boolean isCommunity() {
        return isCommunity;
    }

    public void setCommunity(boolean community) {
        isCommunity = community;
    }

    @Override
    public int getViewHolderType() {
        return 76;
    }
}
