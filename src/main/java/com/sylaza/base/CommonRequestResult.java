/*
 * A plain holder for one response's status code, message, payload and points information, each
 * with its own getter and setter.
 */
package com.sylaza.base;

/**
 * 接口返回结果：code为0表示成功，json先由fastjson解析为JSONObject，再被替换为接口对应的数据模型
 */
public class CommonRequestResult {
    private int code;
    private String msg;
    /**
     * Typed as `Object` because the payload is swapped from a `JSONObject` to a model later, so
     * readers must cast it to the type they expect.
     */
    private Object json;
    private PointBean addPoint;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getJson() {
        return json;
    }

    public void setJson(Object json) {
        this.json = json;
    }

    public PointBean getAddPoint() {
        return addPoint;
    }

    public void setAddPoint(PointBean addPoint) {
        this.addPoint = addPoint;
    }
}
