/*
 * Entry activity whose callback handling all comes from the Umeng WXCallbackActivity base class;
 * onResume adds nothing of its own.
 */
package com.android.caidkj.hangjs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }
}
