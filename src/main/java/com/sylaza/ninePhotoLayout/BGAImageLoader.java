/*
 * Abstract image loader. Subclasses implement downloading to a bitmap, displaying into an
 * ImageView with loading and failure drawables and a target size, and pausing or resuming per
 * activity. They report results through the two nested delegates. getPath is a shared helper that
 * turns a path into a URI string.
 */
package com.sylaza.ninePhotoLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * 描述：图片加载器
 */
public abstract class BGAImageLoader {

    public abstract void downloadImage(Context context, String path, final DownloadDelegate delegate);

    public abstract void displayImage(Activity activity, ImageView imageView, String path, @DrawableRes int loadingDrawableRes, @DrawableRes int failDrawableRes, int width, int height, final DisplayDelegate delegate);

    public abstract void resume(Activity activity);

    public abstract void pause(Activity activity);

    protected String getPath(String path) {
        path = path == null ? "" : path;
        path = (path.startsWith("http") || path.startsWith("file")) ?
                path :
                "file://" + path;
        return path;
    }

    public static interface DownloadDelegate {
        void onSuccess(String imagePath, Bitmap bitmap);

        void onFailed(String imagePath);
    }

    public static interface DisplayDelegate {
        void onSuccess(View view, String imagePath);
    }
}
