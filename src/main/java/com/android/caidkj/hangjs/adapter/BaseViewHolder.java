/*
 * Base class for RecyclerView item holders: it inflates the given layout against the parent
 * without attaching it, keeps the owning activity, and carries a like type, a count and an integer
 * type set by callers, while subclasses bind data through setData and may override the empty
 * attach, detach, log and back-press hooks.
 */
package com.android.caidkj.hangjs.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taobao.uikit.feature.view.TRecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

	private String likeType;
	protected int count;

	public BaseViewHolder setLikeType(String likeTy) {
		likeType = likeTy;
		return this;
	}

	public String getLikeType(){
		return likeType;
	}

	public Activity mActivity;
	public BaseViewHolder(int layout, LayoutInflater inflater,
						  ViewGroup parent, Activity mActivity) {
		super(inflater.inflate(layout, parent, false));

		this.mActivity = mActivity;
	}

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCount(int count) {
		this.count = count;

	}

	/**
	 * This overload ignores the list and forwards to setData(T). A subclass overrides it when
	 * binding needs the recycler view.
	 */
	public void setData(TRecyclerView recyclerView,T object) {
		setData(object);
	}

	/**
	 * 把条目对应的数据对象设置给该Item。
	 *
	 * @param object
	 *            条目所需的数据对象
	 */
	public abstract void setData(T object);

	public void onViewDetachedFromWindow() {

	}

	public void onViewAttachToWindow() {

	}

	public void showLog(final long costTime) {
	}

	public boolean onBackPressed() {
		return false;
	}
}
