/*
 * Handles sign-in by phone number and password, and by WeChat through the Umeng SDK. A login
 * button click reads both fields, validates them, and passes the phone number and the Utils.calc
 * form of the password to SylaZaApi.login. On success, LoginUtil.loginComplete runs and the screen
 * closes. On failure, a second request asks whether the number exists, and the result decides
 * between showing the login error and offering registration. The WeChat path removes the old
 * authorization, authorizes again, reads the profile, uploads it, then either completes the login
 * or switches to another panel.
 */
package com.android.caidkj.hangjs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CheckTelBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.bean.UserInfoResponse;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.event.ui.LoginCompleteEvent;
import com.android.caidkj.hangjs.home.my.second.activity.ChangePwdActivity;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.utils.CheckAccount;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends TitleBaseActivity implements OnClickListener, RequestData {

    private EditText etLoginPhoneNum;
    private EditText etLoginPwd;
    private String phoneNum;
    private String pwd;
    /**
     * Kept so onBackPressed can tell whether the registration prompt is still open.
     */
    DialogPlus dialog;

    @Override
    protected boolean enableBusProvider() {
        // Registers this activity on the event bus; without it finishSubscribe would never receive
        // LoginCompleteEvent.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUi();
    }

    private void initUi() {
        hideTitleBar();
        TextView register = (TextView) findViewById(R.id.login_register_text);
        register.setOnClickListener(this);
        etLoginPwd = (EditText) findViewById(R.id.et_login_pwd);

        findViewById(R.id.forget_pwd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.forget_password));
                Intent intent = new Intent(LoginActivity.this, ChangePwdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView login = (TextView) findViewById(R.id.login_btn);
        login.setOnClickListener(this);
        etLoginPhoneNum = (EditText) findViewById(R.id.et_login_phone);
        // Fills the phone field from a "tel" extra if the launching intent carries one.
        setPhone();
        findViewById(R.id.wechat_login_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinLogin();
            }
        });
        ImageView close = (ImageView) findViewById(R.id.login_close_image);
        close.setOnClickListener(this);
        setPhone();
    }

    @Override
    public int getPanelID() {
        return 7;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both fields are re-read on every click, whichever view was pressed; the "" prefix turns
        // the Editable into a String, so phoneNum and pwd are never null.
        phoneNum = "" + etLoginPhoneNum.getText();
        pwd = "" + etLoginPwd.getText();
        switch (v.getId()) {
            case R.id.login_close_image:
                returnBack();
                break;
            case R.id.login_btn:
                // The password is checked and transformed only after the phone number passes, so
                // the request starts only when both checks return true.
                if (CheckAccount.checkPhoneNum(phoneNum, "")) {
                    if (CheckAccount.checkPassword(pwd)) {
                        // pwd now holds the Utils.calc result rather than the typed text, and
                        // startRequestData sends that value.
                        pwd = Utils.calc(pwd);
                        startRequestData();
                    }
                }
                break;
            case R.id.login_register_text:
                // Opens panel 8 with no extras; the registration prompt in checkSuccess opens the
                // same panel but passes the typed number as "tel".
                PanelManager.getInstance().switchPanel(8, null, null);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void finishSubscribe(LoginCompleteEvent loginCompleteEvent) {
        // Closes this screen whenever a LoginCompleteEvent is posted on the bus while it is
        // registered.
        finish();
    }

    @Override
    public void startRequestData() {
        // The loading dialog stays up across the login call and, on failure, the follow-up
        // checkTel call; the handlers of that second call close it.
        showLoadingDialog(this);
        SylaZaApi.login(phoneNum, pwd, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                Object object = result.getJson();
                if (object instanceof UserInfoResponse) {
                    // A success whose payload is not a UserInfoResponse is ignored here, so
                    // loginSuccess always receives a UserInfoResponse.
                    loginSuccess(result);
                }
            }

            @Override
            public void onRequestError(int code, String message) {
                // The login error text is passed on rather than shown at once; checkTel decides
                // whether it is shown or replaced by a registration prompt.
                checkTel(message);
            }
        });
    }

    /**
     * 登录成功
     *
     * @param result
     */
    private void loginSuccess(CommonRequestResult result) {
        Object object = result.getJson();
        if (object instanceof UserInfoResponse) {
            UserInfoResponse userInfoResponse = (UserInfoResponse) object;
            hideLoadingDialog();
            // Hands the returned user to LoginUtil before returnBack leaves the screen, so the
            // login is recorded before this activity goes away.
            LoginUtil.loginComplete(this, userInfoResponse.getUser());
            returnBack();
        }
    }

    private void checkTel(final String message) {
        SylaZaApi.checkTel(phoneNum, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                hideLoadingDialog(LoginActivity.this);
                checkSuccess(result, message);
            }

            @Override
            public void onRequestError(int code, String message) {
                // This message is the checkTel error, which shadows the login error captured in
                // the outer parameter. Only the failure of this second request is shown.
                hideLoadingDialog(LoginActivity.this);
                ToastUtil.toastShow(message);
            }
        });
    }

    private void checkSuccess(final CommonRequestResult result, final String message) {
        Object object = result.getJson();
        if (object instanceof CheckTelBean) {
            CheckTelBean bean = (CheckTelBean) object;
            // A registered number means the login failed for another reason, so the original login
            // error is shown. An unregistered number gets a two-button dialog that offers
            // registration.
            if (bean.isExist()) {
                ToastUtil.toastShow(message);
            } else {
                dialog = DialogUtil.showCenterDialog(this,
                        "该手机还没有注册行家说",
                        "是否需要立即注册",
                        "取消",
                        -1,
                        "立即注册",
                        R.color.hjs_main,
                        Gravity.CENTER,
                        new DialogUtil.DialogOnclick() {
                            @Override
                            public void click(DialogPlus dialog, boolean sure) {
                                if (sure) {
                                    Bundle bundle = new Bundle();
                                    // Carries the number the user typed to the registration panel
                                    // under "tel", the same key setPhone reads.
                                    bundle.putString("tel", phoneNum);
                                    PanelManager.getInstance().switchPanel(8,
                                            bundle, null);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent makes setPhone read the "tel" extra from the new intent
            // instead of the one that first started the activity.
            setIntent(intent);
        }
        setPhone();
    }

    private void setPhone() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("tel"))) {
            etLoginPhoneNum.setText(getIntent().getStringExtra("tel"));
        }
    }

    @Override
    public void onBackPressed() {
        // While the registration dialog is showing, back presses are swallowed entirely, so the
        // user must answer the dialog with one of its buttons.
        if (dialog != null && dialog.isShowing()) {
        } else {
            super.onBackPressed();
        }
    }

    private void weixinLogin() {
        // Clears any stored WeChat authorization first so the login below has to authorize again.
        // This listener only logs.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.d("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.d("onComplete");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.d("onError");

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.d("onCancel");

            }
        });
        // Starts the real authorization right after the deletion call, without waiting for its
        // callback; loginListener receives the outcome.
        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, loginListener);
    }

    UMAuthListener loginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The loading dialog opened here stays visible through the profile fetch and the
            // upload, until profileListener or a handler inside it closes it.
            showLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform,
                               int action,
                               Map<String, String> data) {
            // Authorization alone does not log in; the profile must be fetched and uploaded first.
            getUserProfile();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the throwable's message, so this assumes the SDK passes a non-null throwable.
            ToastUtil.toastShow(t.getMessage());
            hideLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoadingDialog();
        }
    };

    private void getUserProfile() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, profileListener);
    }

    UMAuthListener profileListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform,
                               int action,
                               Map<String, String> data) {
            if (data != null) {
                // These map keys are the ones the Umeng profile callback is read with here. Any
                // key that is absent yields null and is sent as null.
                String nickName = data.get("screen_name");
                String iconUrl = data.get("iconurl");
                String sex = data.get("gender");
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                SylaZaApi.uploadWXProfile(nickName,
                        iconUrl,
                        sex,
                        openId,
                        unionId,
                        new ICommonRequestHandler() {
                            @Override
                            public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                                hideLoadingDialog();
                                if (commonRequestResult.getJson() instanceof UserInfoResponse) {
                                    UserBean userBean = ((UserInfoResponse) commonRequestResult.getJson()).getUser();
                                    // A user with a non-empty account is logged in directly.
                                    // Otherwise the returned bean, possibly null, goes to panel 45
                                    // under "bean" and no login happens here.
                                    if (userBean != null && !TextUtils.isEmpty(userBean.getAccount())) {
                                        LoginUtil.loginComplete(activity, userBean);

                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", userBean);
                                        PanelManager.getInstance()
                                                .switchPanel(45,
                                                        bundle,
                                                        null);
                                    }
                                }
                            }

                            @Override
                            public void onRequestError(int errorCode, String responseString) {
                                hideLoadingDialog();
                                ToastUtil.toastShow(responseString);
                            }
                        });

            }
        }

        // Authorization or profile failures close the loading dialog and show a fixed short toast.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoadingDialog();
            Toast.makeText(getApplicationContext(),
                    "Authorize fail",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoadingDialog();
            Toast.makeText(getApplicationContext(),
                    "Authorize cancel",
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so its authorization flow can finish and call back
        // loginListener or profileListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
