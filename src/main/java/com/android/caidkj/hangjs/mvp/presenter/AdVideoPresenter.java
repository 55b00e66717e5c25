/*
 * Singleton that keeps a list of registered video players and, each time onScrollStateChange or
 * onResume is called for an activity, sets playback for that activity's players. checkPlay picks
 * one fully visible player, pauses the shared media player for any other player of that activity
 * that is current and playing, then on Wi-Fi starts or resumes the chosen one. Players stay in the
 * list until removeVideoPlayer is called for them.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.app.Activity;
import android.graphics.Rect;

import com.android.caidkj.hangjs.ui.MyJCVideoPlayer;
import com.sylaza.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * describe： 列表里的广告视频：wifi 下自动播放完全可见的那个（列表模式静音），移出屏幕的暂停
 */
public class AdVideoPresenter {
    private static AdVideoPresenter instance;

    private List<MyJCVideoPlayer> players = new ArrayList<>();

    public static AdVideoPresenter getInstance() {
        if (instance == null) {
            instance = new AdVideoPresenter();
        }
        return instance;
    }

    public void addVideoPlayer(MyJCVideoPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public void removeVideoPlayer(MyJCVideoPlayer player) {
        players.remove(player);
    }

    public void onScrollStateChange(Activity activity) {
        checkPlay(activity);
    }

    public void onResume(Activity activity) {
        checkPlay(activity);
    }

    private void checkPlay(Activity activity) {
        // 完全可见的播放器里，正在播的优先，否则取第一个
        MyJCVideoPlayer visiblePlayer = null;
        for (MyJCVideoPlayer player : players) {
            // Only players whose context is this activity count, so players of other activities
            // are never paused or started here.
            if (player.getContext() == activity && isFullVisible(player) && (visiblePlayer == null || player.isCurrentJcvd())) {
                visiblePlayer = player;
            }
        }
        for (MyJCVideoPlayer player : players) {
            if (player != visiblePlayer && player.getContext() == activity && player.isCurrentJcvd()
                    && player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                // 不可见的暂停
                JCMediaManager.instance().mediaPlayer.pause();
                // Pausing the media player directly leaves the view's state as it was, so it is
                // set to PAUSE here to match.
                player.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);
            }
        }
        // 只在wifi下自动播放，播完或出错的不再自动播放
        if (visiblePlayer == null || !NetWorkUtil.isWIFI()) {
            return;
        }
        // A NORMAL player has not started yet, so it gets startVideo; a paused one is resumed
        // through the shared media player only while it is still the current player.
        if (visiblePlayer.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL) {
            visiblePlayer.startVideo();
        } else if (visiblePlayer.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE && visiblePlayer.isCurrentJcvd()) {
            JCMediaManager.instance().mediaPlayer.start();
            visiblePlayer.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PLAYING);
        }
    }

    private boolean isFullVisible(MyJCVideoPlayer player) {
        Rect rect = new Rect();
        // Full visibility means the on-screen rect is as tall as the view. Example: a 300 px
        // player with 200 px showing is not chosen; a height of 0 rules out views not yet laid
        // out.
        return player.isShown() && player.getHeight() > 0 && player.getGlobalVisibleRect(rect) && rect.height() == player.getHeight();
    }
}
