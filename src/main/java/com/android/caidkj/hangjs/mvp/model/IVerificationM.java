package com.android.caidkj.hangjs.mvp.model;

public interface IVerificationM {

    void checkVerificationCode(String countryCode, String phone, String verificationCode, String code);

    void clickVerification(String clickVerification, String phone, String countryCode);

    void askVerification();

    void verificySuccess();

    boolean onBackPressed();
}
