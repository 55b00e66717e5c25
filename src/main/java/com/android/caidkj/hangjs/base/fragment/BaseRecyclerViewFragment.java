/*
 * Provides a base list fragment that hands nearly all work to an RVControlP presenter and its
 * RVControlV view, while itself serving as the IRefreshLoadMoreM configuration both are built
 * with. onCreateView builds the presenter and view, lets the view create its layout and returns
 * the view's root. onActivityCreated then calls create, and lifecycle, visibility, refresh and key
 * events are forwarded afterwards. Subclasses change behaviour by overriding the defaults here,
 * such as the layout id, the refresh and load-more switches, item type mapping and view holder
 * creation.
 */
package com.android.caidkj.hangjs.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.mvp.model.IRefreshLoadMoreM;
import com.android.caidkj.hangjs.mvp.presenter.base.RVControlP;
import com.android.caidkj.hangjs.mvp.view.base.RVControlV;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.Map;

public abstract class BaseRecyclerViewFragment extends Fragment implements IRefreshLoadMoreM {


    /**
     * Null until onCreateView runs, which is why the lifecycle forwarders below check it before
     * use.
     */
    public RVControlP presenter;

    private String title;



    public String getTitle() {
        return title;
    }

    /**
     * Returns this so the title can be set in the same expression that creates the fragment.
     */
    public BaseRecyclerViewFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void enableLikeEvent(String likeType){
        presenter.mView.enableLikeEvent(likeType);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is both the view's configuration and its host, and the auto-refresh switch
        // is taken from enableAutoRefresh, which subclasses may override, before the view creates
        // its layout.
        presenter=new RVControlP(this,(new RVControlV(this)).setFragment(this));
        presenter.setAutoRefresh(enableAutoRefresh());
        presenter.mView.createView(inflater,container);
        return presenter.mView.getRootView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_recycler_swipe_layout;
    }


    /**
     * The defaults below keep pull-to-refresh off and load more, auto refresh, ads and divider
     * decoration on; a subclass overrides only what differs.
     */
    @Override
    public boolean enablePullToRefresh() {
        return false;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getErrorLayoutId() {
        return 0;
    }

    @Override
    public boolean enableErrorRefreshLayout() {
        return false;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {

    }

    @Override
    public boolean onFooterClick(View footView) {
        return false;
    }

    @Override
    public boolean enableEmptyFooter() {
        return true;
    }

    @Override
    public boolean disableLoadMore() {
        return false;
    }

    @Override
    public boolean enableAutoRefresh() {
        return true;
    }

    @Override
    public boolean enableUVisibleUserRefresh() {
        return true;
    }

    @Override
    public boolean enableAd() {
        return true;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return true;
    }

    @Override
    public int getAddDelType() {
        return 0;
    }

    @Override
    public void LoadDataComplete() {

    }

    @Override
    public int getItemType(int position, Object object) {
        // A bean that implements IViewHolderType chooses its own type, for example a
        // CommentCountBean gives 10; any other object, including null, maps to 0.
        return object instanceof IViewHolderType ? ((IViewHolderType) object).getViewHolderType() : 0;
    }


    @Override
    public BaseViewHolder getItemViewHolderByType(int type, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        return ViewHolderType.getViewHolderByType(type,inflater,parent,activity,false,false);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the view is torn down here; the presenter itself is destroyed later, in onDetach.
        if(presenter!=null){
            presenter.mView.onDestroy();
        }
    }

    public TRecyclerView getRecyclerView() {
        // Returns null before onCreateView has run, so callers must check the result.
        return presenter!=null&&presenter.mView!=null?presenter.mView.mRecyclerView:null;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return presenter!=null&&presenter.mView!=null?presenter.mView.mAdapter:null;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing,null);
    }

    @Override
    public void setRefreshing(boolean refreshing,Boolean refreshByuser) {
        if(presenter!=null){
            presenter.mView.setRefreshing(refreshing, refreshByuser);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(presenter!=null){
            presenter.destroy();
        }
    }

    @Override
    public void onRefreshRequestError() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    @Override
    public void scrolled(int dy) {

    }




    @Override
    public void onRefresh(Boolean deleteAll) {
        // The refresh is skipped while the fragment is not attached to an activity.
        if(getActivity()!=null){
            presenter.onRefresh(deleteAll);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter!=null){
           presenter.pause();
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; in that case only the framework records it.
        if(presenter!=null){
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }


    @Override
    public Map<String, String> getLoadMoreMap(Map<String, String> map, int pageToLoad) {

        // Returns the parameters unchanged; override to add values for pageToLoad.
        return map;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(presenter!=null){
            // Runs after onCreateView has built the presenter, so create always sees the view in
            // place.
            presenter.create();
        }
    }
}
