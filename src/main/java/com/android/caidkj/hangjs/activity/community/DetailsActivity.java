/*
 * Shows a detail page for a community or user as a refreshable list with three tabs, where the
 * selected tab index picks the request API and its parameters. getRequestApiInfo and
 * getParameterMap describe the request for the current tab, and getCommonList turns each response
 * into rows: posts, pinned files, labelled recommendation sections, and a header row built from
 * the object given to setObject. When that object is a community, the first response wires up the
 * tab strip, and each tab's rows are cached so clickTab can reuse them instead of refetching. Tabs
 * change from taps or from a bus event carrying the same pid, and each switch is posted back on
 * the bus.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.bean.DetailHeaderBean;
import com.android.caidkj.hangjs.bean.PersonPostBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.event.ui.CommunityDetailEvent;
import com.android.caidkj.hangjs.event.ui.CommunityVH;
import com.android.caidkj.hangjs.event.ui.LoginEvent;
import com.android.caidkj.hangjs.fragment.ListBaseFragment;
import com.android.caidkj.hangjs.instance.ToolBarScrollInstance;
import com.android.caidkj.hangjs.mvp.presenter.DetailPageP;
import com.android.caidkj.hangjs.mvp.view.IShare;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.ui.MoreWindow;
import com.android.caidkj.hangjs.utils.ShareItemUtil;
import com.android.caidkj.hangjs.utils.ShareUtil;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsActivity extends BaseRecyclerViewActivity implements IShare, IDetailActivity {

    public View communityHeadTabView;
    /**
     * Sent as the category argument of the post-list parameters; defaults to 1.
     */
    int category = 1;
    private DetailPageP detailPageP;
    private MoreWindow mMoreWindow;
    /**
     * Source of the header row and the share content; while null, no header row is added and the
     * empty footer is disabled.
     */
    public Object object;
    /**
     * Taken from the "id" extra and used as the request id, the submit-post target and the filter
     * for incoming tab events.
     */
    public String pid;
    /**
     * From the "is_expert" extra; when true the tabs never change the API, the add button is not
     * set up, and the list type parameter is "2".
     */
    private boolean expert = false;
    /**
     * Never changed in this class, so getLoadMoreMap always passes the map through.
     */
    private boolean isFlow = true;
    protected ShareDialog shareDialog;
    /**
     * Selected tab, 0 to 2; it indexes tabText, tabLine and lists, which all have length 3.
     */
    private int currentIndex = 0;
    private TextView[] tabText = new TextView[3];
    private View[] tabLine = new View[3];
    /**
     * Per-tab cache of the rows last built for that tab, including the header row.
     */
    private List[] lists = new List[3];

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public BaseRecyclerViewActivity getDetailActivity() {
        return this;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        expert = getIntent().getBooleanExtra("is_expert", false);
        String id = getIntent().getStringExtra("id");
        detailPageP = new DetailPageP(this);
        // An empty extra leaves pid unchanged, which is null unless a subclass or the base class
        // set it.
        if (!TextUtils.isEmpty(id)) {
            pid = id;
        }
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the value is already in place during base setup.
        layoutId = R.layout.base_trans_title_activity;
        super.onCreate(savedInstanceState);
        mTitleHeaderBar.getBottomView().setAlpha(0);
        initAdd();
        // Registration is needed for the @Subscribe methods below to receive events; it is paired
        // with the unregister in onDestroy.
        BusProvider.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    private void initAdd() {
        refreshAddBackground();
        // Only non-expert pages get the add button and its popup menu.
        if (!expert) {
            mMoreWindow = new MoreWindow(DetailsActivity.this) {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.more_window_1:
                            // Each menu entry opens the submit-post panel for this pid with a
                            // different type argument.
                            PanelForm.startSubmitPostActivity(pid, null, 1);
                            break;
                        case R.id.more_window_2:
                            PanelForm.startSubmitPostActivity(pid, null, 3);
                            break;
                        case R.id.more_window_3:
                            PanelForm.startSubmitPostActivity(pid, null, 2, true);
                            break;
                        default:
                            break;
                    }
                    // Runs after every click, including the default case, so the menu always
                    // closes.
                    mMoreWindow.dismiss();
                }
            };
            findViewById(R.id.add_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    private void refreshAddBackground() {
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        // Expert pages always use POST_LIST; otherwise tab 0 uses POST_LIST, tab 1 the essence
        // list and tab 2 the expert list.
        RequestApiInfo result = RequestApiInfo.POST_LIST;
        if (!expert) {
            if (currentIndex == 1) {
                result = RequestApiInfo.COMMUNITY_ESSENCE_LIST;
            } else if (currentIndex == 2) {
                result = RequestApiInfo.COMMUNITY_EXPERT_LIST;
            }
        }
        return result;
    }

    @Override
    public Map<String, String> getParameterMap() {
        Map map;
        // Mirrors getRequestApiInfo: the POST_LIST request gets the full post-list parameters,
        // while the essence and expert tabs send only cid. Example: expert false and currentIndex
        // 2 gives a map holding just cid mapped to pid.
        if (expert || !(currentIndex == 1 || currentIndex == 2)) {
            map = SylaZaApi.getPostList(expert ? "2" : "1", category, pid, null, null);
        } else {
            map = new HashMap<>();
            map.put("cid", pid);
        }
        return map;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean byUser) {
        // Base rows come from the shared post-list builder; on the essence tab they are then
        // filtered through getPostListWithDisable with the values 1, 3 and 7.
        List resultList = ListBaseFragment.getPostList(this, getAdapter(), result, true);
        if (isEssence()) {
            List<Integer> list = new ArrayList<>();
            list.add(1);
            list.add(3);
            list.add(7);
            resultList = ListBaseFragment.getPostListWithDisable(resultList, list, true);
        }
        if (result.getJson() instanceof PostsResponse) {
            PostsResponse response = (PostsResponse) result.getJson();
            List<PersonPostBean> postBean = response.getFiles();
            List<UserBean> userCommonBeen = response.getUsers();
            List<UserBean> jigoucommond = response.getJigouUsers();
            if (postBean != null && postBean.size() > 0)
                resultList.addAll(0, postBean);
            if (jigoucommond != null && jigoucommond.size() > 0) {
                // The plain String label becomes its own row, which getItemType gives a separate
                // type.
                resultList.add("推荐机构");
                resultList.addAll(jigoucommond);
            }
            if (userCommonBeen != null && userCommonBeen.size() > 0) {
                resultList.add("推荐行家");
                resultList.addAll(userCommonBeen);
            }
        }
        if (this.object != null) {
            DetailHeaderBean headerBean = new DetailHeaderBean(this.object);
            if (resultList != null)
                resultList.add(0, headerBean);

            if (this.object instanceof CommunityBean) {
                // The GONE check makes this setup run once: the first pass switches the strip to
                // INVISIBLE, so later responses skip it. Tab 0 starts highlighted.
                if (findViewById(R.id.community_head_tab_layout) != null && findViewById(R.id.community_head_tab_layout).getVisibility() == View.GONE) {
                    communityHeadTabView = findViewById(R.id.community_head_tab_layout);
                    communityHeadTabView.setVisibility(View.INVISIBLE);
                    tabText[0] = (TextView) findViewById(R.id.tab_tv1);
                    tabText[1] = (TextView) findViewById(R.id.tab_tv2);
                    tabText[2] = (TextView) findViewById(R.id.tab_tv3);
                    tabLine[0] = findViewById(R.id.indicator_line1);
                    tabLine[1] = findViewById(R.id.indicator_line2);
                    tabLine[2] = findViewById(R.id.indicator_line3);
                    tabText[0].setTextColor(getResources().getColor(R.color.hjs_title_and_input_33));
                    tabText[1].setTextColor(getResources().getColor(R.color.black_un_select_text));
                    tabText[2].setTextColor(getResources().getColor(R.color.black_un_select_text));
                    tabLine[0].setVisibility(View.VISIBLE);
                    tabLine[1].setVisibility(View.INVISIBLE);
                    tabLine[2].setVisibility(View.INVISIBLE);
                    findViewById(R.id.layout_1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setCurrentIndex(0);
                            clickTab();
                        }
                    });
                    findViewById(R.id.layout_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setCurrentIndex(1);
                            clickTab();
                        }
                    });
                    findViewById(R.id.layout_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setCurrentIndex(2);
                            clickTab();
                        }
                    });
                }
                // Copies the row references into a new list, so the cache for this tab is a
                // separate list from the one returned.
                lists[currentIndex] = new ArrayList();
                lists[currentIndex].addAll(resultList);
            }
        }
        return resultList;
    }

    /**
     * Shows the cached rows for the tab if any; otherwise it keeps only the adapter's first row,
     * the header, and starts a refresh to fetch the tab. The else branch needs the adapter to hold
     * at least one row. Every path scrolls to the top and posts the index and pid on the bus.
     */
    private void clickTab() {
        if (lists[currentIndex] != null && lists[currentIndex].size() > 0) {
            getAdapter().clearDataList();
            getAdapter().addDataList(lists[currentIndex]);
            getAdapter().notifyDataSetChanged();
        } else {
            Object headBean = getAdapter().getDataList().get(0);
            getAdapter().clearDataList();
            getAdapter().addDataList(headBean);
            getAdapter().notifyDataSetChanged();
            setRefreshing(true);
        }
        getRecyclerView().scrollToPosition(0);
        BusProvider.post(new CommunityVH(currentIndex,pid));
    }

    /**
     * Returns true only when the index differs, after moving the highlight colour and indicator
     * line from the old tab to the new one. The index must be between 0 and 2.
     */
    public boolean setCurrentIndex(int index) {
        boolean changed = false;
        if (index != currentIndex) {
            if (tabText != null && tabLine != null) {
                tabText[currentIndex].setTextColor(getResources().getColor(R.color.black_un_select_text));
                tabText[index].setTextColor(getResources().getColor(R.color.hjs_title_and_input_33));
                tabLine[currentIndex].setVisibility(View.INVISIBLE);
                tabLine[index].setVisibility(View.VISIBLE);
            }
            currentIndex = index;
            changed = true;
        }
        return changed;
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        return ViewHolderType.getViewHolderByType(viewType, inflater, parent, activity, false, expert);
    }

    @Override
    public boolean disableLoadMore() {
        // The expert tab never loads more pages.
        return currentIndex == 2 || super.disableLoadMore();
    }

    @Override
    public Map<String, String> getLoadMoreMap(Map<String, String> map, int options) {
        return isFlow ? map : null;
    }

    private boolean isEssence() {
        return !expert && currentIndex == 1;
    }

    @Override
    public int getItemType(int position, Object object) {
        // The essence check comes first, so on tab 1 a PostBean gets its own type before the
        // generic mapping is reached. Otherwise UserBean, String and PersonPostBean rows each get
        // a fixed type, and anything else falls back to ViewHolderType.
        return isEssence() && object instanceof PostBean ? 84 : object instanceof UserBean ? 77 : object instanceof String ? 90 : object instanceof PersonPostBean ? 96 : ViewHolderType.getItemType(object);
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public int getPanelID() {
        return 63;
    }

    @Override
    public void scrolled(int dy) {
        super.scrolled(dy);
        // Forwards each scroll delta to the shared toolbar handler along with this activity.
        ToolBarScrollInstance.getInstance().onScroll(this, dy);
    }

    @Override
    public void share() {
        // Nothing happens without an object; the dialog is created on first use and reused
        // afterwards.
        if (object != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(activity);
            }
            if (object instanceof CommunityBean) {
                CommunityBean bean = (CommunityBean) object;
                // A community or user with an empty name returns before the dialog is filled or
                // shown.
                if (TextUtils.isEmpty(bean.getName()))
                    return;
                shareDialog.setValue(bean.getId(), bean.getLogo(), "推荐圈子：" + bean.getName(), "行业共享社群，获得同行交流、精准内容、产业服务。发现对路圈子，找到有价内容。", ShareUtil.getTargetUrl(2, bean.getId()), false, 1);
            } else if (object instanceof UserBean) {
                UserBean bean = (UserBean) object;
                if (TextUtils.isEmpty(bean.getName()))
                    return;
                // The user's remarks become the description, with the default community text used
                // when they are empty.
                shareDialog.setValue(bean.getId(), bean.getIcon(), "推荐[" + bean.getName() + "]的行家说主页", TextUtils.isEmpty(bean.getRemarks()) ? "行业共享社群，获得同行交流、精准内容、产业服务。发现对路圈子，找到有价内容。" : bean.getRemarks(), ShareUtil.getTargetUrl(3, bean.getId()), false, 9);
            }
            shareDialog.setShareItems(ShareItemUtil.getShareItems(0));
            shareDialog.show();
        }
    }

    @Override
    public int getAddDelType() {
        return 41;
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        refreshAddBackground();
    }

    @Subscribe
    public void OnTabClickEvent(CommunityDetailEvent event) {
        // Only events for this page's pid are handled, and clickTab runs only when the index
        // actually changed, so reselecting the current tab does not reload it.
        if (!TextUtils.isEmpty(pid) && pid.equals(event.getId())) {
            if (setCurrentIndex(event.getCurrentIndex()))
                clickTab();
        }
    }

    @Override
    public boolean enableEmptyFooter() {
        return this.object != null && super.enableEmptyFooter();
    }


}
