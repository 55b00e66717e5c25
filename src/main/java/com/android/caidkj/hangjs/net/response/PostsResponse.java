/*
 * Collects the lists a posts result may carry: pinned and recommended posts, posts, several user
 * lists, files, typed topics and one searched user, plus a page number. Most members are plain
 * accessors. The exception is getPostTypeBeen, which builds PostTypeBean entries on demand from
 * the raw topicTypes strings and keeps them for later calls.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.base.ProductTestBean;
import com.android.caidkj.hangjs.bean.PersonPostBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.PostTypeBean;
import com.android.caidkj.hangjs.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class PostsResponse {
    private List<PostBean> stickys;
    private List<PostBean> recommendTopics;
    private List<PostBean> topics;
    private List<UserBean> depts;
    private List<UserBean> jigouUsers;
    private List<UserBean> users;
    /**
     * A boxed Integer, so when unset it is null rather than 0 and callers that unbox it must check
     * first.
     */
    private Integer pageNum;
    private List<PersonPostBean> files;
    /**
     * Raw entries of the form number;name, parsed lazily into postTypeBeen; there is no getter for
     * this list.
     */
    private List<String> topicTypes;
    /**
     * Cache filled from topicTypes by getPostTypeBeen.
     */
    private List<PostTypeBean> postTypeBeen;

    private List<ProductTestBean> jigouTopics;

    private UserBean searchUser;

    public UserBean getSearchUser() {
        return searchUser;
    }

    public void setSearchUser(UserBean searchUser) {
        this.searchUser = searchUser;
    }

    public List<ProductTestBean> getJigouTopics() {
        return jigouTopics;
    }

    public void setJigouTopics(List<ProductTestBean> jigouTopics) {
        this.jigouTopics = jigouTopics;
    }

    public void setTopicTypes(List<String> topicTypes) {
        this.topicTypes = topicTypes;
    }

    public List<PostBean> getStickys() {
        return stickys;
    }

    public void setStickys(List<PostBean> stickys) {
        this.stickys = stickys;
    }

    public List<PostBean> getRecommendTopics() {
        return recommendTopics;
    }

    public void setRecommendTopics(List<PostBean> recommendTopics) {
        this.recommendTopics = recommendTopics;
    }

    public List<PostBean> getTopics() {
        return topics;
    }

    public void setTopics(List<PostBean> topics) {
        this.topics = topics;
    }

    public List<UserBean> getJigouUsers() {
        return jigouUsers;
    }

    public void setJigouUsers(List<UserBean> jigouUsers) {
        this.jigouUsers = jigouUsers;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public List<UserBean> getDepts() {
        return depts;
    }

    public void setDepts(List<UserBean> depts) {
        this.depts = depts;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public List<PersonPostBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonPostBean> files) {
        this.files = files;
    }

    /**
     * Rebuilds the cache when it is null and topicTypes is non-empty, or when the two lists differ
     * in size; if topicTypes is null the cache is returned as is. Each string is split on ';', so
     * "3;Question" adds an entry with id 3 and name "Question", extra parts after the second are
     * ignored, and a string with no ';' is skipped. Skipped strings leave the sizes unequal, so
     * such a list is rebuilt on every call. A first part that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    public List<PostTypeBean> getPostTypeBeen() {
        if (postTypeBeen == null && (topicTypes != null && topicTypes.size() > 0)
                || (postTypeBeen != null && topicTypes != null && postTypeBeen.size() != topicTypes.size())) {
            postTypeBeen = new ArrayList<>();
            for (String s : topicTypes) {
                String[] strings = s.split(";");
                if (postTypeBeen == null) {
                    postTypeBeen = new ArrayList<>();
                }
                if(strings.length > 1) {
                    postTypeBeen.add(new PostTypeBean(Integer.parseInt(strings[0]), strings[1]));
                }
            }
        }
        return postTypeBeen;
    }
}
