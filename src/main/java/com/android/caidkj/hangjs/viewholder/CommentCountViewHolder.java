/*
 * Shows a fixed comment-count row from its layout; setData ignores its input, so nothing is bound
 * per item.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;

public class CommentCountViewHolder extends BaseViewHolder {


	public CommentCountViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
		super(R.layout.item_comment_count_view_holder, inflater, parent, activity);
	}

	@Override
	public void setData(Object data) {

	}
}
