/*
 * Holds one PostBean in its topic field, with a getter and setter.
 */
package com.android.caidkj.hangjs.net.response;

import com.android.caidkj.hangjs.bean.PostBean;

public class PostResponse {
    private PostBean topic;

    public PostBean getTopic() {
        return topic;
    }

    public void setTopic(PostBean topic) {
        this.topic = topic;
    }
}
