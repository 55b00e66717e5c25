/*
 * Coordinates a collapsing header above a list page. moveTopView scrolls the top view by an
 * offset, hides or shows the title from an alpha derived from that offset, and allows
 * pull-to-refresh only while the offset is zero. The tab layout's screen position, combined with
 * dimensions cached at construction, gives the offsets used by getOffset, getTabLayoutBottom and
 * the setLastOffset/refreshRecyclerView pair that puts item 1 just below the tabs.
 * addBottomCustomHeight pads a fully visible, short list with a CustomHeightBean row sized to the
 * screen space left below the title and tab bars. The constructor runs initView before it creates
 * the presenter.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CustomHeightBean;
import com.android.caidkj.hangjs.mvp.presenter.ViewPagerP;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.ui.VpSwipeRefreshLayout;
import com.sylaza.util.ScreenUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

public class ViewPagerV implements IViewPagerV {
    private IShare iShare;
    private TitleBaseActivity activity;
    private int statusBarHeight = 0;
    private TextView titleTV;
    private View topView;
    private View headView;
    private View tabLayout;
    private View backgroundView;
    private ImageView shareIV;
    private VpSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last integer offset applied; a repeated offset makes moveTopView return false without work.
     */
    private int lastMoveOffset;
    private float strongLineHeight;
    private float singleLineHeight;
    private float titleBarHeight;
    private float tabLayoutHeight;
    private final String TAG = "ViewPagerMVP";
    public ViewPagerP p;
    /**
     * Pixel offset computed by setLastOffset and used by refreshRecyclerView to place item 1.
     */
    private int lastOffset;
    /**
     * Cached lazily; stays 0 until the head view has been measured.
     */
    private float headerHeight = 0;
    private float lastAlpha = 0;
    private boolean enablePullDown = true;
    /**
     * Scroll distance at which alpha reaches 1: the header-height dimension minus the title bar
     * height.
     */
    private float limit;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the y coordinate.
     */
    private int[] tabLayoutOffset = new int[2];
    private boolean enableAlpha = true;//viewpage启动透明度变化

    public ViewPagerV(TitleBaseActivity activity) {
        this.activity = activity;
        initView();
        p = new ViewPagerP(activity, this);

        if (activity instanceof IShare) {
            iShare= (IShare) activity;
        }
    }

    public void setSwipeRefreshLayout(VpSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    private void initView() {
        topView = activity.findViewById(R.id.top_view);
        headView = activity.findViewById(R.id.view_pager_head_view);
        tabLayout = activity.findViewById(R.id.tab_layout);
        backgroundView = activity.mTitleHeaderBar.getBottomView();
        shareIV = activity.mTitleHeaderBar.getRightImageView();
        titleTV = activity.mTitleHeaderBar.getTitleTextView();

        shareIV.setVisibility(View.VISIBLE);
        // With alpha enabled, 0 × 1.2 < 0.7, so the title starts hidden.
        setAlpha(0);
        if (shareIV != null) {
            shareIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iShare!=null){
                        iShare.share();
                    }
                }
            });
        }
        setDimen();
    }

    private void setDimen() {
        Resources resources = activity.getResources();
        strongLineHeight = resources.getDimension(R.dimen.myinfo_list_divider_l);
        singleLineHeight = resources.getDimension(R.dimen.horizontal_line_height);
        titleBarHeight = resources.getDimension(R.dimen.title_bar_height);
        tabLayoutHeight = resources.getDimension(R.dimen.tab_layout_height);
        limit= resources.getDimension(R.dimen.community_detail_header_height)-titleBarHeight;
    }

    @Override
    public float getHeaderHeight() {
        // A zero cache is retried on each call until the head view has a height; for example, a
        // 600 px head plus a 48 px tab layout caches 648.
        if (headerHeight == 0) {
            if (headView != null && headView.getHeight() > 0) {
                headerHeight = headView.getHeight() + tabLayoutHeight;
            }
        }
        return headerHeight;
    }

    public void setEnablePullDown(boolean enablePullDown) {
        this.enablePullDown = enablePullDown;
        // Turning this off disables refresh at once; turning it back on leaves re-enabling to
        // moveTopView when the offset reaches 0.
        if (!enablePullDown && swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public boolean moveTopView(float value) {
        int moveOffset = (int) value;
        if (lastMoveOffset != moveOffset) {
            Log.d(TAG, "moveTopView: value = " + value);
            // Alpha is |value| / limit. For example, with a limit of 500, a value of −300 gives
            // 0.6, and 0.6 × 1.2 = 0.72 ≥ 0.7, so the title shows.
            float alpha = (float) (Math.abs(value) * 1.0 / limit);
            setAlpha(alpha);
            topView.scrollTo(0, moveOffset);
            lastMoveOffset = moveOffset;
            // Pull-to-refresh is enabled only when enablePullDown holds and the top view is back
            // at offset 0.
            if (swipeRefreshLayout != null && enablePullDown) {
                if (moveOffset == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
            return true;
        }
        return false;
    }

    public static double MAX_ALPHA = 0.7d;

    /**
     * The parameter limit shadows the field. The distance is the tab layout's screen y minus
     * value, the status bar and the title bar: above limit it gives 0, below 0 it gives limit,
     * otherwise limit minus that distance. For example, a limit of 500 and a distance of 200 give
     * 300.
     */
    public float getOffset(float limit, int value) {
        tabLayout.getLocationOnScreen(tabLayoutOffset);
        float currentOffset = tabLayoutOffset[1] - value - getStatusBarHeight() - titleBarHeight;
        Log.d(TAG, "getOffset: value = " + value + " offsetY = " + currentOffset);
        if (currentOffset > limit) {
            currentOffset = 0;
        } else if (currentOffset < 0) {
            return limit;
        } else {
            currentOffset = limit - currentOffset;
        }

        return currentOffset;
    }


    @Override
    public float getTabLayoutBottom() {
        Log.d(TAG, "getTabLayoutBottom");
        tabLayout.getLocationOnScreen(tabLayoutOffset);
        // Screen y of the tab layout's bottom edge, measured from below the status bar.
        return tabLayoutOffset[1] -getStatusBarHeight()+tabLayoutHeight;
    }


    public int getStatusBarHeight() {
        // Cached once a positive height comes back; it is queried again while it is 0.
        if (statusBarHeight <= 0) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }


    public boolean addBottomCustomHeight(final LinearLayoutManager layoutManager, final
    TRecyclerView recyclerView) {
        Log.d(TAG, "addBottomCustomHeight");
        HaiBaseListAdapter adapter = null;
        // The adapter may be wrapped in a HeaderViewListAdapter, in which case it is unwrapped; an
        // adapter of any other type returns false.
        if (recyclerView.getAdapter() instanceof TRecyclerView
                .HeaderViewListAdapter && ((TRecyclerView
                .HeaderViewListAdapter) recyclerView.getAdapter()).getWrappedAdapter()
                instanceof HaiBaseListAdapter) {
            adapter = (HaiBaseListAdapter) ((TRecyclerView.HeaderViewListAdapter) recyclerView
                    .getAdapter()).getWrappedAdapter();
        } else if (recyclerView.getAdapter() instanceof HaiBaseListAdapter) {
            adapter = (HaiBaseListAdapter) recyclerView.getAdapter();
        }
        if (adapter == null) {
            return false;
        }

        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        // Padding is added only when the whole list is on screen and the last item is not already
        // a CustomHeightBean, so repeated calls add a single pad row.
        if (firstPosition == 0 && lastPosition == adapter.getItemCount
                () - 1 && !(adapter.getItem(lastPosition) instanceof
                CustomHeightBean)) {
            // Threshold: screen height minus status bar, plus the height of item 0.
            int minHeight = ScreenUtil.getScreenHeight() - getStatusBarHeight() + layoutManager.findViewByPosition(0).getHeight();
            if (layoutManager.findViewByPosition(lastPosition).getBottom() < minHeight) {
                float height;
                float bottom, currentTop;

                // With item decoration on, one strong divider is counted below the last item and
                // one above item 1.
                if (recyclerView.isEnableItemDecoration()) {
                    bottom = layoutManager.findViewByPosition(lastPosition).getBottom()+strongLineHeight;
                    currentTop = layoutManager
                            .findViewByPosition(1).getTop()- strongLineHeight;

                } else {
                    bottom = layoutManager.findViewByPosition(lastPosition).getBottom();
                    currentTop = layoutManager
                            .findViewByPosition(1).getTop();
                }

                float currentPageHeight = bottom - currentTop;
                // The pad row fills what is left under the bars; for example, 1920 − 60 − 144 − 96
                // − 800 of content = 820 px without decoration.
                height = ScreenUtil.getScreenHeight() - getStatusBarHeight() -
                        titleBarHeight - tabLayoutHeight - currentPageHeight
                        - (recyclerView.isEnableItemDecoration() ? strongLineHeight : 0);
                Log.d(TAG, "lastPosition = " + lastPosition + " height = " + height);
                adapter.addDataList(new CustomHeightBean(height));

                final HaiBaseListAdapter finalAdapter = adapter;
                // Refreshing the new last row is posted to the recycler's queue instead of being
                // run inside this call.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        finalAdapter.notifyItemChanged(finalAdapter.getItemCount() - 1);
                    }
                });
                return true;
            }
        }
        return false;
    }

    public void setEnableAlpha(boolean enableAlpha) {
        this.enableAlpha = enableAlpha;
        // Turning alpha off hides the share icon and keeps the title visible, because setAlpha
        // then always shows it.
        if (!enableAlpha) {
            shareIV.setVisibility(View.GONE);
            titleTV.setVisibility(View.VISIBLE);
        }
    }

    private void setAlpha(float a) {
        if (!enableAlpha) {
            titleTV.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "setAlpha alpha = " + a);
            // Changes smaller than 0.02 are skipped unless the value is 0 or MAX_ALPHA; for
            // example, going from 0.50 to 0.51 is ignored.
            if (a != MAX_ALPHA && a != 0 && Math.abs(lastAlpha - a) < 0.02) {
                return;
            }
            lastAlpha = a;
            if ((float) (a * 1.2) < MAX_ALPHA) {
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshRecyclerView(final TRecyclerView recyclerView, final LinearLayoutManager layoutManager) {

        // Nothing is done when item 0 has not been laid out or its top already equals lastOffset.
        if (layoutManager.findViewByPosition(0) == null || layoutManager.findViewByPosition
                (0).getTop() == lastOffset) {
            return;
        }

        Log.d(TAG, "refreshRecyclerView: lastOffset = " + lastOffset);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Item 1 is placed lastOffset pixels below the top of the list.
                layoutManager.scrollToPositionWithOffset(1, lastOffset);
            }

        });
    }

    @Override
    public void setLastOffset(TRecyclerView recyclerView) {
        float tabLayoutBottom = getTabLayoutBottom();
        float bottomHeight;
        if (recyclerView.isEnableItemDecoration()) {
            bottomHeight = getStrongLineHeight();
        } else {
            bottomHeight = getSingleLineHeight();
        }
        // For example, a tab bottom of 400 plus a 16 px divider gives 416. The strong divider is
        // used when item decoration is on and the single line otherwise; the sum is truncated to
        // int.
        lastOffset = (int) (tabLayoutBottom + bottomHeight);

    }


    @Override
    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public float getStrongLineHeight() {
        return strongLineHeight;
    }

    public float getTabLayoutHeight() {
        return tabLayoutHeight;
    }

    public float getTitleBarHeight() {
        return titleBarHeight;
    }

    public float getSingleLineHeight() {
        return singleLineHeight;
    }


}
