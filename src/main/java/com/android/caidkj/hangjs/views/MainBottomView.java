/*
 * A bottom tab inflated from a layout, exposing its fragment and red-dot view to other code.
 * setSelected swaps the icon and text color between the selected and unselected resources.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

/**
 * describe： 首页底部 tab（图标 + 名称 + 未读红点）
 */
public class MainBottomView extends LinearLayout {

    public Fragment fragment;
    public View readPoint;

    private ImageView iconIV;
    private TextView nameTV;
    private int normalIconRes, selectedIconRes, selectedColorRes, unselectedColorRes;

    public MainBottomView(Context context, int nameStrRes, int index, int normalIconRes, int selectedIconRes,
                          int selectedColorRes, int unselectedColorRes, Fragment fragment) {
        super(context);
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.selectedColorRes = selectedColorRes;
        this.unselectedColorRes = unselectedColorRes;
        this.fragment = fragment;
        LayoutInflater.from(context).inflate(R.layout.own_main_bottom_view, this);
        iconIV = (ImageView) findViewById(R.id.own_bottom_icon);
        nameTV = (TextView) findViewById(R.id.own_bottom_name);
        readPoint = findViewById(R.id.own_bottom_read_point);
        nameTV.setText(nameStrRes);
        // Every tab starts unselected.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Skipped until the icon view has been found.
        if (iconIV != null) {
            iconIV.setImageResource(selected ? selectedIconRes : normalIconRes);
            nameTV.setTextColor(getResources().getColor(selected ? selectedColorRes : unselectedColorRes));
        }
    }
}
