/*
 * Holds one CommunityEvent in its community field, read and written through a plain getter and
 * setter.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.event.CommunityEvent;

public class AttentionCommunityResponse {
    private CommunityEvent community;

    public CommunityEvent getCommunity() {
        return community;
    }

    public void setCommunity(CommunityEvent community) {
        this.community = community;
    }
}
