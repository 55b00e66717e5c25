package com.android.caidkj.hangjs.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.QuickAskBean;
import com.sylaza.util.TextSetUtil;

public class VPHeaderIndustry extends VPBaseHeaderPtr {

    private TextView titleTV, contentTV;

    public VPHeaderIndustry() {
        super();
    }

    @Override
    public void initView(RelativeLayout view) {
        View rootView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_industry_head, view);
        titleTV = (TextView) rootView.findViewById(R.id.ask_title_tv);
        contentTV = (TextView) rootView.findViewById(R.id.ask_content_tv);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof QuickAskBean) {
            titleTV.setText(((QuickAskBean) data).getTitle());
            TextSetUtil.setTextWithVisible(contentTV, ((QuickAskBean) data).getContent());
        }

    }
}
