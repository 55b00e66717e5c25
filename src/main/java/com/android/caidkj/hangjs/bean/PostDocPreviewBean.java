/*
 * Carries no data and only reports the fixed view-holder type 35.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class PostDocPreviewBean implements IViewHolderType{
    @Override
    public int getViewHolderType() {
        return 35;
    }
}
