/*
 * Keeps a shared header-and-tab area above a ViewPager in step with the scrolling of each page's
 * TRecyclerView. Nothing is processed until onDataLoadComplete sets dataLoadComplete and fixes
 * offsetLimit. After that, onScroll either gives a page its first refresh, or pads the list bottom
 * through the view and has moveView compute a header offset that is passed to moveTopView.
 * Per-page state is keyed by tab index: loadedIndex, pageHeadVisible and lastVisibleItem.
 * onPageChange reads that state to decide whether a newly selected page needs a refresh.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.android.caidkj.hangjs.mvp.view.IViewPagerV;
import com.sylaza.util.ScreenUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现了ViewPager和RecyclerView滚动的一致性,滚动头部一致
 */
public class ViewPagerP {
    Activity activity;
    private IViewPagerV v;
    private final String TAG = "ViewPagerMVP";
    private boolean headVisible = true;
    private boolean dataLoadComplete = false;
    /**
     * Pixel threshold equal to title bar height plus tab layout height, set by setLimit; a header
     * offset below it counts as the header being fully shown.
     */
    private float offsetLimit;
    /**
     * Tab indexes whose list has had its first refresh; firstTimeLoad adds each index at most
     * once.
     */
    private List<Integer> loadedIndex = new ArrayList<>();
    private Map<Integer, Boolean> pageHeadVisible = new HashMap<>();
    /**
     * Last non-zero first-visible adapter position per tab, used by moveView to tell that the list
     * had scrolled past item 0 before scrolling back up.
     */
    private Map<Integer, Integer> lastVisibleItem = new HashMap<>();

    public ViewPagerP(Activity activity, IViewPagerV v) {
        this.activity = activity;
        this.v = v;
    }

