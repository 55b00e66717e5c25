/*
 * A section header row holding a tip text, with an optional "more" click listener, that always
 * reports view holder type 23. Its decoration flag starts disabled and can be changed through
 * setDisableDecoration.
 */
package com.android.caidkj.hangjs.bean;

import android.view.View;

import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;

public class TagBean implements IViewHolderType, IBeanDecoration {
    /**
     * Starts true, so the row has no decoration unless setDisableDecoration(false) is called.
     */
    boolean disableDecoration = true;
    private String tip;
    private boolean enableMore = false;
    private View.OnClickListener onClickListener;

    public TagBean(String tip) {
        this.tip = tip;
    }

    /**
     * Returns the tip text despite its name; there is no getTip.
     */
    public String getTag() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isEnableMore() {
        return enableMore;
    }

    /**
     * Turns on the more option and stores the listener in one call, returning this for chaining.
     * No method here turns enableMore off again.
     */
    public TagBean setEnableMore(View.OnClickListener onClickListener) {
        this.enableMore = true;
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public int getViewHolderType() {
        return 23;
    }

    @Override
    public boolean disableDecoration() {
        return disableDecoration;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {
        this.disableDecoration = disableDecoration;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
