package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.LastPostBean;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.utils.CustomGlide;
import com.sylaza.util.TextSetUtil;

public class CommunityAskViewHolder extends BaseViewHolder {
    private ImageView iconIV;
    private TextView nameTV;
    private TextView tagTV;
    private View line;
    private int layoutId;
    private TextView labelTV;
    private TextView unReadTV;
    CommunityBean bean;

    public CommunityAskViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(layoutId, inflater, parent, activity);
        this.layoutId = layoutId;
        initView();
        initData();
    }

    private void initView() {
        iconIV = (ImageView) itemView.findViewById(R.id.icon_iv);
        nameTV = (TextView) itemView.findViewById(R.id.name_tv);
        tagTV = (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.tag_tv);
        line = itemView.findViewById(com.android.caidkj.hangjs.R.id.single_line);
    }

    private void initData() {
        if (layoutId == com.android.caidkj.hangjs.R.layout.item_community_my) {
            labelTV = (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.label_tv);
            unReadTV = (TextView) itemView.findViewById(com.android.caidkj.hangjs.R.id.unread_tv);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unReadTV != null) {
                    unReadTV.setVisibility(View.GONE);
                }
                if(bean!=null){
                    bean.setMsgNum(0);
                    PanelForm.startDetail(bean.getId(),false);
                }
            }
        });
    }

    @Override
    public void setData(Object data) {
        if (data instanceof CommunityBean) {
            bean = (CommunityBean) data;
            loadIcon();
            TextSetUtil.setText(nameTV, bean.getName());
            if (bean.getTopTopic() != null) {
                TextSetUtil.setText(tagTV, bean.getTopTopic().getTitle());
            }

            if (layoutId == com.android.caidkj.hangjs.R.layout.item_community_children_ask) {

            } else if (layoutId == com.android.caidkj.hangjs.R.layout.item_community_my) {
                TextSetUtil.setText(labelTV, bean.getLastTopicTitle());
                loadUnread();

                LastPostBean postBean = bean.getTopTopic();
                if (postBean != null) {
                    TextSetUtil.setText(labelTV, postBean.getTitle());
                }
            }
            if (bean.isShowLine()) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

        }
    }

    private void loadIcon() {
        CustomGlide.setUrlGlide(iconIV, bean.getLogo());
    }
    private void loadUnread() {
        if(bean.getMsgNum()>0){
            unReadTV.setVisibility(View.VISIBLE);
            if(bean.getMsgNum()>99){
                TextSetUtil.setText(unReadTV,"99+");
            }else{
                TextSetUtil.setText(unReadTV,String.valueOf(bean.getMsgNum()));
            }
        }else{
            unReadTV.setVisibility(View.GONE);
        }
    }
}
