/*
 * Lists an ExpertsBean's users in a horizontal row of HorizontalExpertView items, rebuilt from
 * scratch on each bind. An enter button calls CommonWebViewActivity.startRuZhu(), and it is made
 * invisible for users that LoginUtil reports as expert or organization. That status is re-checked
 * on construction, on each attach and on each LoginEvent. The holder subscribes to the bus only
 * while its view is attached.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.ExpertsBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.event.ui.LoginEvent;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.views.HorizontalExpertView;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ScreenUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class HorizontalExpertViewHolder extends BaseViewHolder {

    private LinearLayout linearLayout;
    private View enterLayout;

    public HorizontalExpertViewHolder(LayoutInflater inflater, ViewGroup root, Activity activity) {
        super(R.layout.horizontal_expert_view_holder, inflater, root, activity);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        enterLayout  = itemView.findViewById(R.id.enter_layout);


        enterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.startRuZhu();
            }
        });
        // Sets the initial state before any attach.
        refreshEnter();
        // Registered while attached so a LoginEvent can refresh the enter button after login state changes.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Events posted while detached are missed, so the login state is re-read on each
                // attach before registering.
                refreshEnter();
                BusProvider.register(HorizontalExpertViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Matched with the register on attach, so the bus stops calling this holder once
                // its view is detached.
                BusProvider.unregister(HorizontalExpertViewHolder.this);
            }
        });
    }

    private void refreshEnter() {
        if(LoginUtil.isExpertOrOrganization()){
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            enterLayout.setVisibility(View.INVISIBLE);
        }else{
            enterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object bean) {
        if (bean instanceof ExpertsBean) {
            // Old expert views are always cleared first, so no view is reused across binds.
            linearLayout.removeAllViews();
            List<UserBean> experts = ((ExpertsBean) bean).getExpertBeanList();
            if (experts == null || experts.size() < 1) {
                // A null or empty list hides the whole row; a later non-empty bind shows it again.
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);

                int space = ScreenUtil.dp2px(5);

                for (int i = 0; i < experts.size(); i++) {
                    UserBean userBean = experts.get(i);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Outer edges take the main_left_right dimension and inner edges take 5dp, so
                    // neighbours sit 10dp apart. A single expert falls only into the first branch,
                    // so its right margin is 5dp.
                    if (i == 0) {
                        layoutParams.setMargins((int) (mActivity.getResources().getDimension(R.dimen.main_left_right)), 0, space, 0);
                    } else if (i == experts.size() - 1) {
                        layoutParams.setMargins(space, 0, (int) (mActivity.getResources().getDimension(R.dimen.main_left_right)), 0);
                    } else {
                        layoutParams.setMargins(space, 0, space, 0);
                    }

                    // Each view also receives the ExpertsBean's id through setCid.
                    HorizontalExpertView horizontalExpertView = new HorizontalExpertView(mActivity).setData(userBean).setCid(((ExpertsBean) bean).getId());

                    linearLayout.addView(horizontalExpertView, layoutParams);


                }
            }

        }
    }

    /**
     * Reached through the bus only while registered, which is while the view is attached.
     */
    @Subscribe
    public void onEvent(LoginEvent event){
        refreshEnter();
    }
}
