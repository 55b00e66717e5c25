/*
 * Actions the host activity must provide for a comment: start a reply, or delete.
 */
package com.android.caidkj.hangjs.comment.iml;

/**
 * 回复、删除评论
 */
public interface ReplyComment {
    void replyComment();
    void delComment();
}
