/*
 * Asks the user to enter an email address twice in a centered dialog, optionally prefilled with a
 * known address. Submit checks that both entries match and form a valid address. It then closes
 * the dialog, stores the address through LoginUtil and calls the subclass's paySuccess. Any failed
 * check shows a toast and keeps the dialog open. The close icon dismisses without saving.
 */
package com.android.caidkj.hangjs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.android.caidkj.hangjs.utils.Validator;
import com.sylaza.util.ToastUtil;

public abstract class InputEmailDialog extends Dialog implements View.OnClickListener {
    private EditText emailET1;
    private EditText emailET2;
    private Activity activity;
    private String email;

    public InputEmailDialog(Activity activity, String email) {
        super(activity, R.style.CircleDialogStyle);
        this.email = email;
        init(activity);
    }

    private void init(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.dialog_input_email, null);
        setContentView(rootView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }

        initView(rootView);
    }


    private void initView(View view) {
        emailET1 = (EditText) view.findViewById(R.id.email_ev1);
        emailET2 = (EditText) view.findViewById(R.id.email_ev2);
        // Both fields are prefilled so an existing address can be confirmed without retyping.
        if (!TextUtils.isEmpty(email)) {
            emailET1.setText(email);
            emailET2.setText(email);
        }
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        Utils.setNoKeycodeEnter(emailET1);
    }

    @Override
    public void dismiss() {
        hideInput();
        super.dismiss();
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields share the dialog's window, so this token hides the keyboard whichever field
        // has focus.
        imm.hideSoftInputFromWindow(emailET1.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            String email1 = emailET1.getText().toString();
            String email2 = emailET2.getText().toString();
            if (!TextUtils.isEmpty(email1)
                    && !TextUtils.isEmpty(email1)
                    && email1.equals(email2)
                    && Validator.isEmail(email1)) {
                // Order: the dialog closes, the address is saved, then paySuccess runs, so
                // subclasses can read the stored address.
                dismiss();
                LoginUtil.setEmail(email1);
                paySuccess();
            } else {
                ToastUtil.toastShow("请输入正确的邮箱地址");
            }
        } else if (v.getId() == R.id.close_iv) {
            dismiss();
        }
    }

    /**
     * Called only after a valid, matching address has been stored.
     */
    public abstract void paySuccess();
}
