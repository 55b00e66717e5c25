/*
 * Lists users as stacked rows inside the inflated tag_more_layout container. Each setData call
 * rebuilds the rows: it clears the old children, inflates one item_expert_new row per UserBean,
 * and hands the row and the bean to a new UserInfoP for binding.
 */
package com.android.caidkj.hangjs.ui.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;

import java.util.List;

public class DiscoverExpertsView extends RelativeLayout {

    LinearLayout tagMoreLayout;

    public DiscoverExpertsView(Context context) {
        super(context);
        initView();
    }

    public DiscoverExpertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_discover_experts, this);
        tagMoreLayout = findViewById(R.id.tag_more_layout);
    }

    public void setData(List<UserBean> hotProfessional) {
        // A null or empty list returns early and keeps whatever rows were shown before.
        if (hotProfessional == null || hotProfessional.size() < 1) {
            return;
        }
        // Old rows are removed back to front before refilling. With no children, this step
        // is skipped.
        if (tagMoreLayout.getChildCount() > 0) {
            for (int i = tagMoreLayout.getChildCount() - 1; i >= 0; i--) {
                tagMoreLayout.removeViewAt(i);
            }
        }

        for (int i = 0; i < hotProfessional.size(); i++) {
            UserBean userBean = hotProfessional.get(i);
            // The row is inflated with no parent, so its XML root layout attributes are not
            // applied and addView gives it default parameters.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_expert_new, null);
            View line = v.findViewById(R.id.expert_line);

            // The separator is hidden on the first row only, so lines appear only between rows.
            if (i == 0) {
                line.setVisibility(GONE);
            } else {
                line.setVisibility(VISIBLE);
            }
            UserInfoP userInfoP = new UserInfoP(127);

            userInfoP.bindView(v);
            userInfoP.setData(userBean);
            tagMoreLayout.addView(v);
        }
    }
}
