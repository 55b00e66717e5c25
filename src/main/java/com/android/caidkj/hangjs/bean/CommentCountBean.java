/*
 * Carries a comment count, fixed at construction, as a list row of view holder type 10.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

/**
 * Comment Count Bean
 */
public class CommentCountBean implements IViewHolderType {


    public CommentCountBean(int count){
        this.count=count;
    }

    private int count;

    public int getCount() {
        return count;
    }

    @Override
    public int getViewHolderType() {
        return 10;
    }
}
