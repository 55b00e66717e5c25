/*
 * Performs one-off app setup when the service is created. onCreate runs init (media upload service
 * setup and the analytics crash-capture setting), then calls stopSelf, then registers
 * share-platform keys and configures the image picker. The later steps still run inside the same
 * onCreate call after stopSelf. One try block covers every step, so an exception printed there
 * skips everything after the failing step. Because onBind returns null, the service can only be
 * started, not bound.
 */
package com.android.caidkj.hangjs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.media.WantuService;
import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.net.ALiToken;
import com.sylaza.util.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

public class AppInitService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind, so this service is used only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            init();
            stopSelf();
            initShare();
            initPhotoPicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShare() {
        // App IDs and keys are read from string resources, so changing a platform account means
        // editing resources rather than this code.
        PlatformConfig.setWeixin(getResources().getString(R.string.wx_app_id), getResources().getString(R.string.wx_app_key));
        PlatformConfig.setSinaWeibo(getResources().getString(R.string.wb_app_id), getResources().getString(R.string.wb_app_key), "http://sns.whalecloud.com");
        PlatformConfig.setQQZone(getResources().getString(R.string.qq_app_id), getResources().getString(R.string.qq_app_key));
        initPhotoPicker();
    }

    private void initPhotoPicker() {
        //图片选择
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton, so this loader and the camera option apply to every
        // picker screen in the app.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
    }


    private void init() {
        initALi();             //阿里云
        initFeedBack();     //反馈
        // Turns off the analytics SDK's own capture of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    private void initALi() {
        WantuService.enableHttpDNS();
        WantuService.enableLog();
        // The instance is stored in a static field on ALiToken, where other code reads it; it is
        // initialised with App.getContext() rather than this service.
        ALiToken.wantuService = WantuService.getInstance();
        ALiToken.wantuService.asyncInit(App.getContext());
    }

    private void initFeedBack() {

    }

}
