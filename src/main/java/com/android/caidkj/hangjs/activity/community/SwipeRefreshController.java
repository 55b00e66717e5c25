/*
 * Keeps a pull-to-refresh spinner in step with overlapping requests. Starting a request shows the
 * spinner and records its id, and a finishing request hides the spinner only if its id is the last
 * one started.
 */
package com.android.caidkj.hangjs.activity.community;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshController {
    private int lastRequestIndex;

    private SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshController(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void changeRefreshState(int requestIndexId, boolean isRefreshing) {
        if (swipeRefreshLayout != null) {
            if (isRefreshing) {
                swipeRefreshLayout.setRefreshing(true);
                lastRequestIndex = requestIndexId;
            } else {
                // A request that ends late leaves the spinner on: start 1, start 2, end 1 keeps it
                // spinning until end 2 arrives.
                if (lastRequestIndex == requestIndexId) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }
}
