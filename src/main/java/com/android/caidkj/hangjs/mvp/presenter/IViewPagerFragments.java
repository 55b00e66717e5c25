/*
 * Declares one method returning a List of support-library Fragments.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * describe： ViewPager 的页面来源
 */
public interface IViewPagerFragments {
    List<Fragment> getFragments();
}
