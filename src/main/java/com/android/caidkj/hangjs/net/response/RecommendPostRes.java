/*
 * Holds recommended posts; the JSONField annotation maps the recommendTopics key onto the
 * recommendPosts field.
 */
package com.android.caidkj.hangjs.net.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.caidkj.hangjs.bean.PostBean;

import java.util.List;

public class RecommendPostRes {

    /**
     * fastjson parsing matches on this name rather than on the field name.
     */
    @JSONField(name = "recommendTopics")
    private List<PostBean> recommendPosts;

    public List<PostBean> getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(List<PostBean> recommendPosts) {
        this.recommendPosts = recommendPosts;
    }
}
