/*
 * Post row for old-style tweets. It points BasePostViewHolder at the old-article stub and, after
 * the base has bound the post, asks the shared presenter to load the old tweet content.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;

/**
 * 类用途: 老推文的视图
 */
public class PostOldTwitterViewHolder extends BasePostViewHolder {

    public PostOldTwitterViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean enableFirstLine) {
        super(inflater, parent, activity, enableFirstLine);
    }

    @Override
    protected int getViewStubId() {
        return R.id.view_stub_old_article;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Runs after super.setData, so the base binding is finished before the presenter loads.
        presenter.loadOldTwitter();
    }
}
