package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the Umeng share SDK (not served): sign-in through a platform. Authorising and fetching the profile
 * hand the listener the stand-in account of the resource umeng-account.properties (screen_name, iconurl, gender,
 * openid, unionid); revoking just completes. onStart comes at once, the rest on the main thread afterwards.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener, true);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 1, listener, false);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener, true);
    }

    /**
     * The stand-in answers its listeners directly, so no result comes back through an activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener, final boolean withAccount) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!withAccount) {
                    listener.onComplete(platform, action, null);
                    return;
                }
                Map<String, String> account = new HashMap<>();
                try (InputStream in = UMShareAPI.class.getResourceAsStream("/umeng-account.properties")) {
                    if (in == null) {
                        throw new IOException("umeng-account.properties not found");
                    }
                    Properties properties = new Properties();
                    properties.load(new InputStreamReader(in, "UTF-8"));
                    for (String key : properties.stringPropertyNames()) {
                        account.put(key, properties.getProperty(key));
                    }
                } catch (IOException e) {
                    listener.onError(platform, action, e);
                    return;
                }
                listener.onComplete(platform, action, account);
            }
        });
    }
}
