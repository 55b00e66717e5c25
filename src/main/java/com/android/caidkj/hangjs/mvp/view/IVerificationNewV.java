/*
 * Verification screen contract that supplies a country code and handles back presses and teardown.
 */
package com.android.caidkj.hangjs.mvp.view;

public interface IVerificationNewV {

    String getCountryCode();

    void destroy();

    boolean onBackPressed();
}
