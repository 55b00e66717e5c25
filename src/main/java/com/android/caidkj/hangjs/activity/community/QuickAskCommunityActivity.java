/*
 * Lists posts from the FILE_LIST request in pages. The first request sends the common type
 * parameters with pageNum 0, and later pages reuse that map with pageNum overwritten by
 * getLoadMoreMap. Each PostsResponse reply yields its topics as the page's items, and any other
 * reply yields null. Items that carry their own view type keep it, other items are typed by
 * ViewHolderType.getItemType, and holders come from ViewHolderType.getViewHolderByType.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;
import java.util.Map;

public class QuickAskCommunityActivity extends BaseRecyclerViewActivity {
    @Override
    public Map<String, String> getParameterMap() {
        Map<String, String> parameter = SylaZaApi.getCommonTypeMap();
        // Page numbering starts at 0; getLoadMoreMap replaces this key for later pages.
        parameter.put("pageNum", "0");
        return parameter;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.FILE_LIST;
    }

    @Override
    public List getCommonList(CommonRequestResult commonRequestResult, Boolean isLoadMore) {
        List<PostBean> posts = null;
        if (commonRequestResult.getJson() instanceof PostsResponse) {
            PostsResponse resp = (PostsResponse) commonRequestResult.getJson();
            posts = resp.getTopics();
        }
        // Null when the reply is of another type or carries no topics list.
        return posts;
    }

    @Override
    public Map<String, String> getLoadMoreMap(Map<String, String> commonTypeMap, int pageNum) {
        // Writes into the passed map and returns that same map, so the caller's page number
        // overwrites any earlier one; for example, page 2 is sent as "2".
        commonTypeMap.put("pageNum", String.valueOf(pageNum));
        return commonTypeMap;
    }

    @Override
    public int getItemType(int i, Object object) {
        int type;
        if (object instanceof IViewHolderType) {
            type = ((IViewHolderType) object).getViewHolderType();
        } else {
            type = ViewHolderType.getItemType(object);
        }
        return type;
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int type, LayoutInflater inflater, ViewGroup
            parent, Activity activity) {
        return ViewHolderType.getViewHolderByType(type, inflater, parent, activity, false, false);
    }

    @Override
    public int getPanelID() {
        return 72;
    }
}
