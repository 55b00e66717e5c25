package com.android.caidkj.hangjs.mvp.presenter;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.community.SwipeRefreshController;
import com.android.caidkj.hangjs.adapter.ViewPagerFragmentAdapter;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.fragment.ViewPagerFragment;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.mvp.model.IRefreshLoadMoreM;
import com.android.caidkj.hangjs.mvp.view.BaseCustomTabView;
import com.android.caidkj.hangjs.mvp.view.ReadPointTabView;
import com.android.caidkj.hangjs.mvp.view.ViewPagerV;
import com.sylaza.ui.VpSwipeRefreshLayout;
import com.sylaza.util.BusProvider;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;

/**
 * Drives a TabLayout bound to a ViewPager of fragments and adds pull-to-refresh for the current
 * page. Tabs show unread counts only when the fragment source implements IUnredCountTabLayout.
 */
public class TabLayoutPresenter extends VPTabLayoutPtr {

    public ViewPagerFragmentAdapter adapter;

    private VpSwipeRefreshLayout swipeRefreshLayout;
    private ViewPagerV view;
    public SwipeRefreshController swipeRefreshController;
    private VPSwipePtr vPSwipeControl;

    private boolean enableCustomIndicatorLine = false;
    private int selectedColor = R.color.black_selected_text;
    private int unselectedColor = R.color.black_un_select_text;
    private int textSizeSP = 16;

    private boolean isShowCount;

    private boolean isNews = false;


    /**
     * 设置是否显示未读消息红点
     */
    public TabLayoutPresenter(FragmentActivity activity, Activity view, IViewPagerFragments iViewPagerFragments, VpSwipeRefreshLayout swipeRefreshLayout) {
        super(activity, iViewPagerFragments);
        // Set before initView(view), since the overridden initView() reads this field.
        this.swipeRefreshLayout = swipeRefreshLayout;
        initView(view);

        // Only sources that supply unread counts register on the bus. isShowCount records this for
        // building the tabs later.
        if (iViewPagerFragments instanceof IUnredCountTabLayout) {
            isShowCount = true;
            BusProvider.register(this);
        }
    }

    public TabLayoutPresenter(FragmentActivity activity, View view, IViewPagerFragments iViewPagerFragments, VpSwipeRefreshLayout swipeRefreshLayout) {
        super(activity, iViewPagerFragments);
        this.swipeRefreshLayout = swipeRefreshLayout;
        initView(view);

        if (iViewPagerFragments instanceof IUnredCountTabLayout) {
            isShowCount = true;
            BusProvider.register(this);
        }
    }

    /**
     * Read only while initViewPager builds the tabs, so it must be set before that call.
     */
    public void setTextSizeSP(int textSizeSP) {
        this.textSizeSP = textSizeSP;
    }

    public void setIvpView(ViewPagerV view) {
        this.view = view;
    }

    public void destroy() {
        BusProvider.unregister(this);
    }

    public void setNews(boolean news) {
        isNews = news;
    }

