/*
 * Abstract adapter that lets subclasses create a view holder for each view type and passes list
 * events on to those holders. onCreateViewHolder asks getItemViewHolderByType and falls back to a
 * blank DefaultViewHolder. onBindViewHolder hands each holder the item count, the TRecyclerView
 * given to setRecyclerView, and the item at that position. Attach and detach events reach
 * BaseViewHolder instances, and an optional IOnViewHolderAttach receives the adapter position of
 * each holder that attaches. setRecyclerView should be called before binding, or holders receive
 * null.
 */
package com.sylaza.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.sylaza.base.recyclerview.DefaultViewHolder;
import com.sylaza.base.recyclerview.IOnViewHolderAttach;
import com.taobao.uikit.feature.view.TRecyclerView;

public abstract class BaseRecyclerViewAdapter<T> extends HaiBaseListAdapter<T> {
    private static final String TAG = BaseRecyclerViewAdapter.class.getSimpleName();
    private IOnViewHolderAttach onViewHolderAttach;
    protected int viewType;
    private TRecyclerView recyclerView;

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public BaseRecyclerViewAdapter setRecyclerView(TRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public BaseRecyclerViewAdapter(Activity activity) {
        super(activity);
    }

    public void setOnViewHolderAttach(IOnViewHolderAttach onViewHolderAttach) {
        this.onViewHolderAttach = onViewHolderAttach;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = getItemViewHolderByType(viewType, parent);

        // A null from the subclass marks an unhandled type; the blank holder keeps RecyclerView
        // from receiving null.
        if (baseViewHolder == null) {
            baseViewHolder = new DefaultViewHolder(mInflater, parent, mActivity);
        }
        return baseViewHolder;
    }

    public abstract BaseViewHolder getItemViewHolderByType(int type, ViewGroup parent);

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Log.d(TAG, "onViewDetachedFromWindow");
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewDetachedFromWindow();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Log.d(TAG, "onViewAttachedToWindow");
        super.onViewAttachedToWindow(holder);
        if (onViewHolderAttach != null) {
            // This can be RecyclerView.NO_POSITION (-1) when the holder's position is not yet
            // settled; it is passed on as is.
            int position = holder.getAdapterPosition();
            onViewHolderAttach.onAttachWindow(position);
        }
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewAttachToWindow();
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder instances.
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        long mi = System.currentTimeMillis();
        T object = getItem(position);
        viewHolder.setCount(getItemCount());
        viewHolder.setData(recyclerView, object);
        CharSequence msg = "";
        if (object != null) {
            msg = " , bean = " + getItem(position).getClass().getSimpleName();
        }
        Log.d(TAG, "setData coast = " + (System.currentTimeMillis() - mi) + msg);
    }
}
