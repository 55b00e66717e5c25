/*
 * Groups ad banners and industry classifications into one list row of view holder type 52. The row
 * allows footer updates and always disables decoration, ignoring setDisableDecoration.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IRVCountIn;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

/**
 * Discover hot community bean
 */
public class DiscoverHotCommunityBean implements IViewHolderType, IRVCountIn, IBeanDecoration {

    private List<AdInfoBean> banners;

    private List<IndustryBean> classifys;

    /**
     * Banners come first in the argument order, then classifys; both are stored as given and may
     * be null.
     */
    public DiscoverHotCommunityBean(List<AdInfoBean> banners, List<IndustryBean> classifys) {
        this.classifys = classifys;
        this.banners = banners;
    }

    public List<IndustryBean> getClassifys() {
        return classifys;
    }

    public void setClassifys(List<IndustryBean> classifys) {
        this.classifys = classifys;
    }

    public List<AdInfoBean> getBanners() {
        return banners;
    }

    public void setBanners(List<AdInfoBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getViewHolderType() {
        return 52;
    }

    /**
     * 是否允许adapter更新footerView
     */
    @Override
    public boolean enableAddShowFooter() {
        return true;
    }

    @Override
    public boolean disableDecoration() {
        return true;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {

    }
}
