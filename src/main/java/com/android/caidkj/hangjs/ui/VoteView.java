/*
 * Shows a poll with a title, an option group and a submit label, and sends the chosen options to
 * the server. setData stores the VoteBean and binds it. A tap on the label, when login is not
 * required, reads the selected options and calls SylaZaApi.vote with this view as the handler. A
 * successful reply carries an updated vote, which is fed back through setData. A poll already
 * voted on then switches the label to its voted text and drops the click listener.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.VoteBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.response.VoteResponse;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;

import java.util.List;

public class VoteView extends RelativeLayout implements ICommonRequestHandler {

    private CustomRadioGroup voteRadioGroup;
    private TagMoreLayout tagMoreLayout;
    private VoteBean bean;
    private TextView voteTextView;

    private int current = 0;


    public VoteView(Context context) {
        super(context);
        initView();
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vote_layout, this);
        tagMoreLayout = (TagMoreLayout) findViewById(R.id.tag_more_layout);
        tagMoreLayout.setVisibility(GONE);
        tagMoreLayout.setTitle("");
        voteRadioGroup = (CustomRadioGroup) findViewById(R.id.vote_radio_group);
        voteTextView = (TextView) findViewById(R.id.vote_tv);
        voteTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vote runs only when isGotoLogin returns false; otherwise this handler does
                // nothing.
                if (!LoginUtil.isGotoLogin()) {
                        List<String> ints = voteRadioGroup.getSelected();
                        // An empty selection sends no request and shows no loading dialog.
                        if (ints.size() < 1) {
                            return;
                        }
                        TitleBaseActivity.showLoadingDialog(getContext());
                        // Uses the bean stored by setData, so setData must have received a
                        // non-null vote before the label is tapped.
                        SylaZaApi.vote(bean.getId(), ints, VoteView.this);
                }
            }
        });

    }

    public void setData(VoteBean vote) {
        if (vote == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        bean = vote;
        // The multi-select suffix is appended only when more than one option may be chosen.
        tagMoreLayout.setTitle(vote.getTitle() + (vote.getMaxSelectCount() > 1 ? "（可多选）" : ""));
        tagMoreLayout.setVisibility(VISIBLE);
        voteRadioGroup.setData(vote);
        if ("1".equals(vote.getVoted())) {
            voteTextView.setVisibility(VISIBLE);
            voteTextView.setText("已投票");
            // With the listener removed, this view sends no further vote request, since initView
            // is the only place that installs it.
            voteTextView.setOnClickListener(null);
        }
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        // The dialog is hidden before the result check, so it closes even when the reply is not a
        // VoteResponse.
        TitleBaseActivity.hideLoadingDialog(getContext());
        if (commonRequestResult.getJson() == null || !(commonRequestResult.getJson() instanceof VoteResponse)) {
            return;
        }
        VoteResponse bean = (VoteResponse) commonRequestResult.getJson();

        setData(bean.getVote());
    }

    @Override
    public void onRequestError(int code, String message) {
        TitleBaseActivity.hideLoadingDialog(getContext());
        ToastUtil.toastShow(message);
    }
}
