/*
 * Shows a user profile through a UserInfoP presenter whose layout and auth value both come from
 * the type passed to the constructor through UserInfoAuth. Layouts that include
 * org_expert_linear_layout also get a row of up to five overlapping round expert avatars, inserted
 * before the container's original child on each bind.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoAuth;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

import java.util.List;

public class UserInfoViewHolder extends BaseViewHolder {

    UserInfoP presenter;
    private LinearLayout orgExpertLinearLayout;

    public UserInfoViewHolder(int type, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(UserInfoAuth.getLayoutId(type), inflater, parent, activity);
        presenter = new UserInfoP(UserInfoAuth.getAuth(type));
        presenter.bindView(itemView);
        // Some layouts have no expert container, so the field stays null and the avatar step is
        // skipped for them.
        if (itemView.findViewById(R.id.org_expert_linear_layout) != null) {
            orgExpertLinearLayout = (LinearLayout) itemView.findViewById(R.id.org_expert_linear_layout);
        }

    }

    @Override
    public void setData(Object obj) {
        if (obj instanceof UserBean) {
            UserBean userBean = (UserBean) obj;
            presenter.setData(userBean);
            List<UserBean> userBeans = userBean.getOrgExperts();
            // Avatars are added only while the container holds its single original child. Avatars
            // from an earlier bind are removed first, so each bind shows its own. At most 5 are
            // shown.
            if (orgExpertLinearLayout != null && orgExpertLinearLayout.getChildCount() > 1) {
                // Removes every child except the last one, which is the original. For example,
                // with 4 children this removes indexes 0 to 2.
                orgExpertLinearLayout.removeViews(0, orgExpertLinearLayout.getChildCount() - 1);
            }
            if (orgExpertLinearLayout != null && userBeans != null && userBeans.size() > 0 && orgExpertLinearLayout.getChildCount() == 1) {
                for (int i = 0; i < userBeans.size() && i < 5; i++) {
                    UserBean data = userBeans.get(i);
                    ImageView imageView = new ImageView(itemView.getContext());
                    ImageUtils.loadCircleImage(imageView, data.getIcon());
                    // Each avatar is 30dp square, and each one after the first gets a -5dp left
                    // margin so they overlap. Adding at index i keeps the avatars in list order
                    // ahead of the original child.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(30), ScreenUtil.dp2px(30));
                    if (i != 0) {
                        layoutParams.leftMargin = -ScreenUtil.dp2px(5);
                    }
                    orgExpertLinearLayout.addView(imageView, i, layoutParams);
                }
            }

        }
    }
}
