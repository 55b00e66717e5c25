/*
 * Renders an add-expert row whose text comes from a String bean and whose click calls
 * CommonWebViewActivity.startRuZhu(). Its divider is hidden when the adapter reports view type 30
 * for the item just above it.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.adapter.BaseRecyclerViewAdapter;

public class ExpertAddViewHolder extends BaseViewHolder {
	private TextView expertAddTV;
	private View line;
	private String text;
	/**
	 * Used only to look up the previous item's view type; when null, that check is skipped.
	 */
	BaseRecyclerViewAdapter adapter;

	public ExpertAddViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
			Activity activity, BaseRecyclerViewAdapter adapter) {
		super(R.layout.item_expert_add, layoutInflater, parent, activity);
		this.adapter = adapter;
		expertAddTV = (TextView) itemView.findViewById(R.id.expert_add_tv);
		line = itemView.findViewById(R.id.single_line);
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonWebViewActivity.startRuZhu();
			}
		});
	}

	@Override
	public void setData(Object bean) {

		line.setVisibility(View.VISIBLE);
		// hide the divider when the previous item is of view type 30
		if (adapter != null) {
			// getAdapterPosition() may return zero or a negative value here; the position > 0 test
			// skips both, so the first row always keeps its divider.
			int position = getAdapterPosition();
			if ((position > 0)) {
				int i = adapter.getItemViewType(position - 1);
				if (i == 30) {
					// The divider is shown again at the start of each bind, so a reused holder is reset.
					line.setVisibility(View.GONE);
				}
			}

		}

		// Non-String beans leave the previous text in place.
		if (bean instanceof String) {
			text = (String) bean;
			expertAddTV.setText(text);
		}
	}

}
