/*
 * Shows a link card with an icon, a title and a short link, and opens the link's full address in a
 * web screen when tapped. setData takes the LinkBean out of a LinkDetailBean and keeps it for the
 * click handler. Until a link has been bound, tapping does nothing.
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
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.bean.LinkDetailBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

public class LinkDetailViewHolder extends BaseViewHolder{

    private ImageView icon;
    private TextView linkTV;
    private TextView titleTV;
    private LinkBean linkBean;

    public LinkDetailViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity){
        super(R.layout.item_link_detail, inflater, parent, activity);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        titleTV = (TextView) itemView.findViewById(R.id.title_tv);
        linkTV = (TextView) itemView.findViewById(R.id.link_title_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linkBean != null){
                    PanelForm.startWebActivity(null, linkBean.getFullLink(), null, true);
                }
            }
        });
    }

    @Override
    public void setData(Object o) {
        if(o instanceof LinkDetailBean){
            linkBean = ((LinkDetailBean) o).getLinkBean();
            // A null or empty image URL falls back to the built-in link icon; otherwise the icon
            // is loaded from the URL.
            if(TextUtils.isEmpty(linkBean.getImg())){
                icon.setImageResource(R.drawable.icon_link);
            }else{
                ImageUtils.loadBitMap(linkBean.getImg(), icon);
            }
            // The short link is set through TextSetUtil, while the title is set directly, even
            // when it is empty.
            TextSetUtil.setTextWithVisible(linkTV, linkBean.getShortLink());
            titleTV.setText(linkBean.getTitle());
        }
    }
}
