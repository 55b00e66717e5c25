/*
 * Empty subclass of CommunityBean that carries all of its state and accessors as its own, so the
 * same data can be handled as an event type.
 */
package com.android.caidkj.hangjs.event;

import com.android.caidkj.hangjs.bean.CommunityBean;

/**
 * Declares no members of its own.
 */
public class CommunityEvent extends CommunityBean {


}
