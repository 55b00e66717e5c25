/*
 * Holds a link card: title, img string, description, and both a shortLink and a fullLink. The two
 * link fields are independent, so code choosing which one to open or show must check each for
 * null.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * 链接
 */
public class LinkBean implements Serializable {
    private String title;
    private String img;
    private String desc;
    private String shortLink;
    private String fullLink;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShortLink() {
        return shortLink;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }

    public String getFullLink() {
        return fullLink;
    }

    public void setFullLink(String fullLink) {
        this.fullLink = fullLink;
    }
}
