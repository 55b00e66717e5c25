/*
 * Holds a document post: title, logo, description, a list of DocInfoBean files and a list of
 * ImageInfoBean preview images. Both lists are null until set, so readers must check them before
 * iterating.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文档
 */
public class DocPostBean implements Serializable {
    private String title;
    private String logo;
    private String desc;
    /**
     * A post-level fileName alongside the per-file fileName inside each DocInfoBean; the two are
     * separate fields and are not kept in step.
     */
    private String fileName;
    private List<DocInfoBean> documentInfos;
    private List<ImageInfoBean> previewImgs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<DocInfoBean> getDocumentInfos() {
        return documentInfos;
    }

    public void setDocumentInfos(List<DocInfoBean> documentInfos) {
        this.documentInfos = documentInfos;
    }

    public List<ImageInfoBean> getPreviewImgs() {
        return previewImgs;
    }

    public void setPreviewImgs(List<ImageInfoBean> previewImgs) {
        this.previewImgs = previewImgs;
    }
}
