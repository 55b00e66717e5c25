/*
 * Connects the search screen's ViewPager to a fragment adapter. initUi finds the pager, attaches
 * the adapter and keeps two pages on each side of the current one alive. The page change listener
 * it installs reacts to nothing.
 */
package com.android.caidkj.hangjs.activity.search;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.caidkj.hangjs.R;

public class SearchViewPageControl {

    private SearchActivity searchActivity;
    private ViewPager mViewPager;

    public SearchViewPageControl(SearchActivity hjsActivity) {
        searchActivity = hjsActivity;
    }

    public void initUi(FragmentPagerAdapter mAdapter) {
        // Must run after the activity has set its content view; before that findViewById returns
        // null and setAdapter fails.
        mViewPager = (ViewPager) searchActivity.findViewById(R.id.id_viewpager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
