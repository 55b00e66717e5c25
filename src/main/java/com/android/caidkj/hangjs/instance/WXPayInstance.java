package com.android.caidkj.hangjs.instance;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * describe： 微信支付回调
 */

public class WXPayInstance implements IWXAPIEventHandler {
    private static WXPayInstance wxPayInstance;
    private IWXAPI iwxapi;
    private WXPayCallBack callBack;

    public static WXPayInstance getInstance() {
        if (wxPayInstance == null) {
            wxPayInstance = new WXPayInstance();
        }
        return wxPayInstance;
    }

    public WXPayInstance setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
        return this;
    }

    public void setCallBack(WXPayCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            callBack.Success();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
            callBack.error();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callBack.cancel();
        }
    }

    public void handleIntent(Intent intent) {
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, this);
        }
        iwxapi = null;
        wxPayInstance = null;
    }

    public interface WXPayCallBack {
        void Success();
        void cancel();
        void error();
    }
}
