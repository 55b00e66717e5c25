/*
 * Describes an ad list item: image info, title, id, action, tag, display time, user and
 * description. getViewHolderType picks the row type from the image kind and from whether a user or
 * description is present, unless a nonzero type was set explicitly. It is Serializable.
 */
package com.android.caidkj.hangjs.bean;

import android.text.TextUtils;

import com.sylaza.base.recyclerview.IViewHolderType;

import java.io.Serializable;

public class AdInfoBean implements IViewHolderType, Serializable {

    public ImageInfoBean getImageInfo() {
        return imageInfo;
    }


    public void setImageInfo(ImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    private ImageInfoBean imageInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private ActionBean action;

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    /**
     * Zero means no explicit type, which lets getViewHolderType derive one from imageInfo.
     */
    private int viewHolderType = 0;

    /**
     * Returns this for chaining; a nonzero value takes precedence over the derived type.
     */
    public AdInfoBean setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
        return this;
    }

    private String adsTag;

    public String getAdsTag() {
        return adsTag;
    }

    public void setAdsTag(String adsTag) {
        this.adsTag = adsTag;
    }


    @Override
    public int getViewHolderType() {
        // Example: with no type set, image type 2 and no user or description, isNew is true and 63
        // is returned; add a user and 61 is returned instead. A null imageInfo or an image type
        // other than 1, 2 or 3 falls through and returns 0.
        if (viewHolderType == 0 && imageInfo != null) {
            if (imageInfo.getType() == 1 || imageInfo.getType() == 2) {
                return isNew() ? 63 : 61;
            } else if (imageInfo.getType() == 3) {
                //视频广告
                return isNew() ? 64 : 62;
            }
        }
        return viewHolderType;
    }

    public boolean isNew() {
        // True only when there is no user and the description is null or empty, since
        // TextUtils.isEmpty treats both alike.
        return getUser() == null && TextUtils.isEmpty(getDesc());
    }


    private String timeToShow;
    private UserBean user;

    public String getTimeToShow() {
        return timeToShow;
    }

    public void setTimeToShow(String timeToShow) {
        this.timeToShow = timeToShow;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
