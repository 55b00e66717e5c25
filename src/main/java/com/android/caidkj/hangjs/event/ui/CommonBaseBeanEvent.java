/*
 * Mutable holder of an int type and a String id, filled through setters after construction; id is
 * null until set.
 */
package com.android.caidkj.hangjs.event.ui;

/**
 * 文章、动态增删事件的基类，type未设置时为-1
 */
public class CommonBaseBeanEvent {
    private int type = -1;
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
