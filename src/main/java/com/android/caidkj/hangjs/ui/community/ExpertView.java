/*
 * Shows one user entry by inflating item_discover_expert and delegating all binding to an
 * ExpertBinding attached in init.
 */
package com.android.caidkj.hangjs.ui.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.databinding.ExpertBinding;

public class ExpertView extends RelativeLayout {

    ExpertBinding binding;
    /**
     * Remembers the last setNewExpert flag so that setData re-applies it after binding new user
     * data. The flag can therefore be set before or after setData.
     */
    boolean enableCount;
    View line;

    public ExpertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpertView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_discover_expert, this);
        line = findViewById(R.id.expert_line);
        binding = new ExpertBinding();
        binding.initView(this);
    }

    public void setData(UserBean userBean) {
        binding.setData(userBean);
        binding.setNewExpert(enableCount);
    }

    public void setNewExpert(boolean newExpert){
        if (binding != null) {
            binding.setNewExpert(newExpert);
        }
        enableCount = newExpert;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the expert_line divider.
     */
    public void setLineVisible(int visible) {
        if (line != null) {
            line.setVisibility(visible);
        }
    }


}
