package com.android.caidkj.hangjs.fragment;

/**
 * Lets callers trigger a search on a page such as SearchFragment.
 */
public interface SearchPage {

    void search();
}
