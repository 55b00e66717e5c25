/*
 * Subclasses look up their child views in init, which the constructor calls.
 */
package com.android.caidkj.hangjs.viewholder.item;

import android.view.View;

public abstract class BaseItem {

    BaseItem(View contentView) {
        init(contentView);
    }

    public abstract void init(View contentView);
}
