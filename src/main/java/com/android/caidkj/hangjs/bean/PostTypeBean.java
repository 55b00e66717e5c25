/*
 * Pairs an int id with a name, both fixed at construction.
 */
package com.android.caidkj.hangjs.bean;

public class PostTypeBean {
    private int id;
    private String name;

    public PostTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
