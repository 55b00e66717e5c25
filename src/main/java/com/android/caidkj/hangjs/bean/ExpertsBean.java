/*
 * Wraps a list of expert users as a list row of view holder type 5 with a fixed generic id. The
 * row never allows footer updates, and its decoration starts enabled but can be toggled.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

public class ExpertsBean extends CommonBaseBean implements IViewHolderType, IBeanDecoration {


    private List<UserBean> expertBeanList;

    public List<UserBean> getExpertBeanList() {
        return expertBeanList;
    }

    public void setExpertBeanList(List<UserBean> expertBeanList) {
        this.expertBeanList = expertBeanList;
    }

    public ExpertsBean() {

    }

    @Override
    public int getViewHolderType() {
        return 5;
    }

    @Override
    public String getCId() {

        // A constant that ignores the id field, so every ExpertsBean counts as the same item in
        // generic id lookups.
        return "ExpertsBean";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Stored and returned only by getId; getCId does not use it.
     */
    private String id;

    /**
     * 是否允许adapter更新footerView
     */
    @Override
    public boolean enableAddShowFooter() {
        return false;
    }

    @Override
    public boolean disableDecoration() {
        return disableDecoration;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {
        this.disableDecoration=disableDecoration;
    }
    private  boolean disableDecoration=false;
}
