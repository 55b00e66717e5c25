/*
 * Holds one topic row of a post list: title, image, action and two links. A list picks the row
 * layout from getViewHolderType and asks disableDecoration whether to skip the item decoration,
 * and that flag is written only through the IBeanDecoration setter.
 */
package com.android.caidkj.hangjs.base;

import com.android.caidkj.hangjs.bean.ActionBean;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;

/**
 * 产品评测: one organisation topic row of a post list.
 */
public class ProductTestBean implements IViewHolderType, IBeanDecoration {
    private String title;
    private ImageInfoBean imageInfo;
    private ActionBean action;
    private String link;
    private String allLink;
    private boolean showLine;

    /**
     * False by default, so the row keeps its decoration until setDisableDecoration(true) is
     * called.
     */
    private boolean disableDecoration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfoBean getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAllLink() {
        return allLink;
    }

    public void setAllLink(String allLink) {
        this.allLink = allLink;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public int getViewHolderType() {
        // Fixed type code 85 for every instance; each row bean here returns its own constant, such
        // as 74, 51 and 88, so each maps to its own holder.
        return 85;
    }

    @Override
    public boolean disableDecoration() {
        return disableDecoration;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {
        this.disableDecoration = disableDecoration;
    }
}
