package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (not served): registers the platforms' app keys. The stand-in service talks to
 * no platform, so it needs no keys.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
