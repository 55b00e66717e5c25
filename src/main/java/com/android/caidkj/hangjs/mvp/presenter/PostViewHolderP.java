/*
 * Binds one post row in a list to its data. The constructor builds a view helper and a model on
 * the given holder, and setData stores the post in the model and renders it through the view. The
 * click handler and the load methods read the post back from the model. Until setData has run, a
 * click does nothing and loadVideoListData does nothing.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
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
        // 顶部分割线按列表设置显示
        View line = holder.itemView.findViewById(R.id.line);
        // The divider is optional in the row layout; when it is absent, isFirstLine has no effect.
        if (line != null) {
            line.setVisibility(isFirstLine ? View.VISIBLE : View.GONE);
        }
        // 点击进入帖子详情，专题（type 5）打开网页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostBean bean = model.getBean();
                if (bean != null) {
                    // The second argument is true only when the post type is 5.
                    PanelForm.startPostDetailActivity(bean.getId(), bean.getType() == 5);
                }
            }
        });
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
        // Posts without a video are skipped, so the view is only asked to load a video that
        // exists.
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
