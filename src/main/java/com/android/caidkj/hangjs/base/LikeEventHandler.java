/*
 * Listens on the event bus for like-state changes and applies those of a matching type to a list
 * adapter through LikeUtilNew.
 */
package com.android.caidkj.hangjs.base;

import com.android.caidkj.hangjs.bean.LikeStateBean;
import com.android.caidkj.hangjs.utils.like.LikeUtilNew;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LikeEventHandler {
    private List<String> likeTypes = new ArrayList<>();
    private HaiBaseListAdapter adapter;

    public LikeEventHandler(HaiBaseListAdapter adapter, String likeType) {
        // Registration starts in the constructor, so destroy() must be called to stop events from
        // reaching this adapter.
        BusProvider.register(this);
        this.adapter = adapter;
        likeTypes.add(likeType);
    }

    public void destroy() {
        BusProvider.unregister(this);
    }

    @Subscribe
    public void updateLike(LikeStateBean likeBean) {
        // Null events and events whose type is not in likeTypes are ignored.
        if (likeBean != null && likeTypes.contains(likeBean.getType())) {
            LikeUtilNew.updateLike(likeBean, adapter);
        }
    }
}
