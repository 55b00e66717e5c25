/*
 * Binds a message row about the user's own question. setData takes an XiaoxiListBean, fills the
 * title, content, read counts and images from its QABean, and toggles the delete and answer
 * controls by whether the question is answered. The click listeners set up in the constructor all
 * read the bean field, so they act on whatever setData last stored. Deleting goes through a
 * confirm dialog, then a server request, and on success posts a QaDeleteEvent on the bus rather
 * than changing the list directly.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.QABean;
import com.android.caidkj.hangjs.bean.XiaoxiListBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserReadCountBinding;
import com.android.caidkj.hangjs.event.ui.QaDeleteEvent;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.ui.TagImageViewLayout;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.TextSetUtil;
import com.sylaza.util.ToastUtil;

/**
 * 类用途: 用户自己的提问的回复的视图的ViewHolder
 */
public class MsgQaViewHolder extends BaseViewHolder {

    public MsgQaViewHolder(LayoutInflater inflater, ViewGroup parent, Activity mActivity) {
        super(com.android.caidkj.hangjs.R.layout.item_msg_qa_view_holder, inflater, parent, mActivity);
        // The bottom bar starts hidden and only setData shows it, once a bean with a QABean
        // arrives. The view fields used here are already assigned because the instance initializer
        // below runs right after super returns, before this body.
        bottomLayout.setVisibility(View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps a tap on a holder that was never bound from opening the
                // dialog.
                if (bean != null) {
                    AlertDialog dialog = new AlertDialog.Builder(mActivity)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button sends the delete request; the
                                    // neutral button just closes the dialog.
                                    deleteQa();
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setMessage("确认删除？").create();
                    dialog.show();
                }
            }
        });
        answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelForm.startSubmitPostActivity(bean.getPid(), 4, bean.getAnswer());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row opens the post detail only for answered questions; unanswered
                // rows respond only through their delete and answer buttons.
                if (bean != null && bean.getAnswer() != null && bean.getAnswer().isAnswered()) {
                    PanelForm.startPostDetailActivity(bean.getPid());
                }
            }
        });
    }

    private void deleteQa() {
        // The bean is copied into a final local so the success callback reports the pid of the
        // item actually deleted, even if the holder is rebound to another item before the response
        // arrives.
        final XiaoxiListBean deletedBean = bean;
        SylaZaApi.deleteQa(deletedBean.getPid(), true, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                QaDeleteEvent event = new QaDeleteEvent(deletedBean.getPid(), true);
                // Removing the row is left to whoever subscribes to QaDeleteEvent; this holder
                // changes none of its own views here.
                BusProvider.post(event);
            }

            @Override
            public void onRequestError(int code, String message) {
                // Failure only shows the server's message, and the row stays as it is.
                ToastUtil.toastShow(message);
            }
        });
    }

    private XiaoxiListBean bean;

    @Override
    public void setData(Object data) {

        if (data instanceof XiaoxiListBean) {
            bean = (XiaoxiListBean) data;
            // Without a QABean the method stops here and leaves every view unchanged.
            QABean qaBean = bean.getAnswer();
            if (qaBean != null) {
                userReadCountBinding.setData(bean);
                // The title is indented by six leading spaces.
                TextSetUtil.setText(titleTV, "      " + qaBean.getWentiTitle());
                // Empty content falls back to the title, so the content line is not blank when a
                // title exists.
                if (TextUtils.isEmpty(qaBean.getWentiContent())) {
                    TextSetUtil.setText(contentTV, qaBean.getWentiTitle());
                } else {
                    TextSetUtil.setText(contentTV, qaBean.getWentiContent());
                }
                // For an unanswered question, delete, answer and the center line appear and the
                // answered marker hides. For an answered one, delete and answer hide and the
                // marker shows. Both branches show the bottom layout.
                if (!qaBean.isAnswered()) {
                    deleteView.setVisibility(View.VISIBLE);
                    answerView.setVisibility(View.VISIBLE);
                    centerView.setVisibility(View.VISIBLE);
                    answeredView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                    answerView.setVisibility(View.GONE);
                    answeredView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // The image strip shows only for a non-null, non-empty list; otherwise it is GONE
                // and takes no space.
                if (qaBean.getQuestionImages() != null && qaBean.getQuestionImages().size() > 0) {
                    imageViewLayout.setData(qaBean.getQuestionImages());
                    imageViewLayout.setVisibility(View.VISIBLE);
                } else {
                    imageViewLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private TagImageViewLayout imageViewLayout;
    private TextView titleTV;
    private TextView contentTV;
    private View deleteView;
    private View answerView;
    private View answeredView;
    private View centerView;
    private View bottomLayout;
    private final UserReadCountBinding userReadCountBinding;

    {
        titleTV = (TextView) itemView.findViewById(R.id.title_tv);
        contentTV = (TextView) itemView.findViewById(com.sylaza.R.id.content_tv);
        deleteView = itemView.findViewById(com.android.caidkj.hangjs.R.id.delete_view);
        answerView = itemView.findViewById(com.android.caidkj.hangjs.R.id.answer_view);
        answeredView = itemView.findViewById(com.android.caidkj.hangjs.R.id.answered_view);
        bottomLayout = itemView.findViewById(com.android.caidkj.hangjs.R.id.bottom_layout);
        centerView = itemView.findViewById(com.android.caidkj.hangjs.R.id.center_line);
        imageViewLayout = (TagImageViewLayout) itemView.findViewById(R.id.image_layout);
        userReadCountBinding = new UserReadCountBinding(itemView);
    }
}
