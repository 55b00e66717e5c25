/*
 * Search-history event that carries the SearchHistoryBean to remove.
 */
package com.android.caidkj.hangjs.event.ui;

import com.android.caidkj.hangjs.bean.SearchHistoryBean;

public class DelSearchHistoryEvent extends SearchHistoryEvent {
    /**
     * Stores the bean reference directly; setBean can later replace it on the same event object.
     */
    public DelSearchHistoryEvent(SearchHistoryBean bean) {
        this.bean = bean;
    }

    public SearchHistoryBean getBean() {
        return bean;
    }

    public void setBean(SearchHistoryBean bean) {
        this.bean = bean;
    }

    /**
     * Holds the bean passed to the constructor or the last setBean call, whichever ran last.
     */
    private SearchHistoryBean bean;
}
