/*
 * A three-column grid of up to nine picked photos, built on `RecyclerView` and acting as its own
 * click listener. The inner adapter shows one cell per image plus a trailing "add" cell while
 * there are fewer than nine. Item and delete-button clicks come back through
 * `BGARecyclerViewHolder` and are passed to the `Delegate`. `isPlusItem` decides for both binding
 * and clicks whether a position is the add cell. The delegate does the actual picking and
 * removing, then calls `addMoreData` or `removeItem`, which refresh the grid.
 */
package com.sylaza.ninePhotoLayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.sylaza.R;
import com.sylaza.util.ImageUtils;

import java.util.ArrayList;

/**
 * 描述：九宫格选图控件，图片不足最大数量时末尾显示一个“添加”格子
 */
public class BGASortableNinePhotoLayout extends RecyclerView implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    private static final int MAX_ITEM_COUNT = 9;
    private static final int SPAN_COUNT = 3;
    /**
     * The same list is returned by `getData` and passed to every delegate call. Changes made
     * through those references do not refresh the grid; only `addMoreData` and `removeItem` call
     * `notifyDataSetChanged`.
     */
    private ArrayList<ImageItem> mData = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        mPhotoAdapter = new PhotoAdapter();
        setAdapter(mPhotoAdapter);
    }

    /**
     * 返回的就是控件持有的列表
     */
    public ArrayList<ImageItem> getData() {
        return mData;
    }

    public void addMoreData(ArrayList<ImageItem> data) {
        // No cap is applied here. If the list grows past nine, every image is shown and the add
        // cell disappears.
        if (data != null) {
            mData.addAll(data);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        mData.remove(position);
        mPhotoAdapter.notifyDataSetChanged();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    private boolean isPlusItem(int position) {
        // The add cell is the position just past the last image, and only while there are fewer
        // than nine images. With 4 images, position 4 is the add cell; with 9 images, no position
        // is.
        return mData.size() < MAX_ITEM_COUNT && position == mData.size();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // A negative position is `NO_POSITION` from a holder whose adapter position is unknown, so
        // the click is dropped.
        if (mDelegate == null || position < 0) {
            return;
        }
        if (isPlusItem(position)) {
            mDelegate.onClickAddNinePhotoItem(this, itemView, position, mData);
        } else {
            mDelegate.onClickNinePhotoItem(this, itemView, position, mData.get(position), mData);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View childView, int position) {
        // The delete button is hidden on the add cell; the `isPlusItem` check also keeps
        // `mData.get` from reading past the end.
        if (mDelegate != null && position >= 0 && !isPlusItem(position)) {
            mDelegate.onClickDeleteNinePhotoItem(this, childView, position, mData.get(position), mData);
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<BGARecyclerViewHolder> {

        @Override
        public int getItemCount() {
            // For example, 4 images give 5 cells and 9 images give 9 cells.
            return mData.size() < MAX_ITEM_COUNT ? mData.size() + 1 : mData.size();
        }

        @Override
        public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bga_item_nine_photo, parent, false);
            BGARecyclerViewHolder holder = new BGARecyclerViewHolder(BGASortableNinePhotoLayout.this, itemView, BGASortableNinePhotoLayout.this);
            // The delete button is wired once per created holder; the same holder later serves
            // either image or add cells depending on binding.
            holder.setItemChildClickListener(R.id.bga_tv_delete, BGASortableNinePhotoLayout.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
            ImageView photoIV = (ImageView) holder.itemView.findViewById(R.id.bga_iv_photo);
            boolean plus = isPlusItem(position);
            // Both visibilities are set on every bind, because a recycled holder may have been
            // bound as the other kind of cell.
            holder.itemView.findViewById(R.id.bga_tv_add).setVisibility(plus ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.bga_tv_delete).setVisibility(plus ? View.GONE : View.VISIBLE);
            if (plus) {
                //复用的格子可能还有未完成的加载，先取消
                Glide.clear(photoIV);
                photoIV.setImageResource(R.drawable.bga_pp_ic_plus);
            } else {
                ImageUtils.loadImage(mData.get(position).path, photoIV);
            }
        }
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models);

        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<ImageItem> models);
    }
}
