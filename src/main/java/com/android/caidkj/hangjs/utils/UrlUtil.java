/*
 * Builds share, payment and topic page addresses on a base chosen by DebugManager's debug flag.
 */
package com.android.caidkj.hangjs.utils;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;

/**
 * description：分享、支付及专题页面地址
 */
public class UrlUtil {
    private static String DEBUG_SHARE_URL = "http://203.0.113.10:8082";
    private static String RELEASE_SHARE_URL = "http://www.share-site.example";
    private static String TOPIC_URL_CENTER = "ztDetail?id=";
    private static String SHARE_URL_CENTER = "/app/share/";
    public static String getShareUrl() {
        return getBaseUrl() + SHARE_URL_CENTER;
    }
    public static String getPayUrl(boolean in) {
        // For example, in=true gives the base plus /app/share/feeIn?from=app. The message
        // parameter carries the current time in milliseconds, encrypted by DesEncrypt. If
        // encryption or the resource lookup throws, neither message nor isEncryption is appended.
        String url = getBaseUrl() + SHARE_URL_CENTER + (in ? "feeIn" : "feeOut") + "?from=app";
        long time = System.currentTimeMillis();
        try {
            url += "&message=" + DesEncrypt.getEncString(String.valueOf(time)) +"&isEncryption=" + App.getStringB(R.string.IS_ENCRYPTION_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private static String getBaseUrl() {
        return DebugManager.isDebug() ? DEBUG_SHARE_URL : RELEASE_SHARE_URL;
    }

    public static String getTopicUrl(String id) {
        // The id is appended as given, so a null id becomes the text null.
        return getBaseUrl() + SHARE_URL_CENTER + TOPIC_URL_CENTER + id;
    }
}
