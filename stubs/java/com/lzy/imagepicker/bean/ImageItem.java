package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the lzy image picker (not served): one picked image; width and height are 0 when unknown.
 */
public class ImageItem implements Serializable {
    public String path;
    public int width;
    public int height;
}
