package com.android.caidkj.hangjs.mvp.model;

public class PostDetailTitleM {
    private Object data;

    public PostDetailTitleM(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
