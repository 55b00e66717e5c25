/*
 * Builds the decoder from a file path given at construction. `BitmapRegionDecoder.newInstance`
 * throws `IOException` when the file cannot be opened or decoded, and that error passes to the
 * caller unchanged.
 */
package com.sylaza.ui.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * 从本地文件创建区域解码器
 */
public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private String path;

    public FileBitmapDecoderFactory(String path) {
        this.path = path;
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(path, false);
    }
}
