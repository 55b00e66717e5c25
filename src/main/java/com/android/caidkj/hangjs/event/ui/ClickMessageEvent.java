/*
 * Payload-free event class; a receiver learns only that it was posted, since it holds no data.
 */
package com.android.caidkj.hangjs.event.ui;

public class ClickMessageEvent {
}
