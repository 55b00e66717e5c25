/*
 * Post-editing view contract that also receives a parsed link and shows error tips.
 */
package com.android.caidkj.hangjs.mvp.view;

import com.android.caidkj.hangjs.bean.LinkBean;

public interface IAddLinkPostView extends IBaseAddPostView {
    void setLinkBean(LinkBean linkBean);

    void showTipDialog(String errorMessage);
}
