package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * Tag of an article; for a source tag the id is its URL.
 */
public class TagsBean implements Serializable {
    private String id;
    private String name;
    private boolean source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }
}
