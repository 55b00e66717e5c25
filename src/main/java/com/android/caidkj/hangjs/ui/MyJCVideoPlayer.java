/*
 * Extends the standard player so a host can mute playback on one screen mode, report plays to a
 * server, turn taps into a fullscreen switch, and replace the built-in click, touch and completion
 * handling. The public flags and the id are set from outside before playback.
 * setUiWitStateAndScreen reads enableVolume and id on each UI state change. setAllControlsVisible
 * and onClick read clickFullScreen and currentScreen. A non-null click listener reroutes onClick,
 * onTouch and onAutoCompletion, and a duration listener is told the length the first time progress
 * reports a positive value.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.DebugLog;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.NetWorkUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Standard player extended with screen-based muting, a playVideo report to SylaZaApi,
 * tap-to-fullscreen, and optional listeners that take over clicks, completion and duration.
 */
public class MyJCVideoPlayer extends JCVideoPlayerStandard {

    /**
     * Read on each UI state change; while true, reaching state 2 sets the shared media player's
     * volume according to currentScreen.
     */
    public boolean enableVolume = true;
    public boolean disableTopView = false;
    public boolean clickFullScreen = false;
    /**
     * Cached length that stays 0 until getDuration first returns a positive value; after that
     * setProgressAndText stops querying it.
     */
    int duration = 0;
    /**
     * Id sent with the playVideo report; a null or empty id turns the report off.
     */
    private String id;
    DurationListener durationListener;

    public MyJCVideoPlayer(Context context) {
        super(context);
    }

    public MyJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickFullScreen(boolean clickFullScreen) {
        this.clickFullScreen = clickFullScreen;

    }

    public void setEnableVolume(boolean status) {
        this.enableVolume = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDisableTopView(boolean disableTopView) {
        this.disableTopView = disableTopView;

    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // Volume is set on the single shared JCMediaManager player, not on this view: screen 1
        // gets (0, 0) and any other screen gets (1, 1).
        if (enableVolume && state == 2) {
            if (currentScreen == 1) {
                JCMediaManager.instance().mediaPlayer.setVolume(0f, 0f);
            } else {
                JCMediaManager.instance().mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
        // The report fires on each change into state 1 or state 2, not once per video; success and
        // error are only logged.
        if ((state == 2 || state == 1) && (id != null) && !TextUtils.isEmpty(id)) {

            SylaZaApi.playVideo(id, new ICommonRequestHandler() {
                @Override
                public void onRequestSuccess(CommonRequestResult result) {
                    DebugLog.d("onRequestSuccess");
                }

                @Override
                public void onRequestError(int error, String msg) {
                    DebugLog.d("onRequestError");
                }
            });
        }

    }

    @Override
    public void changeUiToNormal() {
        // Screens 0 and 1 only refresh the start image and leave control visibility as it was.
        // Screen 2 first sets the seven visibilities in setAllControlsVisible order: top, bottom,
        // start, loading, thumb, cover, bottom progress. Other screen values do nothing.
        switch (currentScreen) {
            case 0:
            case 1:
                updateStartImage();
                break;
            case 2:
                setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Runs before super.onPrepared so the base handling finds no stored progress for this url.
        JCUtils.clearSavedProgress(getContext(), url);
        super.onPrepared();
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The dialog appears after the base start has begun, on any connection NetWorkUtil does
        // not report as Wi-Fi.
        if (!NetWorkUtil.isWIFI()) {
            showWifiDialog();
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        // In screen 0 with tap-to-fullscreen on, the bottom bar, bottom progress and start button
        // are forced GONE on every visibility update, whatever the caller passed; the other
        // controls pass through unchanged.
        if (currentScreen == 0 && clickFullScreen) {
            bottomCon = View.GONE;
            bottomPro = View.GONE;
            startBtn = View.GONE;
        }
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro);
    }

    /**
     * When set, this listener takes over clicks and auto-completion and also switches off the base
     * touch handling.
     */
    MyJCVideoPlayerClickListener myJCVideoPlayerClickListener;

    public abstract static class MyJCVideoPlayerClickListener {

        public abstract void onClick();

        public abstract void onAutoCompletion();
    }

    public void setMyJCVideoPlayerClickListener(MyJCVideoPlayerClickListener myJCVideoPlayerClickListener) {
        this.myJCVideoPlayerClickListener = myJCVideoPlayerClickListener;
    }

    @Override
    public void onAutoCompletion() {
        if (myJCVideoPlayerClickListener != null) {
            myJCVideoPlayerClickListener.onAutoCompletion();
        } else {
            super.onAutoCompletion();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (myJCVideoPlayerClickListener != null) {
            // Returns false without calling super, so the touch is left unconsumed and the base
            // touch handling is skipped.
            return false;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        // A tap on any view other than the fullscreen or start button is redirected to the
        // fullscreen button when clickFullScreen is on and currentScreen is not 2. The recursive
        // call has v equal to fullscreenButton, so it falls through to the listener or to super.
        // If startButton is null, no redirect happens.
        if (fullscreenButton != null && v != null) {
            if (fullscreenButton.getId() != v.getId() && startButton != null && v.getId() != startButton.getId()
                    && clickFullScreen && currentScreen != 2) {
                onClick(fullscreenButton);
                return;
            }
        }
        if (myJCVideoPlayerClickListener != null) {
            myJCVideoPlayerClickListener.onClick();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        // Only the first positive duration is reported. While getDuration returns 0, the top bar
        // is hidden again and the query repeats on each progress update. Once a value is cached
        // the block is skipped, and with no listener nothing is cached.
        if (duration <= 0 && durationListener != null) {
            topContainer.setVisibility(View.INVISIBLE);
            Log.d("WelcomeActivity", "setProgressAndText = " + getDuration());
            duration = getDuration();
            if (duration > 0) {
                durationListener.getDuration(duration);
            }
        }

    }

    /**
     * Called at most once per player instance, since the cached duration is never reset.
     */
    public interface DurationListener {
        void getDuration(int duration);

    }

    public void setDurationListener(DurationListener durationListener) {
        this.durationListener = durationListener;
    }

}
