/*
 * Holds a serializable list of image entries plus a view-holder type number, which defaults to 0
 * until setViewHolderType changes it and is what getViewHolderType returns.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageListBean implements Serializable, IViewHolderType {
    private int viewHolderType = 0;
    private List<ImageInfoBean> imageInfoList;

    public List<ImageInfoBean> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(List<ImageInfoBean> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    public void addImageInfo(ImageInfoBean imageInfo) {
        // The list is created only on the first add, so getImageInfoList returns null until then
        // unless setImageInfoList assigned one.
        if(imageInfoList == null) {
            imageInfoList = new ArrayList<>();
        }
        imageInfoList.add(imageInfo);
    }

    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }
}
