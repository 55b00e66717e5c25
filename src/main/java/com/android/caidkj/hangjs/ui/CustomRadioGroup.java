/*
 * Vertical list of vote options built from a VoteBean. setData creates one CustomRadioButton per
 * result. If the vote was already cast, the buttons show results and get no click listener;
 * otherwise a click toggles a button within maxSelectedCount. getSelected collects the ids of
 * checked buttons, and setVoted switches every child to the result view.
 */
package com.android.caidkj.hangjs.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.caidkj.hangjs.bean.ResultBean;
import com.android.caidkj.hangjs.bean.VoteBean;
import com.sylaza.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioGroup extends LinearLayout implements View.OnClickListener {

    /**
     * Cap on how many options may be checked at once; 0 means no limit.
     */
    int maxSelectedCount = 1;

    public CustomRadioGroup(Context context) {
        super(context);
        initView();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The group listens to its own clicks too, but the group is not a CustomRadioButton, so
        // those clicks fall through onClick with no effect.
        setOnClickListener(this);
    }

    public void setData(VoteBean voteBean) {
        List<ResultBean> list = voteBean.getResult();
        // Null or empty results keep the previous children and the previous limit.
        if (list == null || list.size() < 1) {
            return;
        }
        maxSelectedCount = voteBean.getMaxSelectCount();
        removeAllViews();
        for (ResultBean resultBean : list) {
            // Both flags come from the same check of getVoted against "1", so an already-cast vote
            // both shows results and leaves buttons without listeners.
            addOneRadioButton(resultBean, "1".equals(voteBean.getVoted()), "1".equals(voteBean.getVoted()));
        }
    }

    private void addOneRadioButton(ResultBean resultBean, boolean vote, boolean voted) {
        CustomRadioButton customRadioButton = new CustomRadioButton(getContext());
        customRadioButton.setData(resultBean);
        // Without a listener, a voted button cannot be toggled.
        if (!voted) {
            customRadioButton.setOnClickListener(this);
        }
        if (vote) {
            customRadioButton.setVoted();
        }
        addView(customRadioButton);
    }

    public List<String> getSelected() {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < getChildCount(); i++) {
            // The cast assumes every child is a CustomRadioButton, which holds while children are
            // added only by setData.
            CustomRadioButton customRadioButton = (CustomRadioButton) getChildAt(i);
            if (customRadioButton.isChecked() && customRadioButton.getBean() != null) {
                result.add(customRadioButton.getBean().getId());
            }
        }
        return result;
    }

    public void setVoted() {
        for (int i = 0; i < getChildCount(); i++) {
            CustomRadioButton customRadioButton = (CustomRadioButton) getChildAt(i);
            customRadioButton.setVoted();
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CustomRadioButton) {
            CustomRadioButton customRadioButton = (CustomRadioButton) v;
            // Example: with a limit of 2 and two options checked, tapping a third shows the toast,
            // while tapping a checked option always unchecks it. A limit of 0 skips the check.
            if (!customRadioButton.isChecked() && getSelected().size() >= maxSelectedCount && maxSelectedCount != 0/*最大选择个数为零不做限制*/) {
                ToastUtil.toastShow("最多只能选择" + maxSelectedCount + "个");
            } else {
                customRadioButton.setChecked(!customRadioButton.isChecked());
            }
        }
    }
}
