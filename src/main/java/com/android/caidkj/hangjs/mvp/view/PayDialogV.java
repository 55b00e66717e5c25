package com.android.caidkj.hangjs.mvp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.PayInfoBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.mvp.model.PayDialogM;
import com.android.caidkj.hangjs.mvp.presenter.PayDialogP;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.util.TextSetUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class PayDialogV {

    public final static int DOC = 0;
    public final static int ENCOURAGE = 1;

    private int type = DOC;

    private Context mContext;

    private DialogPlus dialog;

    private PayDialogP presenter;

    private TextView payMethodTV;

    public PayDialogV(int type, Context mContext, PayDialogP presenter) {
        this.type = type;
        this.mContext = mContext;
        this.presenter = presenter;
    }

    public DialogPlus show(int payMethod, PayInfoBean payInfoBean, String shareName) {
        if (LoginUtil.isGotoLogin()) {
            return null;
        }

        View view = LayoutInflater.from(mContext).inflate(type == DOC ? R.layout.dialog_pay_doc : R
                .layout.dialog_pay_encourage, null);
        payMethodTV = (TextView) view.findViewById(R.id.pay_methos_tv);
        setPayMethod(payMethod);

        setText(payInfoBean, view, shareName);

        dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .setContentBackgroundResource(R.drawable.bg_white_r_5)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.ok_tv:
                            case R.id.pay_tv_1:
                            case R.id.layout_1:
                                presenter.startPay(0);
                                break;
                            case R.id.pay_tv_2:
                            case R.id.layout_2:
                                presenter.startPay(1);
                                break;
                            case R.id.pay_tv_3:
                            case R.id.layout_3:
                                presenter.startPay(2);
                                break;
                            case R.id.pay_tv_4:
                            case R.id.layout_4:
                                presenter.startPay(3);
                                break;
                            case R.id.pay_tv_5:
                            case R.id.layout_5:
                                presenter.startPay(4);
                                break;
                            case R.id.pay_tv_6:
                            case R.id.layout_6:
                                presenter.startPay(5);
                                break;

                            case R.id.change_pay_method_tv:
                                PanelManager.getInstance().switchPanel(2, null, null);
                                break;
                            case R.id.close_layout:
                                dialogPlus.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelable(false)
                .setContentWidth((int) mContext.getResources().getDimension(R.dimen.encourage_dialog_width))
                .create();

        dialog.show();

        return dialog;

    }

    private void setText(PayInfoBean payInfoBeanList, View view, String shareName) {
        if (payInfoBeanList == null) {
            return;
        }

        TextView payNameTV = (TextView) view.findViewById(R.id.pay_name_tv);
        TextSetUtil.setText(payNameTV, shareName);

        if (type == DOC) {
            TextView payAmountTV = (TextView) view.findViewById(R.id.pay_amount_tv);
            TextSetUtil.setText(payAmountTV,
                    "¥" + payInfoBeanList.getAmount());

        } else if (type == ENCOURAGE) {
            setAmount(view, payInfoBeanList);

        }
    }

    private void setAmount(View dialogView, PayInfoBean payInfoBeanList) {
        String[] amountStrs = payInfoBeanList.getAmount().split(",");

        for (int i = 0; i < amountStrs.length; i++) {
            switch (i) {
                case 0:
                    TextView payTV1 = (TextView) dialogView.findViewById(R.id.pay_tv_1);
                    TextSetUtil.setText(payTV1,
                             amountStrs[i]);

                    dialogView.findViewById(R.id.layout_1).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    TextView payTV2 = (TextView) dialogView.findViewById(R.id.pay_tv_2);
                    TextSetUtil.setText(payTV2,
                             amountStrs[i]);

                    dialogView.findViewById(R.id.layout_2).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    TextView payTV3 = (TextView) dialogView.findViewById(R.id.pay_tv_3);
                    TextSetUtil.setText(payTV3,
                             amountStrs[i]);

                    dialogView.findViewById(R.id.layout_3).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    TextView payTV4 = (TextView) dialogView.findViewById(R.id.pay_tv_4);
                    TextSetUtil.setText(payTV4,
                            amountStrs[i]);

                    dialogView.findViewById(R.id.layout_4).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    TextView payTV5 = (TextView) dialogView.findViewById(R.id.pay_tv_5);
                    TextSetUtil.setText(payTV5,
                             amountStrs[i]);

                    dialogView.findViewById(R.id.layout_5).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    TextView payTV6 = (TextView) dialogView.findViewById(R.id.pay_tv_6);
                    TextSetUtil.setText(payTV6,
                             amountStrs[i]);

                    dialogView.findViewById(R.id.layout_6).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setPayMethod(int method) {
        if (payMethodTV != null) {
            payMethodTV.setText(String.format(mContext.getString(R.string.pay_method), method ==
                    PayDialogM
                    .WeChat ?
                    "微信" :
                    "支付宝"));
        }
    }

    public DialogPlus getDialog() {
        return dialog;
    }

    public void dismissDialog() {
        TitleBaseActivity.hideLoadingDialog(mContext);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
