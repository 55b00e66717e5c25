package com.android.caidkj.hangjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.comment.iml.ReplyComment;
import com.android.caidkj.hangjs.comment.utils.CommentConstant;

/**
 * Confirmation dialog whose confirm label selects the action: "回复" replies, "删除" deletes, and any
 * other label only closes the dialog. Closing it any way other than confirming clears the shared
 * comment data in CommentConstant.
 */
public class CommentAlertDialog implements View.OnClickListener {
    private Dialog dialog;
    private ReplyComment replyComment;
    private String sureText;
    /**
     * Reset on each setDialog call, so a reused instance does not carry a previous confirmation
     * into the dismiss check.
     */
    private boolean sureClicked;

    public CommentAlertDialog() {
        int i = 1;
        i++;
    }

    public void setDialog(Context context, String titleText, String sureText, ReplyComment replyComment) {

        this.replyComment = replyComment;
        this.sureText = sureText;
        sureClicked = false;

        View view = getDialogView(context, titleText, sureText);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancel, back or an outside touch leave this false, and the pending comment data
                // is cleared.
                if (!sureClicked) {
                    CommentConstant.cleanData();
                }
            }
        });
        dialog.show();
    }

    private View getDialogView(Context context, String titleText, String sureText) {
        View view = LayoutInflater.from(context).inflate(R.layout.hjs_dialog_title_y_n, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(titleText);
        TextView sure = (TextView) view.findViewById(R.id.dialog_sure);
        // Concatenation turns a null label into the text "null".
        sure.setText("" + sureText);
        sure.setOnClickListener(this);
        TextView delete = (TextView) view.findViewById(R.id.dialog_cancel);
        delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_sure:
                // Set before dismiss so the dismiss listener sees the confirmation and keeps the
                // comment data.
                sureClicked = true;
                if ("回复".equals(sureText)) {
                    replyComment.replyComment();
                } else if ("删除".equals(sureText)) {
                    replyComment.delComment();
                }
                dialog.dismiss();
                break;
        }
    }
}
