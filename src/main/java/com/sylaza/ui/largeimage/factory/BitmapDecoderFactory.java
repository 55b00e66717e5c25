/*
 * A single method that creates a fresh region decoder; `LargeImageView` calls it once per
 * `setImage` and handles the `IOException`.
 */
package com.sylaza.ui.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * 为LargeImageView创建图片的区域解码器
 */
public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}
