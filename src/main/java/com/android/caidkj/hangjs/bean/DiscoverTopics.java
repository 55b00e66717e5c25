/*
 * Wraps a list of PostBean topics as a list row of view holder type 54 that allows the adapter to
 * update its footer.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IRVCountIn;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

/**
 * Discover Topics
 */
public class DiscoverTopics implements IViewHolderType, IRVCountIn {
    @Override
    public int getViewHolderType() {
        return 54;
    }

    private List<PostBean> zhuantis;

    public DiscoverTopics(List<PostBean> zhuantis) {
        // Stores the given list reference as it is; a null list is kept.
        this.zhuantis = zhuantis;
    }

    public List<PostBean> getZhuantis() {
        return zhuantis;
    }

    public void setZhuantis(List<PostBean> zhuantis) {
        this.zhuantis = zhuantis;
    }

    /**
     * 是否允许adapter更新footerView
     */
    @Override
    public boolean enableAddShowFooter() {
        return true;
    }
}
