/*
 * Post row showing up to three thumbnails. The base binds the post, then each of the first three
 * images is loaded into its slot, with a tag label shown for type 2. Views are collected in a
 * fixed order, so image i of the bean always goes to slot i. Each bind's duration is logged under
 * the ViewHolderSetData tag.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.sylaza.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类用途: 有3图的postViewHolder
 */
public class PostThreeImageViewHolder extends BasePostViewHolder {

    {
        // Creates the list before the constructor body fills it, because instance initializers run
        // right after super returns.
        imageViews = new ArrayList<>();

    }

    public PostThreeImageViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean enableFirstLine) {
        super(inflater, parent,activity, enableFirstLine);
        imageViews.add((ImageView) itemView.findViewById(R.id.image_1));
        imageViews.add((ImageView) itemView.findViewById(R.id.image_2));
        imageViews.add((ImageView) itemView.findViewById(R.id.image_3));

        // The tag labels are listed in the same order as the images, so index i matches in both
        // lists.
        textViews = new ArrayList<>();
        textViews.add((TextView) itemView.findViewById(R.id.tag_tv_1));
        textViews.add((TextView) itemView.findViewById(R.id.tag_tv_2));
        textViews.add((TextView) itemView.findViewById(R.id.tag_tv_3));
    }

    @Override
    protected int getViewStubId() {
        return R.id.view_stub_three_image;
    }

    private List<ImageView> imageViews;

    private List<TextView> textViews;

    @Override
    public void setData(Object data) {
        long time  = System.currentTimeMillis();
        super.setData(data);
        if (bean.getImages() != null) {
            // Stops at the smaller of the image count and 3. A list of five loads only images 0 to
            // 2, and a list of two fills two slots.
            for (int i = 0; i < bean.getImages().size() && i < 3; i++) {
                ImageInfoBean imageInfoBean = bean.getImages().get(i);
                ImageUtils.loadBitMap(imageInfoBean.getSmallImageurl(), imageViews.get(i));
                textViews.get(i).setVisibility(imageInfoBean.getType() == 2 ? View.VISIBLE : View.GONE);
            }
            // Logs the milliseconds elapsed since the start of setData, including the base bind,
            // but only when the image list is non-null.
            Log.d("ViewHolderSetData", String.valueOf(System.currentTimeMillis() - time));
        }
    }
}
