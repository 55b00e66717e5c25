/*
 * Carries a single URL string through a plain getter and setter.
 */
package com.android.caidkj.hangjs.bean;

public class JPExtInfoBean {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
