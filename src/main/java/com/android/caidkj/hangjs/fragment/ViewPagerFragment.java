/*
 * Base for list pages hosted in a view pager. Each page is known by its index to a
 * SwipeRefreshController and to a ViewPagerV presenter. On creation the page can refresh at once,
 * and it adds a spacer row as tall as the pager header. Scrolls and load completions are forwarded
 * to the presenter with the index. The refresh indicator turns on in onRefresh and off on a
 * request error. firstRefresh loads a page lazily, only if no refresh has run yet.
 */
package com.android.caidkj.hangjs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.community.SwipeRefreshController;
import com.android.caidkj.hangjs.bean.CustomHeightBean;
import com.android.caidkj.hangjs.mvp.view.ViewPagerV;
import com.sylaza.base.CommonRequestResult;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerFragment extends ListBaseFragment {

    ViewPagerV view;

    public void setView(ViewPagerV v) {
        view = v;
    }

    public void setEnableFirstLine(boolean enableFirstLine) {
        isEnableFirstLine = enableFirstLine;
    }

    boolean isEnableFirstLine = true;

    /**
     * Setters here return this so that pages can be configured in a chain.
     */
    public ViewPagerFragment setIndex(int index) {
        this.index = index;
        return this;
    }
    private int index = 0;

    boolean refreshed = false;

    boolean autoRefresh = false;

    public ViewPagerFragment setAuto(boolean auto) {
        autoRefresh =auto;

        return this;
    }

    protected void changeSwipeRefresh(boolean state)
    {
        if(swipeRefreshController!=null) {
            swipeRefreshController.changeRefreshState(index, state);
        }
    }

    SwipeRefreshController swipeRefreshController;

    public void setSwipeRefreshController(SwipeRefreshController swipeRefreshController) {
        this.swipeRefreshController = swipeRefreshController;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // With setAuto(true), the page loads on creation; otherwise firstRefresh loads it later.
        if(autoRefresh) {
            onRefresh(null);
        }

        // A spacer row matching the header height keeps content below the pager header; with no
        // view set, an empty list is added.
        List list =new ArrayList();

        if(view!=null) {
            list.add(new CustomHeightBean(view.getHeaderHeight()));
        }

        getAdapter().addDataList(list);

    }

    @Override
    public void scrolled(int dy) {
        super.scrolled(dy);

        if(view !=null) {
            // Scroll offsets are reported with the index so that the presenter knows which page
            // moved.
            view.p.onScroll(getRecyclerView(), index, dy);
        }

    }




    @Override
    public List getCommonList(CommonRequestResult result, Boolean byUser) {
      return   super.getCommonList(result, byUser);


    }

    @Override
    public void LoadDataComplete() {
        super.LoadDataComplete();

        if(view != null) {
            view.p.onDataLoadComplete(getRecyclerView(),index);
        }
    }

    @Override
    public void onRefresh(Boolean byUser) {
        super.onRefresh(byUser);
        refreshed = true;

        changeSwipeRefresh(true);
    }

    /**
     * Returns true if this call started a refresh, and false if one had already run here or
     * through onRefresh.
     */
    public boolean firstRefresh() {

        if(!refreshed)
        {
            onRefresh(null);
            return true;
        }else
        {
            return false;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_recycler_fragment;
    }

    @Override
    protected boolean isEnableFirstLine() {
        return isEnableFirstLine;
    }

    @Override
    public void onRefreshRequestError() {
        // The indicator for this index is turned off before the base error handling runs.
        changeSwipeRefresh(false);
        super.onRefreshRequestError();
    }

    @Override
    public ViewPagerFragment setTitle(String title) {
        super.setTitle(title);
        return this;
    }

}
