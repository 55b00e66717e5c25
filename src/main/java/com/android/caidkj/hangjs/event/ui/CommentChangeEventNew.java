/*
 * Base event for comment changes that carries two independent values, the changed comment and an
 * OneCommentBean for its parent. Subclasses in this package add nothing, so the subclass type
 * alone says which change happened. There is no constructor taking arguments, so a sender builds
 * the event and then calls the setters; either value stays null until its setter runs.
 */
package com.android.caidkj.hangjs.event.ui;

import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.bean.OneCommentBean;

public class CommentChangeEventNew {

    /**
     * Null until setParentState is called.
     */
    private OneCommentBean parentState;

    public OneCommentBean getParentState() {
        return parentState;
    }

    public void setParentState(OneCommentBean parentState) {
        this.parentState = parentState;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /**
     * Null until setComment is called.
     */
    private CommentBean comment;

}
