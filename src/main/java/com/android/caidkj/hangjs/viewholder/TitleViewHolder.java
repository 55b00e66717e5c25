/*
 * Binds a PageTitleBean into a title row built from a caller-chosen layout, with optional content
 * text, text size and right icon. It is also linked to the header of a hosting TitleBaseActivity:
 * when the row leaves the window its title is pushed to the header, and when it returns the header
 * title is cleared. As a result, the page title appears in the header only while this row is off
 * screen. hasTitle lets callers check whether a list contains such a row.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.PageTitleBean;
import com.sylaza.util.TextSetUtil;

import java.util.List;

public class TitleViewHolder extends BaseViewHolder {
    private TextView title;
    private TextView content;
    private ImageView titleRightIV;
    private PageTitleBean pageTitleBean;

    public TitleViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent, Activity
            activity) {
        super(layoutId, inflater, parent, activity);
        title = (TextView) itemView.findViewById(R.id.ask_title_tv);
        content = (TextView) itemView.findViewById(R.id.ask_content_tv);
        titleRightIV = (ImageView) itemView.findViewById(R.id.title_right_iv);
    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof PageTitleBean) {
            pageTitleBean = (PageTitleBean) obj;
            // title is null when the layout lacks ask_title_tv. The text size is applied only
            // above 0, so 0 keeps the size set in the layout.
            if (title != null) {
                TextSetUtil.setText(title, pageTitleBean.getTitle());
                if (pageTitleBean.getTextSize() > 0) {
                    title.setTextSize(pageTitleBean.getTextSize());
                }
            }
            TextSetUtil.setTextWithVisible(content, pageTitleBean.getContent());
            // The right icon is shown only for a drawable id above 0; otherwise it is hidden and
            // its click handler cleared for a reused row.
            if (pageTitleBean.getRightDrawable() > 0) {
                titleRightIV.setImageResource(pageTitleBean.getRightDrawable());
                titleRightIV.setVisibility(View.VISIBLE);
                if (pageTitleBean.getRightOnclick() != null) {
                    titleRightIV.setOnClickListener(pageTitleBean.getRightOnclick());
                }
            } else {
                titleRightIV.setVisibility(View.GONE);
                titleRightIV.setOnClickListener(null);
            }
        }
    }

    /**
     * Returns true at the first element that is a PageTitleBean. A null or empty list gives false.
     */
    public static boolean hasTitle(List list) {
        boolean hasTitle = false;
        if (list != null && list.size() >= 1) {
            for (Object obj : list) {
                if (obj instanceof PageTitleBean) {
                    hasTitle = true;
                    break;
                }
            }
        }
        return hasTitle;
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // A blank or absent title leaves the header as it was.
        if (mActivity instanceof TitleBaseActivity && pageTitleBean != null && !TextUtils
                .isEmpty(pageTitleBean.getTitle())) {
            ((TitleBaseActivity) mActivity).setHeaderTitle(pageTitleBean.getTitle());
        }
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();
        // The header is cleared in any TitleBaseActivity, whether or not a bean was bound.
        if (mActivity instanceof TitleBaseActivity) {
            ((TitleBaseActivity) mActivity).setHeaderTitle(null);
        }
    }
}
