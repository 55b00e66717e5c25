/*
 * Wraps one CommunityBean field with a getter and setter, giving a reply object a single nested
 * community value.
 */
package com.android.caidkj.hangjs.net;

import com.android.caidkj.hangjs.bean.CommunityBean;

public class CommunityDetailResponse {
    private CommunityBean community;

    public CommunityBean getCommunity() {
        return community;
    }

    public void setCommunity(CommunityBean community) {
        this.community = community;
    }
}
