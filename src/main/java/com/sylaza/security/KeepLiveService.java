/*
 * A started service that listens for screen-off and screen-on broadcasts and tells
 * `KeepLiveManager` to start or finish `KeepLiveActivity`. The receiver lives exactly as long as
 * the service: it is registered in `onCreate` and unregistered in `onDestroy`.
 */
package com.sylaza.security;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 监听锁屏/亮屏：锁屏时启动KeepLiveActivity，亮屏时结束它
 */
public class KeepLiveService extends Service {

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                KeepLiveManager.log("screen off");
                KeepLiveManager.getInstance().startKeepLiveActivity();
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                KeepLiveManager.log("screen on");
                KeepLiveManager.getInstance().finishKeepLiveActivity();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 锁屏广播只能动态注册
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered once per service instance, since `onCreate` runs once; `onStartCommand` does
        // not register again.
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // `START_STICKY` asks the system to re-create the service after killing it for memory,
        // which registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Must pair with the registration in `onCreate`; unregistering a receiver that is not
        // registered throws `IllegalArgumentException`.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
