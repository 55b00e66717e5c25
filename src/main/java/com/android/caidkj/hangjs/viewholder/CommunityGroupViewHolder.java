/*
 * Shows an industry group's name and, only when showBlueLine is set, an icon beside it.
 * setShowBlueLine has to be called before setData, because the icon is chosen inside setData; it
 * returns this so calls can be chained. A logo address containing "news_url" gets a built-in
 * drawable, and any other logo is loaded by Glide as a bitmap with the background colour as
 * placeholder.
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
import com.android.caidkj.hangjs.bean.IndustryBean;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

public class CommunityGroupViewHolder extends BaseViewHolder {
    private TextView nameTV;
    /**
     * Set on each setData call with an IndustryBean.
     */
    IndustryBean bean;
    private ImageView groupIcon;
    /**
     * False by default, which hides the icon.
     */
    private boolean showBlueLine;

    public CommunityGroupViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(layoutId, inflater, parent, activity);
        nameTV = (TextView) itemView.findViewById(R.id.name_tv);
        groupIcon=(ImageView) itemView.findViewById(com.android.caidkj.hangjs.R.id.group_icon);

    }

    public CommunityGroupViewHolder setShowBlueLine(boolean showBlueLine) {
        this.showBlueLine = showBlueLine;
        return this;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof IndustryBean) {
            bean = (IndustryBean) data;
            TextSetUtil.setText(nameTV, bean.getName());

            if(showBlueLine){
                //发现
                String url = bean.getLogo();
                // Example: a logo address containing "news_url" shows the local drawable with no
                // image load. A null or empty logo falls through to the Glide branch.
                if (!TextUtils.isEmpty(url) && url.contains("news_url")) {
                    //新闻
                    groupIcon.setImageResource(com.android.caidkj.hangjs.R.drawable.icon_group_type_5);

                } else {
                    ImageUtils.getGlide().load(bean.getLogo())
                            .asBitmap()
                            .placeholder(com.android.caidkj.hangjs.R.color.background)
                            .into(groupIcon);
                }
                // Visibility is set in both branches, so a reused row never keeps the icon state
                // of an earlier item.
                groupIcon.setVisibility(View.VISIBLE);
            }else{
                groupIcon.setVisibility(View.GONE);
            }





        }
    }

}
