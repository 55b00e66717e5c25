/*
 * Single-method contract for a component that can share its content.
 */
package com.android.caidkj.hangjs.mvp.view;

public interface IShare {
    void share();
}
