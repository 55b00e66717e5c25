/*
 * Shows a full-screen launch ad (image, GIF or local video) supplied by WelcomeADPresenter, then
 * hands control back to the presenter when the ad ends. init asks the presenter to check for an
 * ad, and the presenter calls showAd. showAd renders the ad by its type and arms a skip button and
 * countdown through setDelayCount. The countdown ending, the skip view, a tap on an ad that has an
 * action, or video completion each lead to adFinish. adFinish notifies the presenter once and
 * tears down the player and the timer.
 */
package com.android.caidkj.hangjs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.BaseActivity;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.mvp.presenter.WelcomeADPresenter;
import com.android.caidkj.hangjs.mvp.view.IWelcomeADView;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.ui.MyJCVideoPlayer;
import com.android.caidkj.hangjs.utils.WelcomeAdUtil;
import com.android.caidkj.hangjs.viewholder.ADVideoViewHolder;
import com.android.caidkj.hangjs.views.util.CountDownTextView;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.sylaza.util.ImageUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;

public class WelcomeActivity extends BaseActivity implements IWelcomeADView {

    private ImageView welcomeImg;

    private CountDownTextView countDownTextView;

    private MyJCVideoPlayer jcVideoPlayer;

    /**
     * Display time in milliseconds for still images. setDelayCount adds 500, so a JPG ad counts
     * down 3500 ms.
     */
    final int jpg_default_delay = 3000;

    WelcomeADPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // launched again while the app is already running: just close
        int misc = getIntent().getFlags();
        if ((misc & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // Fullscreen hides the status bar while the ad is showing.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_welcome);
            init();
        }
    }

