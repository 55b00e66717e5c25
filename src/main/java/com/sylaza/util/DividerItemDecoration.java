/*
 * Draws a divider of fixed thickness after each RecyclerView item, in the background colour: below
 * the item in vertical lists and to its right otherwise. getItemOffsets reserves the gap and
 * onDraw paints into it. Both consult isDisabled, so an item that opts out through its ViewHolder
 * or its bound data gets neither space nor paint. getBean maps a layout position to the adapter's
 * data, unwrapping a header-wrapping adapter first.
 */
package com.sylaza.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylaza.R;
import com.sylaza.adapter.HaiBaseListAdapter;
import com.sylaza.base.recyclerview.IBeanDecoration;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * 列表分割线，画在每个条目之后；条目的bean或ViewHolder是IBeanDecoration且disableDecoration()为true时不画
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared against LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.myinfo_list_divider_l);
        paint.setColor(ContextCompat.getColor(context, R.color.background));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Opted-out items get zero offsets, so no empty gap is left where no divider is drawn.
        if (isDisabled(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isDisabled(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the margin and the rounded translation keeps the divider attached to a
                // moving child; e.g. bottom 200, margin 8 and translationY 3.6 give top 212.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean isDisabled(RecyclerView parent, View view) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // The ViewHolder is checked first, so a holder can opt out even when no data bean is
        // found.
        if (holder instanceof IBeanDecoration && ((IBeanDecoration) holder).disableDecoration()) {
            return true;
        }
        Object bean = getBean(parent, parent.getChildLayoutPosition(view));
        return bean instanceof IBeanDecoration && ((IBeanDecoration) bean).disableDecoration();
    }

    /**
     * 列表位置对应的数据；TRecyclerView带header时先减去header数，header和footer没有数据
     */
    private Object getBean(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof TRecyclerView.HeaderViewListAdapter) {
            adapter = ((TRecyclerView.HeaderViewListAdapter) adapter).getWrappedAdapter();
            position -= ((TRecyclerView) parent).getHeaderViewsCount();
        }
        // The bounds check returns null for header positions, which are negative after the
        // subtraction, and for footer positions at or past the wrapped count; e.g. with 2 headers,
        // layout position 1 becomes -1.
        if (adapter instanceof HaiBaseListAdapter && position >= 0 && position < adapter.getItemCount()) {
            return ((HaiBaseListAdapter) adapter).getItem(position);
        }
        return null;
    }
}
