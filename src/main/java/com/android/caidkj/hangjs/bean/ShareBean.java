/*
 * Adapts a PostBean into the values a share action reads: image URL, title, content, id and share
 * type. The URL, title, content and id getters each return null when the post is null.
 */
package com.android.caidkj.hangjs.bean;

public class ShareBean {
    private PostBean postBean;

    public ShareBean(PostBean postBean) {
        this.postBean = postBean;
    }

    public PostBean getPostBean() {
        return postBean;
    }

    public String getImgUrl() {
        return postBean == null ? null : postBean.getShareImgUrl();
    }

    public String getShareTitle() {
        return postBean == null ? null : postBean.getShareTitle();
    }

    public String getContent() {
        return postBean == null ? null : postBean.getShareContent();
    }

    public String getShareId() {
        return postBean == null ? null : postBean.getId();
    }

    public int getShareType() {
        return postBean.getShareType();
    }
}
