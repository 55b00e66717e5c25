/*
 * Vertical list that previews up to three comments of a post, one CDTextView row each. It adds a
 * "查看全部评论 >" row when the post has more than three comments in total. setDate clears and rebuilds
 * the rows each time it shows comments, and makes the whole layout open the post detail. Each row
 * is built as HTML with the names and content escaped. It is converted once with CDText.J_Change
 * and set with force, so the row does not convert it again.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;

import java.util.List;

/**
 * 用于填充帖子的评论;
 */
public class CommentFlowLayout extends LinearLayout {
    private Context context;

    public CommentFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUi();
    }


    private void initUi() {
        // Stays hidden until setDate finds comments to show.
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setDate(final PostBean postBean) {
        if (postBean != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelForm.startPostDetailActivity(postBean.getId(), postBean.getType() == 5,true);
                }
            });
            List<CommentBean> commentBeanList = postBean.getCommentList();
            int comTotal = postBean.getCommentNum();
            // Hidden when the list is null or the total is 0, and the old rows are kept but not
            // shown. An empty list with a positive total gives a visible layout with no rows.
            if (commentBeanList == null || comTotal == 0) {
                setVisibility(GONE);
                return;
            } else {
                removeAllViews();
                int size = commentBeanList.size();
                setVisibility(VISIBLE);
                // Runs up to size inclusive. At i == 3 it adds the more row and stops; if i
                // reaches the list size first, it stops without the more row. Example: 5 listed
                // and a total of 8 give rows 0–2 and then the more row. 2 listed and a total of 8
                // give two rows and no more row.
                for (int i = 0; i <= size; i++) {
                    if (3 == i) {
                        setMoreLayout(comTotal);
                        return;
                    }

                    if (i >= commentBeanList.size()) {
                        return;
                    }
                    CommentBean commentBean = commentBeanList.get(i);

                    // With no reply target, or an empty target id, the row reads "name ：content".
                    // Otherwise it reads "name 回复 target ：content".
                    if (commentBean.getReCommentUser() == null || TextUtils.isEmpty(commentBean.getReCommentUser().getId())) {
                        setText(getSelfText(commentBean), i, size, comTotal);
                    } else {
                        setText(getReplyText(commentBean), i, size, comTotal);
                    }
                }
            }
        }
    }

    /**
     * 添加最后一行的评论。表示查看全部评论
     */
    private void setMoreLayout(int comTotal) {
        // With exactly three comments the loop still calls this at i == 3, but nothing is added.
        if (comTotal > 3) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.hjs_text_size_gray));
            textView.setTextColor(getResources().getColor(R.color.hjs_title_and_input_33));
            textView.setText("查看全部评论 >");
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            layoutParams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.post_view_holder_comment_margin_top1);
            layoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.post_view_holder_comment_margin_top2);

            addView(textView, layoutParams);
        }
    }


    /**
     * 设置评论内容
     */
    private void setText(Spanned spanned, int position, int size, int comTotal) {

        //这里已经做了J_Change处理
        CDTextView textView = new CDTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(R.dimen.hjs_text_size_gray));
        textView.setLineSpacing(getContext().getResources().getDimension(R.dimen.line_spacing_extra), 1.0f);
        textView.setText(spanned,true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The first row uses margin_top1 and later rows use margin_top2.
        if (position == 0) {
            layoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.post_view_holder_comment_margin_top1);
        } else {
            layoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.post_view_holder_comment_margin_top2);
        }
        // The bottom margin goes only on the last row of a list shorter than 4, and only when the
        // total is also below 4, so it closes the block when no more row follows. Example: size 2
        // and total 2 give row 1 the margin; size 2 and total 5 do not.
        if (size < 4 && position == size - 1) {
            if (comTotal < 4) {  //如果没有多余的评论了
                layoutParams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.post_view_holder_comment_margin_top1);
            }
        }
        addView(textView, layoutParams);
    }


    private Spanned getSelfText(CommentBean commentBean) {

        String contentStr = commentBean.getContent();
        // Cut to 35 chars plus "..." before HTML-escaping, so the cut cannot split an escaped
        // entity.
        if (contentStr.length() > 35) {
            contentStr = contentStr.substring(0, 35);

            contentStr += "...";
        }

        //这里已经做了J_Change处理
        String text=CDText.J_Change("<font size=\"3\" color=#333333>" + TextUtils.htmlEncode(commentBean.getUser().getName()) + "</font>" +
                " ："
                +"<font size=\"3\" color=#999999>" + TextUtils.htmlEncode(contentStr) + "</font>")
                .toString();
        return Html.fromHtml(text);
    }


    private Spanned getReplyText(CommentBean commentBean) {

        String contentStr = commentBean.getContent();
        if (contentStr.length() > 35) {
            contentStr = contentStr.substring(0, 35);
            contentStr += "...";
        }
        //这里已经做了J_Change处理
        String text=CDText.J_Change("<font size=\"3\" color=#333333>" + TextUtils.htmlEncode(commentBean.getUser().getName()) + "</font>" +
                "<font size=\"3\" color=#999999>&nbsp 回复 &nbsp</font>" +
                "<font size=\"3\" color=#333333>" + TextUtils.htmlEncode(commentBean.getReCommentUser().getName()) + "</font>" +
                " ："
                     + TextUtils.htmlEncode(contentStr)
        ).toString();

        return Html.fromHtml(text);
    }
}
