/*
 * Serializable holder of a title, image, content text, articleNum, cnum, a list of PostBean
 * articles, an optional VoteBean and a showTop flag, all behind plain get/set pairs with no
 * checks. Unset ints read 0, showTop reads false and the references read null, so callers must
 * null-check articleList and vote. articleNum is its own field and is not derived from the list's
 * size. Java serialization also writes the nested list and vote, so those types must be
 * serializable too.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题
 */
public class SpecialBean implements Serializable {
    private String title;
    private String img;
    private String content;
    private int articleNum;
    private int cnum;
    private List<PostBean> articleList;
    private VoteBean vote;
    private boolean showTop;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public List<PostBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<PostBean> articleList) {
        this.articleList = articleList;
    }

    public VoteBean getVote() {
        return vote;
    }

    public void setVote(VoteBean vote) {
        this.vote = vote;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }
}
