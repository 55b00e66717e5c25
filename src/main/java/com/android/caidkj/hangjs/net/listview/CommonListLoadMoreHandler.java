/*
 * Manages a text footer on a TRecyclerView that shows the load-more state. The list reports
 * progress through the ILoadMoreHandler callbacks, which set the footer text and the loading flag.
 * A footer click while nothing is loading posts a LoadMoreEvent on the bus carrying this handler,
 * so a subscriber can tell which list should load. onLoadFinish removes the footer, and showFooter
 * must be called to put it back.
 */
package com.android.caidkj.hangjs.net.listview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaza.util.BusProvider;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * 上拉加载的footer：加载中、点击加载更多、加载失败点击重试
 */
public class CommonListLoadMoreHandler implements ILoadMoreHandler {
    private TRecyclerView mListView;
    private TextView mFooterView;
    private boolean mIsLoadingMore;

    /**
     * 点击footer时发出，由对应的CommonListViewWrapper加载下一页
     */
    public static class LoadMoreEvent {
        public CommonListLoadMoreHandler mLoadMoreHandler;

        public LoadMoreEvent(CommonListLoadMoreHandler loadMoreHandler) {
            mLoadMoreHandler = loadMoreHandler;
        }
    }

    public CommonListLoadMoreHandler(TRecyclerView listView) {
        mListView = listView;
        mFooterView = new TextView(listView.getContext());
        mFooterView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        mFooterView.setPadding(0, 30, 0, 30);
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a second event from being posted while a page is already loading.
                if (!mIsLoadingMore) {
                    BusProvider.post(new LoadMoreEvent(CommonListLoadMoreHandler.this));
                }
            }
        });
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void showFooter() {
        // Checking first means repeated calls do not add the footer twice.
        if (!mListView.isFooterViewExist(mFooterView)) {
            mListView.addFooterView(mFooterView);
        }
    }

    public void hideFooter() {
        if (mListView.isFooterViewExist(mFooterView)) {
            mListView.removeFooterView(mFooterView);
        }
    }

    @Override
    public void onLoadStart() {
        mIsLoadingMore = true;
        mFooterView.setText("正在加载...");
    }

    @Override
    public void onWaitToLoadMore(TRecyclerView listView) {
        // Clearing the flag lets the next click start a load.
        mIsLoadingMore = false;
        mFooterView.setText("点击加载更多");
    }

    @Override
    public void onLoadFinish(TRecyclerView listView) {
        mIsLoadingMore = false;
        hideFooter();
    }

    @Override
    public void onLoadError(TRecyclerView listView, int errorCode, String errorMsg) {
        // Clearing the flag here lets a click on the error text retry the load.
        mIsLoadingMore = false;
        mFooterView.setText("加载失败，点击重试");
    }
}
