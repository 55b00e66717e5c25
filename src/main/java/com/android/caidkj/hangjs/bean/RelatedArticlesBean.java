/*
 * Carries a list of PostBean items as one object; the list is stored as given and returned as is.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

public class RelatedArticlesBean {
    private List<PostBean> articlesBeanList;

    public RelatedArticlesBean(List<PostBean> articlesBeanList) {
        this.articlesBeanList = articlesBeanList;
    }

    public List<PostBean> getArticlesBeanList() {
        return articlesBeanList;
    }
}
