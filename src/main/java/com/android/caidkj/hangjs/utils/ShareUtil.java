/*
 * Shares a post, community, user or answer link to WeChat, WeChat Moments, QQ or Sina through the
 * Umeng share SDK, then reports the share to the server. getTargetUrl builds the page address from
 * UrlUtil's base and a type path. share adds tracking query parameters and wraps the link as a web
 * card, or for Sina as truncated text plus the link. It then fires the share and calls the
 * share-count API. One static listener receives every share callback; it only logs, and on error
 * it also shows a toast.
 */
package com.android.caidkj.hangjs.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.bean.ShareBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.sylaza.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Page kinds accepted by getTargetUrl; each selects one SHARE_URL_ path.
     */
    public static final int POST = 1;
    public static final int COMMUNITY = 2;
    public static final int USER = 3;
    public static final int ANSWERS = 4;
    public static final int SHARE_TYPE_QUANZI = 1;
    public static final int SHARE_TYPE_ARTICLE = 2;
    public static final int SHARE_TYPE_TOPIC = 3;
    public static final int SHARE_TYPE_WENDA = 4;
    public static final int SHARE_TYPE_VIDEO = 5;
    public static final int SHARE_TYPE_LINK_TOPIC = 6;
    public static final int SHARE_TYPE_ZHUANTI = 7;
    public static final int SHARE_TYPE_APP = 8;
    public static final int SHARE_TYPE_USER = 9;
    public static final int SHARE_TYPE_DOC = 10;
    public static final int SHARE_TYPE_TABLOID = 11;
    public static final int SHARE_TYPE_ANSWERS = 12;


    private static final String TAG = ShareUtil.class.getName();
    /**
     * Character cut-off for the Sina text, counted before the link is appended.
     */
    private static final int Limit_length = 60;
    /**
     * Platform codes sent to the share-count API; a platform not listed here is sent as 0.
     */
    public static final int SharePlatQQ = 1;
    public static final int SharePlatWeiChat = 2;
    public static final int SharePlatWeiChatCircle = 3;
    public static final int SharePlatSina = 4;
    public static final String DRAWABLE_TAG = "drawable:";

    public static void share(Activity activity, ShareBean shareBean, SHARE_MEDIA shareMedia) {
        if (shareBean != null) {
            // The link is always built with the POST path, whatever the bean's share type; a null
            // bean shares nothing and counts nothing.
            share(activity, shareBean.getShareId(), shareBean.getImgUrl(), shareBean.getShareTitle(), shareBean.getContent(), getTargetUrl(POST, shareBean.getShareId()), shareMedia,shareBean.getShareType());
        }
    }

    public static void share(Activity mActivity, String id, String imgUrl, String title, String content, String targetUrl, SHARE_MEDIA share_media, int shareType) {

        String shareTypeStr = null;
        // An empty targetUrl is shared unchanged. Otherwise each parameter is joined with ? or &,
        // depending on whether a query already exists. For example, a link ending in
        // topicDetail?id=12, shared to QQ while logged in, becomes
        // ...topicDetail?id=12&type=android&v=47&shareType=qq&uid= followed by the uid.
        if (!TextUtils.isEmpty(targetUrl)) {
            if (!targetUrl.contains("?")) {
                targetUrl = targetUrl + "?type=android";
            } else {
                targetUrl = targetUrl + "&type=android";
            }
            targetUrl = targetUrl + "&v=47";

            if (share_media == SHARE_MEDIA.WEIXIN) {
                shareTypeStr = "wxsession";
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareTypeStr = "wxtimeline";
            } else if (share_media == SHARE_MEDIA.SINA) {
                shareTypeStr = "sina";
            } else if (share_media == SHARE_MEDIA.QQ) {
                shareTypeStr = "qq";
            }
            // Platforms outside these four add no shareType parameter.
            if (!TextUtils.isEmpty(shareTypeStr)) {
                targetUrl = targetUrl + "&shareType=" + shareTypeStr;
            }
            if (LoginUtil.isLogin()) {
                targetUrl = targetUrl + "&uid=" + LoginUtil.getUid();
            }
        }

        ShareAction shareAction = new ShareAction(mActivity).setCallback(shareListener);
        UMImage umImage = getUmImage(mActivity, imgUrl);
        if (share_media == SHARE_MEDIA.SINA) {
            // Sina takes plain text. Title and content are cut to 60 characters plus an ellipsis,
            // so a 70-character text keeps only its first 60. The link is added after the cut, so
            // it stays whole.
            String shareText = title + "\n" + content;
            if (shareText.length() > Limit_length) {
                shareText = shareText.substring(0, Limit_length) + "...";
            }
            shareText += "\n" + targetUrl;
            if (umImage != null) {
                shareAction.withMedia(umImage);
            }
            shareAction.withText(shareText);
        } else {
            // Other platforms get a web card whose title, description and optional thumbnail come
            // from the arguments.
            UMWeb umWeb = new UMWeb(targetUrl);
            umWeb.setTitle(title);
            if (umImage != null) umWeb.setThumb(umImage);
            umWeb.setDescription(content);
            shareAction.withMedia(umWeb);
        }

        shareAction.setPlatform(share_media);

        shareAction.share();

        // The count is requested right after share() is invoked, independent of the listener
        // callbacks.
        int share_platform = 0;
        if (share_media == SHARE_MEDIA.QQ) {
            share_platform = SharePlatQQ;
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            share_platform = SharePlatWeiChat;
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            share_platform = SharePlatWeiChatCircle;
        } else if (share_media == SHARE_MEDIA.SINA) {
            share_platform = SharePlatSina;
        }
        SylaZaApi.shareCount(id, share_platform, shareType, null);
    }


    private static UMImage getUmImage(Activity mActivity, String imgUrl) {
        // Returns null for an empty imgUrl, and callers then share without an image.
        UMImage umImage = null;
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith(DRAWABLE_TAG)) {
                // Integer.parseInt throws NumberFormatException if the text after the prefix is
                // not a whole number.
                int drawableId = Integer.parseInt(imgUrl.replace(DRAWABLE_TAG, ""));
                // The image is built on the application context and its thumbnail on the activity.
                umImage = new UMImage(App.getContext(), drawableId);
                umImage.setThumb(new UMImage(mActivity, drawableId));
            } else {
                umImage = new UMImage(App.getContext(), imgUrl);
                umImage.setThumb(new UMImage(mActivity, imgUrl));
            }
            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        }
        return umImage;
    }

    /**
     * Shared by every share call; only onError reaches the user, as a toast of the error message.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.d("onStart "+platform.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d(TAG, "onResult " + platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.d(TAG, "onError " + t.getMessage());
            ToastUtil.toastShow(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.d(TAG, "onCancel " + platform);
        }
    };

    public static String SHARE_URL_POST = "topicDetail?id=";
    public static String SHARE_URL_COMMUNITY = "communityDetail?id=";
    public static String SHARE_URL_USER = "userDetail?id=";
    public static String SHARE_URL_ANSWER = "answers?id=";

    public static String getTargetUrl(int type, String id) {
        String targetUrl = null;
        if (!TextUtils.isEmpty(id)) {
            // An empty id returns null. An unknown type adds no path, so the share base is
            // followed directly by the id. ANSWERS with id 9 gives the base plus answers?id=9.
            targetUrl = UrlUtil.getShareUrl();
            switch (type) {
                case POST:
                    targetUrl = targetUrl + SHARE_URL_POST;
                    break;
                case COMMUNITY:
                    targetUrl = targetUrl + SHARE_URL_COMMUNITY;
                    break;
                case USER:
                    targetUrl = targetUrl + SHARE_URL_USER;
                    break;
                case ANSWERS:
                    targetUrl = targetUrl + SHARE_URL_ANSWER;
                    break;
            }
            targetUrl = targetUrl + id;
        }
        return targetUrl;
    }

    private static String tag = ShareUtil.class.getSimpleName();


}
