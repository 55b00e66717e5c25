/*
 * Pages through a user list for one community id set with setCid, showing each UserBean as item
 * type 77 with no divider and no empty footer. The first request sends pageNum 0, and load-more
 * requests send the page number passed in. Each page clears the line flag on its first user. It is
 * prefixed with a header-height spacer unless the adapter already starts with an item of view
 * holder type 50.
 */
package com.android.caidkj.hangjs.fragment;

import com.android.caidkj.hangjs.bean.CustomHeightBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.bean.UsersListBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpertListFragment extends ViewPagerFragment {

    private String cid;

    /**
     * Returns this for chaining; call it before the first request, since getParameterMap reads
     * cid.
     */
    public ExpertListFragment setCid(String cid) {
        this.cid = cid;
        return this;
    }

    @Override
    public boolean enableEmptyFooter() {
        return false;
    }

    @Override
    public Map<String, String> getParameterMap() {
        Map<String, String> map = SylaZaApi.getCommonTypeMap(this.cid);
        map.put("pageNum", "0");
        return map;
    }

    @Override
    public Map<String, String> getLoadMoreMap(Map map, int pageNo) {
        map = super.getLoadMoreMap(map, pageNo);
        map.put("pageNum", String.valueOf(pageNo));
        return map;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.V3_USER_LIST;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isRefresh) {
        // Turns off the swipe-refresh indicator as soon as any response arrives, whether or not it
        // parses.
        changeSwipeRefresh(false);
        List resultList = null;
        if (result.getJson() instanceof UsersListBean) {
            UsersListBean usersListBean = (UsersListBean) result.getJson();
            resultList = usersListBean.getUsers();
            if (resultList != null
                    && resultList.size() > 0
                    && resultList.get(0) instanceof UserBean) {
                ((UserBean) resultList.get(0)).setShowLine(false);
            }
            // A parsed response with no users still yields a list, so the spacer can be added; a
            // response of another type returns null.
            if (resultList == null) {
                resultList = new ArrayList();
            }
            // add the header spacer only if the adapter doesn't already start with one
            boolean hasHeadView = getAdapter().getItemCount() > 0
                    && getAdapter().getItem(0) instanceof IViewHolderType
                    && ((IViewHolderType) getAdapter().getItem(0)).getViewHolderType() == 50;
            // On the first load the adapter is empty, so the spacer goes in at index 0, ahead of
            // the users.
            if (!hasHeadView)
                resultList.add(0, new CustomHeightBean(view.getHeaderHeight()));
        }
        return resultList;
    }

    @Override
    public int getItemType(int position, Object object) {
        if (object instanceof UserBean)
            return 77;
        return super.getItemType(position, object);
    }

    @Override
    public boolean enableAutoRefresh() {
        // Reads the autoRefresh field inherited from the base class.
        return this.autoRefresh;
    }
}
