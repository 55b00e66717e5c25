/*
 * Shows up to three thumbnails of a post's images in three fixed slots from tag_image_layout, and
 * stays hidden until data arrives. setData stores the image list, loads the first three entries
 * into the slots and hides any unused slots. A tap on any slot opens panel 52 with the full stored
 * list and the index of the tapped slot.
 */
package com.android.caidkj.hangjs.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.ImageListBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.views.ProgressLargeImageRadio;

import java.util.ArrayList;
import java.util.List;

public class TagImageViewLayout extends RelativeLayout {
    private final String TAG = "TagImageViewLayout";

    /**
     * The order of this list gives the index sent to the viewer on tap, so it must match the order
     * of the image list.
     */
    List<ProgressLargeImageRadio> largeImageList = new ArrayList<>();

    public TagImageViewLayout(Context context) {
        super(context);
        initView();
    }

    public TagImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagImageViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(21)
    public TagImageViewLayout(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.tag_image_layout, this);
        // Each cast assumes the layout uses ProgressLargeImageRadio for all three ids.
        largeImageList.add((ProgressLargeImageRadio) view.findViewById(R.id.progress_large_image_1));
        largeImageList.add((ProgressLargeImageRadio) view.findViewById(R.id.progress_large_image_2));
        largeImageList.add((ProgressLargeImageRadio) view.findViewById(R.id.progress_large_image_3));
        for (ProgressLargeImageRadio progressLargeImage : largeImageList) {
            // onClickListener is set by a field initializer, which runs before the constructor
            // body calls initView, so it is already non-null here.
            progressLargeImage.setEnableLarge(false);
            progressLargeImage.setEnableZoom(false);
            progressLargeImage.setSmallImage(true);
            progressLargeImage.setOnClickListener(onClickListener);
        }
        // Hidden until setData receives at least one image.
        setVisibility(View.GONE);
    }

    public void setData(List<ImageInfoBean> data) {
        // For example, two images fill slots 0 and 1 and set slot 2 INVISIBLE, which keeps its
        // space. A null or empty list hides the whole layout but leaves the previously stored list
        // in place.
        if (data != null && data.size() >= 1) {
            setVisibility(View.VISIBLE);
            // Kept for the click handler, which passes the whole list, not just the first three
            // entries.
            imageInfoBeanList = data;
            int maxCount = 3;
            for (int i = 0; i < maxCount; i++) {
                if (i < largeImageList.size()) {
                    ProgressLargeImageRadio progressLargeImage = largeImageList.get(i);
                    if (i < imageInfoBeanList.size()) {
                        ImageInfoBean imageInfoBean = imageInfoBeanList.get(i);

                        loadImage(imageInfoBean, progressLargeImage);
                    } else {
                        progressLargeImage.setVisibility(INVISIBLE);
                    }
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    List<ImageInfoBean> imageInfoBeanList;

    private String getBigImageUrl(ImageInfoBean imageInfoBean) {
        String bigImage = null;
        String[] strList = imageInfoBean.getSmallImageurl().split("@");
        if (strList.length > 0) {
            bigImage = strList[0];
            bigImage += "@1e_1c_768w_360h_1l_60Q";
        }
        return bigImage;
    }

    private void loadImage(ImageInfoBean imageInfoBean, ProgressLargeImageRadio progressLargeImage) {
        progressLargeImage.setVisibility(VISIBLE);
        // Type 2 images get a tag label and all others have it cleared, so a slot that is filled
        // again does not keep an old label.
        progressLargeImage.loadImage(imageInfoBean.getSmallImageurl(), false, false);
        if (imageInfoBean.getType() == 2) {
            progressLargeImage.setTagTextView("动图");
        } else {
            progressLargeImage.setTagTextView(null);
        }
    }
    final int maxCount = 3;
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (imageInfoBeanList != null && imageInfoBeanList.size() >= 1) {

                // indexOf searches the three slots, so position is 0 to 2 for the tapped
                // thumbnail.
                int position = largeImageList.indexOf(v);
                ImageListBean imageListBean = new ImageListBean();
                imageListBean.setImageInfoList(imageInfoBeanList);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", imageListBean);
                bundle.putInt("gossip_img_position", position);
                // The list goes as a Serializable ImageListBean under "bean", and the tapped index
                // goes under "gossip_img_position".
                PanelManager.getInstance().switchPanel(52, bundle, null);
            }
        }
    };
}
