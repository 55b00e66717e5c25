/*
 * Serializable holder of a title, a content string, a list of ImageInfoBean, a list of
 * ArticleContentBean and one ArticlesBean, each set and read through plain accessors without
 * checks. Every field is null until set. Serializing it also writes the nested lists and article,
 * so each type inside must be serializable as well.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

public class TwitterListBean implements Serializable {
    private String title;
    private String content;
    private List<ImageInfoBean> imgInfos;
    private List<ArticleContentBean> contents;
    private ArticlesBean article;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageInfoBean> getImgInfos() {
        return imgInfos;
    }

    public void setImgInfos(List<ImageInfoBean> imgInfos) {
        this.imgInfos = imgInfos;
    }

    public List<ArticleContentBean> getContents() {
        return contents;
    }

    public void setContents(List<ArticleContentBean> contents) {
        this.contents = contents;
    }

    public ArticlesBean getArticle() {
        return article;
    }

    public void setArticle(ArticlesBean article) {
        this.article = article;
    }
}
