/*
 * Screen that shows one list under the title bar, with loading, refresh and item rows driven by an
 * RVControlP presenter and its RVControlV view. onCreate inflates getLayoutId() into the title
 * layout's content area, then gives the presenter the root view, the activity and the auto-refresh
 * choice before calling create(). The IRefreshLoadMoreM methods supply defaults that subclasses
 * override to tune the list, while refresh, adapter and recycler lookups all go through
 * presenter.mView. Key presses reach the presenter before the title bar and panel handling.
 */
package com.android.caidkj.hangjs.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.mvp.model.IRefreshLoadMoreM;
import com.android.caidkj.hangjs.mvp.presenter.AdVideoPresenter;
import com.android.caidkj.hangjs.mvp.presenter.base.RVControlP;
import com.android.caidkj.hangjs.mvp.view.base.RVControlV;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.Map;

public abstract class BaseRecyclerViewActivity extends TitleBaseActivity implements IRefreshLoadMoreM {
    public RVControlP presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 or less skips inflation and leaves only the title layout.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // setRootView and setActivity run after setContentView and before create(), so the root
        // view already holds the inflated list layout.
        presenter = new RVControlP(this, new RVControlV(this));
        presenter.mView.setRootView(getRootView());
        presenter.mView.setActivity(this);
        presenter.setAutoRefresh(isAutoRefresh());
        presenter.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.mView.onDestroy();
        }
    }

    /**
     * Read once in onCreate and passed to the presenter; later changes to the return value have no
     * effect.
     */
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdVideoPresenter.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Null until onCreate has built the presenter.
        return presenter != null ? presenter.mView.mAdapter : null;
    }

    @Override
    public boolean enableErrorRefreshLayout() {
        return false;
    }

    @Override
    public int getErrorLayoutId() {
        return 0;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // A null autoRefreshLoadMore is passed on unchanged to the view.
        setRefreshing(refreshing, null);
    }

    @Override
    public void setRefreshing(boolean refreshing, Boolean autoRefreshLoadMore) {
        if (presenter != null) {
            presenter.mView.setRefreshing(refreshing, autoRefreshLoadMore);
        }
    }

    @Override
    public boolean enableAd() {
        return true;
    }

    @Override
    public void onRefresh(Boolean autoRefreshLoadMore) {
        // Requires onCreate to have built the presenter.
        presenter.onRefresh(autoRefreshLoadMore);
    }

    @Override
    public boolean enableEmptyFooter() {
        return true;
    }

    @Override
    public boolean enableAutoRefresh() {
        return true;
    }

    @Override
    public boolean disableLoadMore() {
        return false;
    }

    @Override
    public void LoadDataComplete() {

    }

    @Override
    public boolean enablePullToRefresh() {
        return false;
    }

    @Override
    public boolean enableUVisibleUserRefresh() {
        return true;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recycler_swipe_layout;
    }

    @Override
    public void scrolled(int dy) {

    }

    @Override
    public void onRefreshRequestError() {
    }

    @Override
    public Map<String, String> getLoadMoreMap(Map<String, String> map, int loadType) {
        // Returns the request map unchanged, so load-more requests get no extra parameters here.
        return map;
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        // Both flags passed to ViewHolderType are false here; a subclass can override this method
        // to pass others.
        return ViewHolderType.getViewHolderByType(viewType, inflater, parent, activity, false, false);
    }

    @Override
    public int getItemType(int position, Object object) {
        return 0;
    }

    @Override
    public int getAddDelType() {
        return 0;
    }

    public TRecyclerView getRecyclerView() {
        // Null until both the presenter and its view exist.
        return presenter != null && presenter.mView != null ? presenter.mView.mRecyclerView : null;
    }

    @Override
    public boolean onFooterClick(View view) {
        return false;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.layout_empty_list;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {

    }

    @Override
    public void enableLikeEvent(String listViewId) {
        // Requires onCreate to have built the presenter.
        presenter.mView.enableLikeEvent(listViewId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter gets the first chance at each key; only when it returns false do the title
        // bar's video check and the panel back handling run.
        return presenter.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
