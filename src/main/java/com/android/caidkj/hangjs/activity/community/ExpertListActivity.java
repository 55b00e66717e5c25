/*
 * Shows one pager page per expert category passed in the intent, each page an ExpertListFragment
 * for that category's id and title. onCreate reads the serialized category list and an optional
 * start index. getFragments turns the list into pages that share this activity's view and refresh
 * controller, and onResume moves the pager to the start index once.
 */
package com.android.caidkj.hangjs.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ExpertType;
import com.android.caidkj.hangjs.bean.SerializableListBean;
import com.android.caidkj.hangjs.fragment.ExpertListFragment;
import com.android.caidkj.hangjs.fragment.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ExpertListActivity extends ViewPagerHomeActivity {

    List<ExpertType> industryBeanList;
    /**
     * -1 means no start page was requested.
     */
    int index = -1;
    /**
     * Makes the jump to the start page happen only on the first resume, so later resumes keep the
     * user's page.
     */
    boolean firstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        layoutId = R.layout.activity_industry_detail;
        super.onCreate(savedInstanceState);
        setHeaderTitle("行家分类");
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra("industry_cid") != null) {
            index = intent.getIntExtra("INDEX", -1);
            SerializableListBean industriesBean = (SerializableListBean) intent.getSerializableExtra("industry_cid");
            industryBeanList = industriesBean.getList();
            // Views are built only for a non-empty category list.
            if (industryBeanList != null && industryBeanList.size() > 0) {
                initView();
            }
            view.setEnableAlpha(false);
            view.setEnablePullDown(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (index > -1 && firstTime) {
            firstTime = false;
            tabLayoutPresenter.viewPager.setCurrentItem(index);
        }

    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> result = null;
        // Returns null when the category list is missing or empty.
        if (industryBeanList != null && industryBeanList.size() >= 1) {
            result = new ArrayList<>();
            for (int i = 0; i < industryBeanList.size(); i++) {
                ExpertType industryBean = industryBeanList.get(i);
                ViewPagerFragment fragment = new ExpertListFragment().setCid(industryBean.getId()).setTitle(industryBean.getTitle());
                // Only the page at the start index is marked auto.
                if (index > -1 && index == i) {
                    fragment.setAuto(true);
                }
                fragment.setIndex(i);
                fragment.setView(view);
                fragment.setSwipeRefreshController(tabLayoutPresenter.swipeRefreshController);
                result.add(fragment);
            }
        }
        return result;
    }

    @Override
    public int getPanelID() {
        return 58;
    }

    @Override
    public void share() {

    }
}
