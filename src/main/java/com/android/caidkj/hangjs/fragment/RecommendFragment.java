/*
 * Drives the home recommendation feed. The feed requests HOME_LIST with the locally chosen
 * category ids and turns each response into one flat list of rows: banners, then news, then a
 * time-header row for each time group followed by that group's posts, and an org-users row after
 * the first group. The fragment is on the event bus from onCreate to onDestroy. Login and category
 * events trigger a user refresh. addTimes carries which time headers exist across pages until a
 * user refresh clears it.
 */
package com.android.caidkj.hangjs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.BannersBean;
import com.android.caidkj.hangjs.bean.HomeTimeBean;
import com.android.caidkj.hangjs.bean.OrgUsersBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.PostTimeBean;
import com.android.caidkj.hangjs.event.ui.CategorySelectEvent;
import com.android.caidkj.hangjs.event.ui.LoginEvent;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.HomeListResponse;
import com.android.caidkj.hangjs.utils.LocalValue;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseRecyclerViewFragment {

    @Override
    public boolean enableUVisibleUserRefresh() {
        // Returns true to the base class's visible-user refresh switch.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registered here and unregistered in onDestroy, so the @Subscribe methods below get login
        // and category events only during the fragment's life.
        BusProvider.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.HOME_LIST;
    }

    @Override
    public Map<String, String> getParameterMap() {

        Map<String, String> paramMap = SylaZaApi.getCommonTypeMap();

        // The chosen category ids go as a JSON string under "type", so after a category change the
        // next request reflects it.
        paramMap.put("type", JSON.toJSONString(LocalValue.Companion.getInstance()
        .getCategoryIds()));

        return paramMap;
    }

    @Override
    public boolean enablePullToRefresh() {
        return true;
    }


    @Subscribe
    public void loginComplete(LoginEvent loginEvent) {
        // A login or category change forces a user refresh, which also resets the header
        // bookkeeping in setRefreshing.
        setRefreshing(true, true);
    }

    @Subscribe
    public void changeCateGory(CategorySelectEvent category) {
        setRefreshing(true, true);
    }

    boolean isFires = true;
    /**
     * Times that already have a header row in the list. They are kept across pages so that a later
     * page continuing the same time group adds posts without a second header.
     */
    List<String> addTimes = new ArrayList<>();
    @Override
    public void setRefreshing(boolean b, Boolean byUser) {
        super.setRefreshing(b, byUser);
        if(byUser != null && byUser)
        {
            addTimes.clear();
            isFires = true;
        }
    }
    @Override
    public List getCommonList(CommonRequestResult result, Boolean byUser) {

        if (!(result.getJson() instanceof HomeListResponse)) {
            // Any other response type yields null instead of a list.
            return null;
        }

        // Repeats the reset done in setRefreshing, so a user-triggered result starts with no
        // recorded headers.
        if(byUser != null && byUser)
        {
            addTimes.clear();
            isFires = true;
        }
        HomeListResponse response = (HomeListResponse) result.getJson();

        List<Object> returnList = new ArrayList<>();

        getAdapter().getDataList();



        // News is added before every time group; banners are later inserted above it.
        returnList.add(response.getNews());

        List<Object> handleList = new ArrayList<>();

        List<PostTimeBean> posts = response.getTopics();


        boolean isFirst= true;
        for (PostTimeBean postTimeBean : posts) {

            // Example: page one has groups T1 and T2, so both get headers and addTimes becomes
            // [T1, T2]; if page two starts with T2, its posts follow with no new header. A group
            // with no topics gets no header, and its time is not recorded.
            if (!addTimes.contains(postTimeBean.getTime()) && postTimeBean.getTopics().size() > 0) {
                HomeTimeBean homeTimeBean = new HomeTimeBean(postTimeBean.getTime(), postTimeBean.getNum());
                handleList.add(homeTimeBean);
                addTimes.add(postTimeBean.getTime());
            }




            List<PostBean> postBeans = postTimeBean.getTopics();
            for (PostBean postBean : postBeans) {
                // Every post is flagged to show the expert tag; type 5 posts with a special bean
                // also get its top flag set.
                postBean.setShowExpertTag(true);
                if (postBean.getType() == 5 && postBean.getSpecialBean() != null) {
                    postBean.getSpecialBean().setShowTop(true);
                }
                handleList.add(postBean);
            }


            // Org users are inserted once, after the first time group, unless already in the list
            if (isFirst) {
                if (response.getJigouUsers() != null) {

                    boolean hasJG = false;
                    // Scans the rows already in the adapter so that a later page does not add a
                    // second org-users row when one is shown.
                    if(getAdapter()!=null&&getAdapter().getDataList()!=null&&getAdapter().getDataList().size()>0)
                    {
                        for (Object object:getAdapter().getDataList()) {
                            if(object instanceof OrgUsersBean)
                            {
                                hasJG =true;
                                break;
                            }
                        }
                    }

                    if(!hasJG) {
                        handleList.add(new OrgUsersBean(response.getJigouUsers()));
                    }

                }

                // Cleared even when no org users came, so only the first group can be followed by
                // them.
                isFirst  =false;
            }
        }

        returnList.addAll(handleList);
        if (response.getBanners() != null && response.getBanners().size() > 0) {
            // Index 0 puts banners ahead of news, giving the order banners, news, then headers and
            // posts.
            returnList.add(0, new BannersBean(response.getBanners()));
        }

        UnreadInstance.getInstance().getPresenter().hideNewsReadPoint();

        // Posts whose typed user is present get the post-top tag; rows of other kinds are skipped.
        for (Object object:returnList)
        {
            if(object instanceof PostBean && (((PostBean) object).getUserByType()!=null))//如果有这个权限用户
            {
                ((PostBean)object).getUserByType().setEnablePostTopTag(true);
            }
        }

        return returnList;
    }

    @Override
    public int getItemType(int position, Object object) {
        if(object instanceof HomeTimeBean)
        {
            // Header type depends on position: with banners at 0 and news at 1, a header at 2 gets
            // 95, while a header at 3 or later gets 91.
            return position < 3 ? 95 : 91;
        }else if(object instanceof BannersBean)
        {
            return 17;
        }else
        {
            return ViewHolderType.getItemType(object);
        }

    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity fatherActivity) {
        // All view holders come from the shared ViewHolderType factory, using this feed's two
        // fixed flags.
        return ViewHolderType.getViewHolderByType(viewType, inflater, parent, fatherActivity, true, false);
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_commuinity_fragment;
    }

    @Override
    public boolean enableErrorRefreshLayout() {
        return true;
    }
}
