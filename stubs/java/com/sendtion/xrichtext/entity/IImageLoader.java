package com.sendtion.xrichtext.entity;

import android.widget.ImageView;

/**
 * Stand-in for XRichText (not served): loads an image block's picture.
 */
public interface IImageLoader {
    void loadImage(String imagePath, ImageView imageView);
}
