/*
 * Builds the expert discovery home tab as a single, non-paginated, pull-to-refresh list from the
 * discover response. getCommonList turns the response into fixed header blocks followed by
 * optional tagged sections of hot posts and institution users, and getItemType maps each row to a
 * view holder type. When a refresh fails, a page title row is appended to the current adapter data
 * if it has none, then the list is redrawn.
 */
package com.android.caidkj.hangjs.activity.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.DiscoverExpertBean;
import com.android.caidkj.hangjs.bean.DiscoverHotCommunityBean;
import com.android.caidkj.hangjs.bean.DiscoverTopics;
import com.android.caidkj.hangjs.bean.PageTitleBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.TagBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.DiscoverResponse;
import com.android.caidkj.hangjs.viewholder.TitleViewHolder;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeExpertFragment extends BaseRecyclerViewFragment {
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first inflated view is kept and returned on later calls, so bus registration happens
        // once; it is paired with the unregister in onDestroy.
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
            if (view == null)
                return null;
            BusProvider.register(this);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.DISCOVER_LIST;
    }

    @Override
    public Map<String, String> getParameterMap() {
        return SylaZaApi.getCommonTypeMap();
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isLoadMore) {
        // Stays null when the response is not a DiscoverResponse.
        List resultList = null;
        if (result.getJson() instanceof DiscoverResponse) {
            resultList = new ArrayList();
            DiscoverResponse response = (DiscoverResponse) result.getJson();
            // The hot-community and expert blocks are always added, even when their source lists
            // are null or empty; the topics block is added only when its list is non-null.
            resultList.add(new DiscoverHotCommunityBean(response.getBanners(), response.getClassifys()));
            resultList.add(new DiscoverExpertBean(response.getNewProfessional(), true));
            if (response.getZhuantis() != null) {
                resultList.add(new DiscoverTopics(response.getZhuantis()));
            }
            List<PostBean> posts = response.getTopics();
            if (posts != null && posts.size() > 0) {
                // Each hot post has pre-comment enabled before the posts are added after their tag
                // row.
                for (PostBean postBean : posts
                        ) {
                    postBean.setEnablePreComment(true);
                }
                resultList.add(new TagBean("热门推荐"));
                resultList.addAll(posts);
            }
            if (response.getJigouUsers() != null && response.getJigouUsers().size() > 0) {
                resultList.add(new TagBean("热门机构"));
                // Institution users are added only when present, after their tag, with decoration
                // disabled on each.
                for (UserBean common : response.getJigouUsers()
                        ) {
                    common.setDisableDecoration(true);
                }
                resultList.addAll(response.getJigouUsers());
            }
        }
        return resultList;
    }


    /**
     * Adds the title row only when an adapter exists and TitleViewHolder finds no title in its
     * rows, so repeated errors do not stack titles. Tapping the title's icon switches to panel 56.
     */
    public void addTitle(List resultList) {
        if (getAdapter()!=null&&!TitleViewHolder.hasTitle(getAdapter().getDataList())) {
            PageTitleBean pageTitleBean = new PageTitleBean("行家", 36, R.drawable.icon_search_top, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PanelManager.getInstance().switchPanel(56, null, null);
                }
            });
            pageTitleBean.setViewHolderType(79);
            resultList.add(pageTitleBean);

        }
    }

    @Override
    public int getItemType(int position, Object object) {

        // Zero means no type was chosen here; posts use the post-specific mapping, users get a
        // fixed type, and everything else, such as tag rows, falls through to the base class.
        int result = 0;
        if (object instanceof PostBean)
            result = ViewHolderType.getPostViewHolderType((PostBean) object);
        else if (object instanceof UserBean)
            result = 77;
        if (result == 0)
            result = super.getItemType(position, object);
        return result;
    }

    @Override
    public boolean disableLoadMore() {
        // The discover response is shown as one page, so load more is always off.
        return true;
    }

    @Override
    public void onRefreshRequestError() {
        super.onRefreshRequestError();
        if (getAdapter()!=null){
            addTitle(getAdapter().getDataList());
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean enableErrorRefreshLayout() {
        return true;
    }

    @Override
    public boolean enablePullToRefresh() {
        return true;
    }
}
