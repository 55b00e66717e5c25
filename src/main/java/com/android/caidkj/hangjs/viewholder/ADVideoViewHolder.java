/*
 * Plays a video ad inside the shared ad layout. The constructor inflates the video stub, and
 * setData points the player at the bean's video URL and loads its cover into the thumbnail. The
 * attach and detach hooks add and remove the player in the AdVideoPresenter singleton, so it is
 * registered only while the row is attached to the window.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.mvp.presenter.AdVideoPresenter;
import com.android.caidkj.hangjs.ui.MyJCVideoPlayer;
import com.bumptech.glide.Glide;

public class ADVideoViewHolder extends AdBaseViewHolder {

    private MyJCVideoPlayer jcVideoPlayer;

    public ADVideoViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater, parent, activity);

        ViewStub vStub = (ViewStub) itemView.findViewById(R.id.view_stub_ad_video);
        vStub.inflate();

        jcVideoPlayer = (MyJCVideoPlayer) itemView.findViewById(R.id.videoplayer);
        // Configured once here because the same player instance is reused across every bind of
        // this holder.
        jcVideoPlayer.setClickFullScreen(true);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (bean == null) {
            return;
        }
        String url = bean.getImageInfo().getVideoUrl();
        String cover = bean.getImageInfo().getImageUrl();
        jcVideoPlayer.setUp(url, 1, "");
        // An empty cover skips the load, so the thumbnail keeps whatever an earlier bind loaded
        // into it.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with((Activity) mActivity)
                    .load(cover)
                    .into(jcVideoPlayer.thumbImageView);
        }
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();
        // Pairs with the removal in onViewDetachedFromWindow, so the presenter holds this player
        // only from attach to detach.
        AdVideoPresenter.getInstance().addVideoPlayer(jcVideoPlayer);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        AdVideoPresenter.getInstance().removeVideoPlayer(jcVideoPlayer);
    }
}
