/*
 * Turns one delimited string into a horizontal row of ExpertTagView children, one for each part
 * split on "、".
 */
package com.android.caidkj.hangjs.ui.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpertTagLayout extends LinearLayout {


    public ExpertTagLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    public void setData(String string) {
        // An empty or null string hides the layout without removing the old tags.
        if (TextUtils.isEmpty(string)) {
            setVisibility(GONE);
            return;
        }
        removeAllViews();
        setVisibility(VISIBLE);

        // For example, "a、b" yields two tags. Adjacent delimiters produce an empty tag, while
        // trailing ones are dropped by split.
        String[] strings = string.split("、");
        for (int i = 0; i < strings.length; i++) {
            ExpertTagView view = new ExpertTagView(getContext());
            view.setData(strings[i]);
            addView(view);
        }
    }
}
