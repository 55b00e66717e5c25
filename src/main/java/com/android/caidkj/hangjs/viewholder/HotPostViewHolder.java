/*
 * Renders a card that lists hot posts in one vertical container, plus a "go to detail" link.
 * setData stores the PostBean. For each non-null entry in its hot-post list, it inflates a child
 * row, binds the row through a PostInfoP created with code 63, and appends it. Every row after the
 * first is preceded by an inflated single-line divider. The click handler reads the same stored
 * bean, so it acts only after setData has supplied at least one hot post.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.mvp.presenter.info.PostInfoP;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotPostViewHolder extends BaseViewHolder{
    private LinearLayout parentLayout;
    /**
     * Bound item. It stays null until setData receives a PostBean, and until then the detail click
     * does nothing.
     */
    PostBean bean;

    public HotPostViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity){
        super(R.layout.hot_post_view_holder, inflater, parent, activity);
        parentLayout= (LinearLayout) itemView.findViewById(R.id.hot_post_parent_layout);
        itemView.findViewById(R.id.goto_detail_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event and switches to panel 73, but only when the bound
                // bean has at least one hot post.
                if(bean != null && bean.getHotPosts() != null && bean.getHotPosts().size() >= 1){
                    MobclickAgent.onEvent(App.getContext(), App.getContext().getString(R.string.hot_detail));
                    PanelManager.getInstance().switchPanel(73, null, null);
                }
            }
        });
    }

    @Override
    public void setData(Object o) {
        if(o instanceof PostBean){
            bean = (PostBean) o;
            List<PostBean> hotPostList = bean.getHotPosts();
            // Rows are built only while the container is empty. A later setData call on the same
            // holder replaces bean but keeps the rows from the first bind. For example, a list of
            // 3 posts gives row, divider, row, divider, row, which is 5 children.
            if(hotPostList != null && hotPostList.size() >= 1 && parentLayout.getChildCount() <= 0){
                for(int i = 0; i < hotPostList.size(); i ++){
                    PostBean hotPost = hotPostList.get(i);
                    // A null entry ends the whole bind. Rows already added stay, and the entries
                    // after it are skipped.
                    if(hotPost == null){
                        return;
                    }
                    View postView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_hot_post_children, null);
                    PostInfoP postInfoP = new PostInfoP(63);
                    postInfoP.bindView(postView);
                    postInfoP.setData(hotPost);
                    if(i > 0){
                        parentLayout.addView(LayoutInflater.from(itemView.getContext()).inflate(R.layout.horizontal_single_line, null));
                    }
                    parentLayout.addView(postView);
                }
            }
        }
    }
}
