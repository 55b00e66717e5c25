/*
 * Scroll listener that requests the next page when the list nears its end, with hooks for scroll
 * start, scroll stop, scrolled distance and back-to-top. On each scroll it counts data items,
 * finds the last visible position, and uses the loading flag with previousTotal so no new request
 * fires until the item count grows. Owners call reset on refresh and may call setCurrentPage or
 * addPreviousTotal to keep the paging state matched to the data they hold.
 */
package com.sylaza.base.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * RecyclerViewon&Scroll监听,判断滑动到最低
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private int previousTotal = 0; // 总共的item
    private boolean loading = true; // 正在读取更多的时候是true
    private int visibleThreshold = 2; // 剩余多少个item自动加载
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    private final int minPageCount = 2;
    private int currentPage = 1;
    private boolean showBackToTop;
    protected TRecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;


    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, TRecyclerView tRecyclerView) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.mRecyclerView = tRecyclerView;

    }

    public void setShowBackToTop(boolean showBackToTop) {
        this.showBackToTop = showBackToTop;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        handlerLoadMore(recyclerView, dy);
    }

    private void handlerLoadMore(RecyclerView recyclerView, int dy) {
        // Running total of every dy since the last setScrolledDistance; the scrolled hook runs
        // before the paging checks.
        scrolledDistance += dy;
        scrolled(dy);
        if (recyclerView instanceof TRecyclerView) {
            visibleItemCount = ((TRecyclerView) recyclerView).getListItemsCount();
            // The layout manager's count includes header views; subtracting the constructor's
            // TRecyclerView header count leaves only data items.
            totalItemCount = mLinearLayoutManager.getItemCount() - mRecyclerView.getHeaderViewsCount();
        } else {
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = mLinearLayoutManager.getItemCount();
        }
        // Despite the field name, this is the last visible position, so the difference below is
        // the number of items still below the screen.
        firstVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

        if (showBackToTop) {
            backToTopStateChange(firstVisibleItem > 10);
        }

        // A larger count means the pending page has arrived; for example, 20 > 0 after page one
        // clears loading and stores 20.
        if (loading && (totalItemCount > previousTotal)) {// 底下 正在 Load more
            Log.d("LoadMore", "totalItemCount > previousTotal = " + totalItemCount + " > " + previousTotal);
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 items and the last visible position at 18, 20 - 18 = 2 <= 2 and 20 >= 1 * 2, so
        // page 2 is requested; the count check stops paging while the list holds fewer than
        // currentPage * 2 items.
        if (!loading && (totalItemCount - firstVisibleItem) <= visibleThreshold &&
                totalItemCount >= currentPage * minPageCount) {
            currentPage++;
            Log.d("LoadMore", "totalItemCount(" + totalItemCount + ") - firstVisibleItem(" + firstVisibleItem +
                    ") <= (firstVisibleItem() + visibleThreshold(" + visibleThreshold + ")) =  onLoadMore  page = " + currentPage);
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public void addPreviousTotal() {
        // Raises the threshold by one item, so the count must exceed the old total plus one before
        // loading clears.
        previousTotal++;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);// 0停止，1滑动，2惯性滑动
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollStart();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollStop();
        }
    }

    public void onScrollStart() {

    }

    private int scrolledDistance;

    public void setScrolledDistance(int scrolledDistance) {
        this.scrolledDistance = scrolledDistance;
    }

    public void onScrollStop() {

    }

    public void scrolled(int dy) {

    }

    /**
     * 每次条件满足 load more
     */
    public abstract void onLoadMore(int current_page);

    public void reset() {
        Log.d("LoadMore", "reset");
        previousTotal = 0;
        currentPage = 1;
        loading = true;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // Clearing loading lets the next scroll near the end request currentPage + 1 without
        // waiting for the count to grow.
        loading = false;
        Log.d("LoadMore", "setCurrentPage visibleItemCount = " + visibleItemCount + " totalItemCount = " + totalItemCount + " firstVisibleItem = " + firstVisibleItem + " page = " + currentPage + " loading = " + loading);
    }

    public void backToTopStateChange(boolean isShowBackToTop) {
    }
}
