/*
 * Hosts the app's four bottom tabs (home, discover, messages, me). Each tab is backed by a
 * fragment that is put into that tab's own container the first time the tab is selected. setupTab
 * builds the tabs from parallel arrays indexed by tab position. Every later tab change flows
 * through onTabChanged into selectFragment, which records currentTag. onResume uses currentTag to
 * notify the visible fragment, and on the first resume it replays a pending deep link left by
 * UriActivity.
 */
package com.android.caidkj.hangjs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.IHostFragmentResume;
import com.android.caidkj.hangjs.event.ui.ClickMessageEvent;
import com.android.caidkj.hangjs.fragment.AllCommunityFragment;
import com.android.caidkj.hangjs.home.JpReceiver;
import com.android.caidkj.hangjs.home.my.HomeMyFragment;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.views.MainBottomView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TitleBaseActivity implements TabHost.OnTabChangeListener {


    private TabHost mTabHost;

    /**
     * These are the tab tags. selectFragment maps a tag back to its position by searching this
     * array, so the entries must stay unique and in the same order as the other arrays.
     */
    String[] title = new String[]{"主页", "发现", "消息", "我"};

    int[] nameIDs = new int[]{R.string.home_article, R.string.home_discover, R.string.home_message, R.string.home_my};

    /**
     * Container view ids, one per tab; each fragment is placed into the container of its own tab.
     */
    int[] tabIds = new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};

    int[] normalIDs = new int[]{
            R.drawable.icon_bottom_1,
            R.drawable.icon_bottom_2,
            R.drawable.icon_bottom_3,
            R.drawable.icon_bottom_4};

    int[] selectedIDs = new int[]{
            R.drawable.icon_bottom_1s,
            R.drawable.icon_bottom_2s,
            R.drawable.icon_bottom_3s,
            R.drawable.icon_bottom_4s};

    /**
     * 只在第一次resume的时候加载
     */
    boolean firstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_activity);
        hideTitleBar();
        setupTab();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstTime) {
            // UriActivity may have stored a link before this activity was ready. The link is
            // replayed once and then cleared, so later resumes do not jump again.
            if (!TextUtils.isEmpty(UriActivity.type) && !TextUtils.isEmpty(UriActivity.id)) {
                JpReceiver.jump(UriActivity.type, UriActivity.id, null);
                UriActivity.type = null;
                UriActivity.id = null;
            }
            firstTime = false;
        }

        // Forwards the resume to the fragment of the selected tab, but only when that fragment
        // implements IHostFragmentResume.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
        if (fragment instanceof IHostFragmentResume) {
            ((IHostFragmentResume) fragment).onFragmentResume();
        }
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected boolean enableBusProvider() {
        return true;
    }


    /**
     * Does not call super, so nothing is written to the bundle, including the fragment manager's
     * state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public int getPanelID() {
        return 3;
    }

    /**
     * Starts the home screen with ACTION_MAIN and CATEGORY_HOME instead of finishing, so this
     * activity stays in its task.
     */
    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        Intent MyIntent = new Intent(Intent.ACTION_MAIN);
        MyIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(MyIntent);
        return true;
    }

    private void setupTab() {

        mTabHost = (TabHost) this.findViewById(R.id.tab_host);
        mTabHost.setup();

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new HomeNewsFragment());  //主页
        fragments.add(new AllCommunityFragment());   //发现
        fragments.add(new HomeMessageFragment());   //消息
        fragments.add(new HomeMyFragment());   //我的
        List<MainBottomView> bottomViews = new ArrayList<>();

        // Both bounds are 4 here. nameIDs, normalIDs, selectedIDs and fragments are indexed by the
        // same i, so each of them needs at least that many entries.
        for (int i = 0; i < title.length && i < tabIds.length; i++) {
            bottomViews.add(new MainBottomView(this,
                    nameIDs[i],
                    i,
                    normalIDs[i],
                    selectedIDs[i],
                    R.color.black_selected_text,
                    R.color.black_un_select_text,
                    fragments.get(i)));
            // The tab's tag is its title, which onTabChanged later hands back to selectFragment.
            // The indicator is the custom bottom view that carries the tab's fragment.
            final TabHost.TabSpec tab1 = mTabHost.newTabSpec(title[i]).setIndicator(bottomViews.get(i)).setContent(tabIds[i]);
            mTabHost.addTab(tab1);
        }

        mTabHost.setOnTabChangedListener(this);

        // The first addTab already made tab 0 current before the listener was set, so the first
        // fragment has to be shown explicitly here.
        selectFragment(title[0]);
        // Index 2 is the messages tab; its read-point view is handed to the unread presenter.
        UnreadInstance.getInstance().getPresenter().setBottomViews(bottomViews.get(2).readPoint);

        LoginUtil.setJP(this);
    }

    public void selectMsgFragment() {
        mTabHost.setCurrentTab(2);
    }

    @Override
    public void onTabChanged(String tag) {
        selectFragment(tag);
    }

    String currentTag;

    public void selectFragment(String tag) {
        Fragment frag = null;
        currentTag = tag;
        // Falls back to tab 0 when the tag matches no title.
        int n = 0;
        for (int i = 0; i < title.length; i++) {
            if (title[i].equals(tag)) {
                n = i;
                break;
            }
        }
        View view = mTabHost.getTabWidget().getChildTabViewAt(n);
        if (view instanceof MainBottomView) {
            MainBottomView mainBottomView = (MainBottomView) view;
            mainBottomView.setSelected(true);
            frag = mainBottomView.fragment;
        }

        if (frag != null) {
            FragmentManager manager = getSupportFragmentManager();
            // A fragment is added only the first time its tag is seen. Switching back to that tab
            // later reuses the fragment already in its container instead of recreating it.
            if (manager.findFragmentByTag(tag) == null) {
                FragmentTransaction trans = manager.beginTransaction();
                trans.replace(tabIds[n], frag, tag);
                trans.commit();
            }
        }

    }

    /**
     * Called by the Otto bus for each posted ClickMessageEvent; it switches to the messages tab
     * through the TabHost listener.
     */
    @Subscribe
    public void clickMessage(ClickMessageEvent event) {
        selectMsgFragment();
    }

}
