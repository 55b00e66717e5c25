/*
 * Shows the signed-in user's collected posts, keeping only post types 1, 3 and 7. Every item gets
 * view holder type 65, and the first-line flag is off.
 */
package com.android.caidkj.hangjs.fragment;

import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCollectionFragment extends ListBaseFragment {

    @Override
    public Map<String, String> getParameterMap() {
        // When LoginUtil.isGotoLogin() is true, no parameters are built and null is returned;
        // otherwise the user's uid is passed to the request.
        return LoginUtil.isGotoLogin() ? null : SylaZaApi.getCommonTypeMap(LoginUtil.getUid());
    }

    @Override
    public RequestApiInfo getRequestApiInfo() {
        return RequestApiInfo.POST_COLLECTION_LIST;
    }

    @Override
    protected boolean isEnableFirstLine() {
        return false;
    }

    @Override
    public int getItemType(int position, Object object) {
        // Returned for every item regardless of its class.
        return 65;
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

    @Override
    public List getCommonList(CommonRequestResult result, Boolean isRefresh) {
        List list = super.getCommonList(result, isRefresh);
        // keep only posts of these types
        List<Integer> disableList = new ArrayList<>();
        disableList.add(1);
        disableList.add(3);
        disableList.add(7);
        // A null list from super is returned as null.
        list = getPostListWithDisable(list, disableList, true);
        return list;
    }
}
