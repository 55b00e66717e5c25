/*
 * Plugs Glide into the image picker. displayImage loads a local file path into the view, with the
 * background colour as placeholder and error image, and clearMemoryCache empties Glide's memory
 * cache through the application context.
 */
package com.sylaza.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.sylaza.App;
import com.sylaza.R;

import java.io.File;

/**
 * 图片选择器（ImagePicker）用Glide显示本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(R.color.background)
                .error(R.color.background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(App.getContext()).clearMemory();
    }
}
