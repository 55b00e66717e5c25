/*
 * Shared contract for post-editing views: clearing, activity results, back handling and resume.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.content.Intent;

public interface IBaseAddPostView {
    void clear();
    void onResult(int requestCode, int resultCode, Intent data);
    boolean onBackPressed();
    void onResume();
}
