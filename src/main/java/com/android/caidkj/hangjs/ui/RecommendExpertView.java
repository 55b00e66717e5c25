/*
 * A card for a recommended user. The avatar and name go through a UserIconBinding with its own
 * click turned off. A tap on the whole card opens the user's profile, and follow_tv opens the
 * submit-post screen for that user. Both listeners read the bean field at click time and do
 * nothing until setData has stored a user.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserIconBinding;

public class RecommendExpertView extends RelativeLayout {

    public RecommendExpertView(Context context) {
        super(context);
        initView();
    }

    UserIconBinding userIconBinding;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_recomment_expert, this);
        ImageView iconIV = (ImageView) findViewById(R.id.icon_iv);
        TextView nameTV = (TextView) findViewById(R.id.name_tv);
        TextView qaTV = (TextView) findViewById(R.id.follow_tv);
        // The binding's own click is disabled; the card-level listener below handles opening the
        // profile instead.
        userIconBinding = new UserIconBinding().setEnableOnclick(false);
        userIconBinding.setView(iconIV, nameTV, null);
        qaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    PanelForm.startSubmitPostActivity(null, bean.getId(), 2);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    UserIconBinding.startUserInfo(bean);
                }
            }
        });
    }

    UserBean bean;

    public void setData(UserBean data) {
        // A null argument is ignored, keeping the previous user and what is shown.
        if (data != null) {
            bean = data;
            userIconBinding.setData(bean);

        }
    }

    public UserBean getBean() {
        return bean;
    }

}
