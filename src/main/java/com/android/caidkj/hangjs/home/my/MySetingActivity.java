/*
 * Settings screen that shows or hides rows by login state and account kind, shows the size of the
 * image cache, and sends each row tap to a panel switch, a web page, an upgrade check or a confirm
 * dialog. onCreate finds the views and sends a footprint-status request once. onResume re-reads
 * login state and recomputes the cache size each time the screen returns. Clearing the cache runs
 * on a worker thread and then posts to handler, which refreshes the size label and shows a toast
 * on the UI thread. Logging out reuses the same visibility refresh as onResume.
 */
package com.android.caidkj.hangjs.home.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.FootMarkBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.field.ConstantUrl;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.ImageCatchUtil;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.bumptech.glide.Glide;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.tencent.bugly.beta.Beta;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MySetingActivity extends TitleBaseActivity implements View.OnClickListener, ICommonRequestHandler {

    private View seting_account_layout;
    private RelativeLayout seting_out_login_layout;
    private View notification_setting_view;

    /**
     * Set by onRequestSuccess when the parsed response is a FootMarkBean. It stays null if the
     * request fails or returns another type.
     */
    private FootMarkBean footMarkBean;

    @Override
    protected boolean enableBusProvider() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting_layout);
        initUi();

    }

    private void initUi() {
        setHeaderTitle("设置");
        initListUi();
        // The request is sent once per creation, not on each resume. The reply comes back through
        // onRequestSuccess or onRequestError because this activity is its own handler.
        startFootMarkStatuRequest();
    }

    private TextView seting_clean_size;

    private void initListUi() {
        seting_account_layout = findViewById(R.id.seting_account_layout);
        // Sets the account row's visibility as soon as the view is found. onResume sets it again
        // through setLoginStatu.
        setSetAccount();
        seting_account_layout.setOnClickListener(this);
        seting_out_login_layout = (RelativeLayout) findViewById(R.id.seting_out_login_layout);
        seting_out_login_layout.setOnClickListener(this);
        seting_clean_size = (TextView) findViewById(R.id.seting_clean_size);
        findViewById(R.id.seting_clean_layout).setOnClickListener(this);
        findViewById(R.id.seting_about_layout).setOnClickListener(this);
        findViewById(R.id.seting_updata_layout).setOnClickListener(this);

        notification_setting_view = findViewById(R.id.notification_setting_view);
        notification_setting_view.setOnClickListener(this);
    }

    @Override
    public int getPanelID() {
        return 46;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seting_account_layout:
                PanelManager.getInstance().switchPanel(49, null, null);
                break;
            case R.id.notification_setting_view:
                PanelManager.getInstance().switchPanel(64, new Bundle(), null);

                break;
            case R.id.seting_clean_layout:
                // Confirm dialog: the positive button starts the wipe, and the neutral button only
                // dismisses.
                AlertDialog dialog = new AlertDialog.Builder(MySetingActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Glide's clearDiskCache must not run on the main thread, so both
                                // deletions run on a plain thread. The result is reported through
                                // handler instead of touching views from this thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(App.getContext()).clearDiskCache();
                                        new ImageCatchUtil().deleteFolderFile(null, true);
                                        // The message content does not matter, because
                                        // handleMessage ignores it and only refreshes the label
                                        // and shows the toast.
                                        handler.sendEmptyMessage(0);
                                    }
                                }).start();
                            }
                        })
                        .setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setMessage("是否清除缓存").create();
                dialog.show();
                break;
            case R.id.seting_about_layout:
                CommonWebViewActivity.startThisActivity(ConstantUrl.ABOUT_URL, "关于");
                break;
            case R.id.seting_updata_layout:
                Beta.checkUpgrade();

                break;
            case R.id.seting_out_login_layout:
                AlertDialog dialog1 = new AlertDialog.Builder(this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After logging out, setLoginStatu hides the logout and
                                // notification rows and re-evaluates the account row without
                                // leaving the screen.
                                LoginUtil.loginOut(MySetingActivity.this);
                                dialog.dismiss();
                                setLoginStatu();
                            }
                        })
                        .setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setMessage("是否退出登录").create();
                dialog1.show();
                break;
        }

    }

    /**
     * Created while the activity is constructed, so it binds to the UI thread's looper. Messages
     * from the cleanup thread are therefore handled where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cleanChecaShow();
            ToastUtil.toastShow("清理完成");
        }
    };

    private void cleanChecaShow() {
        // Sums the sizes of the files in Glide's photo cache folder and shows megabytes, e.g.
        // 3 MiB of files shows "3.00M". An empty folder shows "0.00M".
        double cachSize = 0;
        File[] cacheFiles = Glide.getPhotoCacheDir(this).listFiles();
        // The null check covers the case where listFiles returns null, such as a missing folder.
        // Only direct entries are summed, and nested folders are not walked.
        for (int i = 0; cacheFiles != null && i < cacheFiles.length; i++) {
            cachSize += cacheFiles[i].length();
        }
        if (cachSize <= 0) {
            seting_clean_size.setText("0.00M");
        } else {
            seting_clean_size.setText(String.format("%.2fM", cachSize / 1024 / 1024));

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, which must already have found the views these two methods change.
        // Repeating both here picks up login changes and cache growth made on other screens.
        setLoginStatu();
        cleanChecaShow();
    }

    /**
     * Both branches call setSetAccount. Only the logout and notification rows follow login state
     * directly: shown when logged in, gone otherwise.
     */
    private void setLoginStatu() {
        if (LoginUtil.isLogin()) {
            setSetAccount();
            seting_out_login_layout.setVisibility(View.VISIBLE);
            notification_setting_view.setVisibility(View.VISIBLE);
        } else {
            setSetAccount();
            seting_out_login_layout.setVisibility(View.GONE);
            notification_setting_view.setVisibility(View.GONE);
        }
    }

    private void setSetAccount() {
        // Hides the account row only for a logged-in organization account. Guests and other
        // logged-in users see it.
        if (LoginUtil.isLogin() && LoginUtil.isOrganization()) {
            seting_account_layout.setVisibility(View.GONE);
        } else {
            seting_account_layout.setVisibility(View.VISIBLE);
        }
    }

    private void startFootMarkStatuRequest() {
        // The map stays empty, so the request carries no parameters.
        Map<String, String> paramsMap = new HashMap<>();
        VolleyImpl.startVolley(RequestApiInfo.MY_FOOT_MARK_STATU, paramsMap, this);
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        if (commonRequestResult != null) {
            // The instanceof check also drops responses whose parsed JSON is of any other type,
            // leaving footMarkBean unchanged.
            if (commonRequestResult.getJson() instanceof FootMarkBean) {
                footMarkBean = (FootMarkBean) commonRequestResult.getJson();

            }

        }
    }

    @Override
    public void onRequestError(int errorCode, String msg) {

    }
}
