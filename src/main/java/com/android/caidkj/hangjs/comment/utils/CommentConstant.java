/*
 * Static holder for the current reply or delete target, shared between the dialog setup and the
 * request code.
 */
package com.android.caidkj.hangjs.comment.utils;

public class CommentConstant {

    public static final String DEL = "删除";
    public static final String REPLY = "回复";

    /**
     * Prefix text placed in the input field when a reply starts; empty means there is no prefix.
     */
    public static String reply ="";
    public static String reCommentId = "";
    public static String reCommentUserId = "";
    /**
     * Starts as null rather than ""; cleanData sets it to "".
     */
    public static String reUserCommentId;

    public static void cleanData(){
        reply ="";
        reCommentId = "";
        reCommentUserId = "";
        reUserCommentId = "";
    }

}
