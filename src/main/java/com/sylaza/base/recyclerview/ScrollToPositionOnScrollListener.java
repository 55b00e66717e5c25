/*
 * Adds `scrollToPosition` to the load-more scroll listener, using the layout manager and recycler
 * view that the parent class keeps.
 */
package com.sylaza.base.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;

import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * 在加载更多之外，可以把某个条目滚动到列表顶部
 */
public abstract class ScrollToPositionOnScrollListener extends EndlessRecyclerOnScrollListener {

    public ScrollToPositionOnScrollListener(LinearLayoutManager linearLayoutManager, TRecyclerView tRecyclerView) {
        super(linearLayoutManager, tRecyclerView);
    }

    /**
     * position是数据列表中的位置，加上header数得到列表中的位置
     */
    public void scrollToPosition(int position, boolean smooth) {
        // Converts a data index into a list index. For example, data position 2 with one header
        // becomes list position 3.
        int listPosition = position + mRecyclerView.getHeaderViewsCount();
        if (smooth) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(mRecyclerView.getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // `SNAP_TO_START` puts the target's top edge at the list's top, matching the 0
                    // offset used on the non-smooth path.
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(listPosition);
            mLinearLayoutManager.startSmoothScroll(scroller);
        } else {
            mLinearLayoutManager.scrollToPositionWithOffset(listPosition, 0);
        }
    }
}
