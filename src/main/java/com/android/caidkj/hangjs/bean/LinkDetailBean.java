/*
 * Wraps one link entry, supplied at construction, as a list item whose view-holder type is always
 * the fixed number 56.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class LinkDetailBean implements IViewHolderType {
    private LinkBean linkBean;

    public LinkBean getLinkBean() {
        return linkBean;
    }

    public void setLinkBean(LinkBean linkBean) {
        this.linkBean = linkBean;
    }

    public LinkDetailBean(LinkBean linkBean) {
        this.linkBean = linkBean;
    }

    @Override
    public int getViewHolderType() {
        return 56;
    }
}
