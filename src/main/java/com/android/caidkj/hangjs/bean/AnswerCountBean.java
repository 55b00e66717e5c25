/*
 * Immutable list row carrying an answer count; its constant view type 74 selects the row layout.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class AnswerCountBean implements IViewHolderType {
    private int count;

    public AnswerCountBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getViewHolderType() {
        return 74;
    }
}
