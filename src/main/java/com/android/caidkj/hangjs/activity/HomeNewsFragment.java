/*
 * Builds the home news screen: a tab layout of five pages driven by TabLayoutPresenter, plus a
 * search button and an ask button. The view is inflated once and cached. The fragment registers on
 * the event bus at that point and unregisters in onDestroy, and it reacts to login and logout
 * events through the unread presenter. Creating the view also calls SylaZaApi.getMyInfo and starts
 * an upgrade check whose result App handles.
 */
package com.android.caidkj.hangjs.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.community.HomeExpertFragment;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.event.ui.LoginCompleteEvent;
import com.android.caidkj.hangjs.event.ui.LoginEvent;
import com.android.caidkj.hangjs.event.ui.LoginExitEvent;
import com.android.caidkj.hangjs.fragment.DocListFragment;
import com.android.caidkj.hangjs.fragment.HotFragment;
import com.android.caidkj.hangjs.fragment.ImageSayFragment;
import com.android.caidkj.hangjs.fragment.RecommendFragment;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.mvp.presenter.IViewPagerFragments;
import com.android.caidkj.hangjs.mvp.presenter.TabLayoutPresenter;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.mvp.view.IClickRefresh;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFragment extends Fragment implements IViewPagerFragments, IClickRefresh {
    protected TabLayoutPresenter presenter;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Later calls return the cached view, so the presenter, click listeners and bus
        // registration are set up only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_home_news_activity, null);
            init(view);
            BusProvider.register(this);
            view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelManager.getInstance().switchPanel(56, null, null);
                }
            });
            view.findViewById(R.id.ask_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelForm.startSubmitPostActivity(null, null, 2, false);
                }
            });

        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    private void init(View view) {
        // check runs before the presenter is built, and the presenter is fully configured before
        // initViewPager sets up the pages.
        check();
        presenter = new TabLayoutPresenter(getActivity(), view, this, null);
        presenter.setNews(true);
        presenter.setEnableCustomIndicatorLine(true);
        presenter.setTextSizeSP(16);
        presenter.initViewPager();
    }

    private void check() {
        LoginUtil.isShowMateriaUi();
        SylaZaApi.getMyInfo();
        // App turns off automatic upgrade checks, so this call is what starts a check; the
        // listener set in App.initUpgrate receives the result.
        Beta.checkUpgrade();
    }

    /**
     * Besides unregistering from the bus, this resets the shared App.flagFinishApp to false.
     */
    public void destroy() {
        App.flagFinishApp = false;
        BusProvider.unregister(this);
    }

    @Override
    public List<Fragment> getFragments() {
        // Each call creates new page instances, and the list order gives the tab order.
        List<Fragment> list = new ArrayList<>();
        list.add(new RecommendFragment().setTitle("推荐"));
        list.add(new HotFragment().setTitle("热榜"));
        list.add(new HomeExpertFragment().setTitle("行家"));
        list.add(new DocListFragment().setTitle("资料"));
        list.add(new ImageSayFragment().setTitle("图说"));
        return list;
    }


    @Subscribe
    public void loginComplete(LoginEvent event) {
        // Logout hides the news read point and login completion re-checks unread state; any other
        // LoginEvent type is ignored.
        if (event instanceof LoginExitEvent) {
            UnreadInstance.getInstance().getPresenter().hideNewsReadPoint();
        } else if (event instanceof LoginCompleteEvent) {
            UnreadInstance.getInstance().getPresenter().checkUnread();
        }
    }

    @Override
    public void click() {
        // presenter is null until onCreateView has run, so a refresh click before then does
        // nothing.
        if (presenter != null) {
            presenter.gotoTop();
            presenter.refreshCurrent();
        }
    }
}
