package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the lzy image picker (not served): the images already chosen, handed to the picker.
 */
public class ImagesBean implements Serializable {
    public ArrayList<ImageItem> images;
}
