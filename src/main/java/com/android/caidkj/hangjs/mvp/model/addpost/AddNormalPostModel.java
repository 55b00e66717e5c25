/*
 * Submits a post of kind 2 with the image list, cId and qId, and stores an ask flag.
 */
package com.android.caidkj.hangjs.mvp.model.addpost;

import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.mvp.model.IAddNormalPostModel;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;

import java.util.List;

public class AddNormalPostModel extends BaseAddPostModel implements
		IAddNormalPostModel {
	/**
	 * Defaults to true; submitPost does not read it, so it only matters to callers of isAsk.
	 */
	private boolean qa = true;

	@Override
	public void submitPost(boolean nickName, String title, String content,
			List<ImageInfoBean> imageList, ICommonRequestHandler handler) {
		SylaZaApi.submitNewPost(2, nickName, imageList,
				null, getCId(), getQId(), title, content, null, handler);
	}

	@Override
	public void setAsk(boolean qa) {
		this.qa = qa;
	}

	@Override
	public boolean isAsk() {
		return qa;
	}

}
