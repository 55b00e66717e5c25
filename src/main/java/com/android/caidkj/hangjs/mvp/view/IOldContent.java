/*
 * Supplies the edited content items together with the earlier content string.
 */
package com.android.caidkj.hangjs.mvp.view;

import com.android.caidkj.hangjs.bean.ArticleContentBean;

import java.util.List;

public interface IOldContent {
    List<ArticleContentBean> getEditData();
    String getOldContent();
}
