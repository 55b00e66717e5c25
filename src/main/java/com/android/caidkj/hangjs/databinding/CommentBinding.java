/*
 * Shows a comment count for either a PostBean, which holds an integer count, or a OneCommentBean,
 * which holds a string count, and hides the count view when there is none.
 */
package com.android.caidkj.hangjs.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.OneCommentBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.sylaza.util.TextSetUtil;

/**
 * 评论数量
 */
public class CommentBinding extends BaseBinding {
    public CommentBinding(View view) {
        super(view);
    }

    private TextView commentTV;

    @Override
    public void initView(View view) {
        commentTV = (TextView) view.findViewById(R.id.comment_count_tv);
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof PostBean) {
            PostBean bean = (PostBean) obj;
            // Zero or negative counts hide the view. For example, 0 gives GONE and 12 shows "12".
            if (bean.getCommentNum() > 0) {
                TextSetUtil.setText(commentTV,String.valueOf(bean.getCommentNum()));
                commentTV.setVisibility(View.VISIBLE);
            } else {
                commentTV.setVisibility(View.GONE);
            }
        }else if(obj instanceof OneCommentBean){
            OneCommentBean oneCommentBean= (OneCommentBean) obj;
            // The string count is compared as text: empty or exactly "0" hides the view, and any
            // other value, such as "00", is shown as is. Other bean types leave the view
            // unchanged.
            if (TextUtils.isEmpty(oneCommentBean.getCommentNum()) || oneCommentBean.getCommentNum().equals("0")) {
                commentTV.setVisibility(View.GONE);
            } else {
                commentTV.setText(oneCommentBean.getCommentNum());
                commentTV.setVisibility(View.VISIBLE);
            }
        }
    }
}
