/*
 * Looks up an ImageView by the stored id inside a parent view, and a null parent leaves the field
 * untouched.
 */
package com.android.caidkj.hangjs.mvp.view.infoview;

import android.view.View;
import android.widget.ImageView;

public abstract class InfoImageView extends InfoBaseView {

    public ImageView view;

    public InfoImageView(int id) {
        super(id);
    }

    @Override
    public void bindView(View view) {
        if (view != null)
            this.view = (ImageView) view.findViewById(id);
    }
}
