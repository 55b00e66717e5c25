package com.android.caidkj.hangjs.mvp.model;

import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;

import java.util.List;

public interface IBaseAddPostModel {
    void submitPost(boolean isNew, String title, String content,
                    List<ImageInfoBean> imageInfoBeen, ICommonRequestHandler requestHandler);

    String getCId();

    void setCId(String cId);

    String getQId();

    void setQId(String qustionId);
}
