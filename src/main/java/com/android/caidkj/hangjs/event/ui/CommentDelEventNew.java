/*
 * Marker subclass of CommentChangeEventNew that adds no fields and is distinguished only by its
 * type.
 */
package com.android.caidkj.hangjs.event.ui;

public class CommentDelEventNew extends CommentChangeEventNew {
}
