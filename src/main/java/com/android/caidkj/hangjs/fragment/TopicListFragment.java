/*
 * Shows a post list requested with 7 as the second list argument. Type 5 posts render with view
 * type 93, and every other row goes through ListBaseFragment.
 */
package com.android.caidkj.hangjs.fragment;

import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.net.SylaZaApi;

import java.util.Map;

public class TopicListFragment extends  ListBaseFragment {

    @Override
    public Map<String, String> getParameterMap() {
        return  SylaZaApi.getPostList(null, 7, null, null,null);
    }

    @Override
    protected boolean isdisableTopic() {
        return false;
    }

    @Override
    public int getItemType(int position, Object object) {

        if(object instanceof PostBean && ((PostBean) object).getType() == 5)
        {
            return 93;
        }

        return super.getItemType(position, object);
    }
}
