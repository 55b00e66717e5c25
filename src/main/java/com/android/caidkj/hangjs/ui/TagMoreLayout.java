/*
 * A titled section: a header with a title, optional second text, optional icon, a more view and a
 * divider, above a content area that callers fill with addContentLayout. Attributes from the
 * TagMore styleable choose the layout variant and initial state in the constructor. Callers can
 * then change the title, text, more listener and divider at runtime.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.sylaza.util.TextSetUtil;

public class TagMoreLayout extends LinearLayout {
    /**
     * Tag，More，Content区域
     */
    private String tag, secondText;
    private TextView tagTv, secondTV;
    private View moreTv;
    private LinearLayout contentLayout;
    private View line;
    ImageView icon;
    private int iconId;

    public TagMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index 0 to 5: title, second text, more flag, line flag, new-style
        // flag and icon resource, with false and 0 as defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagMore);
        tag = typedArray.getString(0);
        secondText = typedArray.getString(1);
        boolean enableMore = typedArray.getBoolean(2, false);
        boolean enableLine = typedArray.getBoolean(3, false);
        boolean newStyle = typedArray.getBoolean(4, false);
        // iconId must be set before initView, which reads it to show or hide the icon.
        iconId = typedArray.getResourceId(5, 0);
        typedArray.recycle();
        // initView must run before setMoreTv and the line call, because it is what finds those
        // views.
        initView(context, newStyle);
        setMoreTv(enableMore);
        line.setVisibility(enableLine ? View.VISIBLE : View.GONE);
    }

    private void initView(Context context, boolean newStyle) {
        LayoutInflater.from(context).inflate(newStyle ? R.layout.layout_tag_more_new : R.layout.layout_tag_more, this);
        moreTv = findViewById(R.id.more_tv);
        tagTv = (TextView) findViewById(R.id.tag_tv);
        secondTV = (TextView) findViewById(R.id.second_tv);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        line = findViewById(R.id.tag_line);
        icon = (ImageView) findViewById(R.id.tag_more_icon);
        // The icon view may be missing from the inflated layout, in which case getIcon returns
        // null. An iconId of 0 hides the icon.
        if(icon != null) {
            if (iconId != 0) {
                icon.setImageResource(iconId);
                icon.setVisibility(View.VISIBLE);

            } else {
                icon.setVisibility(View.GONE);
            }
        }
        setTitle(tag);
        setSecondText(secondText);
    }

    public ImageView getIcon(){
        return icon;
    }
    public void setTitle(String title) {
        tagTv.setText(title);
    }

    public void setTitle(int res) {
        tagTv.setText(res);
    }

    /**
     * Shows the more view and attaches the listener; a later setMoreTv(false) hides the view but
     * leaves the listener in place.
     */
    public void enableMore(OnClickListener onClickListener) {
        moreTv.setVisibility(VISIBLE);
        moreTv.setOnClickListener(onClickListener);
    }

    public void setMoreTv(boolean enableMore) {
        moreTv.setVisibility(enableMore ? VISIBLE : GONE);
    }

    public void setSecondText(String text) {
        this.secondText = text;
        TextSetUtil.setText(secondTV, text);
    }

    public void addContentLayout(View view) {
        // Adding and removing content are ignored when the inflated layout has no content_layout.
        if(contentLayout != null)
            contentLayout.addView(view);
    }

    public void removeAllContentView() {
        if (contentLayout != null)
            contentLayout.removeAllViews();
    }

    public void setLine(int visible) {
        line.setVisibility(visible);
    }

}
