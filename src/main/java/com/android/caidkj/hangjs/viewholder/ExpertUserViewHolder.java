/*
 * Wraps ExpertView in a list row: the constructor finds the views in item_expert, and setData
 * hands any UserBean to ExpertView.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.ui.community.ExpertView;

public class ExpertUserViewHolder extends BaseViewHolder {

    private ExpertView expertView;

    private View line;


    public ExpertUserViewHolder(LayoutInflater inflater, ViewGroup root, Activity activity) {
        super(com.android.caidkj.hangjs.R.layout.item_expert, inflater, root, activity);

        line = itemView.findViewById(R.id.line);

        expertView = (ExpertView) itemView.findViewById(com.android.caidkj.hangjs.R.id.expert_view);
    }

    @Override
    public void setData(Object bean) {
        // Anything that is not a UserBean, including null, leaves the view as it was.
        if (bean instanceof UserBean) {
            UserBean userBean = (UserBean) bean;
            expertView.setData(userBean);
        }
        
    }
}
