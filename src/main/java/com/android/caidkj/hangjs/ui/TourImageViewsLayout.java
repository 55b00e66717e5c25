/*
 * Shows up to 24 image thumbnails in three centred rows of eight, filled from a list of image
 * URLs. init sets this view's own margins and hides it, then builds every row and image view once.
 * setDate afterwards only toggles visibility and loads images, so no views are created or removed
 * per call. An image's array index fixes its row: 0–7 in the first row, 8–15 in the second and
 * 16–23 in the third.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.utils.CustomGlide;
import com.android.caidkj.hangjs.views.util.RoundImageView;
import com.sylaza.util.ScreenUtil;

import java.util.List;

public class TourImageViewsLayout extends LinearLayout implements View.OnClickListener{

    private ImageView[] imgs;
    private LinearLayout[] layouts;
    private final int IMG_ID = 10002;
    private Context context;

    /**
     * Per-row image count and row boundaries: indexes below one go to row 0, below two to row 1,
     * and below three to row 2.
     */
    private final int one = 8;
    private final int two = one * 2;
    private final int three = 24;

    public TourImageViewsLayout(Context context) {
        super(context);
        init(context);
    }

    public TourImageViewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.setOrientation(VERTICAL);
        // Stored before initUi runs, because addLayout and addImageView create their child views
        // from this field.
        this.context = context;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) ScreenUtil.dp2px(17);
        params.rightMargin = (int)ScreenUtil.dp2px(17);
        params.topMargin = (int) ScreenUtil.dp2px(12);
        setLayoutParams(params);
        // Stays hidden until setDate receives a non-empty list.
        setVisibility(GONE);
        initUi();
    }

    public void setDate(List<String> userBeanList){

        if (userBeanList == null || userBeanList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int size = userBeanList.size();
        for (int i = 0; i < size && i < three; i++) {
            // 填充布局
            imgs[i].setVisibility(View.VISIBLE);
            imgs[i].setId(IMG_ID);
            imgs[i].setTag(R.id.gossi_details_more,i);
            // Images are filled in reverse order. With size 10, image 0 shows item 9 and image 9
            // shows item 0. With more than 24 items, only the last 24 appear.
            String icon = userBeanList.get(size-i-1);
            if(TextUtils.isEmpty(icon)){
                imgs[i].setImageResource(R.drawable.icon_face_space);
            }else{
                CustomGlide.setUrlGlide(imgs[i], icon);
            }
        }

        // Hides images left over from an earlier, longer list. With size 24 or more, this loop
        // does not run.
        for (int j = size; j < three; j++) {
            imgs[j].setVisibility(View.GONE);
        }
        layouts[0].setVisibility(View.VISIBLE);
        // Rows follow the count: size 10 shows rows 0 and 1 and hides row 2, while size 17 shows
        // all three.
        if (size > one) {
            layouts[1].setVisibility(View.VISIBLE);

        } else {
            layouts[1].setVisibility(View.GONE);
        }

        if (size > two) {
            layouts[2].setVisibility(View.VISIBLE);

        } else {
            layouts[2].setVisibility(View.GONE);
        }
    }

    private void initUi(){
        imgs = new ImageView[three];
        layouts = new LinearLayout[3];
        // addLayout must run first, since initImage adds each image to an entry of layouts.
        addLayout();
        initImage();
    }

    private void initImage(){
        for (int j = 0; j < one; j++) {
            imgs[j] = addImageView(layouts[0]);
        }

        for (int j = one; j < two; j++) {
            imgs[j] = addImageView(layouts[1]);
        }

        for (int j = two; j < three; j++) {
            imgs[j] = addImageView(layouts[2]);
        }
    }

    private void addLayout() {
        LinearLayout layoutOne = new LinearLayout(context);
        LinearLayout layoutTwo = new LinearLayout(context);
        LinearLayout layoutThree = new LinearLayout(context);
        layouts[0] = layoutOne;
        layouts[1] = layoutTwo;
        layouts[2] = layoutThree;
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setVisibility(View.GONE);
            layouts[i].setGravity(Gravity.CENTER_HORIZONTAL);
            addView(layouts[i], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private ImageView addImageView(LinearLayout layout){
        ImageView imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.GONE);
        int parentWidth = ScreenUtil.getScreenWidth() - (int) ScreenUtil.dp2px(5 * 2 * one);
        int imageWidth = parentWidth / one;
        final float width = context.getResources().getDimension(R.dimen.small_head_view_width_height);
        final float space = ScreenUtil.dp2px(5);
        // Each image is a square sized by the small_head_view_width_height dimension, with a 5dp
        // margin on every side.
        LayoutParams params = new LayoutParams((int) width, (int) width);
        params.setMargins((int) space,(int)space,(int) space,(int) space);
        layout.addView(imageView,params);
        return imageView;
    }

    @Override
    public void onClick(View v) {
    }

}
