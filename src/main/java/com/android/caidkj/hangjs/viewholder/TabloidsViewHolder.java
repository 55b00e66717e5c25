/*
 * Shows a block of news headlines with an ad image on the right. setData(Object) keeps a single
 * click listener that logs the current bean's event name and opens its URL in a web view. It then
 * hands off to setData(TabloidBean), which rebuilds the headline rows only when the titles changed
 * and wires the ad image to AdBaseViewHolder.click. The bean field holds the previous bind so the
 * next bind can compare titles.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.TabloidBean;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TabloidsViewHolder extends BaseViewHolder {

    private ImageView tabloidRightIV;
    private LinearLayout tabloidParentLinearLayout;
    private TabloidOnclick tabloidOnclick;

    /**
     * The constructor is package-private, so only classes in this package can create these
     * holders.
     */
    TabloidsViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.tabloid_view_holder, inflater, parent, activity);
        tabloidParentLinearLayout = (LinearLayout) itemView.findViewById(R.id
                .tabloid_parent_linear_layout);
        tabloidRightIV = (ImageView) itemView.findViewById(R.id.tabloid_right_iv);
    }

    /**
     * Holds the bean from the last bind that had titles. It is replaced only when the incoming
     * title list is non-empty.
     */
    TabloidBean bean;

    @Override
    public void setData(Object obj) {
        if (obj instanceof TabloidBean) {
            TabloidBean tabloidBean = (TabloidBean) obj;
            // The click listener is built once and always points at the bean most recently
            // bound, so taps use that bean's URL and event name.
            if (tabloidOnclick == null) {
                tabloidOnclick = new TabloidOnclick(tabloidBean);
                itemView.setOnClickListener(tabloidOnclick);
            }
            tabloidOnclick.bean = tabloidBean;
            setData(tabloidBean);
        }
    }

    /**
     * Child rows are rebuilt only when no titles are stored yet, or when the incoming titles
     * differ from the stored list.
     */
    public void setData(TabloidBean bean) {
        if (bean != null) {
            List<String> newsTitles = bean.getNewsTitles();
            // A bean with a null or empty title list is ignored entirely, leaving the earlier
            // rows, the ad image and the stored bean untouched.
            if (newsTitles != null && newsTitles.size() >= 1) {
                boolean isUpdate = false;
                // The incoming list is compared with the list stored by the previous bind, and
                // the incoming bean is then stored for the next comparison.
                if (this.bean != null && this.bean.getNewsTitles() != null && this.bean
                        .getNewsTitles().size() > 0) {
                    isUpdate = !newsTitles.equals(this.bean.getNewsTitles());
                } else {
                    isUpdate = true;
                }
                this.bean = bean;
                if (isUpdate) {
                    // Emptying the container makes the child-count check below rebuild it. When
                    // the titles are unchanged, the old rows stay and the loop is skipped.
                    // Example: stored [A, B] and incoming [A, B] are equal, so nothing is
                    // reinflated, while incoming [A, C] clears the container and inflates two new
                    // rows.
                    tabloidParentLinearLayout.removeAllViews();
                }
                if (tabloidParentLinearLayout != null && tabloidParentLinearLayout.getChildCount()
                        <= 0) {
                    for (int i = 0; i < newsTitles.size(); i++) {
                        String title = newsTitles.get(i);
                        // Each row is inflated with a null parent, so the root's layout attributes
                        // are not applied and addView falls back to the container's default
                        // parameters.
                        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout
                                .item_tabloid_children, null);
                        TextView titleTV = (TextView) view.findViewById(R.id.tabloid_title_tv);
                        titleTV.setText(title);
                        tabloidParentLinearLayout.addView(view);
                    }
                    // The ad image is set only while the rows are being rebuilt, so unchanged
                    // titles keep the earlier image and listener even if the ad itself changed.
                    final AdInfoBean adInfoBean = bean.getAdInfo();
                    if (tabloidRightIV != null && adInfoBean != null && adInfoBean.getImageInfo()
                            != null) {
                        ImageUtils.loadBitMap(adInfoBean.getImageInfo().getImageUrl(),
                                tabloidRightIV);
                        tabloidRightIV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdBaseViewHolder.click(mActivity, adInfoBean);
                            }
                        });
                    }
                }
            }
        }
    }

    private class TabloidOnclick implements View.OnClickListener {
        TabloidBean bean;

        TabloidOnclick(TabloidBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(App.getContext(), bean.getEventName());
            CommonWebViewActivity.startThisActivity(bean.getUrl(), null);
        }
    }
}
