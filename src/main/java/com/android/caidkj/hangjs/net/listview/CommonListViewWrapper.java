/*
 * Wires a TRecyclerView with a staggered grid layout to a paging list adapter, a load-more footer
 * handler and an optional pull-to-refresh frame, and sends the list's requests through VolleyImpl.
 * Callers set the view, layout manager and adapter, call init, then startQuery to store the API
 * and parameters. After that, refreshBegin or a scroll to the bottom sends a request with loadType
 * set to updata or more. Replies go to the outside ICommonRequestHandler, and the caller hands the
 * items to updateListData, which appends them and settles the refresh and footer state. Every
 * request path changes mBizParams in place.
 */
package com.android.caidkj.hangjs.net.listview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own scroll listener and pull-to-refresh handler, so init registers this same object
 * with both views.
 */
public class CommonListViewWrapper<T> extends RecyclerView.OnScrollListener implements PtrHandler {

    /**
     * 服务器页面参数 key
     */
    public static final String PAGE_PARAM = "page";

    private static final String TAG = CommonListViewWrapper.class.getSimpleName();

    private Activity mActivity;

    /**
     * Sent as the "date" parameter on next-page requests; set through setDate and starts as "0".
     */
    private String date = "0";

    /**
     * 数据列表
     */
    private TRecyclerView mListView;

    /**
     * 数据 adapter
     */
    private HaiBaseListAdapter<T> mListAdapter;

    /**
     * 处理上拉加载
     */
    private CommonListLoadMoreHandler mLoadMoreHandler;

    /**
     * 网络请求回调
     */
    private ICommonRequestHandler outsideICommonRequestHandler;

    private boolean mIsPullToRefreshOpen;

    /**
     * 是否开启加载更多
     */
    public boolean mIsLoadMoreOpen;

    private PtrFrameLayout mPtrFrameLayout;

    /**
     * 请求参数
     */
    private Map<String, String> mBizParams;

    /**
     * 上一次的请求参数
     */
    private Map<String, String> mFormerBizParams = new HashMap<>();

    private StaggeredGridLayoutManager mLayoutManager;

    private boolean mIsScrolling;

    private OnScrollListener mOnScrollListener;

    private RequestApiInfo apiInfo;

    /**
     * loadType value sent by refreshBegin, while more below is the value sent by doNextPage.
     */
    private static final String updata = "0";

    private static final String more = "1";

    public void setDate(String date) {
        this.date = date;
    }

    public CommonListViewWrapper(Activity context) {
        mActivity = context;
    }

    public CommonListViewWrapper setListView(TRecyclerView listView) {
        this.mListView = listView;
        return this;
    }

    public CommonListViewWrapper setLayoutManager(StaggeredGridLayoutManager linearLayoutManager) {
        this.mLayoutManager = linearLayoutManager;
        return this;
    }

    public CommonListViewWrapper setListAdapter(HaiBaseListAdapter listAdapter) {
        this.mListAdapter = listAdapter;
        return this;
    }

    public HaiBaseListAdapter<T> getmListAdapter(){
        return mListAdapter;
    }

