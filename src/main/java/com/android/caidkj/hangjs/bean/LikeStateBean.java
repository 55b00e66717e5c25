package com.android.caidkj.hangjs.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Like state of a post, article, answer, video or comment; liked is "1" when the user likes it.
 */
public class LikeStateBean implements Serializable {
    private String id;
    private String type;
    private String liked;
    private int likeNum;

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

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Read from liked, never written to JSON.
     */
    @JSONField(serialize = false)
    public boolean isLiked() {
        return "1".equals(liked);
    }
}
