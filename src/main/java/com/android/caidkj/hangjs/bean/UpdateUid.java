/*
 * Carries a single uid; setUid returns this so creating and setting can chain in one expression.
 */
package com.android.caidkj.hangjs.bean;

public class UpdateUid {
    private String uid;

    public String getUid() {
        return uid;
    }

    public UpdateUid setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
