/*
 * Supplies neutral defaults for the generic id, like, date, widget and ad accessors that list code
 * can call on any bean: nulls, false, zero and setters that do nothing. Subclasses override only
 * what they hold, and by default the item allows footer updates.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IRVCountIn;

import java.io.Serializable;

/**
 * Common Base Bean
 */
public class CommonBaseBean implements IRVCountIn,Serializable {

    public String getCId() {
        return null;
    }

    public String getCLikeId() {
        return null;
    }

    public boolean isCLiked() {
        return false;
    }

    public void setCLiked(String liked) {
    }

    public int getCLikeCount() {
        return 0;
    }

    public void setCLikedCount(int likedCount) {
    }

    public String getCDate() {
        return null;
    }

    public WidgetBean getCWidget() {
        return null;
    }

    public AdInfoBean getAdInfoBean() {
        return null;
    }

    @Override
    public boolean enableAddShowFooter() {
        return true;
    }

}
