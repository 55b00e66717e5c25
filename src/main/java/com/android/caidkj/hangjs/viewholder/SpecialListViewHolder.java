/*
 * Shows the image of a special post and opens that post's detail screen when tapped, passing true
 * to PanelForm.startPostDetailActivity. The click listener reads the bean field, so it follows the
 * last bound post.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.utils.CustomGlide;

public class SpecialListViewHolder extends BaseViewHolder {
    public ImageView homeSpeciaImg;
    public View line;
    PostBean bean;

    public SpecialListViewHolder(LayoutInflater layoutInflater, ViewGroup parent, Activity
            activity) {
        super(R.layout.vh_special_list, layoutInflater, parent, activity);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanelForm.startPostDetailActivity(bean.getId(), true);
            }
        });
    }

    @Override
    public void setData(Object obj) {
        // The image view is looked up again on every bind instead of once in the constructor.
        homeSpeciaImg = (ImageView) itemView.findViewById(R.id.home_special_img);
        if (obj instanceof PostBean) {
            bean = ((PostBean) obj);
        }
        // A non-PostBean argument keeps the previous bean, so the last post's image is set again.
        // Nothing is loaded when there is no special data.
        if (bean != null && bean.getSpecialBean() != null)
            CustomGlide.setUrlGlide(homeSpeciaImg, bean.getSpecialBean().getImg());
    }
}
