/*
 * Holds a report's id, time, platform and contentType, with getters only. The two-argument
 * constructor sets id and time and leaves both ints at 0; the four-argument one chains to it, then
 * sets platform and contentType.
 */
package com.android.caidkj.hangjs.bean;

/**
 * One share or ad-show record, sent as JSON.
 */
public class ShareReportBean {
    private String id;
    private String time;
    private int platform;
    private int contentType;

    public ShareReportBean(String id, String time, int platform, int contentType) {
        this(id, time);
        this.platform = platform;
        this.contentType = contentType;
    }

    public ShareReportBean(String id, String time) {
        this.id = id;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getPlatform() {
        return platform;
    }

    public int getContentType() {
        return contentType;
    }
}
