package com.android.caidkj.hangjs.mvp.model;

import com.android.caidkj.hangjs.bean.LinkBean;

public interface IAddLinkPostModel extends IBaseAddPostModel {

    void setURL(String url);

    String getURL();

    LinkBean getLinkBean();

    void setLinkBean(LinkBean linkBean);
}
