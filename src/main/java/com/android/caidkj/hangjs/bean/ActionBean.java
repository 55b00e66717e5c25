package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * Ad action: type 1 in-app web, 2 browser, 3 in-app detail by ext, 4 mini program, 0 none.
 */
public class ActionBean implements Serializable {
    private int type;
    private String url;
    private ExtInfoBean ext;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ExtInfoBean getExt() {
        return ext;
    }

    public void setExt(ExtInfoBean ext) {
        this.ext = ext;
    }
}
