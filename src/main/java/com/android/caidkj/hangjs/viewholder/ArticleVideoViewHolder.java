/*
 * Binds either an inline video block of an article or a standalone video item to an embedded
 * player, and loads a cover image into the player's thumbnail. The constructor configures the
 * player once, making a click go full screen and passing false to setEnableVolume. setData picks a
 * branch by the data's type and ignores any other type, which leaves the player as it was.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.bean.VideoBean;
import com.android.caidkj.hangjs.ui.MyJCVideoPlayer;
import com.bumptech.glide.Glide;
import com.sylaza.util.ImageUtils;

public class ArticleVideoViewHolder extends BaseViewHolder {
    private MyJCVideoPlayer jcVideoPlayer;

    public ArticleVideoViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(layoutId, inflater, parent, activity);
        jcVideoPlayer = (MyJCVideoPlayer) itemView.findViewById(R.id.video_player);
        jcVideoPlayer.setClickFullScreen(true);
        jcVideoPlayer.setEnableVolume(false);
    }

    @Override
    public void setData(Object data) {
        if(data instanceof ArticleContentBean){
            ArticleContentBean articleContentBean= (ArticleContentBean) data;
            // For article content the video address comes from the text field. This branch passes
            // 1, where the VideoBean branch passes 0, and both pass an empty title.
            jcVideoPlayer.setUp(articleContentBean.getText(), 1,
                    "");
            String cover=articleContentBean.getVideoImg();
            // A null or empty cover leaves the current thumbnail in place, so a reused row may
            // still show an earlier cover.
            if(!TextUtils.isEmpty(cover)){
                // This branch binds Glide to the activity, while the VideoBean branch uses the
                // shared instance from ImageUtils.
                Glide.with((Activity) mActivity).load(cover).into(jcVideoPlayer.thumbImageView);
            }
        }else if(data instanceof VideoBean){
            VideoBean bean= (VideoBean) data;
            String url =bean.getUrl();
            String cover =bean.getPreviewImg();
            jcVideoPlayer.setUp(url, 0,
                    "");
            // Only the VideoBean branch sets the player's id, from the bean's id.
            jcVideoPlayer.setId(bean.getId());
            if(!TextUtils.isEmpty(cover)){
                ImageUtils.getGlide().load(cover).into(jcVideoPlayer.thumbImageView);
            }
        }
    }
}
