/*
 * Text blocks use text, with optional strongText, centerText, color and fontSize strings; image
 * blocks add imgWidth, imgHeight and imgDesc; video blocks add videoImg. Being Serializable, a
 * list of blocks can be passed whole through Java serialization.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * One block of an article: type "text", "img" or "video"; text holds the words, or the image/video URL or local path.
 */
public class ArticleContentBean implements Serializable {
    private String type;
    private String text;
    private int imgWidth;
    private int imgHeight;
    private String imgDesc;
    private String videoImg;
    private String strongText;
    private String color;
    private String centerText;
    private String fontSize;

    /**
     * Leaves every field unset: strings null, sizes 0.
     */
    public ArticleContentBean() {
    }

    /**
     * Leaves type null, so the block carries no type until setType is called.
     */
    public ArticleContentBean(String text) {
        this.text = text;
    }

    public ArticleContentBean(String text, String type) {
        this.text = text;
        this.type = type;
    }

    /**
     * Takes height before width, the reverse of the field order; e.g. (path, 300, 400, "img")
     * stores imgHeight 300 and imgWidth 400. Both sizes stay 0 with the shorter constructors.
     */
    public ArticleContentBean(String path, int height, int width, String type) {
        this(path, type);
        this.imgHeight = height;
        this.imgWidth = width;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getStrongText() {
        return strongText;
    }

    public void setStrongText(String strongText) {
        this.strongText = strongText;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}
