/*
 * Holds one advertisement's image URL, click URL, extra info and type, along with a download id, a
 * show flag, a date and a path. Through IADBean it exposes a download URL and path accessors, and
 * it is Serializable.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

public class AdBean implements Serializable, IADBean {

    /**
     * Fixes the Serializable version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 286069420167647540L;


    private String clickurl;

    private ExtInfoBean extInfo;
    private String imgurl;

    private int type;
    private long downloadId;
    private boolean needShow;

  public  void setNeedShow(boolean neeShow){
      needShow=neeShow;
    }
    public boolean isNeedShow(){
        return needShow;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public String getDownloadUrl() {
        // The download URL is the image URL; no separate field holds it.
        return imgurl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public ExtInfoBean getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfoBean extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Package-private, unlike the other fields, so same-package code can read it directly.
     */
    long date;

    public void setDate(long data) {
        this.date = data;
    }

    public long getDate() {
        return date;
    }


    private String path;



    @Override
    public String getPath() {
        return path;
    }
    @Override
    public void setPath(String path) {
        this.path = path;
    }


}
