/*
 * Holds one VoteBean in its vote field, with a setter and getter.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.bean.VoteBean;

public class VoteResponse {
    private VoteBean vote;

    public void setVote(VoteBean vote) {
        this.vote = vote;
    }

    public VoteBean getVote() {
        return vote;
    }
}
