/*
 * Feeds images to the banner widget by loading them with Glide. The banner's data object may be an
 * ad item or an image item. For any other type, nothing is loaded and the view is left as it is.
 */
package com.android.caidkj.hangjs.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends  ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Ad items load the URL of their nested image info, while image items load their big-image
        // value.
        if(path instanceof AdInfoBean){
            Glide.with(context).load(((AdInfoBean) path).getImageInfo().getImageUrl()).into(imageView);
        }else if(path instanceof ImageInfoBean){
            Glide.with(context).load(((ImageInfoBean) path).getBigImageUtil()).into(imageView);
        }
    }
}
