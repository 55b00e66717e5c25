/*
 * A comment row shows the author's avatar and name through UserIconBinding, plus the text, time,
 * like count and state, a nested reply area and a bottom divider. The two-argument setData works
 * out whether this row is the last content row before any footers and stores the answer in
 * showLine before calling the superclass; setData(Object) reads showLine to show or hide the
 * divider. A tap on the like area needs a logged-in user, otherwise it switches to a panel instead
 * of liking. setLikeType and setCommentType pass their values on to the reply layout.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.ui.CommentDetailLayout;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.like.LikeUtil;
import com.sylaza.util.TextSetUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

public class CommentViewHolder extends BaseViewHolder {
	private CommentDetailLayout commentTextLayout;
	private ImageView commentLikeIcon;
	private TextView commentContent;
	private TextView commentTime;
	private LinearLayout likeIconLayout;
	private TextView commentLikeCount;
	private UserIconBinding binding;
	private View articleBottomLine;
	private CommentBean bean;
	/**
	 * Defaults to true, so the divider shows when the two-argument setData is not used.
	 */
	private boolean showLine = true;

	public CommentViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
		super(R.layout.item_comment, inflater, parent, activity);
		initView(itemView);
	}

	/**
	 * Forwards the type to the reply layout, which the constructor has already looked up.
	 */
	public void setCommentType(String type) {
		commentTextLayout.setTypeId(type);
	}

	private void initView(View view) {
		ImageView commentIcon = (ImageView) view.findViewById(R.id.details_comment_icon);
		TextView commentName = (TextView) view.findViewById(R.id.details_comment_name);
		commentContent = (TextView) view.findViewById(R.id.details_comment_content);
		commentTime = (TextView) view.findViewById(R.id.details_comment_time);
		likeIconLayout = (LinearLayout) view.findViewById(R.id.like_layout);
		commentLikeCount = (TextView) view.findViewById(R.id.comment_support_count);
		commentLikeIcon = (ImageView) view.findViewById(R.id.comment_support_iocn);
		commentTextLayout = (CommentDetailLayout) view.findViewById(R.id.comment_text_group);
		articleBottomLine = (View) view.findViewById(R.id.article_bottom_line);

		likeIconLayout.setOnClickListener(likeOnclickListener);


		binding = new UserIconBinding();
		binding.setView(commentIcon, commentName,null);
	}


	@Override
	public BaseViewHolder setLikeType(String likeType) {

		// A null or empty type is ignored, so both this holder and the reply layout keep the
		// previous type.
		if (!TextUtils.isEmpty(likeType)) {
			super.setLikeType(likeType);
			commentTextLayout.setLikeType(getLikeType());
		}
		return this;
	}


	@Override
	public void setData(Object data) {

		if (data instanceof CommentBean) {
			bean = (CommentBean) data;
			// A comment without a user is not bound at all, so the row keeps what it showed
			// before.
			if (bean.getUser() == null) {
				return;
			}
			if (!TextUtils.isEmpty(bean.getContent())) {
				commentContent.setText(bean.getContent());
			} else {
				// Clears the text so a reused row does not show another comment's content.
				commentContent.setText("");
			}

			binding.setData(bean.getUser());

			TextSetUtil.setText(commentTime, bean.getTimeToShow());
			// The count is set from getLikeNum, and then LikeUtil is given the same count view
			// along with the like flag and like count.
			commentLikeCount.setText(String.valueOf(bean.getLikeNum()));

			//喜欢情况
			LikeUtil.getLikeUtil().isLike(null,bean.isCLiked(), bean.getCLikeCount(), commentLikeIcon, commentLikeCount);
			//显示回复
			commentTextLayout.setViewDate(bean,getAdapterPosition());
			// Uses showLine as last set by the two-argument setData, or true by default.
			articleBottomLine.setVisibility(showLine?View.VISIBLE:View.GONE);

		}


	}

	@Override
	public void setData(TRecyclerView recyclerView, Object data) {
		int position=getAdapterPosition();
		// Footer rows are taken out of the adapter's count so that the last comment is judged
		// among the content rows only.
		int count=recyclerView.getAdapter().getItemCount();
		if(recyclerView.getAdapter() instanceof TRecyclerView.HeaderViewListAdapter){
			count-=((TRecyclerView.HeaderViewListAdapter) recyclerView.getAdapter()).getFootersCount();
		}

		// Example: 10 items with 1 footer gives a count of 9, so the row at position 8 hides its
		// divider and every other row shows it.
		showLine=position!=count-1;
		super.setData(recyclerView, data);
	}

	//评论的点赞事件
	private View.OnClickListener likeOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Logged-out users get panel 7 with null arguments, and no like is sent.
			if (!LoginUtil.isLogin()) {
				PanelManager.getInstance().switchPanel(7, null, null);
				return;
			}

			// Likes the comment from the most recent setData, using the current like type.
			LikeUtil.getLikeUtil().setLike(mActivity,bean.getId(), getLikeType(), commentLikeIcon, commentLikeCount);
		}
	};


}
