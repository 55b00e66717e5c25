/*
 * Holds a scheme string together with the id and type it refers to, all as plain strings; nothing
 * here parses or checks the scheme.
 */
package com.android.caidkj.hangjs.bean;

public class HjsShareSchemeBean {
    private String scheme;
    private String id;
    private String type;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
