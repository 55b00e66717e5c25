/*
 * Post list page inside a pager, configured before loading by setters for pid, expert mode,
 * category and nickname tip. For category 5 it builds an expert page from the response's users and
 * depts, with headings and entry strings, and maps those items to its own view types. Other
 * categories reuse the base post list with a header-height spacer in front. After either path, a
 * short list may get a CustomHeightBean(true) appended, and dividers are never drawn for category
 * 5.
 */
package com.android.caidkj.hangjs.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.CustomHeightBean;
import com.android.caidkj.hangjs.bean.IndustryBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.viewholder.ExpertAddViewHolder;
import com.android.caidkj.hangjs.viewholder.ExpertViewHolder;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostListFragment extends ViewPagerFragment {

    String pid;
    boolean isExpert = false;
    boolean showNicknameTip = false;

    /**
     * Stays 0 unless setCategory is called. 5 selects the expert layout in getCommonList,
     * getItemType and enableDividerItemDecoration, while 2 and 4 only choose the title of the
     * type-5 holder.
     */
    int category = 0;

    public ViewPagerFragment setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public ViewPagerFragment setExpert(boolean isExpert) {
        this.isExpert = isExpert;
        return this;
    }

    public void setShowNicknameTip(boolean isShowNicknameTip) {
        this.showNicknameTip = isShowNicknameTip;
    }

    @Override
    public boolean isShowNicknameTip() {
        return showNicknameTip;
    }

    @Override
    public Map<String, String> getParameterMap() {
        // Sends "2" in expert mode and "1" otherwise, together with the current category and pid.
        return SylaZaApi.getPostList(isExpert ? "2" : "1", category, getPid(), null, null);
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.POST_LIST;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return (category != 5)
                && super.enableDividerItemDecoration();
    }

    @Override
    public BaseViewHolder getItemViewHolderByType(int viewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            // Type 5 is built here rather than in the base class; categories 2 and 4 each get an
            // ExpertViewHolder with their own title.
            case 5:
                if (category == 2) {
                    baseViewHolder = new ExpertViewHolder(inflater,
                            parent, activity).setTitle("专栏行家推荐");
                    break;
                }
                if (category == 4) {
                    baseViewHolder = new ExpertViewHolder(inflater,
                            parent, activity).setTitle("问答行家推荐");
                    break;
                }
                // other categories fall through to the add holder
            case 32:
                baseViewHolder = new ExpertAddViewHolder(inflater,
                        parent, activity, getAdapter());
                break;
            default:
                baseViewHolder = super.getItemViewHolderByType(viewType, inflater, parent, activity);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isRefresh) {
        // Stops the refresh indicator before any parsing.
        changeSwipeRefresh(false);
        List commonList;
        if (category == 5) {
            commonList = addExpert(result);
        } else {
            commonList = addCommon(result);
        }

        if (commonList != null) {
            int add = commonList.size();
            int adapterCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
            // Example: the adapter holds 3 items and the page brings 4, so 3 + 4 = 7 < 10 and a
            // CustomHeightBean(true) is appended. Nothing is appended for a single-item page or
            // when the page starts with a CustomHeightBean. addExpert always starts with one, and
            // addCommon does when it inserts its spacer.
            if (adapterCount + add < 10
                    && commonList.size() > 1
                    && !(commonList.get(0) instanceof CustomHeightBean)) {
                commonList.add(new CustomHeightBean(true));
            }
        }
        return commonList;
    }

    @Override
    public int getItemType(int position, Object object) {
        // In category 5, headings map to 30 and the entry strings to 32, the ExpertAddViewHolder
        // type. Each user gets a type derived from base 20, and anything else falls to the base
        // mapping.
        if (category == 5) {
            if (object instanceof IndustryBean) {
                return 30;
            } else if (object instanceof UserBean) {
                return ViewHolderType.getUserViewHolderType(20, (UserBean) object);
            } else if (object instanceof String) {
                return 32;
            }
        }
        return super.getItemType(position, object);
    }

    @NonNull
    private List addCommon(CommonRequestResult result) {
        // Passes null for isRefresh; a null result becomes an empty list so the spacer can still
        // be inserted.
        List commonList = super.getCommonList(result, null);
        if (commonList == null) {
            commonList = new ArrayList<>();
        }
        // add the header spacer only if the adapter doesn't already start with one
        boolean hasHeadView = getAdapter().getItemCount() > 0
                && getAdapter().getItem(0) instanceof IViewHolderType
                && ((IViewHolderType) getAdapter().getItem(0)).getViewHolderType() == 50;
        if (!hasHeadView)
            commonList.add(0, new CustomHeightBean(view.getHeaderHeight()));
        return commonList;
    }

    /**
     * Returns this for chaining.
     */
    public ViewPagerFragment setCategory(int category) {
        this.category = category;
        return this;
    }

    @NonNull
    private List addExpert(CommonRequestResult result) {
        // Item order: header spacer, a users heading, the users with the first one's line flag
        // cleared, and the expert entry string. Then come a depts heading, the depts likewise, and
        // the company entry string. Headings and entry strings are added even when users or depts
        // are null or empty.
        PostsResponse postsResponse = (PostsResponse) result.getJson();
        List commonList = new ArrayList();
        commonList.add(new CustomHeightBean(view.getHeaderHeight()));
        List<UserBean> expertUserBean = postsResponse.getUsers();
        List<UserBean> expertCompanyBean = postsResponse.getDepts();

        commonList.add(new IndustryBean("相关行家入驻"));
        if (expertUserBean != null && expertUserBean.size() > 0) {
            expertUserBean.get(0).setShowLine(false);
            commonList.addAll(expertUserBean);
        }
        commonList.add(getString(R.string.expert_enter));

        commonList.add(new IndustryBean("相关机构入驻"));
        if (expertCompanyBean != null && expertCompanyBean.size() > 0) {
            expertCompanyBean.get(0).setShowLine(false);
            commonList.addAll(expertCompanyBean);
        }
        commonList.add(getString(R.string.company_enter));
        return commonList;
    }
}
