/*
 * Holds the qid and cId strings that the post models pass to SylaZaApi; both are null until set.
 */
package com.android.caidkj.hangjs.mvp.model.addpost;

import com.android.caidkj.hangjs.mvp.model.IBaseAddPostModel;

public abstract class BaseAddPostModel implements IBaseAddPostModel {
	private String qid, cId;

	public void setQId(String qid) {
		this.qid = qid;
	}

	public String getQId() {
		return qid;
	}

	public void setCId(String cId) {
		this.cId = cId;
	}

	public String getCId() {
		return cId;
	}
}
