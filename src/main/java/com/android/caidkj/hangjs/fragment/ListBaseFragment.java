/*
 * Base for post list screens: it requests the post list, turns a PostsResponse into adapter items,
 * and maps items to view holders through ViewHolderType. getPostList builds items in a fixed
 * order: a marker of view holder type 92 and the getJigouTopics entries when there are any, then
 * the regular topics. Type-5 topics are dropped from the regular list when isdisableTopic is true.
 * Subclasses tune the request, the first-line and nickname-tip flags and the topic filter, and can
 * narrow results by post type with getPostListWithDisable.
 */
package com.android.caidkj.hangjs.fragment;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.ProductTestBean;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseFragment extends BaseRecyclerViewFragment {
    @Override
    public int getFooterLayoutId() {
        return R.layout.layout_empty_list;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isRefresh) {
        // Passes this fragment's activity and adapter, and the subclass's isdisableTopic choice.
        return getPostList(getActivity(), getAdapter(), result, isdisableTopic());
    }

    @Nullable
    public static List getPostList(CommonRequestResult result, boolean isdisableTopic) {
        return getPostList(null, null, result, isdisableTopic);
    }

    /**
     * With isDisableList true, only posts whose type is in typeList are kept; with false, posts
     * whose type is in typeList are removed. Items that are not PostBean always stay. Example:
     * types [1, 3, 7] with true turn posts of types 1, 2, 7 into 1, 7. The list is changed in
     * place and returned, and null or empty input comes back unchanged.
     */
    public static List getPostListWithDisable(List<Object> dataList, List<Integer> typeList, Boolean isDisableList) {
        if (dataList == null || dataList.size() < 1) {
            return dataList;
        }
        // The loop runs backwards so removals don't shift items not yet visited. It runs down to
        // index 0, so the first item is filtered too.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            Object object = dataList.get(i);
            if (object instanceof PostBean) {
                if (isDisableList && !typeList.contains(((PostBean) object).getType())) {
                    dataList.remove(object);
                } else if (!isDisableList && typeList.contains(((PostBean) object).getType())) {
                    dataList.remove(object);
                }
            }
        }
        return dataList;
    }

    @Nullable
    public static List getPostList(Activity activity, BaseRecyclerViewAdapter adapter, CommonRequestResult result, boolean isdisableTopic) {
        // Null when the response is not a PostsResponse; otherwise a list, which may be empty.
        List resultList = null;
        if (result.getJson() instanceof PostsResponse) {
            PostsResponse postsResponse = (PostsResponse) result.getJson();
            resultList = new ArrayList();
            postsResponse.getStickys();
            boolean hasNormalPost = false;
            final List<PostBean> normalPost = postsResponse.getTopics();
            if (normalPost != null &&
                    normalPost.size() > 0) {
                hasNormalPost = true;
                // hide posts of type 5 (topics)
                if (isdisableTopic) {
                    // Removes from the response's own topic list. i steps back after each removal,
                    // so the element that shifts into slot i is checked too: types [5, 5, 1] leave
                    // [1].
                    for (int i = 0; i < normalPost.size(); i++) {
                        PostBean postCommonBean = normalPost.get(i);
                        if (postCommonBean != null && postCommonBean.getType() == 5) {
                            normalPost.remove(i);
                            i--;
                        }
                    }
                }
            }
            if (postsResponse.getJigouTopics() != null
                    && postsResponse.getJigouTopics().size() > 0) {
                // A one-off item whose only role is to report view holder type 92, placed just
                // before the getJigouTopics entries.
                resultList.add(new IViewHolderType(){

                    @Override
                    public int getViewHolderType() {
                        return 92;
                    }
                });
                List<ProductTestBean> productTestBeanList = postsResponse.getJigouTopics();
                // When the response carries post types, the last entry has decoration disabled and
                // the first has its line flag set; with a single entry, both apply to the same
                // bean.
                if (hasTypes(postsResponse)) {
                    productTestBeanList.get(productTestBeanList.size() - 1).setDisableDecoration(true);
                    productTestBeanList.get(0).setShowLine(true);
                }
                resultList.addAll(productTestBeanList);
            }
            if (hasNormalPost) {
                resultList.addAll(normalPost);
            }
        }
        return resultList;
    }

    /**
     * True only for a non-null, non-empty getPostTypeBeen list.
     */
    public static boolean hasTypes(PostsResponse postsResponse) {
        return postsResponse.getPostTypeBeen() != null && postsResponse.getPostTypeBeen().size() > 0;
    }

    @Override
    public int getItemType(int position, Object object) {
        return ViewHolderType.getItemType(object);
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        // The type chosen by getItemType comes back here, along with the first-line and
        // nickname-tip flags from the hooks below.
        return ViewHolderType.getViewHolderByType(viewType, inflater, parent, activity,
                isEnableFirstLine(), isShowNicknameTip());
    }

    /**
     * Defaults that subclasses override: first line enabled, type-5 topics hidden, nickname tip
     * off.
     */
    protected boolean isEnableFirstLine() {
        return true;
    }

    protected boolean isdisableTopic() {
        return true;
    }

    protected boolean isShowNicknameTip() {
        return false;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.POST_LIST;
    }

    /**
     * Clicks do nothing at this level.
     */
    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {

    }

    @Override
    public int getAddDelType() {
        return 41;
    }
}
