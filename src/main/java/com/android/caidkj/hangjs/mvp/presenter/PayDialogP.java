/*
 * Presenter for a payment dialog. show builds a PayDialogV in reward or document mode and
 * registers a private Otto listener that refreshes the shown method when a PayMethodChangEvent
 * arrives. startPay asks the server for an order with the chosen amount; on a PayResponse, wxPay
 * fills a WeChat PayReq, sends it and sets paying to whether the send went out. The WeChat success
 * callback, or onAttachWindow while paying, starts queryPayStatus, and only a successful query
 * that still finds paying true clears it and calls paySuccess. destroy must be called to
 * unregister the listener.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.PayInfoBean;
import com.android.caidkj.hangjs.bean.PayResponse;
import com.android.caidkj.hangjs.event.ui.PayMethodChangEvent;
import com.android.caidkj.hangjs.instance.WXPayInstance;
import com.android.caidkj.hangjs.mvp.model.PayDialogM;
import com.android.caidkj.hangjs.mvp.view.PayDialogV;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.squareup.otto.Subscribe;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * describe： 支付（资料阅读、PDF发邮箱、打赏）。只有服务端查询到已支付才算支付成功
 */
public class PayDialogP {

    private Activity activity;
    private PayInfoBean payInfo;
    private String name;
    private String email;
    private PayDialogV view;

    /**
     * 已调起微信支付、还没确认结果的订单
     */
    private boolean paying = false;

    /**
     * Guards register and unregister so the bus holds the listener at most once between show and
     * destroy, even if show runs more than once.
     */
    private boolean registered = false;

    /**
     * Otto 只找注册对象自己类里的 @Subscribe，子类都是匿名类，所以用一个内部类来收事件
     */
    private Object payMethodListener = new PayMethodListener();

    public PayDialogP(Activity activity, PayInfoBean payInfo, String shareName) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.name = shareName;
    }

    public PayDialogP(Activity activity, PayInfoBean payInfo, String fileName, String email) {
        this(activity, payInfo, fileName);
        this.email = email;
    }

    public DialogPlus show() {
        // 多个金额（逗号分隔）是打赏
        int type = payInfo.getAmount() != null && payInfo.getAmount().contains(",") ? PayDialogV.ENCOURAGE : PayDialogV.DOC;
        view = new PayDialogV(type, activity, this);
        DialogPlus dialog = view.show(PayDialogM.getPayMethod(), payInfo, name);
        // A null dialog leaves the listener off the bus.
        if (dialog != null && !registered) {
            BusProvider.register(payMethodListener);
            registered = true;
        }
        return dialog;
    }

    public void startPay(int amountIndex) {
        // Only WeChat is handled; any other selected method stops here with a toast, before any
        // request is sent.
        if (PayDialogM.getPayMethod() != PayDialogM.WeChat) {
            ToastUtil.toastShow("暂不支持支付宝支付，请更换为微信支付");
            return;
        }
        // amountIndex picks from the same comma list: with "1,5,10", index 2 sends "10", and a
        // single amount needs index 0.
        String amount = payInfo.getAmount().split(",")[amountIndex];
        // The loading dialog is hidden in both callbacks, so it shows only while the order request
        // is pending.
        TitleBaseActivity.showLoadingDialog(activity);
        SylaZaApi.getPayData(payInfo.getId(), amount, email, PayDialogM.WeChat, new ICommonRequestHandler() {
            @Override
            public void onRequestError(int errorCode, String msg) {
                TitleBaseActivity.hideLoadingDialog(activity);
                ToastUtil.toastShow(TextUtils.isEmpty(msg) ? "下单失败" : msg);
            }

            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                TitleBaseActivity.hideLoadingDialog(activity);
                if (result.getJson() instanceof PayResponse) {
                    wxPay((PayResponse) result.getJson());
                }
            }
        });
    }

    private void wxPay(PayResponse response) {
        // The api is registered with the app id from resources; the request's own appId comes from
        // the server response.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wx_app_id));
        api.registerApp(activity.getString(R.string.wx_app_id));
        PayReq req = new PayReq();
        req.appId = response.getAppid();
        req.partnerId = response.getPartnerid();
        req.prepayId = response.getPrepayid();
        req.packageValue = response.getPackageValue();
        req.nonceStr = response.getNoncestr();
        req.timeStamp = response.getTimestamp();
        req.sign = response.getSign();
        // The callback is set before sendReq, so the handlers are in place before the payment can
        // return.
        WXPayInstance.getInstance().setIwxapi(api).setCallBack(new WXPayInstance.WXPayCallBack() {
            @Override
            public void Success() {
                // A success from WeChat only starts a server query with tips on; paying stays true
                // until that query succeeds.
                checkPayStatus(true);
            }

            @Override
            public void cancel() {
                paying = false;
                ToastUtil.toastShow("支付已取消");
            }

            @Override
            public void error() {
                paying = false;
                ToastUtil.toastShow("支付失败");
            }
        });
        // 没装微信时调不起来，订单保持未支付
        paying = api.sendReq(req);
        if (!paying) {
            ToastUtil.toastShow("未安装微信或微信版本过低，无法支付");
        }
    }

    /**
     * 向服务端查询订单状态，返回成功（code 0）才是已支付
     */
    private void checkPayStatus(final boolean showTip) {
        SylaZaApi.queryPayStatus(payInfo.getId(), new ICommonRequestHandler() {
            @Override
            public void onRequestError(int errorCode, String msg) {
                // Tips show only for the query started by the WeChat callback; the quiet query
                // from onAttachWindow fails silently and leaves paying true, so the next attach
                // queries again.
                if (showTip) {
                    ToastUtil.toastShow(TextUtils.isEmpty(msg) ? "支付未完成" : msg);
                }
            }

            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                // The paying check makes success fire once: if both the callback query and an
                // attach query succeed, the second finds paying false and does nothing.
                if (paying) {
                    paying = false;
                    paySuccess(TextUtils.isEmpty(email) ? payInfo.getId() : email);
                }
            }
        });
    }

    public void paySuccess(String emailOrOrderId) {
        if (view != null) {
            view.dismissDialog();
        }
        ToastUtil.toastShow("支付成功");
    }

    public boolean onBackPressed() {
        // Back is consumed only while the dialog is showing; otherwise false goes back to the
        // caller.
        if (view != null && view.getDialog() != null && view.getDialog().isShowing()) {
            view.dismissDialog();
            return true;
        }
        return false;
    }

    public void onAttachWindow() {
        // 从微信回来后还没确认的订单，再查一次
        if (paying) {
            checkPayStatus(false);
        }
    }

    public void destroy() {
        if (registered) {
            BusProvider.unregister(payMethodListener);
            registered = false;
        }
    }

    private class PayMethodListener {
        @Subscribe
        public void onPayMethodChange(PayMethodChangEvent event) {
            // view is null until show runs, so events that arrive before that are ignored.
            if (view != null) {
                view.setPayMethod(PayDialogM.getPayMethod());
            }
        }
    }
}
