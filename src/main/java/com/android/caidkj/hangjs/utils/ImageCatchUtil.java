/*
 * Recursively deletes files under a folder, defaulting to Glide's photo cache directory when no
 * path is given.
 */
package com.android.caidkj.hangjs.utils;

import com.android.caidkj.hangjs.App;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片缓存清理
 */
public class ImageCatchUtil {

    /**
     * 删除目录下的文件，path为null时为Glide的图片缓存目录
     *
     * @param deleteThisPath 是否连目录本身一起删除
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = path == null ? Glide.getPhotoCacheDir(App.getContext()) : new File(path);
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which is where the recursion stops.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // Files are always deleted. The top directory is removed only when deleteThisPath is true,
        // but children are passed true so that every subdirectory goes.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
