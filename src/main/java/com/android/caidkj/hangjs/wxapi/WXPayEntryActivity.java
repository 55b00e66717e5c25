/*
 * Receives the payment result intent, passes it to `WXPayInstance` in `onCreate`, and finishes at
 * once without showing any screen.
 */
package com.android.caidkj.hangjs.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.caidkj.hangjs.instance.WXPayInstance;

/**
 * describe： 微信支付结果回到这里，交给 WXPayInstance 处理后关闭
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXPayInstance.getInstance().handleIntent(getIntent());
        finish();
    }
}