    @Override
    protected void initView() {
        super.initView();
        vPSwipeControl = new VPSwipePtr();
        // VPSwipePtr gets the refresh layout even when it is null, plus the pager from the base
        // class.
        vPSwipeControl.setSwipeRefreshLayout(swipeRefreshLayout, viewPager);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.hjs_main);
            swipeRefreshLayout.setEnabled(true);
            // A pull gesture refreshes only the page that is currently shown.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshCurrent();
                }
            });
        }
        swipeRefreshController = new SwipeRefreshController(swipeRefreshLayout);
        // The adapter exists only after initView. initViewPager, refreshCurrent and gotoTop all
        // depend on it.
        adapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager());
    }

    /**
     * 不同类需要通知的 滑动 ui 操作
     *
     * @param position
     */
    private void fragmentSelect(int position) {
        if (vPSwipeControl != null) {
            vPSwipeControl.onPageSelect(position);
        }
        // A visible red dot on the newly selected tab means unread content, so that page is
        // refreshed on selection.
        ReadPointTabView readPointTabView = getCustomTabViewByPosition(position);
        if (readPointTabView != null && readPointTabView.getReadPoint().getVisibility() == View.VISIBLE) {
            refreshCurrent();
        }
    }


    /**
     * Call once, after initView. Each call adds another page change listener.
     */
    public void initViewPager() {
        List<Fragment> fragmentList = iViewPagerFragments.getFragments();
        adapter.setFragments(fragmentList);
        // The limit equals the page count, so no page is ever destroyed. For example, with 4 tabs
        // all 4 fragments stay created.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        if (enableCustomIndicatorLine) {
            // Height 0 hides the built-in indicator because each tab view draws its own line.
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page selected before the current one. It starts at 0, matching the first tab being
            // marked selected.
            int lastIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentSelect(position);
                TRecyclerView newRecyclerView = null;
                Fragment selectFragment = adapter.getItem(position);
                if (selectFragment instanceof ViewPagerFragment) {
                    ViewPagerFragment fragment = (ViewPagerFragment) selectFragment;
                    fragment.firstRefresh();
                    newRecyclerView = fragment.getRecyclerView();
                }

                // Forwarded only when the page being left is a BaseRecyclerViewFragment and a
                // ViewPagerV was set. newRecyclerView stays null when the new page is not a
                // ViewPagerFragment.
                if (adapter.getItem(lastIndex) instanceof BaseRecyclerViewFragment && view != null) {
                    view.p.onPageChange(lastIndex, position, newRecyclerView);
                }

                // The left page is paused here. lastIndex then moves to the new page, so the idle
                // state below resumes the new page and not the old one.
                adapter.getItem(lastIndex).onPause();
                lastIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("viewPager", "onPageScrollStateChanged = " + state);
                // 0 is ViewPager.SCROLL_STATE_IDLE. The current page is resumed after every
                // settled scroll, including one that returns to the same page.
                if (state == 0) {
                    adapter.getItem(lastIndex).onResume();
                }
            }
        });
        // setupWithViewPager creates the tabs from the adapter, so custom tab views can be
        // attached only after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);

        // One custom view per fragment. The count stays 0 unless unread counts are enabled. Only
        // BaseRecyclerViewFragment pages get a title.
        for (int i = 0; i < fragmentList.size(); i++) {
            ReadPointTabView readPointTabView = new ReadPointTabView(activity);
            readPointTabView.setSelectedColor(selectedColor);
            readPointTabView.setUnselectedColor(unselectedColor);
            readPointTabView.setEnableIndicatorLine(enableCustomIndicatorLine);
            readPointTabView.setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSP);
            int count = 0;
            if (isShowCount && iViewPagerFragments instanceof IUnredCountTabLayout) {
                count = ((IUnredCountTabLayout) iViewPagerFragments).getUnreadCount(i);
            }
            readPointTabView.createView(R.layout.item_tab_layout_item);
            if (fragmentList.get(i) instanceof BaseRecyclerViewFragment) {
                BaseRecyclerViewFragment fragment = (BaseRecyclerViewFragment) fragmentList.get(i);
                String title = fragment.getTitle();
                readPointTabView.getTabLayout(title, count);
            }
            // If there are fewer tabs than fragments, the view is built but never attached.
            if (tabLayout.getTabCount() > i && tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).setCustomView(readPointTabView);
            }
            // The home tab's first page (推荐) shows the unread news dot.
            if (isNews && i == 0) {
                UnreadInstance.getInstance().getPresenter().setNewsView(readPointTabView.getReadPoint());
            }
            // Marks the first tab selected, matching the pager's initial page.
            if (i == 0) {
                readPointTabView.onTabSelected();
            } else {
                readPointTabView.onTabUnSelected();
            }
        }
    }

    /**
     * Returns null when the position has no tab or its custom view is not a ReadPointTabView.
     */
    private ReadPointTabView getCustomTabViewByPosition(int position) {
        ReadPointTabView customTabView = null;
        if (tabLayout != null && tabLayout.getTabCount() > position && tabLayout.getTabAt(position) != null
                && tabLayout.getTabAt(position).getCustomView() instanceof ReadPointTabView) {
            customTabView = (ReadPointTabView) tabLayout.getTabAt(position).getCustomView();
        }
        return customTabView;
    }

    /**
     * Passes selection changes to the custom tab views so they restyle themselves. Reselecting a
     * tab does nothing.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getCustomView() instanceof BaseCustomTabView) {
                ((BaseCustomTabView) tab.getCustomView()).onTabSelected();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() instanceof BaseCustomTabView) {
                ((BaseCustomTabView) tab.getCustomView()).onTabUnSelected();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Takes effect only if set before initViewPager.
     */
    public void setEnableCustomIndicatorLine(boolean enableCustomIndicatorLine) {
        this.enableCustomIndicatorLine = enableCustomIndicatorLine;
    }

    /**
     * Both values are applied to new tab views in initViewPager, so they must be set before it.
     */
    public void setSelectedColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void refreshCurrent() {
        // Pages whose fragment is not an IRefreshLoadMoreM are not refreshed.
        if (adapter.getItem(viewPager.getCurrentItem()) instanceof IRefreshLoadMoreM) {
            ((IRefreshLoadMoreM) adapter.getItem(viewPager.getCurrentItem())).setRefreshing(true, true);
        }
    }

    /**
     * 当前列表滚动到顶部
     */
    public void gotoTop() {
        Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
        // Jumps to the first item without animation. Pages without a recycler view are left as
        // they are.
        if (fragment instanceof BaseRecyclerViewFragment && ((BaseRecyclerViewFragment) fragment).getRecyclerView() != null) {
            ((BaseRecyclerViewFragment) fragment).getRecyclerView().scrollToPosition(0);
        }
    }
}
