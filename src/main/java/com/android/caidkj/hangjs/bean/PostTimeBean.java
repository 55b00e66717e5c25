/*
 * Groups the PostBean topics under one time label, with num as a separate count field that is not
 * derived from the size of the topics list.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

public class PostTimeBean {
    private String time;
    private int num;
    private List<PostBean> topics;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<PostBean> getTopics() {
        return topics;
    }

    public void setTopics(List<PostBean> topics) {
        this.topics = topics;
    }
}
