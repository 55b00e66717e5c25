package com.android.caidkj.hangjs.mvp.presenter;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.caidkj.hangjs.ui.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备上下滑动的 操作
 */
public class VPSwipePtr {

    /**
     * Turns pull-to-refresh on or off per pager page, based on the app bar state.
     */
    private List<PageSwipeState> pageSwipeStates = new ArrayList<>();


    /**
     * Only a fully expanded app bar allows pulling. Collapsed or intermediate states stop any
     * running refresh and disable it.
     */
    private void setSwipeByState(AppBarStateChangeListener.State state) {
        if (swipeRefreshLayout != null) {
            if (state.equals(AppBarStateChangeListener.State.COLLAPSED)) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            } else if (state.equals(AppBarStateChangeListener.State.EXPANDED)) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    private  PageSwipeState getState(int index){
        // Matches on the stored index field, not list position. An index at or beyond the list
        // size returns null.
        if (pageSwipeStates != null && pageSwipeStates.size() > index) {
            for (PageSwipeState state : pageSwipeStates) {
                if (state.index == index) {
                    return state;
                }
            }
        }
        return null;
    }

    private AppBarStateChangeListener.State currentState;

    private class PageSwipeState {
        public int index;
        public AppBarStateChangeListener.State state;

        PageSwipeState(int index, AppBarStateChangeListener.State state) {
            this.index = index;
            this.state = state;
        }
    }

    public void onPageSelect(int index) {
        // 当前为折叠状态且与页面状态不同时，使用当前 state
        PageSwipeState pageState = getState(index);
        // A page with no saved state leaves the refresh layout unchanged.
        if (pageState != null) {
            if (currentState != pageState.state && currentState == AppBarStateChangeListener.State.COLLAPSED) {
                pageState.state = currentState;
            }
            setSwipeByState(pageState.state);
        }
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewPager viewPager;


    /**
     * The refresh layout may be null, in which case setSwipeByState does nothing.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, ViewPager viewPager) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPager = viewPager;
    }
}
