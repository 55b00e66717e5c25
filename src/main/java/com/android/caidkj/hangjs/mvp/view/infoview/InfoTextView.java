/*
 * Finds a TextView by the stored id inside a parent view and logs the id when the lookup returns
 * null, while setData stays abstract.
 */
package com.android.caidkj.hangjs.mvp.view.infoview;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

public abstract class InfoTextView<T> extends InfoBaseView<T> {
    public TextView view;

    public InfoTextView(int id) {
        super(id);
    }

    @Override
    public void bindView(View view) {
        if (view != null) {
            this.view = (TextView) view.findViewById(this.id);

            if (this.view == null) {
                Log.d(TAG, "View not found id = " + id);

            }
        }
    }
}
