package com.android.caidkj.hangjs.mvp.model;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.base.CommonRequestResult;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * describe： 下拉刷新上拉加载的Model
 */

public interface IRefreshLoadMoreM {
    RequestApiInfo getRequestApiInfo();

    List getCommonList(CommonRequestResult result, Boolean requestInfo);

    Map<String, String> getParameterMap();

    Map<String, String> getLoadMoreMap(Map<String, String> map, int page);

    BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup Group, Activity activity);

    int getItemType(int position, Object item);

    BaseRecyclerViewAdapter getAdapter();

    void setRefreshing(boolean refreshing);

    void LoadDataComplete();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRefreshRequestError();

    void setRefreshing(boolean refreshing, Boolean requestInfo);

    int getAddDelType();

    //dy>0 向下滚动  dy<0 向上滚动
    void scrolled(int dy);

    void onItemClick(TRecyclerView parent, View view, int position, long id);

    boolean enablePullToRefresh();

    boolean enableErrorRefreshLayout();

    boolean enableEmptyFooter();

    boolean enableUVisibleUserRefresh();

    boolean enableAutoRefresh();

    boolean disableLoadMore();

    boolean enableDividerItemDecoration();

    void enableLikeEvent(String event);

    int getErrorLayoutId();

    int getFooterLayoutId();

    int getLayoutId();

    boolean enableAd();

    boolean onFooterClick(View view);

    void onRefresh(Boolean requestInfo);
}
