/*
 * Four methods; onBackPressed returns a boolean that tells the caller whether back was handled.
 */
package com.android.caidkj.hangjs.mvp.presenter;

/**
 * describe： 验证码页 presenter
 */
public interface IVerificationP {
    void checkSMSSuccess();

    void clickVerify(String countryCode, String pwd, String account);

    void clickSubmit(String pwd, String account, String validation, String countryCode);

    boolean onBackPressed();
}
