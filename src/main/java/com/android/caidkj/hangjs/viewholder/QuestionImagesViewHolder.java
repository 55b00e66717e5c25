/*
 * Shows the images attached to a question. setData accepts only an ImageListBean and passes its
 * image info list to a TagImageViewLayout; any other data leaves the layout as it was.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.ImageListBean;
import com.android.caidkj.hangjs.ui.TagImageViewLayout;

/**
 * 类用途: 提问时候的图片view
 */
public class QuestionImagesViewHolder extends BaseViewHolder {

    public QuestionImagesViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(com.android.caidkj.hangjs.R.layout.item_question_image_view_holder, inflater, parent, activity);
        tagImageViewLayout = (TagImageViewLayout) itemView.findViewById(R.id.image_layout);
    }
    private ImageListBean imageListBean;


    private TagImageViewLayout tagImageViewLayout;

    @Override
    public void setData(Object data) {
        if (data instanceof ImageListBean){
            // The bean is kept on the holder as well as handed to the layout.
            imageListBean = (ImageListBean) data;
            tagImageViewLayout.setData(imageListBean.getImageInfoList());
        }
    }
}
