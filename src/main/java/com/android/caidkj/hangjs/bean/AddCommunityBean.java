/*
 * Marks a fixed list row that always reports view holder type 2 and always disables item
 * decoration, ignoring any call that tries to change it.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;

/**
 * Add community
 */
public class AddCommunityBean implements IViewHolderType, IBeanDecoration {
    @Override
    public int getViewHolderType() {
        return 2;
    }

    @Override
    public boolean disableDecoration() {
        return true;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {

    }
}
