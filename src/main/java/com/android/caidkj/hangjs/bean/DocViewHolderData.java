/*
 * Pairs a PostBean with its DocInfoBean and a top-space flag as a list row of view holder type 34.
 * The fields start as null and false and are filled through setters.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

/**
 * Doc ViewHolder Data
 */
public class DocViewHolderData implements IViewHolderType {



    private PostBean postBean;

    public PostBean getPostBean() {
        return postBean;
    }

    public void setPostBean(PostBean postBean) {
        this.postBean = postBean;
    }

    private DocInfoBean docInfoBean;

    public DocInfoBean getDocInfoBean() {
        return docInfoBean;
    }

    public void setDocInfoBean(DocInfoBean docInfoBean) {
        this.docInfoBean = docInfoBean;
    }

    public boolean isTopSpace() {
        return topSpace;
    }

    public void setTopSpace(boolean topSpace) {
        this.topSpace = topSpace;
    }

    /**
     * Stays false until setTopSpace is called.
     */
    private boolean topSpace;

    @Override
    public int getViewHolderType() {
        return 34;
    }
}
