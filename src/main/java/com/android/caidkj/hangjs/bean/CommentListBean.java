/*
 * Carries a list of CommentBean entries under commentList, each of which may hold its own nested
 * replies.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

public class CommentListBean {
    private List<CommentBean> commentList;

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }
}
