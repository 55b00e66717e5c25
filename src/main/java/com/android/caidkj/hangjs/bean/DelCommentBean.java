/*
 * Holds a single OneCommentBean in the parentState field, with plain accessors.
 */
package com.android.caidkj.hangjs.bean;

/**
 * Del Comment Bean
 */
public class DelCommentBean {

    private OneCommentBean parentState;

    public OneCommentBean getParentState() {
        return parentState;
    }

    public void setParentState(OneCommentBean parentState) {
        this.parentState = parentState;
    }
}
