/*
 * Screen for binding or changing the phone number. It shows hjs_bind_phone_activity, hands the
 * work to a VerificationV, and destroys it along with the activity.
 */
package com.android.caidkj.hangjs.home.my.second.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.view.IVerificationNewV;
import com.android.caidkj.hangjs.mvp.view.VerificationV;
import com.android.caidkj.hangjs.utils.LoginUtil;

// 更新手机号码
public class ChangePhoneActivity extends TitleBaseActivity {
    IVerificationNewV verificationV;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hjs_bind_phone_activity);
        // Mode 5 is passed for WX users and 1 otherwise. The tip text changes only when both a
        // union id and an open id are stored.
        verificationV = new VerificationV(this, LoginUtil.isWXUser() ? 5 : 1);
        if (!TextUtils.isEmpty(LoginUtil.getUnionId()) && !TextUtils.isEmpty(LoginUtil.getOpenId())) {
            ((TextView) findViewById(R.id.change_phone_tip)).setText("更改手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(verificationV!=null){
            verificationV.destroy();
        }
    }

    @Override
    public int getPanelID() {
        // Panel 50 is the id SetingAccountActivity switches to from its bind phone row.
        return 50;
    }
}
