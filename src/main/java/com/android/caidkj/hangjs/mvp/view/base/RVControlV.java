/*
 * Drives a refreshable, paginated list screen. An IRefreshLoadMoreM model supplies the layout ids,
 * request info, parameters, item types and view holders. In return it gets callbacks for refresh,
 * item clicks, scrolling, errors and load completion. Calls must come in order: setFragment or
 * setActivity first so a context exists, then createView or setRootView, then init, and onDestroy
 * at the end to undo the event-bus registration. First-page responses trim or clear the adapter
 * and reload it, while load-more responses append. Both paths merge items by id, keep locally
 * added items near the end and recompute the empty footer.
 */
package com.android.caidkj.hangjs.mvp.view.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.AdRecyclerViewAdapter;
import com.android.caidkj.hangjs.base.LikeEventHandler;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CommonBaseBean;
import com.android.caidkj.hangjs.bean.IStaticViewHolder;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanAddCommonEvent;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanDelEvent;
import com.android.caidkj.hangjs.mvp.model.IRefreshLoadMoreM;
import com.android.caidkj.hangjs.mvp.presenter.AdVideoPresenter;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.volley.toolbox.StringRequest;
import com.sylaza.R;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IRVCountIn;
import com.sylaza.base.recyclerview.RecyclerViewFooterView;
import com.sylaza.base.recyclerview.ScrollToPositionOnScrollListener;
import com.sylaza.mvp.view.IRemoveOld;
import com.sylaza.mvp.view.ISwipeV;
import com.sylaza.mvp.view.SwipeV;
import com.sylaza.util.BusProvider;
import com.sylaza.util.DividerItemDecoration;
import com.sylaza.util.ToastUtil;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RVControlV {

    /**
     * Optional full-screen error view found by initView. It is null when the layout lacks it, and
     * clicking it hides it and starts a new refresh.
     */
    private View errorRefreshView;
    public ViewGroup rootLinearLayout;
    public TRecyclerView mRecyclerView;
    private Fragment mFragment;
    private Activity mActivity;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Created only when the model enables pull-to-refresh. When it is null or has no swipe object,
     * setRefreshing falls back to the loading dialog.
     */
    private SwipeV mISwipeV;
    /**
     * Set by setFragment or setActivity. It is used for the layout manager and the divider, so one
     * of them must run before init.
     */
    private Context context;
    /**
     * recyclerView相关
     *
     */
    public BaseRecyclerViewAdapter mAdapter;
    private ScrollToPositionOnScrollListener onScrollListener;

    private View mRootView;
    public IRefreshLoadMoreM mIRefreshLoadMoreM;
    public RecyclerViewFooterView mFooterView;
    /**
     * One reusable handler for every load-more request; setCurrentPage overwrites its page each
     * time, so requests in flight share one page counter.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler();
    /**
     * Keeps the divider from being added twice and lets removeItemDecoration act only when the
     * divider is actually attached.
     */
    private boolean addedItemDecoration = false;

    public RVControlV(IRefreshLoadMoreM iRefreshLoadMoreM) {
        this.mIRefreshLoadMoreM = iRefreshLoadMoreM;
    }

    public RVControlV setFragment(Fragment fragment) {
        this.mFragment = fragment;
        // The context is taken from the fragment at this moment, so the fragment should already be
        // attached when this is called.
        this.context = fragment.getContext();
        return this;
    }


    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false so the caller attaches the view. The layout must hold
        // the ids that initView and initSwipeLayout look up.
        mRootView = inflater.inflate(mIRefreshLoadMoreM.getLayoutId(), container, false);
        return mRootView;
    }

    public void setRootView(View mRootView) {
        this.mRootView = mRootView;
    }

    public View getRootView() {
        return mRootView;
    }


    /**
     * Views are found first because the swipe layout, footer and recycler setup all use
     * mRecyclerView. initRecyclerView dereferences it without a null check.
     */
    public void init(RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener, View.OnClickListener footerOnClickerListener) {
        initView();
        initSwipeLayout(mRootView);
        initFooter(footerOnClickerListener);
        initRecyclerView();
        // Registration uses the same non-zero add/del type condition as onDestroy, and getObserver
        // returns one cached instance, so register and unregister act on the same object.
        if (mIRefreshLoadMoreM.getAddDelType() != 0) {
            BusProvider.register(getObserver());
        }
        if (mRecyclerView != null) {
            mRecyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        }
    }

    public void onDestroy() {
        // The handler exists only if enableLikeEvent was given a non-empty type.
        if (likeEventSwitch&&likeEventHandler!=null) {
            likeEventHandler.destroy();
        }
        if (mIRefreshLoadMoreM.getAddDelType() != 0) {
            BusProvider.unregister(getObserver());
        }
    }


    protected LikeEventHandler likeEventHandler;
    /**
     * Wraps whatever adapter exists at call time, so it should be called after init. A null or
     * empty type leaves the switch off and no handler is created.
     */
    private boolean likeEventSwitch;public void enableLikeEvent(String typeForLikeEventBus) {
        if (!TextUtils.isEmpty(typeForLikeEventBus)) {
            likeEventSwitch = true;
            likeEventHandler = new LikeEventHandler(getAdapter(), typeForLikeEventBus);
        }
    }






    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, null);
    }

    /**
     * byUser may be null and is passed unchanged to the model's onRefresh. With a swipe widget the
     * call is delegated to it; otherwise true shows the loading dialog and refreshes directly, and
     * false only hides the dialog.
     */
    public void setRefreshing(boolean refreshing, Boolean byUser) {
        if (mISwipeV != null && mISwipeV.getSwipeObject() != null) {
            Log.d("onRefreshRequestError", "setRefreshing(" + refreshing + ")");
            mISwipeV.setRefreshing(refreshing, byUser);
        } else {
            if (refreshing) {
                TitleBaseActivity.showLoadingDialog(getActivity());
                refresh(byUser);
            } else {
                TitleBaseActivity.hideLoadingDialog(getActivity());
            }
        }
    }

    private void initView() {
        rootLinearLayout = (ViewGroup) mRootView.findViewById(R.id.root_view);
        mRecyclerView = (TRecyclerView) mRootView.findViewById(com.android.caidkj.hangjs.R.id.recycler_view);
        errorRefreshView = mRootView.findViewById(com.android.caidkj.hangjs.R.id.error_layout_root_view);
        if (errorRefreshView != null) {
            errorRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden before refreshing so a new failure can show it again through
                    // onRefreshRequestError.
                    errorRefreshView.setVisibility(View.GONE);
                    setRefreshing(true);
                }
            });
        }
    }


    private void initSwipeLayout(View view) {
        // Without pull-to-refresh, the frame is disabled when present and mISwipeV stays null,
        // which sends setRefreshing down the dialog path.
        if (mIRefreshLoadMoreM.enablePullToRefresh()) {
            mISwipeV = new SwipeV(view);
        } else {
            if (view.findViewById(com.android.caidkj.hangjs.R.id.list_material_style_ptr_frame) != null) {
                view.findViewById(com.android.caidkj.hangjs.R.id.list_material_style_ptr_frame).setEnabled(false);
            }
        }
        if (mISwipeV != null && mISwipeV.getSwipeObject() != null) {
            // Routes a user's pull gesture to the model's onRefresh, passing along the byUser
            // flag.
            mISwipeV.setEnable(mIRefreshLoadMoreM.enablePullToRefresh(), mRecyclerView, new ISwipeV.SwipeRefreshListener() {
                @Override
                public void onRefreshBegin(Boolean byUser) {
                    RVControlV.this.refresh(byUser);
                }
            });
        }
    }

    private void refresh(Boolean byUser) {
        if (mIRefreshLoadMoreM != null)
            mIRefreshLoadMoreM.onRefresh(byUser);
    }


    /**
     * The footer is built on the recycler view, using the model's empty-footer layout and the
     * caller's click listener.
     */
    private void initFooter(View.OnClickListener footerOnClickListener) {
        if (mIRefreshLoadMoreM != null) {
            mFooterView = new RecyclerViewFooterView(mRecyclerView);
            mFooterView.initEmptyFooterView(mIRefreshLoadMoreM.getFooterLayoutId());
            mFooterView.setEmptyFooterViewOnClickListener(footerOnClickListener);
        }
    }

    public void addEmptyFooterView() {
        // The empty footer needs both the model flag and an existing footer view.
        if (mIRefreshLoadMoreM.enableEmptyFooter() && mFooterView != null) {
            mFooterView.addEmptyFooterView();
        }
    }

    public void removeEmptyFooterView() {
        if (mFooterView != null) {
            mFooterView.removeEmptyFooterView();
        }
    }

    private void addBottomFooterView(String info) {
        if (mFooterView != null) {
            mFooterView.addBottomFooterView(info);
        }
    }

    private void removeBottomFooterView() {
        if (mFooterView != null) {
            mFooterView.removeBottomFooterView();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        onScrollListener = new ScrollToPositionOnScrollListener(linearLayoutManager, mRecyclerView) {
            @Override
            public void onLoadMore(int currentPage) {
                // Paging is skipped when the model disables load-more or the adapter is empty, so
                // an empty list never asks for a next page. The loading text is shown before the
                // request starts. The map from getLoadMoreMap may be null and is passed on as is.
                if (!mIRefreshLoadMoreM.disableLoadMore() && getAdapter() != null && getAdapter().getItemCount() >= 1) {
                    Log.d("loadMore", "next page , currentPage = " + currentPage);
                    addBottomFooterView("加载中...");
                    onScrollListener.addPreviousTotal();
                    VolleyImpl.startVolley(mIRefreshLoadMoreM.getRequestApiInfo(), getLoadMoreMap(currentPage), loadMoreHandler.setCurrentPage(currentPage));

                }
            }

            @Override
            public void scrolled(int dy) {
                mIRefreshLoadMoreM.scrolled(dy);
            }

            @Override
            public void onScrollStart() {
                super.onScrollStart();
            }

            @Override
            public void onScrollStop() {
                super.onScrollStop();
                // When a scroll stops, the ad video presenter is told, with the current activity.
                AdVideoPresenter.getInstance().onScrollStateChange(getActivity());
            }
        };
        // The divider starts only if the model enables it and can be toggled later with
        // addItemDecoration and removeItemDecoration.
        if (mIRefreshLoadMoreM.enableDividerItemDecoration()) {
            addItemDecoration();

        }

        mRecyclerView.setOnScrollListener(onScrollListener);
        mRecyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                mIRefreshLoadMoreM.onItemClick(parent, view, position, id);
            }
        });
        // The adapter is built after the layout manager and listeners are in place.
        mAdapter = newAdapter();
        if (mAdapter != null)
            mRecyclerView.setAdapter(mAdapter);
    }

    public void removeItemDecoration() {
        if (mRecyclerView != null && dividerItemDecoration != null && addedItemDecoration) {
            mRecyclerView.removeItemDecoration(dividerItemDecoration);
            addedItemDecoration = false;
        }
    }

    public void addItemDecoration() {
        if (mRecyclerView != null && !addedItemDecoration) {
            // The divider is created once and reused whenever it is added again after a removal.
            if (dividerItemDecoration == null)
                dividerItemDecoration = new DividerItemDecoration(
                        context, 1);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
            addedItemDecoration = true;
        }
    }

    private BaseRecyclerViewAdapter newAdapter() {
        // Anonymous adapter that delegates view holder creation and item types to the model.
        return new AdRecyclerViewAdapter(getActivity()) {
            @Override
            public BaseViewHolder getItemViewHolderByType(int viewType, ViewGroup parent) {
                return mIRefreshLoadMoreM.getItemViewHolderByType(viewType, mInflater, parent, getActivity());
            }


            @Override
            public int getItemViewType(int position) {
                int result = super.getItemViewType(position);
                // When the base adapter reports type 0, the model picks the type from position and
                // item; any non-zero base type is kept as is.
                if (result == 0) {
                    result = mIRefreshLoadMoreM.getItemType(position, getItem(position));
                } else {
                    result = super.getItemViewType(position);
                }
                return result;
            }
        }.enableAd(mIRefreshLoadMoreM.enableAd()).setRecyclerView(mRecyclerView);
    }

    private void reset() {
        // Clears the scroll listener's paging state; it is called after a successful first-page
        // load.
        if (onScrollListener != null) {
            onScrollListener.reset();
        }
    }

    public void checkLikstCount() {
        // The empty footer shows when the adapter is empty or no item is an IRVCountIn with
        // enableAddShowFooter true. For example, three plain beans give count 0, so the footer is
        // added if enabled. It is removed only when at least one item counts.
        if (getAdapter() == null || getAdapter().getItemCount() < 1) {
            if (mIRefreshLoadMoreM.enableEmptyFooter()) {
                addEmptyFooterView();
            }
        } else {
            List list = getAdapter().getDataList();
            int count = 0;
            for (Object i : list) {
                if (i instanceof IRVCountIn) {
                    boolean flag = ((IRVCountIn) i).enableAddShowFooter();
                    if (flag) {
                        count++;
                    }
                }
            }
            if (count > 0) {
                removeEmptyFooterView();
            } else {
                if (mIRefreshLoadMoreM.enableEmptyFooter()) {
                    addEmptyFooterView();
                }
            }
        }
    }


    /**
     * getter
     */
    public ScrollToPositionOnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    /**
     * The field is returned as the broader HaiBaseListAdapter type that callers use.
     */
    public HaiBaseListAdapter getAdapter() {
        return mAdapter;
    }

    public TRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
        this.context = activity;
    }

    public Activity getActivity() {
        // The fragment's activity is preferred. It is null once the fragment is detached, and the
        // handlers use that to drop late responses.
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }


    public StringRequest startRequest(Boolean byUser) {
        // First-page request using the model's parameter map. Each call gets a fresh handler
        // carrying its own byUser flag.
        return VolleyImpl.startVolley(mIRefreshLoadMoreM.getRequestApiInfo(), mIRefreshLoadMoreM.getParameterMap(), new RefreshMoreHandler(byUser));
    }

    public class RefreshMoreHandler implements ICommonRequestHandler {
        Boolean byUser;

        public RefreshMoreHandler(Boolean byUser) {
            this.byUser = byUser;
        }

        @Override
        public void onRequestSuccess(CommonRequestResult commonRequestResult) {
            // Responses arriving after the screen is gone are ignored.
            if (getActivity() != null) {
                setRefreshing(false);
                if (getAdapter() != null) {
                    List adapterList = getAdapter().getDataList();
                    // If the first item is a static-enabled IStaticViewHolder, only static items
                    // are kept and the rest are removed in place; i-- rechecks the index after
                    // each shift. Example: [S, A, S, B] becomes [S, S]. Otherwise the whole list
                    // is cleared.
                    if (adapterList != null && adapterList.size() > 0 && adapterList.get(0) instanceof IStaticViewHolder
                            && ((IStaticViewHolder) getAdapter().getItem(0)).enableStatic()) {
                        for (int i = 0; i < adapterList.size(); i++) {
                            if (!(adapterList.get(i) instanceof IStaticViewHolder)
                                    || !((IStaticViewHolder) adapterList.get(i)).enableStatic()) {
                                adapterList.remove(i);
                                i--;
                            }
                        }
                    } else {
                        getAdapter().clearDataList();
                        getAdapter().notifyDataSetChanged();
                    }

                }
                // Reload first, then reset paging so load-more counts from the new list, then drop
                // any loading footer.
                loadData(commonRequestResult, byUser);
                reset();
                removeBottomFooterView();
            }
        }


        @Override
        public void onRequestError(int requestError, String errorMessage) {
            if (getActivity() != null) {
                // On failure: empty footer, stop the spinner, show the error UI, notify the model,
                // toast the message and hide the dialog.
                if (mIRefreshLoadMoreM.enableEmptyFooter()) {
                    addEmptyFooterView();
                }
                setRefreshing(false);
                onRefreshRequestError();
                mIRefreshLoadMoreM.onRefreshRequestError();
                ToastUtil.toastShow(errorMessage);
                TitleBaseActivity.hideLoadingDialog(getActivity());
                Log.d("onRefreshRequestError", "RefreshMoreHandler");
            }
        }
    }


    /**
     * Order of precedence: the model's error layout (if its id is positive) goes in the footer
     * with a retry click; else the full error view if enabled and present; else a bottom footer
     * with failure text.
     */
    private void onRefreshRequestError() {
        Log.d("onRefreshRequestError", "加载失败");
        if (mIRefreshLoadMoreM.getErrorLayoutId() > 0) {
            mFooterView.addErrorLayout(mIRefreshLoadMoreM.getErrorLayoutId(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRefreshing(true);
                }
            });
        } else {
            if (mIRefreshLoadMoreM.enableErrorRefreshLayout() && errorRefreshView != null) {
                errorRefreshView.setVisibility(View.VISIBLE);
            } else {
                addBottomFooterView("加载失败");
            }
        }
    }

    private class LoadMoreHandler implements ICommonRequestHandler {
        int currentPage;
        private Object activity;

        LoadMoreHandler setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }


        @Override
        public void onRequestSuccess(CommonRequestResult commonRequestResult) {
            if (getActivity() != null) {
                // Pages carry no byUser flag, so null goes to the model.
                loadData(commonRequestResult, null);
                removeBottomFooterView();
            }
        }


        @Override
        public void onRequestError(int requestError, String errorMessage) {
            if (getActivity() != null) {
                // Rolls the page back so the next scroll retries it. Example: a failed page 3
                // writes 2 back to the scroll listener.
                currentPage--;
                getOnScrollListener().setCurrentPage(currentPage);
                // Error code 2 only removes the loading footer. Any other code shows the same
                // error UI as a refresh, notifies the model and toasts.
                if (requestError == 2) {
                    removeBottomFooterView();
                } else {
                    onRefreshRequestError();
                    mIRefreshLoadMoreM.onRefreshRequestError();
                    ToastUtil.toastShow(errorMessage);
                    Log.d("onRefreshRequestError", "LoadMoreHandler");
                }
            }
        }
    }

    private void loadData(CommonRequestResult commonRequestResult, Boolean byUser) {
        // The dialog is hidden, the new items are merged, then the empty footer is recomputed from
        // the merged list.
        TitleBaseActivity.hideLoadingDialog(getActivity());
        loadList(commonRequestResult, byUser);
        checkLikstCount();
    }

    private void loadList(CommonRequestResult commonRequestResult, Boolean byUser) {
        // Nothing happens, not even LoadDataComplete, when the result, its JSON or the adapter is
        // missing.
        if (commonRequestResult != null && commonRequestResult.getJson() != null && getAdapter() != null) {
            List list = mIRefreshLoadMoreM.getCommonList(commonRequestResult, byUser);
            // Merging runs only when the first new item is a CommonBaseBean. Each new bean is
            // matched against adapter items with the same non-empty id. An old item carrying ad
            // info is kept alongside the new one. An IRemoveOld whose removeNew is true makes the
            // new bean drop out, with i_1-- keeping the index aligned. In every other case the old
            // item is removed.
            if (list != null && list.size() > 0 && list.get(0) instanceof CommonBaseBean) {
                List adapterList = getAdapter().getDataList();
                for (int i_1 = 0; i_1 < list.size(); i_1++) {
                    Object i = list.get(i_1);
                    if (i instanceof CommonBaseBean) {
                        CommonBaseBean commonBaseBean_1 = (CommonBaseBean) i;
                        String commonBeanId = commonBaseBean_1.getCId();
                        for (int j = 0; j < adapterList.size(); j++) {
                            if (adapterList.get(j) instanceof CommonBaseBean) {
                                CommonBaseBean commonBaseBean_2 = (CommonBaseBean) adapterList.get(j);
                                String itemBeanId = commonBaseBean_2.getCId();
                                if (!TextUtils.isEmpty(itemBeanId) && itemBeanId.equals(commonBeanId)) {
                                    if (commonBaseBean_2.getCWidget() != null && commonBaseBean_2.getCWidget().getAdInfo() != null) {
                                        break;
                                    } else if (commonBaseBean_2 instanceof IRemoveOld) {
                                        if (((IRemoveOld) commonBaseBean_2).removeNew()) {
                                            list.remove(commonBaseBean_1);
                                            i_1--;
                                        } else {
                                            adapterList.remove(commonBaseBean_2);
                                            j--;
                                        }
                                    } else {
                                        adapterList.remove(commonBaseBean_2);
                                        j--;
                                    }
                                    // Once the server returns an id that was added locally, that
                                    // id stops counting as local.
                                    if (justAddIdList != null && justAddIdList.size() > 0 && justAddIdList.contains(commonBeanId)) {
                                        justAddIdList.remove(commonBeanId);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                }
            }
            // AddItem appends locally added items, so while any remain, new items are inserted
            // before them. Example: 10 items with 2 local ids are inserted at index 8. Otherwise
            // the items are appended.
            if (justAddIdList != null && justAddIdList.size() > 0 && getAdapter().getItemCount() - justAddIdList.size() >= 0) {
                getAdapter().addDataList(getAdapter().getItemCount() - justAddIdList.size(), list);
            } else {
                getAdapter().addDataList(list);
            }
            getAdapter().notifyDataSetChanged();
            // The model is told after the adapter has been refreshed.
            mIRefreshLoadMoreM.LoadDataComplete();
        }
    }


    /**
     * Returns null when no date is found or the model gives no map. Otherwise it puts date,
     * loadType and pageNum into the model's map (page 2 gives pageNum "2") and lets the model
     * adjust the result.
     */
    public Map<String, String> getLoadMoreMap(int currentPage) {
        String date = getDate();
        if (date == null) {
            return null;
        }
        Map<String, String> parameterMap = mIRefreshLoadMoreM.getParameterMap();
        if (parameterMap == null) {
            return null;
        }
        parameterMap.put("date", date);
        parameterMap.put("loadType", "1");
        parameterMap.put("pageNum", String.valueOf(currentPage));
        return mIRefreshLoadMoreM.getLoadMoreMap(parameterMap, currentPage);
    }

    /**
     * Walks back from the last item, skipping non-beans and locally added ids, and returns the
     * first non-empty date. An empty adapter gives null. Example: if the last item was added
     * locally, the date of the item before it is used.
     */
    private String getDate() {
        String date = null;
        int itemCount = getAdapter().getItemCount();
        for (int i = itemCount - 1; i < itemCount && i >= 0; i--) {
            if (getAdapter().getItem(i) instanceof CommonBaseBean) {
                CommonBaseBean commonBaseBean = (CommonBaseBean) getAdapter().getItem(i);
                if (justAddIdList == null || !justAddIdList.contains(commonBaseBean.getCId())) {
                    date = commonBaseBean.getCDate();
                    if (!TextUtils.isEmpty(date)) {
                        break;
                    }
                }
            }
        }
        return date;
    }


    /**
     * Ids of items added through bus events. They affect the paging date and where new items are
     * inserted, and are dropped when the server returns the same id or the item is deleted.
     */
    private List<String> justAddIdList;

    {
        justAddIdList = new ArrayList<>();
    }

    public void addJustAddedId(String cId) {
        // Duplicate ids are ignored, so each local id is counted once in insertion offsets.
        if (justAddIdList != null && !justAddIdList.contains(cId)) {
            justAddIdList.add(cId);
        }
    }


    private Observer observer;

    /**
     * Created lazily and cached, so the bus gets the same instance on register and unregister.
     */
    public Observer getObserver() {
        if (observer == null) {
            observer = new Observer();
        }
        return observer;
    }

    class Observer {
        @Subscribe
        public void deleteItem(CommonBaseBeanDelEvent baseBean) {
            if (baseBean == null) {
                return;
            }
            // Events whose type differs from the model's non-zero add/del type are ignored.
            if (mIRefreshLoadMoreM.getAddDelType() != 0
                    && baseBean.getType() == mIRefreshLoadMoreM.getAddDelType()) {
            } else {
                return;
            }
            List dataList = getAdapter().getDataList();
            for (Object i : dataList) {
                if (!(i instanceof CommonBaseBean)) {
                    continue;
                }
                CommonBaseBean commonBaseBean = (CommonBaseBean) i;
                if (!TextUtils.isEmpty(commonBaseBean.getCId()) && commonBaseBean.getCId().equals(baseBean.getId())) {
                    // Only the first bean with a matching id is removed. The method returns right
                    // away, so iteration does not continue over the changed list.
                    dataList.remove(commonBaseBean);
                    if (justAddIdList != null) {
                        justAddIdList.remove(commonBaseBean.getCId());
                    }
                    getAdapter().notifyDataSetChanged();
                    checkLikstCount();
                    return;
                }
            }
        }

        @Subscribe
        public void AddItem(CommonBaseBeanAddCommonEvent baseBean) {
            if (baseBean == null) {
                return;
            }
            if (mIRefreshLoadMoreM.getAddDelType() != 0
                    && baseBean.getType() == mIRefreshLoadMoreM.getAddDelType()) {
            } else {
                return;
            }
            CommonBaseBean bean = baseBean.getCommonBaseBean();
            // Membership uses the list's contains check, so a bean already present is not added
            // twice. A non-empty id is recorded as locally added before the bean is appended.
            if (!getAdapter().getDataList().contains(bean)) {
                if (!TextUtils.isEmpty(bean.getCId())) {
                    addJustAddedId(bean.getCId());
                }
                getAdapter().addDataList(bean);
                getAdapter().notifyDataSetChanged();
                checkLikstCount();
            }
        }
    }
}
