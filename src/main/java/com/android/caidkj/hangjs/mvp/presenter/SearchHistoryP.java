package com.android.caidkj.hangjs.mvp.presenter;

import com.android.caidkj.hangjs.activity.search.SearchActivity;
import com.android.caidkj.hangjs.event.ui.ClickSearchHistoryEvent;
import com.android.caidkj.hangjs.event.ui.DelSearchHistoryEvent;
import com.android.caidkj.hangjs.event.ui.SearchHistoryEvent;
import com.android.caidkj.hangjs.fragment.SearchFragment;
import com.android.caidkj.hangjs.mvp.model.SearchHistoryM;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

/**
 * Presenter linking the stored search history to the fragment. It listens on the bus for delete
 * and click history events.
 */
public class SearchHistoryP {

    private SearchActivity searchActivity;
    private SearchHistoryM model;
    private SearchFragment fragments;

    public SearchHistoryP(SearchActivity context, SearchFragment fragments) {
        searchActivity = context;
        this.fragments = fragments;
        // Registered on the bus at construction. onDestroy must be called to unregister, or events
        // keep reaching this presenter after the screen is gone.
        BusProvider.register(this);
        model = new SearchHistoryM(context);
    }

    public void onDestroy() {
        BusProvider.unregister(this);
    }

    public void onActivityCreated(SearchFragment searchFragment) {
        if (searchFragment != null && model != null) {
            searchFragment.loadSearchHistory(model.getSearchHistory());
        }
    }

    public void addSearchHistory(String key) {
        model.addSearchHistory(key);
    }


    @Subscribe
    public void OnDelSearchHistoryEvent(SearchHistoryEvent event) {
        // One handler covers both event kinds by checking the runtime type. Other
        // SearchHistoryEvent kinds are ignored.
        if (event instanceof DelSearchHistoryEvent) {
            DelSearchHistoryEvent delSearchHistoryEvent = (DelSearchHistoryEvent) event;
            // A delete event without a bean changes nothing and does not reload the list.
            if (delSearchHistoryEvent.getBean() != null) {
                model.delSearchHistory(delSearchHistoryEvent.getBean());
                showSearchHistory();
            }
        } else if (event instanceof ClickSearchHistoryEvent) {
            // search this key.
            ClickSearchHistoryEvent clickSearchHistoryEvent = (ClickSearchHistoryEvent) event;
            // Clears the previously searched key before searching the clicked history entry.
            fragments.clearSearchedKey();
            searchActivity.search(clickSearchHistoryEvent.getSearchKey());
        }
    }

    public void showSearchHistory() {
        fragments.loadSearchHistory(model.getSearchHistory());
    }
}
