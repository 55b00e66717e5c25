/*
 * Reuses the company suggestion adapter unchanged for job-title suggestions.
 */
package com.android.caidkj.hangjs.adapter;

import android.app.Activity;

/**
 * 职位联想列表（一行一个职位名，与公司联想列表相同）
 */
public class PostAdapter extends CompanyAdapter {

    public PostAdapter(Activity activity) {
        super(activity);
    }
}
