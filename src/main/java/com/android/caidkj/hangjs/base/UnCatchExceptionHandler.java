/*
 * Handles crashes from any thread: reports the throwable to the crash reporter, shows a restart
 * toast, schedules the launch screen to start again one second later through AlarmManager, and
 * exits the app. The previous default handler runs only when handleException returns false, which
 * happens only for a null throwable.
 */
package com.android.caidkj.hangjs.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.HomeNewsFragment;
import com.sylaza.util.BaseActivityManager;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 描述：未被捕获的异常
 */
public class UnCatchExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CatchExcep";

    //系统默认的UncaughtException处理示例
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //App实例
    private App application;


    public UnCatchExceptionHandler(App application) {
        // Captures whichever default handler exists when constructed, so this object must be built
        // before it is installed as the default handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    //当UncaughtException发生时回转递调此函数
    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        ex.printStackTrace();
        CrashReport.postCatchedException(ex); // bugly会将这个throwable上报
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else { //如果自己处理了异常，则不会弹出错误对话框，则需要手动退
            //拉起APP
            try {
                // The two-second pause gives the toast thread time to display before the app
                // exits.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            Intent intent = new Intent(application.getApplicationContext(), HomeNewsFragment.class);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
            //退出程序
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            // RTC does not wake the device, so a sleeping device starts the app only once it
            // wakes.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
            BaseActivityManager.doAppExit();
        }
    }

    /**
     * 自定义错误处理
     *
     * @return true：已处理
     * false：未处理
     */

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //使用Toast提示程序即将重启
        new Thread() {
            @Override
            public void run() {
                // The crashing thread may be the main thread, so the toast gets its own thread
                // with a prepared Looper; Looper.loop() keeps that thread running until the
                // process exits.
                Looper.prepare();
                Toast.makeText(application.getApplicationContext(), R.string.sorry_program_will_restart, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();

        return true;
    }
}
