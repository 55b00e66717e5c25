/*
 * Holds one image or video entry with several URL variants: imageUrl, smallImageurl, bigImageUtil
 * and, for video, videoUrl. Being Serializable, a list of these can be handed between components
 * whole.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * Image of a post or an ad: type 1 image, 2 gif, 3 video; path is the downloaded local file.
 */
public class ImageInfoBean implements Serializable {
    private int type;
    private String imageUrl;
    private String smallImageurl;
    private String bigImageUtil;
    private String videoUrl;
    private String path;
    /**
     * Width and height are floats and 0 until set, so a reader computing an aspect ratio such as
     * height / width must handle 0; e.g. 0f / 0f gives NaN, not an exception.
     */
    private float width;
    private float height;

    public ImageInfoBean() {
    }

    /**
     * Sets only imageUrl; type stays 0, which matches none of the documented types 1, 2 or 3.
     */
    public ImageInfoBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSmallImageurl() {
        return smallImageurl;
    }

    public void setSmallImageurl(String smallImageurl) {
        this.smallImageurl = smallImageurl;
    }

    public String getBigImageUtil() {
        return bigImageUtil;
    }

    public void setBigImageUtil(String bigImageUtil) {
        this.bigImageUtil = bigImageUtil;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
