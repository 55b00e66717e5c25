/*
 * Loads images from URLs into ImageViews as bitmaps with Glide, through ImageUtils.getGlide(). The
 * same resource is used as both placeholder and error image.
 */
package com.android.caidkj.hangjs.utils;

import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.bumptech.glide.request.RequestListener;
import com.sylaza.util.ImageUtils;

/**
 * Glide加载图片
 */

public class CustomGlide {

    private static final String TAG = CustomGlide.class.getSimpleName();

    /**
     * A null view is skipped; a null url becomes an empty string before loading.
     */
    public static void setUrlGlide(final ImageView imageView, String url) {
        if (imageView != null) {
            if (url == null) {
                url = "";
            }
            // The background color serves as both the placeholder and the error image.
            ImageUtils.getGlide().load(url).asBitmap().error(R.color.background).placeholder(R.color.background).into(imageView);
        }
    }

    public static void setUrlGlide(final ImageView imageView, String url, int defulte_img) {
        if (imageView != null) {
            if (url == null) {
                url = "";
            }
            ImageUtils.getGlide().load(url).asBitmap().error(defulte_img).placeholder(defulte_img).into(imageView);
        }
    }

    public static void setListenerUrlGlide(final ImageView imageView, String url, RequestListener listener) {
        if (imageView != null) {
            if (url == null) {
                url = "";
            }
            // Uses btn_small_white as the placeholder and error image, and reports load results to
            // the given listener.
            ImageUtils.getGlide().load(url).asBitmap().error(R.drawable.btn_small_white).listener(listener).placeholder(R.drawable.btn_small_white).into(imageView);
        }
    }

    /**
     * Unlike the other overloads, there is no null check on the view or the url.
     */
    public static void setUrlGlideAndDefaultImg(final ImageView imageView, String url, int defulteRes) {
        ImageUtils.getGlide().load(url).asBitmap().error(defulteRes).placeholder(defulteRes).into(imageView);
    }

}
