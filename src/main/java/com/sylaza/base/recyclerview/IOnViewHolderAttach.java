/*
 * Implementers receive the adapter position each time the holder is attached.
 */
package com.sylaza.base.recyclerview;

/**
 * ViewHolder attach到窗口时回调其adapter位置
 */
public interface IOnViewHolderAttach {
    void onAttachWindow(int adapterPosition);
}
