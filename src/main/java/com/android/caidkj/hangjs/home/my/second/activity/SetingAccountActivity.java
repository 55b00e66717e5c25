/*
 * Account settings screen. A bind phone row switches to panel 50 with a title, a change row starts
 * ChangePwdActivity, and a masked copy of the stored account number is refreshed in onResume.
 */
package com.android.caidkj.hangjs.home.my.second.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.utils.LoginUtil;

// 账号设置
public class SetingAccountActivity extends TitleBaseActivity {

    RelativeLayout seting_account_change_phone_layout;
    private TextView phone_num;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_account);
        initUi();
    }

    private void initUi() {
        setHeaderTitle(R.string.account_setting);
        findViewById(R.id.seting_account_bind_phone_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "绑定手机号");
                PanelManager.getInstance().switchPanel(50, bundle, null);
            }
        });

        phone_num = (TextView) findViewById(R.id.phone_num);
        seting_account_change_phone_layout = (RelativeLayout) findViewById(R.id.seting_account_change_phone_layout);
        seting_account_change_phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startForgetPWDActivity();
            }
        });

        // WX users never see the row that opens ChangePwdActivity.
        if (LoginUtil.isWXUser()) {
            seting_account_change_phone_layout.setVisibility(View.GONE);
        }
    }

    private void startForgetPWDActivity() {
        Bundle bundle = new Bundle();
        // The title extra is the forget_password string, passed in the intent's extras bundle.
        bundle.putString("title", getString(R.string.forget_password));

        Intent forgetPWDIntent = new Intent(this, ChangePwdActivity.class);
        forgetPWDIntent.putExtras(bundle);

        startActivity(forgetPWDIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the label shows the account as stored at that moment.
        String tel = LoginUtil.getAccount();
        if(!TextUtils.isEmpty(tel)) {
            // Accounts of seven or more characters keep the first three characters and everything
            // from index 7, with four stars between. For example, 12345678901 becomes 123****8901
            // and 1234567 becomes 123****. Shorter or empty accounts leave the label untouched.
            if (tel.length() > 6) {
                tel = tel.substring(0, 3) + "****" + tel.substring(7);
                phone_num.setText(tel);
            }
        }
    }


    @Override
    public int getPanelID() {
        return 49;
    }
}
