/*
 * Holds one LinkBean in its linkInfo field, read and written through a getter and setter.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.bean.LinkBean;

public class LinkResponse {
    private LinkBean linkInfo;

    public LinkBean getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkBean linkInfo) {
        this.linkInfo = linkInfo;
    }
}
