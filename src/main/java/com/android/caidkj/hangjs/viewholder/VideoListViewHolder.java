/*
 * Wraps whichever layout the caller supplies in a BaseViewHolder. setData ignores its argument, so
 * bound data never changes the inflated views.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;

/**
 * 视频
 */
public class VideoListViewHolder extends BaseViewHolder {

	public VideoListViewHolder(
		int layout, LayoutInflater inflater, ViewGroup parent,
		Activity activity) {
		super(layout, inflater, parent, activity);

	}

	@Override
	public void setData(Object data) {
	}
}