    /**
     * Must run after setListView, setLayoutManager and setListAdapter, since it reads all three;
     * it also creates the load-more handler that showFooter and the scroll code use without a null
     * check.
     */
    public void init() {
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mListAdapter);
        mListView.setHasFixedSize(true);
        mListView.setOnScrollListener(this);
        mLoadMoreHandler = new CommonListLoadMoreHandler(mListView);
        // The refresh handler is attached only when the pull-to-refresh flag is set, and then
        // mPtrFrameLayout must already be set.
        if (mIsPullToRefreshOpen) {
            mPtrFrameLayout.setPtrHandler(this);
        }
    }

    /**
     * Stores the request target and parameters without sending anything; a null map becomes an
     * empty one so later put calls work, and the former-params map starts as a copy of it.
     */
    public void startQuery(RequestApiInfo apiInfo, Map<String, String> bizParams, ICommonRequestHandler
            outsideICommonRequestHandler) {
        this.outsideICommonRequestHandler = outsideICommonRequestHandler;
        this.mBizParams = bizParams;
        this.apiInfo = apiInfo;

        mFormerBizParams = new HashMap<>();
        if (mBizParams == null) {
            mBizParams = new HashMap<>();
        }
        mFormerBizParams.putAll(mBizParams);
    }

    /**
     * Sends mBizParams as they stand; replies go straight to the outside handler, not back into
     * this class.
     */
    public void startVolley() {
        VolleyImpl.startVolley(apiInfo, mBizParams, outsideICommonRequestHandler);
    }

    /**
     * Appends a batch of items to the adapter. During a refresh the old items are cleared first,
     * so oldSize is read after clearing; with 1 header, 0 items left after clearing and 20 new
     * items, the insert is notified at positions 1 to 20.
     */
    public void updateListData(List data) {
        if (data != null && data.size() > 0) {

            if (mIsPullToRefreshOpen && mPtrFrameLayout.isRefreshing()) {
                mListAdapter.clearDataList();
                mListAdapter.notifyDataSetChanged();
            }
            // A batch of 20 or more items puts the footer handler back into its waiting state, so
            // a later scroll can load again.
            if (mIsLoadMoreOpen) {
                if (data.size() >= 20) {
                    mLoadMoreHandler.onWaitToLoadMore(mListView);
                }
            }

            int headerCount = mListView.getHeaderViewsCount();
            int oldSize = mListAdapter.getItemCount();
            mListAdapter.addDataList(data);
            mListAdapter.notifyItemRangeInserted(oldSize + headerCount, data.size());
        }
        // Completing the refresh only after the clear step matters, because isRefreshing decides
        // whether the old items are cleared.
        if (mIsPullToRefreshOpen && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        // A null list or fewer than 20 items hides the footer; otherwise the footer is left to the
        // load-more handler.
        if (data != null && data.size() >= 20) {
        } else {
            hideFooter();
        }
    }


    public void showFooter() {
        mLoadMoreHandler.showFooter();
    }

    public void hideFooter() {
        if (mLoadMoreHandler != null)
            mLoadMoreHandler.hideFooter();
    }

    /**
     * 下一页数据
     */
    public void doNextPage() {
        // Shows the footer before sending; the request goes out only when mBizParams exists, with
        // date and loadType set to more, and keeps whatever page value the map already holds.
        showFooter();
        if (mFormerBizParams != null && mBizParams != null && mBizParams.size() != 0) {
            mFormerBizParams.putAll(mBizParams);
        }
        String newPage = pagePlusOne();
        if (!"-1".equals(newPage)) {
            mBizParams.put("date", date);
            mBizParams.put("loadType", CommonListViewWrapper.more);
            startVolley();
        }
    }


    /**
     * Returns "-1" when no parameters are stored, which makes doNextPage skip the request, and "1"
     * otherwise.
     */
    private String pagePlusOne() {
        if (mBizParams == null) {
            return "-1";
        }
        return "1";
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        // The bottom is checked only when scrolling settles to idle and load-more is enabled; any
        // other state just marks scrolling as ongoing.
        if (this.mIsLoadMoreOpen) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mIsScrolling = false;
                // The largest position across all spans is checked. Passing null lets the manager
                // allocate the result array.
                int[] lastPositions = this.mLayoutManager.findLastCompletelyVisibleItemPositions(null);
                int lastVisibleItem = lastPositions[0];
                for (int position : lastPositions) {
                    lastVisibleItem = Math.max(lastVisibleItem, position);
                }
                // With spans ending at positions 17 and 19 and 20 items in all, the largest is 19,
                // which is at least 20 minus 1, so the next page is requested unless one is
                // already loading.
                int totalItemCount = this.mLayoutManager.getItemCount();
                // 判断是否滚动到底部
                if (lastVisibleItem >= totalItemCount - 1) {
                    if (mLoadMoreHandler.isLoadingMore()) {

                    } else {
                        mLoadMoreHandler.onLoadStart();
                        doNextPage();
                    }
                }
            } else {
                mIsScrolling = true;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Reached through the shared event bus once onResume has registered this object; the handler
     * identity check keeps one list's footer event from loading pages in another wrapper.
     */
    @Subscribe
    public void onLoadMoreEvent(CommonListLoadMoreHandler.LoadMoreEvent event) {
        if (mIsLoadMoreOpen && !mLoadMoreHandler.isLoadingMore() && event.mLoadMoreHandler == mLoadMoreHandler) {
            mLoadMoreHandler.onLoadStart();
            doNextPage();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Checks the list itself rather than the passed content view, so a pull starts a refresh
        // only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        refreshBegin();
    }

    /**
     * Resets the page parameter to "1", marks the request as updata, records the parameters and
     * sends; it does nothing until startQuery has stored parameters.
     */
    public void refreshBegin() {
        hideFooter();
        if (mBizParams != null) {
            mBizParams.put(PAGE_PARAM, "1");
            mBizParams.put("loadType", CommonListViewWrapper.updata);
            mFormerBizParams.putAll(mBizParams);
            startVolley();
            mListAdapter.getItemCount();
        }
    }

    /**
     * This registration is what lets onLoadMoreEvent receive events.
     */
    public void onResume() {
        BusProvider.getInstance().register(this);
    }

}
