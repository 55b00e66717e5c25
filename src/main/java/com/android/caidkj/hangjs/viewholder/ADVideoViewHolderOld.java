/*
 * Video ad with a title and an ad tag in its own layout, built on AdBaseViewHolderOld. setData
 * sets the title, points the player at the video URL, loads a non-empty cover into the thumbnail,
 * and fills the tag with a fixed fallback text. Attach and detach add and remove the player in the
 * AdVideoPresenter singleton, so it is registered only while the row is attached to the window.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.mvp.presenter.AdVideoPresenter;
import com.android.caidkj.hangjs.ui.MyJCVideoPlayer;
import com.bumptech.glide.Glide;
import com.sylaza.util.TextSetUtil;

public class ADVideoViewHolderOld extends AdBaseViewHolderOld {

    private MyJCVideoPlayer jcVideoPlayer;
    private TextView titleTv;
    private TextView adTv;

    public ADVideoViewHolderOld(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.item_ad_video_view_old, inflater, parent, activity);
        jcVideoPlayer = (MyJCVideoPlayer) itemView.findViewById(R.id.videoplayer);
        // Configured once because the same player instance is reused across binds.
        jcVideoPlayer.setClickFullScreen(true);
        titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        adTv = (TextView) itemView.findViewById(R.id.ad_tag_tv);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (bean == null) {
            return;
        }
        String url = bean.getImageInfo().getVideoUrl();
        String title = bean.getTitle();
        String cover = bean.getImageInfo().getImageUrl();
        titleTv.setText(title);
        jcVideoPlayer.setUp(url, 1, "");
        // An empty cover skips the load, leaving any thumbnail from a previous bind in place.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with((Activity) mActivity)
                    .load(cover)
                    .into(jcVideoPlayer.thumbImageView);
        }

        // A null or empty tag falls back to the fixed default text, the same rule as
        // ADImageViewHolderOld.
        TextSetUtil.setText(adTv, TextUtils.isEmpty(bean.getAdsTag()) ? "广告" : bean.getAdsTag());
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();
        // Registration lasts from attach until the matching removal on detach.
        AdVideoPresenter.getInstance().addVideoPlayer(jcVideoPlayer);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        AdVideoPresenter.getInstance().removeVideoPlayer(jcVideoPlayer);
    }
}
