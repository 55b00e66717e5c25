package com.android.caidkj.hangjs.mvp.model;

/**
 * describe：发布文章（问答）
 */

public interface IAddNormalPostModel extends IBaseAddPostModel {
    boolean isAsk();

    void setAsk(boolean isAsk);
}
