/*
 * Carries several parts of one result: a list of communities, recommended posts with their titles,
 * a list of posts, and two integer counters, each with a plain getter and setter. Nothing here is
 * derived or checked, so absent lists stay null and absent counters stay zero.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.bean.PostBean;

import java.util.List;

public class MyCommunityRes {
    private List<CommunityBean> communityList;
    private List<PostBean> recommendTopics;
    /**
     * Kept as a separate list of strings beside recommendTopics; nothing here ties the lengths of
     * the two lists together.
     */
    private List<String> recommendTopicTitles;
    /**
     * A primitive int, so it reads 0 when never set, the same as an explicit zero.
     */
    private int updateNewTopicsNum;
    private List<PostBean> topics;
    private int attentioned;

    public List<CommunityBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<CommunityBean> communityList) {
        this.communityList = communityList;
    }

    public List<PostBean> getRecommendTopics() {
        return recommendTopics;
    }

    public void setRecommendTopics(List<PostBean> recommendTopics) {
        this.recommendTopics = recommendTopics;
    }

    public List<String> getRecommendTopicTitles() {
        return recommendTopicTitles;
    }

    public void setRecommendTopicTitles(List<String> recommendTopicTitles) {
        this.recommendTopicTitles = recommendTopicTitles;
    }

    public int getUpdateNewTopicsNum() {
        return updateNewTopicsNum;
    }

    public void setUpdateNewTopicsNum(int updateNewTopicsNum) {
        this.updateNewTopicsNum = updateNewTopicsNum;
    }

    public List<PostBean> getTopics() {
        return topics;
    }

    public void setTopics(List<PostBean> topics) {
        this.topics = topics;
    }

    public int getAttentioned() {
        return attentioned;
    }

    public void setAttentioned(int attentioned) {
        this.attentioned = attentioned;
    }
}
