/*
 * Shows a titled block of recommended experts, one RecommendExpertView per UserBean, laid out with
 * equal weights in a horizontal row. Each bind reconciles the existing child views against the new
 * list. Views whose bean is still present are kept, and new views are created only for users not
 * yet shown. The row is then padded with blank views to at least three columns. The block's height
 * follows the screen width, and its more action posts an ExpertClickEvent on the bus.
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
import com.android.caidkj.hangjs.event.ui.ExpertClickEvent;
import com.android.caidkj.hangjs.ui.RecommendExpertView;
import com.android.caidkj.hangjs.ui.TagMoreLayout;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpertViewHolder extends BaseViewHolder {


    private TagMoreLayout tagMoreLayout;
    private LinearLayout expertsLayout;

    public ExpertViewHolder(LayoutInflater inflater, ViewGroup root, Activity activity) {
        super(R.layout.item_expert_layout, inflater, root, activity);
        // Height is the screen width divided by 1.74 and truncated: a screen 1080 px wide gives
        // 620 px.
        itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() / 1.74);
        tagMoreLayout = (TagMoreLayout) itemView.findViewById(R.id.tag_more_layout);
        expertsLayout = (LinearLayout) itemView.findViewById(R.id.experts_layout);
        tagMoreLayout.setLine(8);
        tagMoreLayout.enableMore(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.post(new ExpertClickEvent());
            }
        });
    }

    /**
     * Returns this so the title can be chained after construction.
     */
    public ExpertViewHolder setTitle(String title) {

        tagMoreLayout.setTitle(title);
        return this;
    }

    @Override
    public void setData(Object o) {
        if (o instanceof ExpertsBean) {
            ExpertsBean expertsBean = (ExpertsBean) o;
            List<UserBean> expertUsers = expertsBean.getExpertBeanList();

            // A null or empty list returns early and leaves the views from the previous bind.
            if (expertUsers == null || expertUsers.size() < 1) {
                return;
            }
            // Copied because matched users are removed below; removing from the copy leaves the
            // bean's own list intact.
            expertUsers = new ArrayList<UserBean>(expertUsers);

            // keep views whose user is still in the list, drop the rest
            if (expertsLayout.getChildCount() > 1) {

                // Walks backwards so removeViewAt does not shift the indices still to visit.
                // Matching uses List.contains, that is UserBean.equals. Each matched user is taken
                // off the copy so it is not added again, and any other child, padding views
                // included, is removed.
                for (int i = expertsLayout.getChildCount() - 1; i >= 0; i--) {
                    View child = expertsLayout.getChildAt(i);
                    if (child instanceof RecommendExpertView) {
                        RecommendExpertView view = (RecommendExpertView) child;
                        if (expertUsers.contains(view.getBean())) {
                            expertUsers.remove(view.getBean());
                        } else {

                            expertsLayout.removeViewAt(i);
                        }
                    } else {

                        expertsLayout.removeViewAt(i);
                    }
                }


            }
            // Only users without a surviving view get a new one, appended after the kept views.
            for (UserBean userBean : expertUsers) {

                RecommendExpertView recommendExpertView = new RecommendExpertView(mActivity);
                recommendExpertView.setData(userBean);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                recommendExpertView.setLayoutParams(layoutParams);
                expertsLayout.addView(recommendExpertView);
            }


            // pad with empty views so there are at least three columns
            while (expertsLayout.getChildCount() > 0 && expertsLayout.getChildCount() < 3) {
                // Example: two experts leave two children, so one blank view is added. On the next
                // bind the loop above removes that blank, and it is added again here. An empty
                // layout gets no padding.
                View view = new View(expertsLayout.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                expertsLayout.addView(view, layoutParams);

            }


        }
    }


}
