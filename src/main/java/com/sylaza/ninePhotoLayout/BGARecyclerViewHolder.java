/*
 * A view holder that routes clicks to one of two listeners. It registers itself as the click
 * handler on the item view and on any child passed to `setItemChildClickListener`, then `onClick`
 * checks which view was hit. The item view goes to the item listener; any other view goes to the
 * child listener. Both receive the adapter position, which can be `NO_POSITION` (-1) while the
 * adapter has pending changes.
 */
package com.sylaza.ninePhotoLayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述：RecyclerView的ViewHolder，把条目点击和子控件点击分发给BGAOnRVItemClickListener、BGAOnItemChildClickListener
 */
public class BGARecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected RecyclerView mRecyclerView;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGARecyclerViewHolder(RecyclerView recyclerView, View itemView, BGAOnRVItemClickListener onRVItemClickListener) {
        super(itemView);
        mRecyclerView = recyclerView;
        mOnRVItemClickListener = onRVItemClickListener;
        itemView.setOnClickListener(this);
    }

    /**
     * Only one child listener is kept. Calling this again for another id replaces it for every
     * child that is already registered. `viewId` must exist in the item view, or `findViewById`
     * returns null and this throws.
     */
    public void setItemChildClickListener(int viewId, BGAOnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
        itemView.findViewById(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == itemView) {
            if (mOnRVItemClickListener != null) {
                mOnRVItemClickListener.onRVItemClick(mRecyclerView, view, getAdapterPosition());
            }
        } else if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(mRecyclerView, view, getAdapterPosition());
        }
    }
}
