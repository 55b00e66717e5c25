/*
 * Shows the activity_add_phone layout and hands its behaviour to a VerificationV built with this
 * activity and 4. Back presses go to that view first, and its destroy runs when the activity is
 * destroyed.
 */
package com.android.caidkj.hangjs.activity.user;

import android.os.Bundle;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.view.IVerificationNewV;
import com.android.caidkj.hangjs.mvp.view.VerificationV;

public class AddPhoneActivity extends TitleBaseActivity {

    IVerificationNewV verificationV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);

        // Created after setContentView, so the layout is already in place when the view is built.
        verificationV = new VerificationV(this, 4);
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
        // Back closes the screen only when the verification view returns false, meaning it did not
        // consume the press.
        if (!verificationV.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public int getPanelID() {
        return 45;
    }


}