    @Override
    public int getPanelID() {
        return 1;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void init() {
        countDownTextView = (CountDownTextView) findViewById(R.id.ad_jump);
        welcomeImg = (ImageView) findViewById(R.id.welcome_img);
        jcVideoPlayer = (MyJCVideoPlayer) findViewById(R.id.videoplayer);

        jcVideoPlayer.setVisibility(View.GONE);
        countDownTextView.setVisibility(View.GONE);

        presenter = new WelcomeADPresenter(this);
        // The is_home extra, which is false when absent, is forwarded to setNotHome.
        presenter.setNotHome(getIntent().getBooleanExtra("is_home", false));
        presenter.check();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showAd(final AdInfoBean adBean) {
        // Stays 0 for GIF and video ads, because their length is only known after loading. The
        // final setDelayCount(0) then only shows the skip button, and their callbacks start the
        // timer later.
        int delay = 0;

        SylaZaApi.startAdCount(adBean.getId());

        if (adBean != null && adBean.getImageInfo() != null) {
            switch (adBean.getImageInfo().getType()) {
                // Type 1 is a still image decoded from the local file as a bitmap and shown for
                // the fixed delay.
                case 1:
                    Log.d("ADControl", "JPG");
                    jcVideoPlayer.setVisibility(View.GONE);
                    welcomeImg.setVisibility(View.VISIBLE);
                    ImageUtils.getGlide()
                            .load(new File(adBean.getImageInfo().getPath()))
                            .asBitmap()
                            .into(welcomeImg);
                    delay = jpg_default_delay;
                    break;
                case 2:
                    Log.d("ADControl", "GIF");
                    jcVideoPlayer.setVisibility(View.GONE);
                    welcomeImg.setVisibility(View.VISIBLE);
                    ImageUtils.getGlide()
                            .load(adBean.getImageInfo().getPath())
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    Log.d("ADControl", String.valueOf(e != null ? e.getMessage() : null));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Adds up every frame delay to get the length of one loop; for
                                    // example, 10 frames at 100 ms give 1000 ms, so the countdown
                                    // runs 1500 ms. If the resource is not a GifDrawable, no
                                    // countdown starts. Returning false lets Glide still put the
                                    // drawable into the target.
                                    int gifDuration = 0;
                                    if (resource instanceof GifDrawable) {
                                        GifDrawable drawable = (GifDrawable) resource;
                                        GifDecoder decoder = drawable.getDecoder();
                                        for (int i = 0; i < drawable.getFrameCount(); i++) {
                                            gifDuration += decoder.getDelay(i);
                                        }
                                        setDelayCount(gifDuration);
                                        Log.d("ADControl", "gifDuration = " + gifDuration);
                                    }
                                    return false;
                                }
                            })
                            .into(new GlideDrawableImageViewTarget(welcomeImg, 1));
                    break;
                case 3:
                    showVideo(adBean);
                    break;
            }
        }
        welcomeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAd(adBean);
            }
        });
        WelcomeAdUtil.saveLastDate();

        setDelayCount(delay);
    }

    private void showVideo(final AdInfoBean adBean) {
        jcVideoPlayer.setVisibility(View.VISIBLE);
        if (adBean != null) {
            String path = adBean.getImageInfo().getPath();
            File file = new File(path);
            if (file.exists()) {
                path = "file://" + path;
                Log.d("ADControl", "setUp " + path);
                jcVideoPlayer.setUp(path, 2, "");
                // Simulates a tap on the start button to begin playback. The duration listener
                // then supplies the countdown length once the player knows it.
                jcVideoPlayer.onClick(jcVideoPlayer.startButton);
                jcVideoPlayer.setDurationListener(new MyJCVideoPlayer.DurationListener() {
                    @Override
                    public void getDuration(int duration) {
                        setDelayCount(duration);
                    }
                });
                jcVideoPlayer.backButton.setVisibility(View.GONE);

                jcVideoPlayer.setMyJCVideoPlayerClickListener(new MyJCVideoPlayer.MyJCVideoPlayerClickListener() {
                    @Override
                    public void onAutoCompletion() {
                        adFinish();
                    }

                    @Override
                    public void onClick() {
                        clickAd(adBean);
                    }
                });
            }
            // Runs even when there is no playable file, so a video ad with a non-null bean always
            // shows the skip button.
            setDelayCount(0);
        }
    }

    private void clickAd(AdInfoBean adBean) {
        // Does nothing for ads without an action. Otherwise it opens the action, reports the
        // click, flags the click on the presenter, and ends the ad.
        if (adBean != null && adBean.getAction() != null) {
            ADVideoViewHolder.click(this, adBean.getAction());
            SylaZaApi.adCount(adBean.getId());
            if (presenter != null) {
                presenter.setClickAd(true);
            }
            adFinish();
        }
    }

    /**
     * A positive delay starts a countdown with 500 ms added that ends the ad when it finishes.
     * Every call, including one with delay 0, shows the skip text and binds finish_ad_view. The
     * method can run twice for one ad (from showAd and from the GIF or video callback), and each
     * run calls setCountDownTimer and start again.
     */
    private void setDelayCount(int delay) {
        if (delay > 0) {
            countDownTextView.setCountDownTimer(delay + 500);
            countDownTextView.start();
            countDownTextView.setCountDownListener(new CountDownTextView.CountDownListener() {
                @Override
                public void onFinish() {
                    adFinish();
                }
            });
        }
        countDownTextView.setVisibility(View.VISIBLE);
        countDownTextView.setTextViewType("跳过", "", "");
        if (findViewById(R.id.finish_ad_view) != null) {
            findViewById(R.id.finish_ad_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adFinish();
                }
            });
        }
    }

    private void adFinish() {
        Log.d("ADControl", "广告结束");
        // Clearing presenter makes ADFinished run only once, even if the countdown, a skip and
        // video completion all fire.
        if (presenter != null) {
            presenter.ADFinished();
            presenter = null;
        }
        // Stops any playing video. The player itself is released after a 150 ms delay posted on
        // the player view.
        JCVideoPlayer.backPress();
        if (jcVideoPlayer != null) {
            jcVideoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (jcVideoPlayer != null) {
                        jcVideoPlayer.release();
                    }
                }
            }, 150);
        }
        if (countDownTextView != null) {
            countDownTextView.cancel();
        }
    }
}
