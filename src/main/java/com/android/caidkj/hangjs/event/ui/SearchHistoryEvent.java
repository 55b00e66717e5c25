/*
 * Empty base type shared by the click and delete search-history events.
 */
package com.android.caidkj.hangjs.event.ui;

public class SearchHistoryEvent {
}
