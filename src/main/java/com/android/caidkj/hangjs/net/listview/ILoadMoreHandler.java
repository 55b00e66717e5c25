/*
 * Callbacks a load-more footer handler receives as paging starts, waits for more, finishes or
 * fails.
 */
package com.android.caidkj.hangjs.net.listview;

import com.taobao.uikit.feature.view.TRecyclerView;

public interface ILoadMoreHandler {

    public void onLoadStart();

    public void onWaitToLoadMore(TRecyclerView listView);

    public void onLoadFinish(TRecyclerView listView);

    /**
     * 加载失败的时候的操作
     */
    public void onLoadError(TRecyclerView listView, int errorCode, String errorMsg);
}
