/*
 * Wraps a PostBean so it can sit in a recycler list as its own row, always reporting view holder
 * type 3.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class QuickSharePostBean implements IViewHolderType {
    PostBean postBean;

    public QuickSharePostBean(PostBean postBean) {
        this.postBean = postBean;
    }

    public PostBean getPostBean() {
        return postBean;
    }

    @Override
    public int getViewHolderType() {
        return 3;
    }
}
