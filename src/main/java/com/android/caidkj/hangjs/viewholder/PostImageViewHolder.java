/*
 * Post row with one large image. BasePostViewHolder binds the shared post fields, and this class
 * loads the first image into a box whose height is fixed from the screen width. Before loading,
 * the image URL is rewritten and stored back into the bean, so a later bind of the same bean finds
 * it already rewritten.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.sylaza.base.R;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

/**
 * 类用途: 有1图的文章的ViewHolder
 */
public class PostImageViewHolder extends BasePostViewHolder {
    ImageView imageView;
    TextView textView;

    {
        // Runs after BasePostViewHolder's constructor. image_view comes from com.sylaza.base.R,
        // and tag_tv comes from this app's R.
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        textView = (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.tag_tv);
    }

    public PostImageViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean enableFirstLine) {
        super(inflater, parent, activity, enableFirstLine);
        RelativeLayout linearLayout = (RelativeLayout) itemView.findViewById(com.android.caidkj.hangjs.R.id.image_root_view);
        // The height is 15/32 of the screen width minus 20dp. For a 1080px screen at density 3,
        // (1080 - 60) * 15 / 32 = 478 in integer math. Multiplying before dividing means rounding
        // happens only once.
        linearLayout.getLayoutParams().height = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20)) * 15 / 32;
    }

    @Override
    protected int getViewStubId() {
        // Returns a constant, so it gives the same id whenever the base class asks for it.
        return com.android.caidkj.hangjs.R.id.view_stub_image;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Nothing here runs unless the list has a non-null first image, and images after the first
        // are ignored.
        if (bean.getImages() != null && bean.getImages().size() >= 1 && bean.getImages().get(0) != null) {
            ImageInfoBean imageInfoBean = bean.getImages().get(0);
            imageInfoBean.setSmallImageurl(getBigImageUrl(imageInfoBean));
            ImageUtils.loadBitMap(imageInfoBean.getSmallImageurl(), imageView);
            // The tag label shows only when the image type is 2.
            textView.setVisibility(imageInfoBean.getType() == 2 ? View.VISIBLE : View.GONE);
        }
    }


    private String getBigImageUrl(ImageInfoBean imageInfoBean) {
        String url = imageInfoBean.getSmallImageurl();
        // A URL that already carries the suffix is returned unchanged, so rewriting the same bean
        // twice does nothing. Otherwise everything from the first '@' on is dropped, and the
        // suffix is appended only when the remaining URL contains the host checked here. For
        // example, "a.jpg@100w" becomes "a.jpg" plus the suffix for that host, or plain "a.jpg"
        // for any other host.
        if (!url.contains("1e_1c_768w_360h_1l_60Q")) {
            String[] strList = imageInfoBean.getSmallImageurl().split("@");
            if (strList.length > 0) {
                url = strList[0];
                url = url.contains("image.alimmdn.com") ? (url + "@1e_1c_768w_360h_1l_60Q") : url;
            } else {
                url = null;
            }
        }
        return url;
    }
}
