/*
 * Interface with one method, removeNew, that returns a boolean to its caller.
 */
package com.sylaza.mvp.view;

public interface IRemoveOld {
    boolean removeNew();
}
