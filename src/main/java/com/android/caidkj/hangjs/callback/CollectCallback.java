/*
 * Callback reporting a new collection status as a boolean.
 */
package com.android.caidkj.hangjs.callback;

public interface CollectCallback {
    void collectionChanged(boolean status);
}
