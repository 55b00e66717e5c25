/*
 * Holds an id plus an optional link bean and article bean for one list row, and always reports
 * view holder type 18 through IViewHolderType, so a recycler adapter that reads that interface can
 * choose this row's layout.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class PostWidgetBean implements IViewHolderType {
    String id;
    private LinkBean linkBean;
    private ArticlesBean articlesBean;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLinkBean(LinkBean linkBean) {
        this.linkBean = linkBean;
    }

    public LinkBean getLinkBean() {
        return linkBean;
    }

    public void setArticlesBean(ArticlesBean articlesBean) {
        this.articlesBean = articlesBean;
    }

    public ArticlesBean getArticlesBean() {
        return articlesBean;
    }

    @Override
    public int getViewHolderType() {
        return 18;
    }
}
