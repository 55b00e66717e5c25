/*
 * Serializable record of one entry's id, type, pid and three counters, all kept as strings, plus a
 * link to another OneCommentBean held as its parent state.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

public class OneCommentBean implements Serializable{
    /**
     * Beans linked through parentState can form a chain; serializing this bean also serializes
     * every bean reached through it, and the chain ends at a null parentState.
     */
    private OneCommentBean parentState;
    private String id,type,articleTwitterNum,likeNum,pid,commentNum;

    public OneCommentBean getParentState() {
        return parentState;
    }

    public void setParentState(OneCommentBean parentState) {
        this.parentState = parentState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArticleTwitterNum() {
        return articleTwitterNum;
    }

    public void setArticleTwitterNum(String articleTwitterNum) {
        this.articleTwitterNum = articleTwitterNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }
}
