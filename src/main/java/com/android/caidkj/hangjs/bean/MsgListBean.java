/*
 * List row bean for one message box: type, title, icon and unread count, with a constant view type
 * used to pick its row layout.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

/**
 * One message box: type 1 likes, 2 comments, 4 questions, 5 count-in, 6 system notices.
 */
public class MsgListBean implements IViewHolderType {
    private int type;
    private String title;
    private String icon;
    /**
     * Unread count as an int, 0 when unset.
     */
    private int unRead;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    @Override
    public int getViewHolderType() {
        // Returns the same 51 for every box type; the type field, not the view type, tells boxes
        // apart.
        return 51;
    }
}
