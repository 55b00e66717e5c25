package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * Target of an ad action: type 10 opens a post detail, 11 the other detail page, by id.
 */
public class ExtInfoBean implements Serializable {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
