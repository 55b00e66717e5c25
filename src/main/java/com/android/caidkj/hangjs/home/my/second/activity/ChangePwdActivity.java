/*
 * Password change screen that shows hjs_change_pwd_activity and delegates the work to a
 * VerificationV in mode 2, destroying it along with the activity.
 */
package com.android.caidkj.hangjs.home.my.second.activity;

import android.os.Bundle;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.view.IVerificationNewV;
import com.android.caidkj.hangjs.mvp.view.VerificationV;

// 更改密碼
public class ChangePwdActivity extends TitleBaseActivity {
    IVerificationNewV verificationV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hjs_change_pwd_activity);
        verificationV = new VerificationV(this, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verificationV != null) {
            verificationV.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press goes to verificationV first. The activity closes only when verificationV
        // returns false, meaning it did not handle the press.
        if (!verificationV.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getPanelID() {
        return 51;
    }
}
