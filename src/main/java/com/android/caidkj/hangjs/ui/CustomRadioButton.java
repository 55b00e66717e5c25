/*
 * One vote option row. It inflates the vote item layout and shows either a tick image for choosing
 * or, once voted, the option's percentage as text and a progress bar. setData stores the result
 * bean and picks the mode from its selected field. Checked state is kept locally and drives the
 * tick icon, and the group reads it through isChecked and getBean.
 */
package com.android.caidkj.hangjs.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.bean.ResultBean;
import com.sylaza.R;

public class CustomRadioButton extends RelativeLayout {

    private View rootView;
    private TextView voteTitle;
    private TextView percentTv;
    private ImageView voteImage;
    private ProgressBar voteProgress;
    private ResultBean bean;
    private boolean checked = false;


    public CustomRadioButton(Context context) {
        super(context);
        initView();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        // Inflates into this view; rootView is then reassigned to the inner root_view child.
        rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.android.caidkj.hangjs.R.layout.vote_item, this);
        rootView=rootView.findViewById(R.id.root_view);
        voteTitle = (TextView) findViewById(com.android.caidkj.hangjs.R.id.vote_title);
        percentTv = (TextView) findViewById(com.android.caidkj.hangjs.R.id.percent_tv);
        voteImage = (ImageView) findViewById(com.android.caidkj.hangjs.R.id.vote_image);
        voteProgress = (ProgressBar) findViewById(com.android.caidkj.hangjs.R.id.vote_progress);
    }

    public void setData(ResultBean resultBean) {
        // A null bean or empty title leaves the view unchanged and bean unset, and setVoted on
        // such a button would throw.
        if (resultBean == null || TextUtils.isEmpty(resultBean.getTitle())) {
            return;
        }
        voteTitle.setText(resultBean.getTitle());
        bean = resultBean;

        voted();

    }

    private void voted() {
        // "0" means this option is not chosen, so the tick is shown. Any other value, including
        // null, appends the chosen marker to the title and shows results.
        if ("0".equals(bean.getSelected())) {
            voteImage.setVisibility(View.VISIBLE);
            percentTv.setVisibility(View.GONE);
            percentTv.setText("");
            voteProgress.setVisibility(View.GONE);
        } else {
            voteTitle.setText(bean.getTitle() + "(已选)");
            setVoted();
        }
    }

    public void setVoted() {
        voteImage.setVisibility(View.GONE);
        percentTv.setVisibility(View.VISIBLE);
        // The percent string is shown as is and parsed for the bar. "40" shows "40%" with progress
        // 40; a value like "33.3" or null makes parseInt throw.
        percentTv.setText(bean.getPercent() + "%");
        voteProgress.setVisibility(View.VISIBLE);
        voteProgress.setProgress(Integer.parseInt(bean.getPercent()));
    }

    /**
     * Only swaps the icon and stores the flag; the group enforces the selection limit before
     * calling this.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            voteImage.setImageResource(com.android.caidkj.hangjs.R.drawable.icon_ticked);
        } else {
            voteImage.setImageResource(com.android.caidkj.hangjs.R.drawable.icon_tick);
        }
        this.checked = checked;
    }

    public ResultBean getBean() {
        return bean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setVoteImageVisibility(int visibility) {
        voteImage.setVisibility(visibility);
    }
}
