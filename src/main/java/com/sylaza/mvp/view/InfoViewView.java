/*
 * Binder that keeps whatever view has its id, storing null when the id is missing, unlike its
 * siblings.
 */
package com.sylaza.mvp.view;

import android.view.View;

public class InfoViewView<T> extends InfoBindView<T> {
    public View view;

    public InfoViewView(int id) {
        super(id);
    }

    public void bindView(View view) {
        if (view != null) {
            this.view = view.findViewById(id);
        }
    }
}
