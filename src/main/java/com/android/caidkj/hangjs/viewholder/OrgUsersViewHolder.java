/*
 * Fills a horizontal LinearLayout with one inflated card per UserBean of an OrgUsersBean. Each
 * card is bound through a UserInfoP and labelled with the user's count of org experts. Cards are
 * built only while the layout is empty, so the first bind decides the content and later setData
 * calls add nothing.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.OrgUsersBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;
import com.sylaza.util.ScreenUtil;

public class OrgUsersViewHolder extends BaseViewHolder {

    public OrgUsersViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.vh_org_users, inflater, parent, activity);
    }

    private LinearLayout orgLayout;

    {
        orgLayout = (LinearLayout) itemView.findViewById(R.id.org_layout);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof OrgUsersBean) {
            // This guard stops repeated setData calls from appending a second set of cards.
            if (orgLayout.getChildCount() < 1) {
                OrgUsersBean bean = (OrgUsersBean) data;
                if (bean.getUsers() != null && bean.getUsers().size() > 0) {
                    for (int i = 0; i < bean.getUsers().size(); i++) {
                        UserBean userBean = bean.getUsers().get(i);
                        // Inflated with a null parent, so each card gets its layout params only
                        // from addView below.
                        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_org_users, null);
                        UserInfoP userInfoP = new UserInfoP(7);
                        userInfoP.bindView(view);
                        userInfoP.setData(userBean);
                        TextView countTV = (TextView) view.findViewById(R.id.count_tv);
                        // Shows the size of the user's org expert list followed by a fixed label;
                        // for example, 3 experts gives "3位行家在线".
                        countTV.setText(userBean.getOrgExperts().size() + "位行家在线");
                        // Only the outer cards get extra margin: 6dp on the left of the first and
                        // on the right of the last. With a single user, i is both 0 and last, and
                        // the i == 0 branch gives that card only the left margin. Middle cards get
                        // addView's default params.
                        if (i == 0 || i == bean.getUsers().size() - 1) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i == 0) {
                                layoutParams.leftMargin = ScreenUtil.dp2px(6);
                            } else {
                                layoutParams.rightMargin = ScreenUtil.dp2px(6);
                            }
                            orgLayout.addView(view, layoutParams);
                        } else {
                            orgLayout.addView(view);
                        }
                    }
                }
            }
        }
    }


}
