/*
 * Carries an int type with an optional VideoBean and AdInfoBean. Nothing here ties type to which
 * of the two is set, so readers should check type and null-check the matching field.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * Widget of an article; type 3 is a video.
 */
public class WidgetBean implements Serializable {
    private int type;
    private VideoBean video;
    private AdInfoBean adInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
    }
}
