/*
 * One method; returning true marks the item as counting toward a non-empty list.
 */
package com.sylaza.base.recyclerview;

/**
 * 列表中有条目返回true时，不显示空列表footer
 */
public interface IRVCountIn {
    boolean enableAddShowFooter();
}
