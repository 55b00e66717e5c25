/*
 * Presenter that drives a refreshable RecyclerView list held by RVControlV. create() passes a
 * detach listener and a footer click listener to the view, then either starts the first load at
 * once or leaves it to setUserVisibleHint, which starts it the first time the page becomes
 * visible. Requests started by onRefresh are tagged with this presenter so that destroy() can
 * cancel them together. Inline video is stopped when its row detaches or on pause(), and back
 * presses are offered to the bound view holders one by one.
 */
package com.android.caidkj.hangjs.mvp.presenter.base;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.mvp.model.IRefreshLoadMoreM;
import com.android.caidkj.hangjs.mvp.model.RVControlM;
import com.android.caidkj.hangjs.mvp.view.base.RVControlV;
import com.android.volley.toolbox.StringRequest;
import com.sylaza.util.NetWorkUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public class RVControlP {

    public RVControlV mView;
    /**
     * Stays true until firstLoading runs, so the automatic first load happens at most once per
     * presenter.
     */
    public boolean isFirst = true;
    public boolean autoRefresh = true;
    private RVControlM model;
    /**
     * Set only by firstLoading; create() reads it to choose between removing and adding the empty
     * footer.
     */
    private boolean isAutoLoading = false;
    private boolean mIsVisibleToUser = false;
    IRefreshLoadMoreM iRefreshLoadMoreM;

    public RVControlP(IRefreshLoadMoreM iRefreshLoadMoreM, RVControlV mView) {
        this.mView = mView;
        model = new RVControlM();
        this.iRefreshLoadMoreM = iRefreshLoadMoreM;
        this.autoRefresh = iRefreshLoadMoreM.enableAutoRefresh();
    }

    public void create() {
        mView.init(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view instanceof ViewGroup)
                    stopPlaying((ViewGroup) view);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh runs only when the model does not consume the footer click and the
                // view is still attached to an activity; the null argument leaves the request kind
                // to the view.
                if (!mView.mIRefreshLoadMoreM.onFooterClick(view) && mView.getActivity() != null) {
                    onRefresh(null);
                }
            }
        });
        // Loading starts here only when auto refresh is on and no first load has run yet.
        if (autoRefresh) {
            if (isFirst) {
                firstLoading();
            } else if (mIsVisibleToUser) {
                onVisibleToUser(true);
            }
        }
        if (isAutoLoading) {
            mView.removeEmptyFooterView();
        } else {
            mView.addEmptyFooterView();
        }
    }

    private void firstLoading() {
        isAutoLoading = true;
        isFirst = false;
        mView.setRefreshing(true);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        onVisibleToUser(mIsVisibleToUser);
    }

    private void onVisibleToUser(boolean isVisibleToUser) {
        // Loads only while no first load has run and only if the model allows visibility-driven
        // refresh. Without network, autoRefresh is switched off, so a later create() does not
        // start the first load either, while isFirst stays true.
        if (isFirst && isVisibleToUser && iRefreshLoadMoreM.enableUVisibleUserRefresh()) {
            if (NetWorkUtil.isNetworkAvailable()) {
                firstLoading();
            } else {
                autoRefresh = false;
            }
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void onRefresh(final Boolean isRefresh) {
        mView.removeEmptyFooterView();
        StringRequest request = mView.startRequest(isRefresh);
        // Tagging with this lets destroy() cancel every request this presenter started through
        // cancelAll(this); a null return means no request was started, so there is nothing to tag.
        if (request != null)
            request.setTag(this);
    }

    public void destroy() {
        if (App.getRequestQueue() != null)
            App.getRequestQueue().cancelAll(this);
    }

    public void pause() {
        stopPlaying(null);
    }

    /**
     * With a null group the current first-floor player is handled wherever it sits; otherwise only
     * when it is a direct child of the group, because indexOfChild does not search nested views.
     */
    public static void stopPlaying(ViewGroup viewGroup) {
        if (JCVideoPlayerManager.getFirstFloor() != null) {
            JCVideoPlayer player = JCVideoPlayerManager.getFirstFloor();
            if ((viewGroup == null || viewGroup.indexOfChild(player) != -1) && player != null) {
                // 2: playing, 1: preparing
                if (player.currentState == 2) {
                    // A playing player gets a simulated tap on its start button, while a preparing
                    // one is ended by completing all players.
                    player.onClick(player.startButton);
                } else if (player.currentState == 1) {
                    JCVideoPlayerManager.completeAll();
                }
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backPressed();
        }
        return false;
    }

    /**
     * Returns true as soon as one view holder reports that it consumed the back press; holders
     * after it are not asked.
     */
    private boolean backPressed() {
        boolean isBackHijacked = false;
        int count = mView.getAdapter().getItemCount();
        if (count < 1) {
            return isBackHijacked;
        }

        // The loop runs up to the adapter's item count, but getChildAt returns null for indexes
        // past the attached children, so only rows currently laid out are checked.
        for (int i = 0; i < count; i++) {
            View child = mView.getRecyclerView().getChildAt(i);
            if (child != null) {
                RecyclerView.ViewHolder holder = mView.getRecyclerView().getChildViewHolder(child);
                if (holder instanceof BaseViewHolder) {
                    BaseViewHolder viewHolder = (BaseViewHolder) holder;
                    isBackHijacked = viewHolder.onBackPressed();
                    if (isBackHijacked) {
                        break;
                    }
                }
            }
        }
        return isBackHijacked;
    }

}
