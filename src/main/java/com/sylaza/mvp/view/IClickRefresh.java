/*
 * Callback interface with one no-argument click method that implementers supply.
 */
package com.sylaza.mvp.view;

public interface IClickRefresh {
    void click();
}
