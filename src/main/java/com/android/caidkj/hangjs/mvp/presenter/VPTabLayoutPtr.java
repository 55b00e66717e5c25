/*
 * Finds a TabLayout and a ViewPager, either under a root view or in an activity, and keeps the
 * activity and fragment provider for subclasses that extend initView. One of the two initView
 * overloads must be called before tabLayout or viewPager is used, because both stay null until
 * then.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.caidkj.hangjs.R;

/**
 * describe： TabLayout + ViewPager，根布局里要有 tab_layout 和 id_viewpager
 */
public class VPTabLayoutPtr {
    protected FragmentActivity activity;
    protected IViewPagerFragments iViewPagerFragments;
    protected TabLayout tabLayout;
    public ViewPager viewPager;

    private View rootView;
    private Activity rootActivity;

    public VPTabLayoutPtr(FragmentActivity activity, IViewPagerFragments iViewPagerFragments) {
        this.activity = activity;
        this.iViewPagerFragments = iViewPagerFragments;
    }

    public void initView(View root) {
        this.rootView = root;
        initView();
    }

    public void initView(Activity root) {
        this.rootActivity = root;
        initView();
    }

    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
    }

    private View findViewById(int id) {
        // A root view, once set, takes priority over an activity. If neither initView overload has
        // run, rootActivity is null and this throws a NullPointerException.
        return rootView != null ? rootView.findViewById(id) : rootActivity.findViewById(id);
    }
}
