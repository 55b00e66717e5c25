/*
 * Lists posts for a single label, taking the label id and page title from the host activity's
 * intent extras "id" and "title". It requests posts filtered by that id with category 2.
 */
package com.android.caidkj.hangjs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.net.SylaZaApi;

import java.util.Map;

public class LabelFragment extends ListBaseFragment {


    String labelID;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        labelID = getActivity().getIntent().getStringExtra("id");
        // The cast requires the host activity to be a TitleBaseActivity; both extras are read
        // before super.onActivityCreated runs.
        TitleBaseActivity titleBaseActivity = (TitleBaseActivity) getActivity();
        String title = getActivity().getIntent().getStringExtra("title");
        titleBaseActivity.setHeaderTitle(title);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Map<String, String> getParameterMap() {
        return SylaZaApi.getPostList(null, 2, null, null, labelID);
    }

    @Override
    public boolean enableDividerItemDecoration() {
        return false;
    }

}
