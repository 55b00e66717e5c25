/*
 * Hosts a HotCommunitiesView and ties its pause and resume to the row leaving and entering the
 * window; bound data is not used.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.ui.community.HotCommunitiesView;

public class DiscoverHotCommunityViewHolder extends BaseViewHolder {
    private HotCommunitiesView hotCommunitiesView;

    public DiscoverHotCommunityViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.discover_community_item, inflater, parent, activity);
        hotCommunitiesView = (HotCommunitiesView) itemView.findViewById(R.id.hot_communities_view);
    }

    /**
     * No data is applied, so the row looks the same whatever item it is bound to.
     */
    @Override
    public void setData(Object data) {
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Pausing on detach and resuming on attach keep the view active only while the row is
        // attached.
        hotCommunitiesView.onPause();
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();
        hotCommunitiesView.onResume();
    }
}
