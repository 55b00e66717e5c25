/*
 * A StaggeredGridLayoutManager that passes span count and orientation straight to its parent and
 * changes only onLayoutChildren.
 */
package com.android.caidkj.hangjs.home.my.second;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 数据变化时RecyclerView可能抛出IndexOutOfBoundsException，这里捕获避免崩溃
 */
public class WrapContentLinearLayoutManager extends StaggeredGridLayoutManager {

    public WrapContentLinearLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
