/*
 * Post row with no images. It overrides neither the stub id nor setData, so all binding is done by
 * BasePostViewHolder.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 类用途: 无图文章的ViewHolder
 */
public class PostTextViewHolder extends BasePostViewHolder {
    public PostTextViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean enableFirstLine) {
        super(inflater, parent, activity, enableFirstLine);
     }
}
