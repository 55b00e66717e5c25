/*
 * A custom title bar that inflates its own layout and exposes its parts to callers through
 * `ITitleHeaderBar`. The constructor inflates the layout into this `RelativeLayout` and then looks
 * up every child once. Only the left container gets a click handler, which forwards to
 * `BarClickListener.back()`. The close, centre and right areas are handed out through getters, so
 * callers attach their own listeners and content to them.
 */
package com.android.caidkj.hangjs.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.mvp.view.ITitleHeaderBar;

/**
 * describe： 标题栏：左边返回，中间标题，右边图片/文字，底部背景层和分割线
 */
public class TitleHeaderBar extends RelativeLayout implements ITitleHeaderBar {

    private RelativeLayout leftViewContainer, closeLayout, rightViewContainer;
    private ImageView leftImageView, titleImageView, rightImageView;
    private TextView titleTextView, rightTextView;
    private View centerView, bottomView, lineView;
    /**
     * Read when a click happens, not when the handler is attached, so the listener may be set
     * after construction or replaced later.
     */
    private BarClickListener barClickListener;

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing `this` as the root attaches the inflated views to this bar, so the
        // `findViewById` calls below can find them. Each cast assumes the layout uses those view
        // types for these ids; a mismatch throws `ClassCastException` here.
        LayoutInflater.from(context).inflate(R.layout.own_title_header_bar, this);
        leftViewContainer = (RelativeLayout) findViewById(R.id.ly_title_bar_left);
        leftImageView = (ImageView) findViewById(R.id.iv_title_bar_left);
        closeLayout = (RelativeLayout) findViewById(R.id.ly_title_bar_close);
        centerView = findViewById(R.id.ly_title_bar_center);
        titleTextView = (TextView) findViewById(R.id.tv_title_bar_title);
        titleImageView = (ImageView) findViewById(R.id.iv_title_bar_title);
        rightViewContainer = (RelativeLayout) findViewById(R.id.ly_title_bar_right);
        rightImageView = (ImageView) findViewById(R.id.iv_title_bar_right);
        rightTextView = (TextView) findViewById(R.id.tv_title_bar_right);
        bottomView = findViewById(R.id.title_bar_background);
        lineView = findViewById(R.id.title_bar_line);
        leftViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the back area does nothing until `setBarClickListener` has been called
                // with a non-null listener.
                if (barClickListener != null) {
                    barClickListener.back();
                }
            }
        });
    }

    @Override
    public void setBarClickListener(BarClickListener barClickListener) {
        this.barClickListener = barClickListener;
    }

    @Override
    public RelativeLayout getLeftViewContainer() {
        return leftViewContainer;
    }

    @Override
    public RelativeLayout getCloseLayout() {
        return closeLayout;
    }

    @Override
    public void setLeftImageViewResource(int resId) {
        leftImageView.setImageResource(resId);
    }

    @Override
    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public ImageView getTitleImageView() {
        return titleImageView;
    }

    @Override
    public RelativeLayout getRightViewContainer() {
        return rightViewContainer;
    }

    @Override
    public TextView getRightTextView() {
        return rightTextView;
    }

    @Override
    public ImageView getRightImageView() {
        return rightImageView;
    }

    @Override
    public View getCenterView() {
        return centerView;
    }

    @Override
    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void setLineVisibility(int visibility) {
        // Takes `View.VISIBLE`, `View.INVISIBLE` or `View.GONE` and applies it to the divider
        // under the bar.
        lineView.setVisibility(visibility);
    }

    @Override
    public void setLeftVisibility(int visibility) {
        // Hides or shows the whole back area, which also removes its click target while it is
        // gone.
        leftViewContainer.setVisibility(visibility);
    }
}
