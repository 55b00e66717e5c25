/*
 * Detects when the app comes back to the foreground by counting started and stopped activities in
 * application lifecycle callbacks. When the started count falls to zero, the app is treated as
 * backgrounded. The next start, or the very first start after construction, calls resumeApp.
 * resumeApp refreshes user info and unread state and may open the welcome screen for an ad.
 * launched belongs to the manager, while the counters and isForeground live inside the single
 * callback object registered in the constructor.
 */
package com.android.caidkj.hangjs.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.caidkj.hangjs.activity.WelcomeActivity;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.mvp.model.ADControlModel;
import com.android.caidkj.hangjs.mvp.presenter.ADControlP;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.utils.WelcomeAdUtil;
import com.sylaza.security.KeepLiveActivity;

public class AppResumeManager {
    /**
     * 1000 × 60 × 30 = 1,800,000 ms, thirty minutes. This is the gap since the stored last ad date
     * that must pass before a new ad is requested.
     */
    private final int AD_DISTANCE = 1000 * 60 * 30;
    private String TAG = "AppResumeManager";
    /**
     * False only until the first activity start. That start clears the stored ad date before
     * running resumeApp.
     */
    private boolean launched = false;

    public AppResumeManager(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // activityCount is started minus stopped activities and drives foreground detection.
            // activityTaskCount is created minus destroyed and is only logged.
            int activityCount = 0;
            int activityTaskCount = 0;
            // Set true when the started count reaches zero and reset on the next start. While
            // true, the app is in the background waiting to return.
            public boolean isForeground = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityTaskCount++;
                Log.v(TAG, "onActivityCreated " + activityTaskCount);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                Log.v(TAG, "activityCount " + activityCount);
                // Only the first start ever, or the first start after a background period, gets
                // here. Starts while another activity is already visible skip resumeApp.
                if (isForeground || !launched) {
                    if (!launched) {
                        WelcomeAdUtil.clearLastDate();
                        launched = true;
                    }
                    isForeground = false;
                    resumeApp(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                Log.v(TAG, "activityCount " + activityCount);
                // The !isForeground test means backHome runs once per background period, even if
                // the count hits zero again before a start.
                if (!isForeground && activityCount == 0) {
                    isForeground = true;
                    backHome();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityTaskCount--;
                Log.v(TAG, "onActivityDestroyed " + activityTaskCount);
            }
        });
    }

    private void resumeApp(Activity activity) {
        Log.v(TAG, "resumeApp activity =" + activity.getLocalClassName());
        // A KeepLiveActivity start still counts for foreground detection but does not trigger the
        // refresh work below.
        if (!(activity instanceof KeepLiveActivity)) {
            SylaZaApi.getMyInfo();
            checkAD(activity);
            UnreadInstance.getInstance().getPresenter().checkUnread();
        }
    }

    private void checkAD(Activity activity) {
        // Example: resumed 20 minutes after the stored date gives 1,200,000 ms, which is not over
        // the limit, so nothing happens. At 31 minutes it is over, so an ad is requested.
        if (System.currentTimeMillis() - WelcomeAdUtil.getLastDate() > AD_DISTANCE) {
            Log.d("ADControl", "获取最新广告");
            ADControlP.Companion.getInstance(activity).requestAD();
            // The cached response is read right after requestAD is called. The welcome screen
            // opens only if ADControlModel already holds a current ad at that moment.
            if (ADControlModel.getADResp() != null && ADControlModel.getADResp().getCurrentAD() != null) {
                Intent intent = new Intent();
                intent.setClass(activity, WelcomeActivity.class);
                intent.putExtra("is_home", true);
                activity.startActivity(intent);
            }
        }
    }

    private void backHome() {
        Log.v(TAG, "backHome");
    }
}
