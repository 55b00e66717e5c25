package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served): the share platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
