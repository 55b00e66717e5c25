package com.taobao.uikit.feature.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Taobao uikit TRecyclerView (not served): a RecyclerView with ListView-style header and footer
 * views and an item-click listener. setAdapter wraps the adapter in a HeaderViewListAdapter; the wrapped adapter's
 * data changes reach the wrapper shifted by the header count, and click positions exclude the headers. Items whose
 * view holder set its own click listener keep it.
 */
public class TRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TRecyclerView parent, View view, int position, long id);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderViewListAdapter(adapter));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        if (getAdapter() != null) {
            final int position = getAdapter().getItemCount() - 1;
            whenLaidOut(new Runnable() {
                @Override
                public void run() {
                    getAdapter().notifyItemInserted(position);
                }
            });
        }
    }

    public void removeFooterView(View view) {
        int index = mFooterViews.indexOf(view);
        if (index >= 0) {
            mFooterViews.remove(index);
            if (getAdapter() != null) {
                final int position = mHeaderViews.size() + getListItemsCount() + index;
                whenLaidOut(new Runnable() {
                    @Override
                    public void run() {
                        getAdapter().notifyItemRemoved(position);
                    }
                });
            }
        }
    }

    /** footers come and go from scroll callbacks, which may run inside a layout pass: tell the list after it */
    private void whenLaidOut(Runnable change) {
        if (isComputingLayout() || isInLayout()) {
            post(change);
        } else {
            change.run();
        }
    }

    public boolean isFooterViewExist(View view) {
        return mFooterViews.contains(view);
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    /**
     * The number of the wrapped adapter's items, without headers and footers.
     */
    public int getListItemsCount() {
        return getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) getAdapter()).mAdapter.getItemCount() : 0;
    }

    public boolean isEnableItemDecoration() {
        return getItemDecorationCount() > 0;
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewListAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
            }
        };

        HeaderViewListAdapter(Adapter adapter) {
            mAdapter = adapter;
        }

        public Adapter getWrappedAdapter() {
            return mAdapter;
        }

        public int getFootersCount() {
            return mFooterViews.size();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - mHeaderViews.size();
            if (index < 0) {
                return TYPE_HEADER;
            }
            return index < mAdapter.getItemCount() ? mAdapter.getItemViewType(index) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int index = position - mHeaderViews.size();
            return index >= 0 && index < mAdapter.getItemCount() ? mAdapter.getItemId(index) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new FixedViewHolder(container);
            }
            final ViewHolder holder = mAdapter.onCreateViewHolder(parent, viewType);
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getAdapterPosition() - mHeaderViews.size();
                        if (mOnItemClickListener != null && position >= 0 && position < mAdapter.getItemCount()) {
                            mOnItemClickListener.onItemClick(TRecyclerView.this, view, position, mAdapter.getItemId(position));
                        }
                    }
                });
            }
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - mHeaderViews.size();
            if (holder instanceof FixedViewHolder) {
                View view = index < 0 ? mHeaderViews.get(position) : mFooterViews.get(index - mAdapter.getItemCount());
                ViewGroup container = (ViewGroup) holder.itemView;
                if (view.getParent() != container) {
                    container.removeAllViews();
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.addView(view);
                }
            } else {
                mAdapter.onBindViewHolder(holder, index);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
