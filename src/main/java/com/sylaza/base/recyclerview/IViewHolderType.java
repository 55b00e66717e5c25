/*
 * Contract for an object that reports an integer view-holder type.
 */
package com.sylaza.base.recyclerview;

public interface IViewHolderType {
    int getViewHolderType();
}
