/*
 * Contract for a refresh wrapper that exposes its widget, toggles refreshing, and reports refresh
 * starts to a listener registered through setEnable.
 */
package com.sylaza.mvp.view;

import android.support.v7.widget.RecyclerView;

public interface ISwipeV {
    Object getSwipeObject();

    void setRefreshing(boolean flag);

    void setRefreshing(boolean flag,Boolean byUser);

    void setEnable(boolean flag, RecyclerView recyclerView, SwipeRefreshListener listener);

    interface SwipeRefreshListener {
        void onRefreshBegin(Boolean byUser);
    }
}
