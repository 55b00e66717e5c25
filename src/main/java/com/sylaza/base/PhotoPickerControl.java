/*
 * Launches the image picker grid for a host activity and keeps the selection it returns.
 * startSelect applies the limit and opens ImageGridActivity for a result with request code 2,
 * preselecting the given images when the list is not null. The host passes its onActivityResult
 * arguments to onResult, then reads getPhotoPaths.
 */
package com.sylaza.base;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.bean.ImagesBean;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class PhotoPickerControl {
    private ArrayList<ImageItem> photoPaths;
    private int maxCount = 9;
    private int IMAGE_PICKER = 2;
    private Activity activity;

    public PhotoPickerControl(Activity activity) {
        this.activity = activity;
    }

    public void startSelect(ArrayList<ImageItem> s) {
        setMaxCount(maxCount);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        if (s != null) {
            ImagesBean bean = new ImagesBean();
            bean.images = s;
            intent.putExtra(ImageGridActivity.SELECT_IMAGES_TAG, bean);
        }
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 with data for this request stores a list; any other result
        // replaces the previous selection with null.
        if (resultCode == 1004 && data != null && requestCode == IMAGE_PICKER) {
            photoPaths = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        } else {
            photoPaths = null;
        }
    }

    /**
     * 获取选中图片
     */
    public ArrayList<ImageItem> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * 设置最多可选图片数
     */
    public void setMaxCount(int maxCount) {
        // Stored here too, so startSelect can push it again before each launch; the default is 9.
        this.maxCount = maxCount;
        ImagePicker.getInstance().setSelectLimit(maxCount);
    }
}
