package com.android.caidkj.hangjs.mvp.presenter;

import android.text.TextUtils;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.model.VerificationM;
import com.android.caidkj.hangjs.mvp.view.IVerificationNewV;
import com.android.caidkj.hangjs.utils.CheckAccount;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.util.ToastUtil;

/**
 * Verification-code presenter. type (1 to 5) picks the input rules here and is also passed to
 * VerificationM.
 */
public class VerificationP implements IVerificationP {

    TitleBaseActivity activity;
    private VerificationM model;
    private int type;

    public VerificationP(TitleBaseActivity activity, IVerificationNewV view, int type) {
        this.activity = activity;
        this.type = type;
        this.model = new VerificationM(activity, type);
    }

    @Override
    public void checkSMSSuccess() {
        model.verificySuccess();
    }

    /**
     * 请求发送验证码
     */
    @Override
    public void clickVerify(String countryCode, String pwd, String account) {
        // Requesting a code needs no verification code, so validation is passed as null.
        if (check(true, pwd, account, countryCode, null)) {
            model.clickVerification(countryCode, pwd, account);
        }
    }

    @Override
    public void clickSubmit(String pwd, String account, String validation, String countryCode) {
        if (check(false, pwd, account, countryCode, validation)) {
            model.checkVerificationCode(countryCode, pwd, account, validation);
        }
    }

    @Override
    public boolean onBackPressed() {
        return model.onBackPressed();
    }

    /**
     * The same checks gate both requesting and submitting. On submit, an empty code fails before
     * the type rules. An unknown type returns false, so no request is made.
     */
    private boolean check(boolean isClickVerify, String pwd, String account, String countryCode, String validation) {
        if (!isClickVerify && TextUtils.isEmpty(validation)) {
            ToastUtil.toastShow(activity.getString(R.string.input_validation));
            return false;
        }
        switch (type) {
            case 1:
                // Types 1 and 5 use bind-phone rules, where pwd carries the current phone number
                // rather than a password.
                return checkBindPhone(account, countryCode, pwd);
            case 2:
                // Type 2 checks the password format only on submit.
                return checkPwd(isClickVerify, account, countryCode, pwd);
            case 3:
                // Type 3 requires a valid phone and password for both actions. No message is shown
                // here on failure.
                if (CheckAccount.checkPhoneNum(account, countryCode) &&
                        CheckAccount.checkPassword(pwd)) {
                    return true;
                }
                break;
            case 4:
                if (CheckAccount.checkPhoneNum(account, countryCode)) {
                    return true;
                }
                break;
            case 5:
                return checkBindPhone(account, countryCode, pwd);
        }
        return false;
    }

    /**
     * 检测绑定手机号码是否符合规则
     */
    public static boolean checkBindPhone(String account, String countryCode, String pwd) {
        String phone = LoginUtil.getAccount();
        // 输入的号码和 存储的是否一致？
        if (TextUtils.isEmpty(phone) || !phone.equals(pwd)) {
            ToastUtil.toastShowShort("原手机号码不正确");
            return false;
        }
        if (!CheckAccount.checkPhoneNum(account, countryCode)) {
            ToastUtil.toastShowShort("新手机号码不正确");
            return false;
        } else if (account.equals(pwd)) {
            ToastUtil.toastShowShort("不能与当前绑定的手机号相同");
            return false;
        }
        return true;
    }

    /**
     * 检测绑定手机密码是否符合规则
     */
    public static boolean checkPwd(boolean isClickVerify, String account, String countryCode, String pwd) {
        if (!CheckAccount.checkPhoneNum(account, countryCode)) {
            return false;
        }
        String phone = LoginUtil.getAccount();
        // A logged-in user with a stored account may change only that account's password.
        // Logged-out users may use any valid number.
        if (LoginUtil.isLogin() && !TextUtils.isEmpty(phone) && !account.equals(phone)) {
            ToastUtil.toastShow("只能修改绑定手机的密码");
            return false;
        }
        // A code request needs only a valid phone. Submitting also needs a valid password.
        if (isClickVerify || CheckAccount.checkPassword(pwd)) {
            return true;
        }
        return false;
    }

}
