/*
 * The getter and setter let each item's flag be changed at runtime.
 */
package com.sylaza.base.recyclerview;

/**
 * 条目（bean或ViewHolder）返回true时，DividerItemDecoration不为它画分割线
 */
public interface IBeanDecoration {
    boolean disableDecoration();

    void setDisableDecoration(boolean disableDecoration);
}
