/*
 * Adds and removes three optional footers on a TRecyclerView: an empty-state view inflated once
 * and reused, a centered line of text, and an error view that removes itself when clicked. The
 * empty and error paths check isFooterViewExist before adding, so repeated calls add only one
 * copy; the text footer is guarded by its field being null instead.
 */
package com.sylaza.base.recyclerview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * RecyclerView  footer addFooterView 需要注意点
 * emtpyfootview{多次重复添加，多次重复删除}
 */
public class RecyclerViewFooterView {
    private TRecyclerView recyclerView;
    private View emptyFooterView;
    private TextView bottomFooterView;
    private View errorFooterView;

    public RecyclerViewFooterView(TRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void initEmptyFooterView(int empytFooterLayoutId) {
        // A zero id leaves emptyFooterView null, which makes the other empty-footer methods do
        // nothing.
        if (empytFooterLayoutId != 0) {
            // Inflated with a null root, so layout_ attributes on the layout's root element are
            // not applied.
            emptyFooterView = LayoutInflater.from(recyclerView.getContext()).inflate(empytFooterLayoutId, null);
        }
    }

    public void removeEmptyFooterView() {
        if (emptyFooterView != null && recyclerView != null && recyclerView.isFooterViewExist(emptyFooterView)) {
            recyclerView.removeFooterView(emptyFooterView);
        }
    }

    public void addEmptyFooterView() {
        if (emptyFooterView != null
                && recyclerView != null
                && !recyclerView.isFooterViewExist(emptyFooterView)) {
            recyclerView.addFooterView(emptyFooterView);
            // The same instance is reused across add and remove cycles, so it is made visible
            // again on every add.
            emptyFooterView.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyFooterViewOnClickListener(View.OnClickListener onClickListener) {
        if (emptyFooterView != null) {
            emptyFooterView.setOnClickListener(onClickListener);
        }
    }

    public void addBottomFooterView(String text) {
        // Text is applied only when the view is created; calling again with other text while the
        // view exists changes nothing.
        if (bottomFooterView == null) {
            bottomFooterView = new TextView(recyclerView.getContext());
            bottomFooterView.setText(text);
            bottomFooterView.setGravity(Gravity.CENTER);
            bottomFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.addFooterView(bottomFooterView);
        }
    }

    public void removeBottomFooterView() {
        if (bottomFooterView != null && recyclerView.isFooterViewExist(bottomFooterView)) {
            recyclerView.removeFooterView(bottomFooterView);
            // Clearing the field lets the next add build a new view with new text.
            bottomFooterView = null;
        }
    }

    public void addErrorLayout(int errorLayoutId, final View.OnClickListener onClickListener) {
        // A new view is inflated only when none exists or the last one has left the list; ids of 0
        // or less do nothing.
        if (errorLayoutId > 0 && (errorFooterView == null || !recyclerView.isFooterViewExist(errorFooterView))) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(errorLayoutId, null);
            errorFooterView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be non-null; it runs first, and then the error view
                    // removes itself from the footers.
                    onClickListener.onClick(v);
                    if( recyclerView.isFooterViewExist(v) ) {
                        recyclerView.removeFooterView(v);
                    }
                }
            });
            if (!recyclerView.isFooterViewExist(view)) {
                recyclerView.addFooterView(view);
            }
        }
    }
}
