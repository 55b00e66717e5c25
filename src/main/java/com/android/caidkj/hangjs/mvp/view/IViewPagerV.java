/*
 * Contract for a screen whose header moves with a paging list. It reports bar, tab and line
 * heights as floats and the status bar height as an int, computes offsets from a y offset, and
 * adjusts a TRecyclerView through its LinearLayoutManager.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;

import com.taobao.uikit.feature.view.TRecyclerView;

public interface IViewPagerV {
    float getHeaderHeight();

    void refreshRecyclerView(TRecyclerView recyclerView, LinearLayoutManager layoutManager);

    boolean addBottomCustomHeight(LinearLayoutManager layoutManager, TRecyclerView recyclerView);

    boolean moveTopView(float yOffset);

    float getStrongLineHeight();

    float getSingleLineHeight();

    float getTabLayoutBottom();

    float getTitleBarHeight();

    float getTabLayoutHeight();

    int getStatusBarHeight();

    float getOffset(float yOffset, int header);

    void setLastOffset(TRecyclerView mViewPager);

    void setTitle(String title);
}
