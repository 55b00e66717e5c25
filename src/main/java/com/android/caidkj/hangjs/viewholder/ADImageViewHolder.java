/*
 * Shows an image ad inside the shared ad item layout. The constructor inflates the image stub and
 * hides the row, and setData shows it once the base class has resolved an ad bean. Before the
 * image arrives, the view height is sized from the bean's stored dimensions. Static images then go
 * through a Glide target that resizes the view to the real drawable, while GIFs go to
 * ImageUtils.loadGIF. The imageTarget field ties each bind to its own request.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

public class ADImageViewHolder extends AdBaseViewHolder {

    private ImageView imageView;

    /**
     * Target of the latest static-image request. It is replaced on every bind so that callbacks
     * from an earlier request can tell they are stale.
     */
    private SimpleTarget<GlideDrawable> imageTarget;

    public ADImageViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater, parent, activity);
        ViewStub vStub = (ViewStub) itemView.findViewById(R.id.view_stub_ad_image);
        vStub.inflate();
        imageView = (ImageView) itemView.findViewById(com.sylaza.base.R.id.image_view);

        // The row stays hidden until setData finds an ad bean, so a row without ad data takes no
        // space.
        itemView.setVisibility(View.GONE);

    }


    @Override
    public void setData(Object data) {
        super.setData(data);
        // Cleared before the null check, so even a bind with no ad invalidates any pending image
        // callback.
        imageTarget = null;

        if (bean == null) {
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        String url = bean.getImageInfo().getImageUrl();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        ImageInfoBean imageInfoBean = bean.getImageInfo();
        if (imageInfoBean.getWidth() != 0 && imageInfoBean.getHeight() != 0) {
            // Height is content width × stored height / stored width. With a 1080 px screen, 30 px
            // side margins and a 600×300 image: (1080 − 60) × 300 / 600 = 510. The math runs in
            // float because getDimension returns float, then truncates. A zero dimension skips
            // this and keeps the previous height.
            lp.height = (int) ((ScreenUtil.getScreenWidth() - mActivity.getResources().getDimension(R.dimen.main_left_right) * 2 ) * imageInfoBean.getHeight() / imageInfoBean.getWidth());
        }
        // type 1: static image, type 2: GIF
        if (imageInfoBean.getType() == 1) {
            imageTarget = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // A recycled holder may have been rebound since this request started, so only
                    // the target stored by the latest bind may touch the view.
                    if (this != imageTarget) {
                        return;
                    }
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    int width = (int) (ScreenUtil.getScreenWidth() - mActivity.getResources().getDimension(R.dimen.main_left_right) * 2);
                    // Integer math keeps the drawable's aspect ratio at the content width. For
                    // example, 400×200 intrinsic at width 1020 gives 200 × 1020 / 400 = 510.
                    int height = resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth();
                    lp.width = width;
                    lp.height = height;
                    imageView.setLayoutParams(lp);
                    imageView.setImageDrawable(resource);
                }
            };
            ImageUtils.getGlide().load(url).into(imageTarget);

        } else if (imageInfoBean.getType() == 2) {
            ImageUtils.loadGIF(url, imageView);
        }

    }
}
