/*
 * Describes a title row for a list: title text, optional content text, a text size, an optional
 * right-side drawable id with its click listener, and a view-holder type that starts at 78 but can
 * be changed. Each constructor fills a different subset of these and leaves the rest at null or
 * -1. It always reports decoration as disabled and ignores requests to change that.
 */
package com.android.caidkj.hangjs.bean;

import android.view.View;

import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;

public class PageTitleBean implements IViewHolderType, IBeanDecoration {
    private int viewHolderType = 78;
    private String  title;
    private String  content;
    /**
     * -1 marks an unset size; every constructor overwrites it, so it stays -1 only if a caller
     * passes -1.
     */
    private int textSize = -1;
    /**
     * Stays -1 unless the four-argument constructor or setRightDrawable supplies a value.
     */
    private int rightDrawable = -1;

    private View.OnClickListener rightOnclick;

    public PageTitleBean(String title,int textSize) {
        this.title = title;
        this.textSize = textSize;
    }
    public PageTitleBean(String title, int textSize, int rightDrawable,View.OnClickListener rightOnclick) {
        this.title = title;
        this.textSize = textSize;
        this.rightDrawable = rightDrawable;
        this.rightOnclick = rightOnclick;
    }

    public PageTitleBean(String title, int textSize, String content) {
        this.title = title;
        this.textSize = textSize;
        this.content = content;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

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

    public int getRightDrawable() {
        return rightDrawable;
    }

    public void setRightDrawable(int rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public View.OnClickListener getRightOnclick() {
        return rightOnclick;
    }

    public void setRightOnclick(View.OnClickListener rightOnclick) {
        this.rightOnclick = rightOnclick;
    }

    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {

    }

    @Override
    public boolean disableDecoration() {
        return true;
    }
}
