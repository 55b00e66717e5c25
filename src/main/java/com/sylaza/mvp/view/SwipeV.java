/*
 * Wraps the SwipeRefreshLayout with a fixed id inside a given view and routes both programmatic
 * and pulled refresh starts to one listener. setEnable stores the listener and hooks the pull
 * gesture, which reports byUser as true; setRefreshing(true) reports the flag passed in, or null
 * from the one-argument form. setEnable must run before setRefreshing(true), because the listener
 * is called without a null check.
 */
package com.sylaza.mvp.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylaza.R;

/**
 * 下拉刷新View
 */
public class SwipeV implements ISwipeV {
    private SwipeRefreshLayout swipeRefreshLayout;

    private SwipeRefreshListener mListener;

    public SwipeV(View view) {
        // Null when the id is absent; every later layout call checks for that, and getSwipeObject
        // then returns null.
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.list_material_style_ptr_frame);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.blue);
        }
    }

    @Override
    public Object getSwipeObject() {
        return swipeRefreshLayout;
    }

    public void setRefreshing(boolean res) {
        setRefreshing(res, null);
    }

    public void setRefreshing(boolean res, Boolean byUser) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(res);
        }

        // The listener is notified even when no layout was found.
        if (res) {
            mListener.onRefreshBegin(byUser);
        }
    }

    public void setEnable(boolean enable, RecyclerView recyclerView, final SwipeRefreshListener listener) {
        // Stored before the null check so setRefreshing can still reach the listener without a
        // layout.
        this.mListener = listener;
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setEnabled(enable);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mListener.onRefreshBegin(true);
            }
        });
    }
}
