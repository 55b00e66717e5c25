/*
 * Integer tags for event kinds; all four values are distinct, so a switch over them has no
 * overlapping cases.
 */
package com.android.caidkj.hangjs.event;

public class EventType {

    public static final int TYPE_ = 20;
    public static final int TYPE_CIRCLE = 30;
    public static final int TYPE_POST_COMMENT = 31;

    /**
     * Sits apart from the 30-range values above it.
     */
    public static final int TYPE_POST = 41;
}
