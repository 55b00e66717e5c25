/*
 * Title bar contract that gives access to the left, center, right and bottom parts, the close
 * layout and the title text and image, and that sets visibilities and the back listener.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface ITitleHeaderBar {

    void setBarClickListener(BarClickListener barClickListener);

    RelativeLayout getLeftViewContainer();

    RelativeLayout getCloseLayout();

    void setLeftImageViewResource(int resId);

    TextView getTitleTextView();

    ImageView getTitleImageView();

    RelativeLayout getRightViewContainer();

    TextView getRightTextView();

    ImageView getRightImageView();

    View getCenterView();

    View getBottomView();

    void setLineVisibility(int visibility);

    void setLeftVisibility(int visibility);

    void setVisibility(int visibility);

    /**
     * Callback registered through setBarClickListener for back navigation.
     */
    interface BarClickListener {
        void back();
    }
}
