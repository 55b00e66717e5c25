/*
 * Lists users from the V2_USER_LIST request for the logged-in user. Each row is drawn by a
 * UserViewHolder, and item clicks do nothing. A response of any type other than UsersListBean
 * produces a null list.
 */
package com.android.caidkj.hangjs.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.fragment.BaseRecyclerViewFragment;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.bean.UsersListBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.viewholder.UserViewHolder;
import com.sylaza.base.CommonRequestResult;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;
import java.util.Map;

public class UserListFragment extends BaseRecyclerViewFragment {




    @Override
    public Map<String, String> getParameterMap() {

        // The common map for type "11", plus the current uid as typeId.
        Map<String, String> paramMap = SylaZaApi.getCommonTypeMap("11");
        paramMap.put("typeId", LoginUtil.getUid());
        return paramMap;
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.V2_USER_LIST;
    }

    @Override
    public void onItemClick(TRecyclerView parent, View view, int position, long id) {

    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean byUser) {

        // Stays null unless the response is a UsersListBean.
        List<UserBean> userBeans = null;
        if(result.getJson() instanceof UsersListBean)
        {
            UsersListBean usersListBean = (UsersListBean) result.getJson();
            userBeans = usersListBean.getUsers();


        }
        return userBeans;
    }


    @Override
    public BaseViewHolder getItemViewHolderByType(int itemViewType, LayoutInflater inflater, ViewGroup parent, Activity activity) {

        // The view type is ignored, so every row gets a UserViewHolder.
        UserViewHolder userViewHolder = new UserViewHolder(inflater,parent,activity);

        return userViewHolder;
    }
}
