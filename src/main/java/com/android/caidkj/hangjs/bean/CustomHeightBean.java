/*
 * Describes a list row of view holder type 50 that either has a fixed height or is flagged to size
 * itself automatically.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

/**
 * Custom Height Bean
 */
public class CustomHeightBean implements IViewHolderType {
    public CustomHeightBean( float height){
        // The float is truncated toward zero, so 12.9 becomes 12, and autoHeight stays false.
        this.height= (int) height;
    }

    /**
     * When built this way, the height stays 0 unless setHeight is called.
     */
    public CustomHeightBean( boolean autoHeight){
        this.autoHeight=autoHeight;
    }

    public boolean isAutoHeight() {
        return autoHeight;
    }

    private  boolean autoHeight=false;

    @Override
    public int getViewHolderType() {
     return 50;
    }

    public void setHeight(int height){
        this.height=height;
    }

    public int getHeight(){
        return height;
    }
    private int height;

}
