/*
 * Answer list row. setData stores the PostBean and refreshes the bottom bar through BottomItem.
 * When the post has an answer, it also shows the answerer via UserIconBinding and the answer text
 * passed through Utils.filterEnterAndSpaceToSpace. A click opens the post detail for the stored
 * post.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.utils.Utils;
import com.android.caidkj.hangjs.viewholder.item.BottomItem;
import com.sylaza.R;
import com.sylaza.util.TextSetUtil;

public class AnswerListItemViewHolder extends BaseViewHolder {
    /**
     * Post from the last bind, read by the click listener; null until a PostBean is bound.
     */
    PostBean postBean;
    private TextView contentTV;
    private BottomItem bottomItem;

    UserIconBinding userIconBinding;

    public AnswerListItemViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(com.android.caidkj.hangjs.R.layout.answer_list_item_view_holder, inflater, parent, activity);
        bottomItem = new BottomItem(itemView);
        // content_tv comes from the imported com.sylaza.R, while the layout and the user view ids
        // come from the app's own R.
        contentTV = (TextView) itemView.findViewById(R.id.content_tv);

        userIconBinding = new UserIconBinding();
        userIconBinding.setView((ImageView) itemView.findViewById(com.android.caidkj.hangjs.R.id.user_type_icon_iv),
                (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.user_type_small_title_tv), null);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the post from the latest bind at click time.
                PanelForm.startPostDetailActivity(postBean);
            }
        });
    }

    @Override
    public void setData(Object data) {
        if (data instanceof PostBean) {
            postBean = (PostBean) data;
            bottomItem.loadData(postBean);

            // Without an answer, only the bottom bar changes, and the user and content views keep
            // the previous bind's values.
            if(postBean.getAnswer()!=null) {

                userIconBinding.setData(postBean.getAnswer().getHuidaUser());
                String content = postBean.getAnswer().getHuidaContent();
                content = Utils.filterEnterAndSpaceToSpace(content);
                TextSetUtil.setText(contentTV, content);
            }
        }
    }
}
