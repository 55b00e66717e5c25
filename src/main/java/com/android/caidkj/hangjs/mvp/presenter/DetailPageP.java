package com.android.caidkj.hangjs.mvp.presenter;

import com.android.caidkj.hangjs.activity.community.DetailsActivity;

/**
 * describe： 圈子/行家详情页
 */
public class DetailPageP {
    private DetailsActivity activity;

    public DetailPageP(DetailsActivity activity) {
        this.activity = activity;
    }
}
