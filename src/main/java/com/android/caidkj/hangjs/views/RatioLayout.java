/*
 * Layout that sets one side as a multiple of the other during measurement, using ratios read from
 * styleable attributes. A positive width ratio gives width = height × ratio, and a positive height
 * ratio gives height = width × ratio. Setting both positive throws at measure time. With neither
 * set it measures like a plain RelativeLayout.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.R;

public class RatioLayout extends RelativeLayout {

    /**
     * -1 means unset; only values above zero take effect.
     */
    private float mDrawableSizeRatio = -1;
    private float mWidthRatio = -1;
    private float mHeightRatio = -1;

    private boolean mIsWidthFitDrawableSizeRatio;
    private boolean mIsHeightFitDrawableSizeRatio;

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by index into R.styleable.RatioLayout, so these indices must follow that
     * array's order; missing attributes keep the defaults above.
     */
    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout);

        mIsWidthFitDrawableSizeRatio = array.getBoolean(0, mIsWidthFitDrawableSizeRatio);

        mIsHeightFitDrawableSizeRatio = array.getBoolean(1, mIsHeightFitDrawableSizeRatio);

        mHeightRatio = array.getFloat(2, mHeightRatio);

        mWidthRatio = array.getFloat(3, mWidthRatio);

        array.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive drawable ratio becomes the width ratio when width-fit is set; otherwise, with
        // height-fit set, its inverse becomes the height ratio.
        if (mDrawableSizeRatio > 0) {
            if (mIsWidthFitDrawableSizeRatio) {
                mWidthRatio = mDrawableSizeRatio;
            } else if (mIsHeightFitDrawableSizeRatio) {
                mHeightRatio = 1 / (mDrawableSizeRatio);
            }
        }
        if (mHeightRatio > 0 && mWidthRatio > 0) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        }
        // Example: a height spec of 300 with width ratio 1.5 measures at EXACTLY 450 x 300. The
        // parent's spec mode is dropped and its size treated as exact.
        if (mWidthRatio > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (height * mWidthRatio), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (mHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (width * mHeightRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
