/*
 * Holds one boolean flag; isCollected reads the collectioned field that the setter writes.
 */
package com.android.caidkj.hangjs.net.response;

public class CollectionResponse {
    private boolean collectioned;

    public void setCollectioned(boolean collectioned) {
        this.collectioned = collectioned;
    }

    public boolean isCollected() {
        return collectioned;
    }
}
