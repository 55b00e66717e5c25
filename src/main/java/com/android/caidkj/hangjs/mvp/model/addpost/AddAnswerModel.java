/*
 * Sends an answer through SylaZaApi.answerQuestion, or a new post of kind 1 through submitNewPost,
 * using the cId and qId held in BaseAddPostModel.
 */
package com.android.caidkj.hangjs.mvp.model.addpost;

import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.mvp.model.IAddAnswerPostModel;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class AddAnswerModel extends BaseAddPostModel implements
		IAddAnswerPostModel {

	@Override
	public void submitPost(boolean nickName, String title, String content,
			List<ImageInfoBean> imageInfoBeansList,
			ICommonRequestHandler handler) {

	}

	public void submitPost(boolean isAnswer, boolean nickName, String title,
			String content, List<ImageInfoBean> imageInfoBeansList,
			List<ArticleContentBean> articleContentBeansList,
			ICommonRequestHandler handler) {

		// The answer request sends only the cId, content and article content list; title, nickName
		// and images are not used.
		if (isAnswer) {
			SylaZaApi.answerQuestion(getCId(), content, articleContentBeansList,
					handler);
		} else {
			// imageInfoBeans stays null for a null or empty list. Otherwise it gets one
			// ImageInfoBean per element that is an ArticleContentBean, built from that element's
			// text, and other elements are skipped.
			List<ImageInfoBean> imageInfoBeans = null;
			if (imageInfoBeansList != null && imageInfoBeansList.size() > 0) {
				imageInfoBeans = new ArrayList<>();
				for (Object obj : imageInfoBeansList) {
					if (obj instanceof ArticleContentBean)
						imageInfoBeans.add(new ImageInfoBean(
								((ArticleContentBean) obj).getText()));
				}
			}
			SylaZaApi.submitNewPost(1, nickName,
					imageInfoBeans, articleContentBeansList, getCId(),
					getQId(), title, content, null, handler);
		}

	}

}
