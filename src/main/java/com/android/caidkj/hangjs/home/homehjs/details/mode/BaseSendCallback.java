/*
 * Subclasses implement send, receiving the content and a flag for showing a tip.
 */
package com.android.caidkj.hangjs.home.homehjs.details.mode;

public abstract class BaseSendCallback {
    public abstract void send(String content, boolean needTip);
}
