/*
 * Builds a title and confirm/cancel dialog whose title, confirm text and confirm handler are set
 * by the caller through setters. The setters must be called before setDialog, because the view
 * reads these fields only when it is built. The cancel button closes the dialog itself. The
 * confirm handler does not, so the caller closes the dialog with dismiss().
 */
package com.android.caidkj.hangjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class CommentClickDialog {
    private Context context;
    private Dialog dialog;
    private View.OnClickListener okOnClickListener;
    private String titleText;
    private String sureText;

    public void setOkOnClickListener(View.OnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public CommentClickDialog(Context context) {
        this.context = context;
    }

    private View getDialogView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hjs_dialog_title_y_n, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(titleText);
        TextView sure = (TextView) view.findViewById(R.id.dialog_sure);
        // A null sureText is shown as "null".
        sure.setText("" + sureText);
        // The caller's listener replaces any close behavior, so it must call dismiss() itself if
        // the dialog should close.
        sure.setOnClickListener(okOnClickListener);
        TextView delete = (TextView) view.findViewById(R.id.dialog_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return view;
    }

    public void setDialog() {

        View view = getDialogView();

        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    /**
     * dialog is null until setDialog has run, so calling this earlier throws.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
