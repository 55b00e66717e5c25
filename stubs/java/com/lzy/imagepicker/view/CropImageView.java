package com.lzy.imagepicker.view;

/**
 * Stand-in for the lzy image picker (not served): only the crop frame styles. The stand-in picker does not crop.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
