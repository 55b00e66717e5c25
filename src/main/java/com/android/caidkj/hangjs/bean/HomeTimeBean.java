/*
 * Holds a time label and a num, both fixed at construction; only time has a getter.
 */
package com.android.caidkj.hangjs.bean;

public class HomeTimeBean {
    private String time;
    private int num;

    public HomeTimeBean(String time, int num) {
        this.time = time;
        this.num = num;
    }

    public String getTime() {
        return time;
    }
}
