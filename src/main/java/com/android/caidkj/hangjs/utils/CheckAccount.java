/*
 * Validates login input and shows a toast naming the problem whenever a check fails. The password
 * must be 6 to 18 characters after trimming. Phone rules depend on the country code.
 */
package com.android.caidkj.hangjs.utils;

import android.text.TextUtils;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.sylaza.util.ToastUtil;

/**
 * 检测用户信息是否合法.
 */

public class CheckAccount {

    /**
     * 检测密码是否合法
     */
    public static boolean checkPassword(String pwd) {
        // The password must be non-null, since trim runs before the empty check. The length is
        // counted after trimming, so " abc12 " counts as 5 and fails.
        pwd = pwd.trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.toastShow("密码不能为空");
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtil.toastShow("请输入6~18位密码");
            return false;
        }
        return true;
    }

    /**
     * 检测手机号是否合法
     */
    public static boolean checkPhoneNum(String phoneNum, String countryCode) {
        if (phoneNum != null && !TextUtils.isEmpty(phoneNum.trim())) {
            // For code "86" the number must be exactly 11 characters: 1, then one of 3, 4, 5, 7 or
            // 8, then nine digits. For example, 13812345678 passes and 12812345678 fails.
            // Emptiness is judged on the trimmed text, but length and pattern are judged on the
            // raw text.
            if ("86".equals(countryCode)) {
                String mobile_num = "[1][34578]\\d{9}";
                if (phoneNum.length() != 11 || !phoneNum.matches(mobile_num)) {
                    ToastUtil.toastShow(App.getContext().getString(R.string.tis_correct_phone));
                    return false;
                }
            } else {
                // Any other code, including null, only needs at least 4 characters.
                if (phoneNum.length() < 4) {
                    ToastUtil.toastShow(App.getContext().getString(R.string.tis_correct_phone));
                    return false;
                }
            }
        } else {
            ToastUtil.toastShow("手机号不能为空");
            return false;
        }
        return true;
    }
}
