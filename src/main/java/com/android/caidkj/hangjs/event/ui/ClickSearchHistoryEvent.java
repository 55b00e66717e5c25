/*
 * Search-history event that carries the key string a user picked.
 */
package com.android.caidkj.hangjs.event.ui;

public class ClickSearchHistoryEvent extends SearchHistoryEvent {

    /**
     * Stores the key as given; a null argument is kept as null.
     */
    public ClickSearchHistoryEvent(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Package-private with no setter, so outside the package it can only be read through
     * getSearchKey().
     */
    String searchKey;
}
