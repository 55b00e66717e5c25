/*
 * Holds a points award as two strings, the amount and the message; both stay null until set.
 */
package com.sylaza.base;

/**
 * 接口返回的加积分信息
 */
public class PointBean {
    private String point;
    private String msg;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
