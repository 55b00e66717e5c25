/*
 * Marker subclass of CommentChangeEventNew that adds no fields and reuses the parent's comment and
 * parent-state payload.
 */
package com.android.caidkj.hangjs.event.ui;

public class CommentAddEventNew extends CommentChangeEventNew {

}
