/*
 * Builds the header view shown above the replies on the comment details screen, from a list-item
 * layout. The constructor inflates the layout and wires the like button, so the view exists before
 * setData is called. setData fills in the author, time, like state and text, and keeps the bean so
 * a later like tap knows which comment id to send. The type string given at construction is passed
 * unchanged to every like request.
 */
package com.android.caidkj.hangjs.comment.details.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.utils.like.LikeUtil;

public class CommentListHeadControl {

    /**
     * Null until setData receives a non-null bean; the like click handler checks this field.
     */
    private CommentBean commentBean;
    private TextView details_comment_time,comment_support_count,details_comment_content;
    private ImageView comment_support_iocn;
    private UserIconBinding binding;
    private View headView;
    private Context context;
    private String commentType;

    public CommentListHeadControl(Context context,String commentType) {
        this.context = context;
        this.commentType = commentType;
        initUi();
    }

    private void initUi() {
        // Inflated with a null parent, so the layout params on the layout's root are not applied
        // here; the fragment adds the view as a list header later.
        headView = LayoutInflater.from(context).inflate(R.layout.hjs_details_comment_comment_list_item, null);
        ImageView details_comment_icon = (ImageView) headView.findViewById(R.id.details_comment_icon);
        TextView details_comment_name = (TextView) headView.findViewById(R.id.details_comment_name);
        details_comment_time = (TextView) headView.findViewById(R.id.details_comment_time);
        comment_support_iocn = (ImageView) headView.findViewById(R.id.comment_support_iocn);
        comment_support_count = (TextView) headView.findViewById(R.id.comment_support_count);
        details_comment_content = (TextView)headView.findViewById(R.id.details_comment_content);
        headView.findViewById(R.id.like_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setData has supplied a comment are ignored, so no
                // request is sent without an id.
                if (commentBean == null) {
                    return;
                }
                TitleBaseActivity.showLoadingDialog(context);
                // Sends the comment id and the constructor's type, and hands over the icon and
                // count views so LikeUtil can update them.
                LikeUtil.getLikeUtil().setLike(commentBean.getId(),commentType,comment_support_iocn,comment_support_count);
            }
        });
        binding = new UserIconBinding();
        // Only the icon and name views are bound; the third view slot is passed as null.
        binding.setView(details_comment_icon,details_comment_name,null);
        // The same layout also serves as a list item; for the header, view_1 is hidden and view_2
        // is shown.
        headView.findViewById(R.id.view_1).setVisibility(View.GONE);
        headView.findViewById(R.id.view_2).setVisibility(View.VISIBLE);
    }

    public void setData(CommentBean commentBean) {
        // A null bean is ignored, so the previous content and the stored bean stay in place.
        if (commentBean != null) {
            this.commentBean = commentBean;
            binding.setData(commentBean.getUser());
            details_comment_time.setText(commentBean.getTimeToShow());
            // The comment counts as liked only when its like state is exactly the string "1"; any
            // other value, including null, counts as not liked.
            LikeUtil.getLikeUtil().isLike(context,"1".equals(commentBean.getLikeState().getLiked()),commentBean.getLikeNum(), comment_support_iocn,comment_support_count);
            details_comment_content.setText(commentBean.getContent());
        }
    }

    public View getHeadView(){
        return headView;
    }

}
