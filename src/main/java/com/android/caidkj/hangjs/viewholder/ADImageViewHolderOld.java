/*
 * Shows an image ad with a title and an ad tag in its own layout, built on AdBaseViewHolderOld,
 * which only resolves the bean and handles clicks. setData shows the hidden row, presizes the
 * image from stored dimensions and cancels the previous Glide request. It then loads either a
 * static image through a resizing target or a GIF through ImageUtils.loadGIF, and finally fills
 * the title and tag. Unlike ADImageViewHolder, a stale load is stopped with Glide.clear rather
 * than ignored inside the callback.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.TextSetUtil;

public class ADImageViewHolderOld extends AdBaseViewHolderOld {

    private ImageView imageView;
    private TextView titleTv;
    private TextView adTv;
    /**
     * Target returned by the last static-image load, kept so the next bind can cancel it.
     */
    private SimpleTarget<GlideDrawable> imageTarget;

    public ADImageViewHolderOld(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.item_ad_gif_view_old, inflater, parent, activity);
        imageView = (ImageView) itemView.findViewById(com.sylaza.base.R.id.image_view);
        titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        adTv = (TextView) itemView.findViewById(R.id.ad_tag_tv);
        // The row stays hidden until an ad bean is bound.
        itemView.setVisibility(View.GONE);
    }


    @Override
    public void setData(Object data) {
        super.setData(data);

        if (bean == null) {
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        String url = bean.getImageInfo().getImageUrl();
        String title = bean.getTitle();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        ImageInfoBean imageInfoBean = bean.getImageInfo();
        if (imageInfoBean.getWidth() != 0 && imageInfoBean.getHeight() != 0) {
            // Presizes from stored metadata before the real drawable arrives. For a 1080 px screen
            // with 30 px margins and a 600×300 image, the height becomes 1020 × 300 / 600 = 510.
            lp.height = (int) ((ScreenUtil.getScreenWidth() - mActivity.getResources().getDimension(R.dimen.main_left_right) * 2 ) * imageInfoBean.getHeight() / imageInfoBean.getWidth());
        }
        if (imageTarget != null) {
            // Cancels the earlier request before a new one starts, so a slow load from a previous
            // item cannot land in this recycled row. A GIF bind clears it too.
            Glide.clear(imageTarget);
            imageTarget = null;
        }
        // type 1: static image, type 2: GIF
        if (bean.getImageInfo().getType() == 1) {
            imageTarget = ImageUtils.getGlide().load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    int width = (int) (ScreenUtil.getScreenWidth() - mActivity.getResources().getDimension(R.dimen.main_left_right) * 2);
                    // Matches the view to the drawable's aspect ratio at the full content width,
                    // replacing the metadata-based presize.
                    int height = resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth();
                    lp.width = width;
                    lp.height = height;
                    imageView.setLayoutParams(lp);
                    imageView.setImageDrawable(resource);
                }
            });

        } else if (bean.getImageInfo().getType() == 2) {
            ImageUtils.loadGIF(url, imageView);
        }



        // The title is set whatever the image type, even when the type is neither 1 nor 2.
        titleTv.setText(title);

        // Falls back to a fixed tag text when the bean's tag is null or empty.
        TextSetUtil.setText(adTv, TextUtils.isEmpty(bean.getAdsTag()) ? "广告" : bean.getAdsTag());
    }
}
