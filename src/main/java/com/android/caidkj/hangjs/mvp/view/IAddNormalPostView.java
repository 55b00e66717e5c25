/*
 * Post-editing view contract that also supplies the images chosen for the post.
 */
package com.android.caidkj.hangjs.mvp.view;

import com.android.caidkj.hangjs.bean.ImageInfoBean;

import java.util.List;

public interface IAddNormalPostView extends IBaseAddPostView {
    List<ImageInfoBean> getImages();
}
