/*
 * Vertical preview of a comment's replies. setViewDate rebuilds the children with up to three
 * reply rows, adds a "see all" row when the total exceeds three, and makes the whole block open
 * panel 57. The panel receives the comment id, the host activity's "id" extra and the type values
 * set earlier. The view starts hidden and stays hidden when there are no replies. The position of
 * the last tapped block is kept in the static position1.
 */
package com.android.caidkj.hangjs.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.BaseActivity;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.views.CDText;
import com.android.caidkj.hangjs.views.CDTextView;
import com.sylaza.util.ScreenUtil;

public class CommentDetailLayout extends LinearLayout {

    private CommentBean commentBean;

    private Context context;
    /**
     * Maximum number of reply rows shown, and also the total above which the "see all" row is
     * added.
     */
    public static final int TEXT_COUNT = 3;
    private TextView moreText;
    private String likeType;
    private String typeId;

    private BaseActivity baseActivity;

    /**
     * Static, so it is shared by every instance and holds the position of whichever block was
     * tapped last.
     */
    public static int position1 = 0;
    private int p;

    public CommentDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast requires the view to be inflated in a BaseActivity; any other context throws
        // here.
        this.baseActivity = (BaseActivity) context;

        initUi();
    }

    private void initUi() {
        setVisibility(GONE);
        setOrientation(VERTICAL);
    }


    public void setTypeId(String id) {
        this.typeId = id;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    /**
     * typeId and likeType are read when the block is tapped, so setTypeId and setLikeType must be
     * called before the user taps.
     */
    public void setViewDate(final CommentBean commentBean, int position) {
        this.p = position;
        // Null bean, null list or empty list hides the view and returns before removeAllViews. Old
        // children stay but are hidden, and p is still updated.
        if (null == commentBean || null == commentBean.getCommentList() || commentBean.getCommentList().size() == 0) {
            setVisibility(GONE);
            return;
        }
        this.commentBean = commentBean;
        removeAllViews();
        setVisibility(VISIBLE);
        // Example: 5 replies with commentNum 5 gives rows for indices 0–2, then the "see all" row
        // showing 5. Replies without a user name are skipped but still use one of the three slots,
        // so fewer rows may appear.
        for (int i = 0; i < commentBean.getCommentList().size() && i < TEXT_COUNT; i++) {
            CommentBean appendCommentBean = (CommentBean) commentBean.getCommentList().get(i);

            if (null != appendCommentBean && null != appendCommentBean.getUser()
                    && !TextUtils.isEmpty(appendCommentBean.getUser().getName())) {
                setSelfLayout(appendCommentBean);
            }
        }
        // This uses commentNum rather than the list size, so the "see all" row depends on the
        // server total, not on how many replies were delivered.
        if (commentBean.getCommentNum() > TEXT_COUNT) {
            setMoreLayout();
            int count = commentBean.getCommentNum();
            // Overwrites the placeholder text set in setMoreLayout. moreText is assigned only in
            // setMoreLayout, so setMoreTextCount before any "see all" row exists throws.
            setMoreTextCount(count);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("commentId", commentBean.getId());
                // The host id is added only when the activity's intent carries a non-null "id"
                // extra.
                if (context instanceof Activity && ((Activity) context).getIntent() != null
                        && ((Activity) context).getIntent().getExtras() != null
                        && ((Activity) context).getIntent().getExtras().getString("id") != null) {
                    bundle.putString("id", ((Activity) context).getIntent().getExtras().getString("id"));
                }
                bundle.putString("comment_submit_type_id", typeId);
                bundle.putString("comment_submit_like_type", likeType);
                // p is read at tap time, so the stored position is the one from this block's
                // latest setViewDate call.
                position1 = p;
                PanelManager.getInstance().switchPanel(57, bundle, null);
            }
        });
    }

    public void setMoreTextCount(int count) {
        // A zero or negative count hides the row instead of showing a number.
        if (count <= 0) {
            moreText.setVisibility(GONE);
        } else {
            moreText.setVisibility(VISIBLE);
            moreText.setText("查看全部" + count + "条评论 >");
        }
    }

    private void setMoreLayout() {
        View moreView = LayoutInflater.from(context).inflate(R.layout.hjs_more_comment_layout, null);
        moreText = (TextView) moreView.findViewById(R.id.more_text);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreText.setText("查看全部评论 >");
        addView(moreView, params);
    }

    private void setSelfLayout(CommentBean appendCommentBean) {
        // The root view is passed only for layout params, not as a parent (attach is false);
        // addView below attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_user_text_layout, (ViewGroup) getRootView(), false);
        CDTextView content = (CDTextView) view.findViewById(R.id.gossip_comment_content);
        content.setTag(appendCommentBean);
        content.setLineSpacing(ScreenUtil.dp2px(6), 1);
        // The name and content are HTML-escaped before being wrapped in the font markup, so text
        // from users is shown as text, not parsed as tags. The result is passed through
        // CDText.J_Change and Html.fromHtml.
        content.setText(Html.fromHtml(CDText.J_Change("<font size=\"3\" color=#333333>" + TextUtils.htmlEncode(appendCommentBean.getUser().getName()) + " ：</font>" + TextUtils.htmlEncode(appendCommentBean
                .getContent())).toString()), true);
        LinearLayout.LayoutParams tParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tParams.topMargin = ScreenUtil.dp2px(2);
        addView(view, tParams);
    }


}
