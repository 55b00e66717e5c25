/*
 * Abstract base for post rows. It inflates a shared stub layout, lets a subclass inflate one extra
 * ViewStub by overriding getViewStubId, and then hands all binding to a PostViewHolderP presenter.
 * Both getViewStubId and enableTypeTip are called from this constructor, so a subclass override
 * runs before that subclass's own fields are initialised.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.mvp.presenter.PostViewHolderP;

public abstract class BasePostViewHolder extends BaseViewHolder {
	protected PostBean bean;
	protected PostViewHolderP presenter;

	/**
	 * 0 means no extra stub is inflated.
	 */
	protected int getViewStubId() {
		return 0;
	}


	/**
	 * Needs the presenter that the constructor creates, and returns this so calls can be chained.
	 */
	public BasePostViewHolder setShowNicknameTip(boolean b){
		presenter.view.setShowNicknameTip(b);
		return this;
	}

	public BasePostViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean isFirstLine) {
		super(R.layout.vh_post_stub_views, inflater, parent,activity);
		int id=getViewStubId();

		if(id!=0) {
			ViewStub videoImgViewStub = (ViewStub) itemView.findViewById(id);
			// An id that is not in the layout is skipped without error.
			if(videoImgViewStub!=null) {
				videoImgViewStub.inflate();
			}
		}

		presenter=new PostViewHolderP(this,isFirstLine);
		presenter.enableTypeTip(enableTypeTip());

	}

	public boolean enableTypeTip() {
		return true;
	}

	@Override
	public void setData(Object data) {
		// Data of any other type is ignored, and the previous bean stays bound.
		if(data!=null&&data instanceof PostBean){
			bean =(PostBean)data;
			presenter.setData(bean);
		}
	}



}
