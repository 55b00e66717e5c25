/*
 * Shows search results and, between searches, search history in one list. The caller sets type and
 * searchKey. Becoming visible calls search(), which starts a request only for a non-empty key that
 * differs from searchedKey. getParameterMap records searchedKey when the request is built, and
 * clearSearchedKey lets the same key run again. Pull-to-refresh, auto refresh and visible refresh
 * are all turned off, so requests start only from search().
 */
package com.android.caidkj.hangjs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.SearchHistoryBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.SearchHistoryP;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;
import com.sylaza.base.CommonRequestResult;

import java.util.List;
import java.util.Map;

public class SearchFragment extends ListBaseFragment  implements SearchPage{

    /**
     * Must be set before onActivityCreated, which passes this fragment to it.
     */
    SearchHistoryP historyP;

    public void setHistoryP(SearchHistoryP historyP) {
        this.historyP = historyP;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;
    public String searchKey;
    public void setSearchKey(String key) {
        searchKey = key;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if(isVisibleToUser)
        {
            // Search runs before the base visibility handling; repeated or empty keys are skipped
            // inside search().
            search();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean isEnableFirstLine() {
        return false;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean byUser) {
        List list = super.getCommonList(result, byUser);
        if(result.getJson() instanceof PostsResponse)
        {
            PostsResponse response = (PostsResponse) result.getJson();
            // For post results, the searched user goes to the top; getItemType maps that row
            // through user view type 26.
            list.add(0,response.getSearchUser());
        }
        return list;
    }

    private String searchedKey;
    @Override
    public Map<String, String> getParameterMap() {

        // Stored at request time so that search() can skip re-running the same query.
        searchedKey = searchKey;
        return SylaZaApi.getPostList(type + "", 0,null, searchKey,
                null);
    }

    @Override
    public boolean enablePullToRefresh() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        historyP.onActivityCreated(this);
    }



    public void loadSearchHistory(List<SearchHistoryBean> searchHistoryBeen) {

        // Replaces whatever is shown, results included, with history entries; nothing happens
        // before the adapter exists.
        if(getAdapter()!=null) {
            getAdapter().clearDataList();
            getAdapter().addDataList(searchHistoryBeen);
            getAdapter().notifyDataSetChanged();
            presenter.mView.checkLikstCount();
        }
    }

    @Override
    public void search() {

        // Example: searching "a" twice issues one request, because the first request stored "a" as
        // searchedKey.
        if(!TextUtils.isEmpty(searchKey)&&!searchKey.equals(searchedKey))
        {
            TitleBaseActivity.showLoadingDialog(getActivity());
            presenter.mView.startRequest(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    public void clearSearchedKey() {
        searchedKey = null;
    }

    @Override
    public int getItemType(int position, Object object) {
        if(object instanceof UserBean)
        {
          return   ViewHolderType.getUserViewHolderType(26, (UserBean) object);
        }

        return  super.getItemType(position, object);
    }


    @Override
    public boolean enableAutoRefresh() {
        return false;
    }
    @Override
    public boolean enableUVisibleUserRefresh() {
        return false;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }
}
