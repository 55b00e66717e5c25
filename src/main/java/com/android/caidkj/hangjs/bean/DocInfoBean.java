/*
 * Describes one document file: name, filePage, read URL, and separate PayInfoBean entries for
 * reading it and for getting it by email, plus a DocShareBean in shareEarnInfo. The two pay infos
 * are independent, so one can be set while the other stays null.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * One document of a document post: read online at url, or bought as a PDF by email.
 */
public class DocInfoBean implements Serializable {
    private String fileName;
    /**
     * Kept as a String, so it is shown as received and never used in arithmetic here.
     */
    private String filePage;
    private String url;
    private PayInfoBean readPayInfo;
    private PayInfoBean emailPayInfo;
    private DocShareBean shareEarnInfo;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePage() {
        return filePage;
    }

    public void setFilePage(String filePage) {
        this.filePage = filePage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PayInfoBean getReadPayInfo() {
        return readPayInfo;
    }

    public void setReadPayInfo(PayInfoBean readPayInfo) {
        this.readPayInfo = readPayInfo;
    }

    public PayInfoBean getEmailPayInfo() {
        return emailPayInfo;
    }

    public void setEmailPayInfo(PayInfoBean emailPayInfo) {
        this.emailPayInfo = emailPayInfo;
    }

    public DocShareBean getShareEarnInfo() {
        return shareEarnInfo;
    }

    public void setShareEarnInfo(DocShareBean shareEarnInfo) {
        this.shareEarnInfo = shareEarnInfo;
    }
}
