/*
 * Runs the welcome screen: it either follows a scheme read from the activity at construction,
 * shows a stored splash ad, or opens the home panel, and finishes the activity in every case.
 * check() is the entry point. A non-empty scheme bypasses ads. Otherwise check() reads the saved
 * ad response, advances and saves its play index, and posts START_MAIN or SHOW_AD to a Handler
 * after DEFAULT_DELAY. SHOW_AD hands the ad to the view. The view later calls ADFinished, where
 * the flag set by setClickAd chooses between opening home and only finishing. isNotHome suppresses
 * the home panel and removes the ad delay.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.activity.WelcomeActivity;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.HjsShareSchemeBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.home.JpReceiver;
import com.android.caidkj.hangjs.mvp.model.ADControlModel;
import com.android.caidkj.hangjs.mvp.view.IWelcomeADView;
import com.android.caidkj.hangjs.net.ADRespNew;
import com.android.caidkj.hangjs.utils.Utils;

import java.io.File;

/**
 * 广告逻辑控制类
 */
public class WelcomeADPresenter {
    private IWelcomeADView v;
    Activity activity;
    private final int DEFAULT_DELAY = 2000;//2秒
    private HjsShareSchemeBean schemeBean;
    private final int START_MAIN = 1;
    private final int SHOW_AD = 2;
    private boolean isNotHome = false;

    public void setNotHome(boolean notHome) {
        isNotHome = notHome;
    }

    /**
     * Handler bound to the looper of the thread that builds the presenter; its messages drive the
     * delayed transitions.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_MAIN:
                    startHome();
                    break;
                case SHOW_AD:
                    Bundle data = msg.getData();
                    // The ad bean travels in the message Bundle under the key "bean", matching
                    // what check() puts there.
                    AdInfoBean bean = (AdInfoBean) data.getSerializable("bean");
                    loadAd(bean);
                    break;
            }
        }
    };

    /**
     * The activity serves as both the view and the Activity; init reads the scheme at once, so it
     * is ready before check() is called.
     */
    public WelcomeADPresenter(WelcomeActivity v) {
        this.v = v;
        this.activity = v;
        init();
    }

    private boolean isClickAd = false;

    private void init() {
        schemeBean = Utils.schemeShare(activity);
    }

    private void startHome() {
        // With isNotHome set, the activity only finishes and no home panel opens.
        if (!isNotHome) {
            Log.d("ADControl", "启动首页");
            PanelManager.getInstance().switchPanel(activity, 3, null, null, 0, 0, 0);
        }
        activity.finish();
    }

    /**
     * 检查广告相关信息，获取到可显示的广告信息后单独通知view进行处理
     */
    public void check() {
        // A scheme counts only when the bean, its scheme and the scheme text are all non-null and
        // non-empty.
        if (null != schemeBean && null != schemeBean.getScheme() && 0 != schemeBean.getScheme().length()) {
            startFromOutSide();
        } else {
            long delays;
            ADRespNew adRespNew = ADControlModel.getADResp();
            AdInfoBean adBean = null;
            if (null != adRespNew) {
                adBean = adRespNew.getCurrentAD();
                Log.d("ADControl", "getCurrentIndex = " + adRespNew.getCurrentIndex() + " id = " + adRespNew.getPlayList().get(adRespNew.getCurrentIndex()));
                // The play index is advanced and saved before the ad is shown, so each call to
                // check() moves on to the next entry.
                adRespNew.setCurrentIndex(adRespNew.getCurrentIndex() + 1);
                //保存索引值
                ADControlModel.saveADResp(adRespNew);
            }

            if (null == adBean || null == adBean.getImageInfo()) {
                Log.d("ADControl", null == adBean ? "adBean == null" : "" + (null != adBean && null == adBean.getImageInfo() ? "imageInfo+null" : ""));
            } else {
                Log.d("ADControl", "path = " + adBean.getImageInfo().getPath());
            }

            // An ad needs a bean, image info and a non-empty path; otherwise home opens after 2000
            // ms.
            if (null == adBean || null == adBean.getImageInfo() || TextUtils.isEmpty(adBean.getImageInfo().getPath())) {
                Log.d("ADControl", "没有广告");
                handler.sendEmptyMessageDelayed(START_MAIN, DEFAULT_DELAY);
            } else {
                File file = new File(adBean.getImageInfo().getPath());
                // The path must name an existing regular file; a missing file falls back to home
                // after the default delay.
                if (file.isFile()) {
                    Log.d("ADControl", "有广告 2秒后展示");
                    delays = DEFAULT_DELAY;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", adBean);
                    Message message = new Message();
                    message.setData(bundle);
                    message.what = SHOW_AD;
                    // With isNotHome the ad is shown immediately, otherwise after 2000 ms.
                    handler.sendMessageDelayed(message, isNotHome ? 0 : delays);
                } else {
                    Log.d("ADControl", "广告文件不存在");
                    handler.sendEmptyMessageDelayed(START_MAIN, DEFAULT_DELAY);
                }

            }
        }
    }

    private void loadAd(AdInfoBean adBean) {
        v.showAd(adBean);
    }

    public void ADFinished() {
        // A clicked ad only finishes the activity and skips the home panel.
        if (!isClickAd) {
            startHome();
        } else {
            activity.finish();
        }
    }

    public void setClickAd(boolean clickAd) {
        isClickAd = clickAd;
    }

    private void startFromOutSide() {
        // With App.flagFinishApp set, the scheme target opens without the home panel first.
        if (App.flagFinishApp) {
            openScheme();
        } else {//启动首页
            if (!isNotHome) {
                // Panel 3 is opened before the scheme target only when isNotHome is not set.
                PanelManager.getInstance().switchPanel(activity, 3, null, null, 0, 0, 0);
            }
            openScheme();
        }
    }

    private void openScheme() {
        // The activity is finished first; switchPanel still receives it as the context.
        activity.finish();
        // Without an id or a type, the scheme falls back to panel App.panId; otherwise
        // JpReceiver.jump receives the type and id.
        if (null == schemeBean || null == schemeBean.getId() || null == schemeBean.getType()) {
            PanelManager.getInstance().switchPanel(activity, App.panId, null, null, 0, 0, 0);
        } else {
            JpReceiver.jump(schemeBean.getType(), schemeBean.getId(), null);
        }
    }
}
