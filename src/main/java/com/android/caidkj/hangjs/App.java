/*
 * Sets up the application process: it keeps a static Context, creates the Volley request queue
 * lazily, and in onCreate runs a fixed start-up sequence. That sequence installs a default crash
 * handler, configures Bugly upgrade checks, and starts Umeng, JPush, MobSDK, the cache module,
 * FileDownloader and Logger, plus two services. Static fields act as process-wide state that other
 * classes read and write; HomeNewsFragment, for example, resets flagFinishApp. Upgrade checks
 * never start on their own; when one is requested, the listener set in initUpgrate handles the
 * result, showing an update dialog over the current activity.
 */
package com.android.caidkj.hangjs;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.android.caidkj.hangjs.base.UnCatchExceptionHandler;
import com.android.caidkj.hangjs.cache.CacheCenterModule;
import com.android.caidkj.hangjs.home.my.MySetingActivity;
import com.android.caidkj.hangjs.service.AppInitService;
import com.android.caidkj.hangjs.ui.AppResumeManager;
import com.android.caidkj.hangjs.utils.DebugLog;
import com.android.caidkj.hangjs.utils.DebugManager;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.utils.SystemParameter;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sylaza.security.KeepLiveManager;
import com.sylaza.util.BaseActivityManager;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.ToastUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.mob.MobSDK;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

public class App extends MultiDexApplication {
    final String TAG = "MyApplication";

    public static String hostUrl;
    /**
     * Created on the first call to getRequestQueue and reused for the rest of the process.
     */
    private static RequestQueue requestQueue;

    /**
     * 默认为false
     */
    public static boolean flagFinishApp = false;

    public static int naviItemWidth = 0;

    /**
     * Country code of the locale in effect when init ran; it is not refreshed if the locale
     * changes later.
     */
    public static String country;

    public static int panId;

    public static boolean userChanged;

    /**
     * Assigned in onCreate and null until then; getContext, getStringB and getRequestQueue all
     * depend on it.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Resolves the string through the stored application context, so a call before onCreate throws
     * a NullPointerException.
     */
    public static String getStringB(int resourseId) {
        return getContext().getResources().getString(resourseId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context must be stored before init, because getRequestQueue inside init builds the
        // Volley queue from getContext().
        context = this;
        com.sylaza.App.setContext(context);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        init();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any code in them is used.
        MultiDex.install(this);
    }

    private void init() {
        // Installed first, so an uncaught exception on any thread during the library setup below
        // already goes to this handler.
        Thread.setDefaultUncaughtExceptionHandler(new UnCatchExceptionHandler(this));
        Locale locale = App.this.getResources().getConfiguration().locale;
        country = locale.getCountry();
        initUpgrate();
        MobSDK.init(this, getResources().getString(R.string.mob_key), getResources().getString(R.string.mob_secret));
        initJPush();
        SystemParameter.initDBG(this);
        ScreenUtil.initScreenParameter();
        CacheCenterModule.init(this);
        new DebugManager();
        DebugLog.initLog();
        FileDownloader.setupOnApplicationOnCreate(this);
        // Called for its side effect: the shared queue is built now rather than on the first
        // request.
        getRequestQueue();
        KeepLiveManager.getInstance().startService();
        startService(new Intent(this, AppInitService.class));
        new AppResumeManager(this);
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));


    }


    private void initUpgrate() {
        Beta.enableHotfix = false;
        // With automatic checks off, a check runs only when requested, as Beta.checkUpgrade in
        // HomeNewsFragment does.
        Beta.autoCheckUpgrade = false;
        Beta.canShowApkInfo = false;
        // 60 * 60 * 1000 milliseconds, which is one hour between checks.
        Beta.upgradeCheckPeriod = 60 * 60 * 1000;
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // A non-null strategy means a newer version was found; the dialog appears only if
                // an activity is currently active, and otherwise the result is dropped.
                if (strategy != null) {
                    if (BaseActivityManager.activeActivity != null) {
                        DialogUtil.showCenterDialog(BaseActivityManager.activeActivity, "版本更新",
                                strategy.newFeature, "稍后更新", -1, "立即更新", R.color.hjs_main,
                                Gravity.CENTER, new DialogUtil.DialogOnclick() {
                                    @Override
                                    public void click(DialogPlus dialogPlus, boolean isPlus) {
                                        // The positive button starts the download and then closes
                                        // the dialog; the other button only closes it.
                                        if (isPlus) {
                                            Beta.startDownload();
                                            dialogPlus.dismiss();
                                        } else {
                                            dialogPlus.dismiss();
                                        }
                                    }
                                });
                    }
                } else if (BaseActivityManager.activeActivity instanceof MySetingActivity) {
                    ToastUtil.toastShow("已经是最新版本");
                }
            }
        };
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };
        Beta.upgradeDialogLayoutId = R.layout.update_dialog;
        Beta.smallIconId = R.drawable.app_logo_notivication;
        // Runs last, after every Beta field and listener above has been assigned.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }


    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Ends the whole process immediately with exit status 0.
     */
    public static void doAppRestart() {
        System.exit(0);
    }

    /**
     * Creates the queue on the first call and returns the same instance afterwards; it needs
     * getContext() to be non-null, so it must not run before onCreate.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        return requestQueue;
    }
}
