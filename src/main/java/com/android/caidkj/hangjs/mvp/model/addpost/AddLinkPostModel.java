/*
 * Holds a link and its URL and submits the link as a new post of kind 3, titled with the link's
 * own title.
 */
package com.android.caidkj.hangjs.mvp.model.addpost;

import android.text.TextUtils;

import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.mvp.model.IAddLinkPostModel;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;

import java.util.List;

public class AddLinkPostModel extends BaseAddPostModel implements
		IAddLinkPostModel {

	private LinkBean linkBean;
	private String url;

	@Override
	public void setLinkBean(LinkBean linkBean) {
		this.linkBean = linkBean;
	}

	@Override
	public LinkBean getLinkBean() {
		return linkBean;
	}

	@Override
	public void setURL(String url) {
		this.url = url;
	}

	@Override
	public String getURL() {
		return url;
	}

	@Override
	public void submitPost(boolean nickName, String title, String content,
			List<ImageInfoBean> imageList, ICommonRequestHandler handler) {
		// With a null or empty cId nothing is sent and the handler is never called.
		if (!TextUtils.isEmpty(getCId())) {
			if (linkBean != null && !TextUtils.isEmpty(linkBean.getTitle())) {
				SylaZaApi.submitNewPost(3, nickName, null,
						null, getCId(), null, linkBean.getTitle(), content,
						linkBean, handler);
			} else {
				// A link without a title is reported through the handler's error callback with
				// code 0, and no request is made.
				handler.onRequestError(0, "请先复制一条连接");
			}
		}
	}

}
