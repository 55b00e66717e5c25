/*
 * Mutable id and name pair with plain getters and setters; both are null until set, and JobList
 * holds one per entry.
 */
package com.android.caidkj.hangjs.home.my.mode;

/**
 * 职能（行业）：id和名称，选择后通过bus发出
 */
public class JobFunctionId {
    private String id;
    private String name;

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
}
