/*
 * Callbacks to build a custom ActionMenu and handle its item clicks.
 */
package com.android.caidkj.hangjs.views;

public interface CustomActionMenuCallBack {
    boolean onCreateCustomActionMenu(ActionMenu menu);

    void onCustomActionItemClicked(String data, String method);
}
