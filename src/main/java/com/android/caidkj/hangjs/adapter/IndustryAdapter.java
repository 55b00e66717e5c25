/*
 * Single-choice list of job functions shared by IndustryActivity and EditIndustryActivity. The
 * constructor detects which host it was given and puts a click listener on that host's list. A tap
 * records the row in current, sets the host's position name to "-1" and redraws. While binding, a
 * row counts as selected when it is the tapped row or its name equals the host's position name.
 * Each selected row posts a JobFunctionId with that name and id on the Otto bus.
 */
package com.android.caidkj.hangjs.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.user.EditIndustryActivity;
import com.android.caidkj.hangjs.activity.user.IndustryActivity;
import com.android.caidkj.hangjs.home.my.mode.JobFunctionId;
import com.android.caidkj.hangjs.home.my.mode.JobList;
import com.android.caidkj.hangjs.viewholder.IndustryHolder;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.util.BusProvider;
import com.taobao.uikit.feature.view.TRecyclerView;

public class IndustryAdapter extends HaiBaseListAdapter<JobList> {
	/**
	 * At most one of these two fields is set. For any other activity both stay null, no listener
	 * is installed, and only current can mark a row.
	 */
	private IndustryActivity industryActivity;
	private EditIndustryActivity editIndustryActivity;

	public IndustryAdapter(Activity activity) {
		super(activity);
		if (activity instanceof IndustryActivity) {
			industryActivity = (IndustryActivity) activity;
			industryActivity.tRecyclerView
					.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
						@Override
						public void onItemClick(TRecyclerView parent, View view,
								int position, long id) {
							current = position;
							// Replacing the position name with "-1" stops a row that was selected
							// by name from staying marked beside the tapped one.
							industryActivity.setPositionName("-1");
							notifyDataSetChanged();
						}
					});
		} else if (activity instanceof EditIndustryActivity) {
			editIndustryActivity = (EditIndustryActivity) activity;
			editIndustryActivity.tRecyclerView
					.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
						@Override
						public void onItemClick(TRecyclerView parent, View view,
								int position, long id) {
							current = position;
							editIndustryActivity.setPositionName("-1");
							notifyDataSetChanged();
						}
					});
		}
	}

	/**
	 * Index of the last tapped row, or -1 until the first tap. The field initializer runs before
	 * the constructor body.
	 */
	private int current = -1;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(mActivity).inflate(
				R.layout.hjs_industry_list_item, parent, false);
		IndustryHolder industryHolder = new IndustryHolder(itemView);
		return industryHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof IndustryHolder) {
			IndustryHolder industryHolder = (IndustryHolder) holder;
			final JobList jobList = getItem(position);
			if (!TextUtils.isEmpty(jobList.getJobFunction().getName())) {
				industryHolder.industryFunctioncName.setText(jobList
						.getJobFunction().getName());
			}
			boolean b = false;
			if (industryActivity != null) {
				b = industryActivity.getPositionName().equals(
						jobList.getJobFunction().getName());
			} else if (editIndustryActivity != null) {
				b = editIndustryActivity.getPositionName().equals(
						jobList.getJobFunction().getName());
			}
			// The event is posted during binding, so it is posted again each time a selected row
			// is bound, for example after every notifyDataSetChanged.
			if (current == position && current != -1 || b) {
				industryHolder.chooseIcon
						.setBackgroundResource(R.drawable.icon_selected);
				JobFunctionId jobFunctionId = new JobFunctionId();
				jobFunctionId.setName(jobList.getJobFunction().getName());
				jobFunctionId.setId(jobList.getJobFunction().getId());
				BusProvider.getInstance().post(jobFunctionId);
			} else {
				industryHolder.chooseIcon
						.setBackgroundResource(R.drawable.icon_select);
			}

		}
	}
}
