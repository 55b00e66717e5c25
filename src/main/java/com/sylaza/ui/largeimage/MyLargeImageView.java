/*
 * Subclass of LargeImageView that adds nothing; its three constructors pass context, attributes
 * and default style straight through, so it can be inflated from XML.
 */
package com.sylaza.ui.largeimage;

import android.content.Context;
import android.util.AttributeSet;

public class MyLargeImageView extends LargeImageView {
    public MyLargeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLargeImageView(Context context) {
        super(context);
    }
}
