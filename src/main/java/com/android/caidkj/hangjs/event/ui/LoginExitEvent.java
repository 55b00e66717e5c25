/*
 * Marker subclass of LoginEvent that adds nothing; receivers tell it apart only by its runtime
 * type.
 */
package com.android.caidkj.hangjs.event.ui;

public class LoginExitEvent extends LoginEvent {
}
