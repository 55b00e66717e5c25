/*
 * Base for tabbed pager screens with a share button. onCreate turns sharing on, finds the
 * VPHeaderPtr header and creates the ViewPagerV. A subclass then calls initView to wire a
 * TabLayoutPresenter to that pager, and it gets the onTabLayoutCreated hook between configuring
 * the presenter and building its pages. Pausing releases any video that is playing, and both
 * onSaveInstanceState overrides save nothing.
 */
package com.android.caidkj.hangjs.activity.community;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.presenter.IViewPagerFragments;
import com.android.caidkj.hangjs.mvp.presenter.TabLayoutPresenter;
import com.android.caidkj.hangjs.mvp.view.IShare;
import com.android.caidkj.hangjs.mvp.view.VPHeaderPtr;
import com.android.caidkj.hangjs.mvp.view.ViewPagerV;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public abstract class ViewPagerHomeActivity extends TitleBaseActivity implements
        IViewPagerFragments, IShare {
    final String TAG = ViewPagerHomeActivity.class.getSimpleName();
    protected ViewPagerV view;
    protected TabLayoutPresenter tabLayoutPresenter;
    protected VPHeaderPtr headView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加右上角分享按钮
        enableUMShare = true;
        headView = (VPHeaderPtr) findViewById(R.id.view_pager_head_view);
        // view is created here, so initView may be called only after onCreate.
        view = new ViewPagerV(this);
    }

    protected void initView() {
        view.setSwipeRefreshLayout(null);

        tabLayoutPresenter = new TabLayoutPresenter(this, getRootView(), this, null);
        tabLayoutPresenter.setNews(false);
        tabLayoutPresenter.setEnableCustomIndicatorLine(true);

        // Runs after the presenter is configured but before initViewPager, so a subclass can
        // adjust the tab layout before the pages are built.
        onTabLayoutCreated();

        tabLayoutPresenter.initViewPager();
        tabLayoutPresenter.setIvpView(view);
    }

    protected void onTabLayoutCreated() {
    }


    @Override
    public void onPause() {
        super.onPause();
        stopPlaying(null);
    }

    /**
     * Releases all videos when the first-floor player is in the playing state. A non-null view
     * limits this to a player that is still a direct child of that view; null, as passed from
     * onPause, skips that check.
     */
    public static void stopPlaying(ViewGroup view) {
        if (JCVideoPlayerManager.getFirstFloor() != null) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirstFloor();
            if (view != null) {
                if (view.indexOfChild(jcVideoPlayer) == -1) {//被listview回收的view
                    return;
                }
            }

            if (jcVideoPlayer != null) {
                // 2 is the playing state
                if (jcVideoPlayer.currentState == 2) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        }
    }

    /**
     * Both overrides skip the superclass call, so view and fragment state are not written to the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

}
