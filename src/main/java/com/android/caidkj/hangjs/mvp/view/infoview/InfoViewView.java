/*
 * Finds a plain View by the stored id within a parent, and a null parent leaves the field
 * unchanged.
 */
package com.android.caidkj.hangjs.mvp.view.infoview;

import android.view.View;

public abstract class InfoViewView extends InfoBaseView {

    public View view;

    public InfoViewView(int id) {

        super(id);
    }

    @Override
    public void bindView(View view) {
        if (view != null) {
            this.view = view.findViewById(id);
        }
    }
}
