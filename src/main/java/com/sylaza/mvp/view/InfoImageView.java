/*
 * Abstract binder that finds an ImageView by id in the root view; subclasses fill it in setData.
 */
package com.sylaza.mvp.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * 展示图片
 * 取得ImageView
 */
public abstract class InfoImageView<T> extends InfoBindView<T> {
    public ImageView imageView;

    public InfoImageView(int id) {
        super(id);
    }

    public void bindView(View view) {
        // A null root or a missing id leaves imageView unchanged, possibly null.
        if (view == null) {
        } else if (view.findViewById(id) == null) {
            Log.d(TAG, "View not found id = " + id);
        } else {
            imageView = (ImageView) view.findViewById(id);
        }
    }
}