    /**
     * recyclerView滚动状态发生变化
     */
    public void onScroll(TRecyclerView recyclerView, int index, int dy) {
        // Scroll events before any data load are ignored, since offsetLimit is still zero until
        // onDataLoadComplete runs.
        if (!dataLoadComplete) {
            return;
        }

        Log.d(TAG, "onScroll: index = " + index + " dy = " + dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //判断是否添加缓冲高度将RecyclerView顶起
        if (!loadedIndex.contains(index) && dy == 0) {
            // A zero dy on a page not yet in loadedIndex is treated as that page's initial layout
            // pass, so it gets its first refresh instead of header movement.
            firstTimeLoad(layoutManager, recyclerView, index);
        } else {
            //判断是否需要给RecyclerView添加底部补充高度将RecyclerView顶起
            v.addBottomCustomHeight(layoutManager, recyclerView);
            //处理ViewPager上方头部和RecyclerView头尾联动
            moveView(layoutManager, index, dy);
        }
    }

    /**
     * 初始化tab后第一次执行更新数据index是tab的index
     */
    public void onDataLoadComplete(TRecyclerView recyclerView, int index) {
        Log.d(TAG, "onDataLoadComplete: index = " + index);
        dataLoadComplete = true;
        // setLimit only assigns while offsetLimit is not positive, so later loads keep the first
        // computed threshold.
        setLimit();
        // Usable height is screen height minus status bar minus one divider, strong or single
        // depending on whether item decoration is enabled.
        float screenMaxY = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(activity) - (recyclerView.isEnableItemDecoration() ? v.getStrongLineHeight() : v.getSingleLineHeight());
        Log.d(TAG, "onDataLoadComplete:  v.getHeaderHeight() = " + v.getHeaderHeight() + " screenMaxY = " + screenMaxY);
        // When the header is taller than the usable height, the page is refreshed right away;
        // otherwise its first refresh waits for an onScroll with dy 0.
        if (screenMaxY < v.getHeaderHeight()) {
            firstTimeLoad((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, index);
        }
    }

    /**
     * 手动切换viewpager
     */
    public void onPageChange(int oldIndex, int newIndex, TRecyclerView newRecyclerView) {
        if (newRecyclerView == null) {
            return;
        }

        Log.d(TAG, "onPageChange: oldIndex = " + oldIndex + " newIndex = " + newIndex);
        LinearLayoutManager newLayoutManager = (LinearLayoutManager) newRecyclerView.getLayoutManager();

        //添加底部高度（仅在加载过数据的时候添加）
        if (loadedIndex.contains(newIndex)) {
            v.addBottomCustomHeight(newLayoutManager, newRecyclerView);
        }

        //重新刷新当前的RecyclerView
        refreshRecyclerView(newIndex, newRecyclerView, newLayoutManager);
    }

    private void refreshRecyclerView(int newIndex, TRecyclerView newRecyclerView, LinearLayoutManager newLayoutManager) {
        v.setLastOffset(newRecyclerView);
        //当前tab的RecyclerView头部不与tablayout重合，或者没显示头部，执行刷新
        int firstPosition = newLayoutManager.findFirstVisibleItemPosition();
        // Refreshes only a loaded page whose first visible item is position 0, and only when its
        // header state is unknown, was last hidden, or item 0's bottom lies below the tab layout
        // bottom; the null check runs first so the Boolean is never unboxed as null.
        if (firstPosition == 0 && (pageHeadVisible.get(newIndex) == null || !pageHeadVisible.get(newIndex) || v.getTabLayoutBottom() < newLayoutManager.findViewByPosition(firstPosition).getBottom()) && loadedIndex.contains(newIndex)) {
            v.refreshRecyclerView(newRecyclerView, newLayoutManager);
        }
    }

    /**
     * 处理由recyclerView控制tab+head 的滚动实现
     */
    private void moveView(LinearLayoutManager linearLayoutManager, int index, int dy) {
        // Header offset handed to moveTopView; compared with offsetLimit to judge header
        // visibility.
        float value;
        //当前的recyclerView的首项的index
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // Item 0's view, dereferenced only when the first visible position is 0.
        View firstView = linearLayoutManager.findViewByPosition(0);
        //顶部可见且正在滑动
        if (firstVisibleItem == 0 && Math.abs(firstView.getBottom()) > offsetLimit) {
            // Scrolling up (dy < 0) after this page had shown a later first item, with item 0's
            // bottom above the tab layout bottom, pins the header at the gap between the tab
            // bottom and the header height.
            if (dy < 0 && lastVisibleItem.get(index) != null && lastVisibleItem.get(index) > 0 && firstView.getBottom() < v.getTabLayoutBottom()) {
                // 向上滚动
                Log.d(TAG, "moveView: 向上滚动");
                value = Math.abs(v.getTabLayoutBottom() - v.getHeaderHeight());
            } else {
                //当前RecyclerView的Offect
                value = -firstView.getTop();
                lastVisibleItem.put(index, firstVisibleItem);
            }
        } else {
            //当前view搜索框bottom不紧挨状态栏，滚动之
            if (v.getTabLayoutBottom() - dy > offsetLimit) {
                // Example: tab bottom 300, header height 500, dy 20 gives |300 - 500 - 20| = 220.
                if (dy > 0) {
                    //向下滚头部到顶部不动
                    value = Math.abs(v.getTabLayoutBottom() - v.getHeaderHeight() - dy);
                } else {
                    //向上滚挪进一个头部
                    value = Math.abs(v.getTabLayoutBottom() - v.getHeaderHeight());
                }
            } else {
                //当前view搜索框bottom紧挨状态栏，不需要滚动之
                value = v.getHeaderHeight() - offsetLimit;
            }
        }
        //头部是否全部展示
        headVisible = value < offsetLimit;
        // pageHeadVisible is updated only when moveTopView reports true, so a rejected move keeps
        // the page's previous state.
        if (v.moveTopView(value)) {
            pageHeadVisible.put(index, value < offsetLimit);
        }
        // Position 0 is never stored, so a stored value above 0 means the list had scrolled past
        // its first item.
        if (firstVisibleItem != 0) {
            //记录首项的index
            lastVisibleItem.put(index, firstVisibleItem);
        }
    }

    /**
     * 初始化要出现操作view的临界值(无头部，但有tab)
     */
    private void setLimit() {
        if (offsetLimit <= 0) {
            this.offsetLimit = v.getTitleBarHeight() + v.getTabLayoutHeight();
            Log.d(TAG, "setLimit: offsetLimit = " + offsetLimit);
        }
    }

    /**
     * Refreshes the list through the view, then records the index so onScroll and onPageChange
     * treat the page as loaded.
     */
    private void firstTimeLoad(LinearLayoutManager layoutManager, TRecyclerView recyclerView, int index) {
        if (!dataLoadComplete) {
            return;
        }
        Log.d(TAG, "firstTimeLoad: index = " + index);
        v.refreshRecyclerView(recyclerView, layoutManager);
        if (!loadedIndex.contains(index)) {
            loadedIndex.add(index);
        }
    }
}
