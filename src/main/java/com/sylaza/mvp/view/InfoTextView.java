/*
 * Binder that finds a TextView by id in the root view and keeps it for a subclass's setData.
 */
package com.sylaza.mvp.view;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class InfoTextView<T> extends InfoBindView<T> {
    public TextView textView;

    public InfoTextView(int id) {
        super(id);
    }

    public void bindView(View view) {
        // A null root or a missing id leaves textView unchanged, possibly null.
        if (view == null) {
        } else if (view.findViewById(id) == null) {
            Log.d(TAG, "View not found id = " + id);
        } else {
            textView = (TextView) view.findViewById(id);
        }
    }
}
