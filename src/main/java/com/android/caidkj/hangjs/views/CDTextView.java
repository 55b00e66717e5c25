/*
 * TextView that routes all set text through CDText.J_Change unless force is set.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CDTextView extends AppCompatTextView {


    public CDTextView(Context context) {
        super(context);
    }

    public CDTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CDTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean force=false;

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(force?text: CDText.J_Change(text), type);
    }

    /**
     * force stays set after this call. Later plain setText calls on this view also skip conversion
     * until this is called again with false. Pass true when the text was already converted.
     */
    public void setText(CharSequence text,boolean force){
        this.force=force;
        super.setText(text);
    }
}
