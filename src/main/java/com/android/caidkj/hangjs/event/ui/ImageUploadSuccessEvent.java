/*
 * Upload-success event that holds a list of URL strings together with an int type tag. The
 * constructor takes only the list, so the type is set afterwards through setType. It does not
 * extend ImageUploadEvent, so a receiver of that type does not see it.
 */
package com.android.caidkj.hangjs.event.ui;

import java.util.List;

/**
 * 网络地址上传成功
 */

public class ImageUploadSuccessEvent {

    /**
     * An event whose setType is never called keeps type at 0, which is the same value as REGISTER.
     */
    public static final int REGISTER = 0;
    public static final int USER_NAME = 1;
    public static final int NICK_NAME = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;
    /**
     * Holds the very reference handed to the constructor, and getList returns that same reference,
     * so later changes to the caller's list show through here.
     */
    private List<String> strings;

    public ImageUploadSuccessEvent(List<String> urlstring) {
        strings = urlstring;
    }

    public List<String> getList() {
        return strings;
    }
}
