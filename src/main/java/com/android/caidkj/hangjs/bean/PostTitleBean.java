/*
 * Holds a title, the post type it belongs to and a caller-chosen view-holder type, so one bean
 * class can serve several row kinds.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class PostTitleBean implements IViewHolderType {
    private String title;
    private int viewHolderType = 0;

    private int postType = 0;

    /**
     * Title and view-holder type go through their setters and can change later, while postType has
     * no setter and stays as given.
     */
    public PostTitleBean(int type, String title, int viewHolderType) {
        setText(title);
        setViewHolderType(viewHolderType);
        this.postType = type;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public void setText(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getPostType() {
        return postType;
    }

    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }
}
