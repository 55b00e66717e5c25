/*
 * Shows a pull-to-refresh list of communities from the community list request, with no divider
 * decoration. getCommonList flattens each industry's child communities into one list and clears
 * the showLine flag on the last child of every industry. It then moves communities whose ids are
 * stored locally to the front, in stored order. Each CommunityBean gets item type
 * COMMUNITY_CHILDREN and is drawn by CommunityVHNew, and clicking one opens the detail page for
 * its id.
 */
package com.android.caidkj.hangjs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.bean.IndustryBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.AllCommunityResponse;
import com.android.caidkj.hangjs.utils.LocalValue;
import com.android.caidkj.hangjs.viewholder.CommunityVHNew;
import com.sylaza.base.CommonRequestResult;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllCommunityFragment extends BaseRecyclerViewFragment {
    /**
     * View type shared by getItemType and getItemViewHolderByType; both must use the same value,
     * or community rows get no holder.
     */
    final int COMMUNITY_CHILDREN = 2;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public AllCommunityFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_community;
    }

    @Override
    public boolean enablePullToRefresh() {
        return true;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public Map<String, String> getParameterMap() {
        return SylaZaApi.getCommonTypeMap();
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.COMMUNITY_LIST;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isRefresh) {
        // Stays null when the response is not an AllCommunityResponse, so the caller receives null
        // rather than an empty list.
        List list = null;
        if (result.getJson() instanceof AllCommunityResponse) {
            AllCommunityResponse allCommunityResponse = (AllCommunityResponse) result.getJson();
            list = new ArrayList();
            for (IndustryBean industryBean : allCommunityResponse.getDatas()) {
                // Industries with a null or empty child list add nothing. The cast assumes every
                // child is a CommunityBean. Only the last child loses its line flag: for children
                // A, B, C, only C has showLine cleared.
                if (industryBean.getChildren() != null
                        && industryBean.getChildren().size() > 0) {
                    ((CommunityBean) industryBean.getChildren()
                            .get(industryBean.getChildren().size() - 1))
                            .setShowLine(false);
                    list.addAll(industryBean.getChildren());
                }
            }
            // move the locally stored communities to the top, in stored order
            List<String> cids = LocalValue.Companion.getInstance().getCommunityIds();
            // Example: stored ids ["7", "3"] and a list [3, 5, 7] give [7, 3, 5]. Empty ids, and
            // ids not present in the list, are skipped.
            if (cids.size() > 0) {
                List<CommunityBean> needTopCommunityList = new ArrayList<>();
                for (String cid : cids) {
                    if (!TextUtils.isEmpty(cid)) {
                        for (Object object : list) {
                            CommunityBean communityBean = (CommunityBean) object;
                            // Only the first community with a matching id moves for each stored
                            // id. The break right after list.remove leaves the for-each loop
                            // before its iterator advances again, which keeps the removal from
                            // raising a ConcurrentModificationException.
                            if (cid.equals(communityBean.getId())) {
                                needTopCommunityList.add(communityBean);
                                list.remove(object);
                                break;
                            }
                        }
                    }
                }
                // The communities that were not moved keep their original relative order after the
                // moved ones.
                needTopCommunityList.addAll(list);
                list = needTopCommunityList;
            }
        }
        return list;
    }

    @Override
    public int getItemType(int position, Object object) {
        if (object instanceof CommunityBean) {
            return COMMUNITY_CHILDREN;
        }
        return super.getItemType(position, object);
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        if (viewType == COMMUNITY_CHILDREN) {
            return new CommunityVHNew(inflater, parent, activity);
        }
        // Any other view type yields no holder here; getItemType produces COMMUNITY_CHILDREN for
        // community items.
        return null;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {
        Object obj = getAdapter().getItem(position);
        if (obj != null && obj instanceof CommunityBean) {
            PanelForm.startDetail(((CommunityBean) obj).getId(), false);
        }
        // Runs after every click, including clicks on positions whose item is not a CommunityBean.
        setRefreshing(true);
    }
}
