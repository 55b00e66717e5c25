/*
 * Runs a phone-verification screen: it wires a country picker, the phone, value and code fields, a
 * send-code countdown button and a submit button to a VerificationP presenter. It also sets the
 * header title from the type code. The constructor registers an SMSSDK event handler. Its
 * afterEvent passes a successful code check to the presenter, starts the countdown after a
 * successful send, and toasts an error message for any failed result. destroy unregisters the
 * handler and must be called when the screen goes away.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.base.SmsResult;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CountryBean;
import com.android.caidkj.hangjs.field.Color;
import com.android.caidkj.hangjs.mvp.presenter.IVerificationP;
import com.android.caidkj.hangjs.mvp.presenter.VerificationP;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.views.util.CountDownTextView;
import com.sylaza.util.ToastUtil;

import org.json.JSONObject;

public class VerificationV implements IVerificationNewV {
    private EditText phoneEt;
    private EditText valueEt;
    private EditText validationEt;
    private CountDownTextView countDownTV;
    private IVerificationP p;
    private int type;
    protected TitleBaseActivity activity;
    /**
     * The code starts as "+86", shown beside 中国 (China); a country picked in the picker replaces
     * both.
     */
    private String countryCode = "+86";
    private final TextView countryCodeText;


    public VerificationV(TitleBaseActivity activity, int type) {
        this.activity = activity;
        View countryLayout = activity.findViewById(R.id.country_layout);
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SmsResult() {

                    @Override
                    public void onResult(CountryBean countryBean) {
                        // A null result from the picker changes nothing; otherwise the label reads
                        // the country name, then "+", then the code.
                        if (countryCodeText != null && countryBean != null) {
                            countryCode = countryBean.getCode();
                            countryCodeText.setText(countryBean.getName() + "+" + countryCode);
                        }
                    }
                }.initSmsResult(VerificationV.this.activity);
            }
        });
        countryCodeText = (TextView) activity.findViewById(R.id.county_code);
        countryCodeText.setText("中国" + countryCode);
        this.type = type;
        p = new VerificationP(activity, this, type);
        // Type codes map to titles: 3 is phone registration, 2 is password reset, 4 is phone
        // binding, and both 1 and 5 are change phone number; any other type leaves the title
        // unchanged.
        switch (type) {
            case 3:
                this.activity.setHeaderTitle("手机注册");
                break;
            case 2:
                this.activity.setHeaderTitle("重置密码");
                break;
            case 4:
                this.activity.setHeaderTitle("绑定手机");
                break;
            case 1:
            case 5:
                this.activity.setHeaderTitle("更改手机号");
                break;
        }
        initView();
        initSMS();
    }

    public String getCountryCode() {
        return countryCode;
    }

    private void initView() {
        countDownTV = (CountDownTextView) activity.findViewById(R.id.send_verification);

        valueEt = (EditText) activity.findViewById(R.id.value_et);
        phoneEt = (EditText) activity.findViewById(R.id.phone_et);
        validationEt = (EditText) activity.findViewById(R.id.verification_et);

        View registerBtn = activity.findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit passes the value, phone, code and current country code to the presenter
                // exactly as entered.
                p.clickSubmit(getValue(), getPhone(), getVerificationCode(), countryCode);
            }
        });

        countDownTV.setCountDownListener(new CountDownTextView.CountDownListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, the button reads 重新发送 ("resend") in the main app
                // colour.
                countDownTV.setText("重新发送");
                countDownTV.setTextColor(Color.APP_MAIN);
            }
        });

        countDownTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown runs, a tap only shows a toast saying a code can be
                // requested once per 60 seconds; otherwise the presenter is asked to send a code
                // for the current country and phone.
                if (null != countDownTV && countDownTV.isCounting()) {
                    ToastUtil.toastShow("60秒内只能获取一次验证码");
                } else {
                    p.clickVerify(getCountryCode(), getValue(), getPhone());
                }
            }
        });

        Intent intent = activity.getIntent();
        // A non-empty "tel" extra in the launching intent pre-fills the phone field.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("tel"))) {
            phoneEt.setText(intent.getStringExtra("tel"));
        }

        initViewByType();
    }


    private void initViewByType() {
        switch (type) {
            // For type 2 the password label reads 新密码 ("new password") when a user is logged in,
            // and 密码 ("password") otherwise.
            case 2:
                TextView pwdNameTv = (TextView) activity.findViewById(R.id.pwd_name_tv);
                if (LoginUtil.isLogin()) {
                    pwdNameTv.setText("新密码");
                } else {
                    pwdNameTv.setText("密码");
                }
                break;
            default:
                break;
        }
    }

    private void initSMS() {
        SMSSDK.registerEventHandler(eventHandler);
    }


    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initSMS registers it.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // A result of -1 counts as success: event 3 goes to the presenter's checkSMSSuccess
            // and event 2 starts the countdown; other events with that result are ignored.
            if (result == -1) {
                if (event == 3) {
                    p.checkSMSSuccess();
                } else if (event == 2) {
                    sendSMSSuccess();
                }
            } else {
                try {

                    // On failure, data is cast to a Throwable whose message is parsed as JSON. Any
                    // cast, null-message or parsing exception ends in the catch block, which
                    // toasts 验证码错误 ("wrong code").
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject jsonObject = new JSONObject(throwable.getMessage());
                    String des = jsonObject.optString("detail");
                    int status = jsonObject.optInt("status");

                    // A non-empty "detail" is shown as it is; otherwise the status picks the text.
                    // For example, {"status":468} gives 验证码错误, 470 gives insufficient balance, 467
                    // and 472 give too many attempts, and any other status is shown as its number.
                    if (TextUtils.isEmpty(des)) {
                        switch (status) {
                            case 468:
                                des = "验证码错误";
                                break;
                            case 470:
                                des = "账户余额不足";
                                break;
                            case 467:
                            case 472:
                                des = "操作过于频繁，请稍后重试";
                                break;
                            default:
                                des = String.valueOf(status);
                        }
                    }
                    final String msg = des;
                    // Posting through countDownTV runs the toast on the UI thread.
                    countDownTV.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastShowShort(msg);
                        }
                    });

                } catch (Exception e) {
                    countDownTV.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastShowShort("验证码错误");
                        }
                    });
                }
            }
        }
    };

    private void sendSMSSuccess() {
        countDownTV.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow("验证码已发送");
                countDownTV.setTextColor(Color.APP_96);
                // The button turns grey and counts down 59,000 ms; the click handler rejects taps
                // while this runs.
                countDownTV.setCountDownTimer(59 * 1000L);
                countDownTV.start();
            }
        });
    }


    private String getValue() {
        // Returns null only when value_et is not in the layout, and the presenter then receives
        // null.
        return valueEt != null ? valueEt.getText().toString() : null;
    }

    @NonNull
    private String getVerificationCode() {
        return validationEt.getText().toString();
    }


    public String getPhone() {
        return phoneEt.getText().toString();
    }


    public void destroy() {
        // The handler is nulled after unregistering, so a second destroy call does nothing.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
            eventHandler = null;
        }
    }

    public boolean onBackPressed() {
        return p.onBackPressed();
    }


}
