/*
 * A base `RecyclerView` adapter that holds one list of items and leaves view creation and binding
 * to subclasses. Every mutator changes the list only, so the caller must notify after each change.
 */
package com.sylaza.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类，持有数据列表。增删数据不会刷新列表，调用方自己notify
 */
public abstract class HaiBaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater mInflater;
    protected Activity mActivity;
    private List<T> mDataList = new ArrayList<>();

    public HaiBaseListAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Throws `IndexOutOfBoundsException` when `position` is outside 0 to size-1.
     */
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, so changes made through it also skip notification.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    //追加到末尾，null不处理
    public void addDataList(List<? extends T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    //插入到index位置
    public void addDataList(int index, List<? extends T> list) {
        if (list != null) {
            // `index` must be from 0 to size; for example, with 3 items, 3 appends and 4 throws.
            mDataList.addAll(index, list);
        }
    }

    public void addDataList(T item) {
        // Unlike the list overloads, a null item is added as is.
        mDataList.add(item);
    }

    public void clearDataList() {
        mDataList.clear();
    }

    public void removeItem(int position) {
        mDataList.remove(position);
    }
}
