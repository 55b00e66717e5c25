/*
 * Shows a list of hot posts. The base activity requests HOT_POST_LIST with the common type
 * parameters, and getCommonList turns each RecommendPostRes reply into list items. Those items are
 * a header item of view type 86, added only while the adapter does not already hold one, followed
 * by the reply's posts with pre-comment enabled. getItemType routes posts through ViewHolderType
 * and other items through their own type, and getItemViewHolderByType builds the matching holder.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.RecommendPostRes;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotPostActivity extends BaseRecyclerViewActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(R.string.day_hot);
    }

    @Override
    public int getPanelID() {
        return 73;
    }

    @Override
    public Map<String, String> getParameterMap() {
        return SylaZaApi.getCommonTypeMap();
    }

    @Override
    public List getCommonList(CommonRequestResult commonRequestResult, Boolean isLoadMore) {
        // Stays null when the reply is not a RecommendPostRes, so such a reply yields null rather
        // than an empty list.
        List list = null;
        if (commonRequestResult.getJson() instanceof RecommendPostRes) {
            list = new ArrayList();
            // The header goes in first so it comes before the posts. Example: an empty adapter and
            // three posts give [header, p1, p2, p3], while a later page with the header already
            // shown gives just [p4, p5].
            addHot(list);
            List<PostBean> posts = ((RecommendPostRes) commonRequestResult.getJson())
                    .getRecommendPosts();
            if (posts != null && posts.size() > 0) {
                for (PostBean bean : posts) {
                    bean.setEnablePreComment(true);
                }
            }
            // A null post list still returns the list built so far, which may hold only the
            // header.
            if (posts != null) {
                list.addAll(posts);
            }
        }
        return list;
    }

    /**
     * Scans the adapter's current items and appends the type-86 header to the given list only if
     * none of them already reports that type. A missing adapter or an empty data list counts as
     * having no header.
     */
    public void addHot(List list) {
        boolean hasHot = false;
        if (getAdapter() != null && getAdapter().getDataList() != null && getAdapter()
                .getDataList().size() > 0) {
            List dataList = getAdapter().getDataList();
            for (Object object : dataList) {
                if (object instanceof IViewHolderType && ((IViewHolderType) object)
                        .getViewHolderType() == 86) {
                    hasHot = true;
                    break;
                }
            }
        }
        // the hot header item (type 86) is only added once
        if (!hasHot) {
            list.add(new IViewHolderType() {
                @Override
                public int getViewHolderType() {
                    return 86;
                }
            });
        }
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.HOT_POST_LIST;
    }

    @Override
    public int getItemType(int i, Object object) {
        if (object instanceof PostBean) {
            return ViewHolderType.getPostViewHolderType((PostBean) object);
        } else if (object instanceof IViewHolderType) {
            return ((IViewHolderType) object).getViewHolderType();
        }
        // Items of any other class fall back to type 0.
        return 0;
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int type, LayoutInflater inflater, ViewGroup
            parent, Activity activity) {
        return ViewHolderType.getViewHolderByType(type, inflater, parent, activity, false, false);
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return true;
    }
}
