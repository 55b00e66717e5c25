/*
 * Serializable holder of a video's id, title, previewImg, shortContent, url and LikeStateBean, set
 * and read through plain accessors that store values as given, with no checks on the strings.
 * WidgetBean carries one in its video field. Serializing a VideoBean also writes its
 * LikeStateBean, so that type must be serializable too; every field is null until set.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String id;
    private String title;
    private String previewImg;
    private String shortContent;
    private String url;
    private LikeStateBean likeState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LikeStateBean getLikeState() {
        return likeState;
    }

    public void setLikeState(LikeStateBean likeState) {
        this.likeState = likeState;
    }
}
