/*
 * Tab view that inflates a layout into itself, sizes its tab_tv title and recolors it when
 * selection changes. setTitleTextSize only stores the unit and size, so it has to be called before
 * createView, which applies them; the color fields hold resource ids that are resolved on each
 * selection change.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class BaseCustomTabView extends RelativeLayout {

    protected TextView titleTV;
    /**
     * Color resource ids, not color values; the two setters expect ids as well.
     */
    protected int selectedColor = R.color.hjs_blue;
    protected int unselectedColor = R.color.hjs_title_and_input_33;
    protected Context context;
    protected float textSize;
    int unit;

    public BaseCustomTabView(Context context) {
        super(context);
        this.context = context;
    }

    public void createView(int id) {
        LayoutInflater.from(context).inflate(id, this);
        titleTV = (TextView) findViewById(R.id.tab_tv);
        // A layout without tab_tv leaves titleTV null, and the selection methods then do nothing.
        if (titleTV != null)
            titleTV.setTextSize(unit, textSize);
    }

    public void setTitleTextSize(int unit, float textSize) {
        this.textSize = textSize;
        this.unit = unit;
    }

    public void onTabSelected() {
        if (titleTV != null) {
            titleTV.setTextColor(context.getResources().getColor(selectedColor));
        }
    }

    public void onTabUnSelected() {
        if (titleTV != null) {
            titleTV.setTextColor(context.getResources().getColor(unselectedColor));
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }
}
