package com.android.caidkj.hangjs.mvp.presenter;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.mvp.model.PostViewHolderM;
import com.android.caidkj.hangjs.mvp.view.PostViewHolderV;

/**
 * describe： 帖子列表项
 */
public class PostViewHolderP {
    public PostViewHolderV view;
    private PostViewHolderM model;

    public PostViewHolderP(BaseViewHolder holder, boolean isFirstLine) {
        view = new PostViewHolderV(holder, holder.itemView);
        model = new PostViewHolderM();
    }

    public void enableTypeTip(boolean enableTypeTip) {
        view.setEnableTypeTip(enableTypeTip);
    }

    public void setData(PostBean postBean) {
        model.setData(postBean);
        view.setData(postBean);
    }

    public void loadVideoListData() {
        PostBean bean = model.getBean();
        if (bean != null && bean.getVideo() != null) {
            view.loadVideo(bean.getVideo());
        }
    }

    public void loadOldTwitter() {
        view.loadOldArticle(model.getBean());
    }

    public void loadDocLinkInfo() {
        view.loadDocLinkInfo(model.getBean());
    }
}
