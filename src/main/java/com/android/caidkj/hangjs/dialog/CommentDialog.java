/*
 * Shows a full-width comment input sheet at the bottom of the activity that opens the soft
 * keyboard when shown. Sending passes the cleaned text to the BaseSendCallback. Cancel, send and a
 * resize of the root layout all close the sheet through the overridden dismiss. That override
 * hides the keyboard first, so no path leaves it open.
 */
package com.android.caidkj.hangjs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.home.homehjs.details.mode.BaseSendCallback;
import com.android.caidkj.hangjs.ui.NoTouchLinearLayout;
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.android.caidkj.hangjs.views.CDEditText;

public class CommentDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    /**
     * Public so callers can read or prefill the text; its text is cleared after each successful
     * send.
     */
    public CDEditText commentEditText;
    private BaseSendCallback baseSendCallback;

    public CommentDialog(Activity activity, BaseSendCallback baseSendCallback) {
        super(activity, R.style.ActionSheetDialogStyle);
        init(activity, baseSendCallback);
    }

    private void init(Activity activity, BaseSendCallback baseSendCallback) {
        this.activity = activity;
        this.baseSendCallback = baseSendCallback;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.bottom_comment_dialog, null);
        setContentView(rootView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            Display d = activity.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Stretches the window to the full display width; the height is left to the layout.
            lp.width = (int) (d.getWidth());
            dialogWindow.setAttributes(lp);
        }

        initView(rootView);
    }


    private void initView(View view) {
        commentEditText = ((CDEditText) view.findViewById(R.id.comment_edit_text));
        commentEditText.setHintCD(R.string.send_your_comments);
        NoTouchLinearLayout rootView = (NoTouchLinearLayout) view.findViewById(com.sylaza.R.id.root_view);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.send).setOnClickListener(this);
        Utils.setNoKeycodeEnter(commentEditText);
        // A resize reported by the root layout is treated as the keyboard going away, so the sheet
        // hides the input and closes.
        rootView.setOnResizeListener(new NoTouchLinearLayout.OnResizeListener() {
            @Override
            public void OnResize() {
                Log.d("softinput", "hide");
                SoftInputUtil.hideSoftInput(activity);
                dismiss();
            }
        });

        // The keyboard is requested only after the window is shown, when the edit text can take
        // focus.
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SoftInputUtil.showSoft(commentEditText);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Every close path runs through here, so the keyboard is hidden before the window goes
        // away.
        hideInput();
        super.dismiss();
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.send:
                if (commentEditText != null) {
                    String comment = commentEditText.getText().toString();
                    // Empty text is ignored and the sheet stays open; only non-empty text is sent.
                    if (!TextUtils.isEmpty(comment)) {
                        dismiss();
                        // The text is filtered only after the emptiness check, so text that
                        // becomes empty after filtering is still sent.
                        comment = Utils.filterDoubleEnterAndSpace(comment);
                        baseSendCallback.send(comment, false);
                        // Clearing after the callback means a reopened instance starts empty.
                        commentEditText.setText("");
                    }
                }
                break;
        }
    }
}
