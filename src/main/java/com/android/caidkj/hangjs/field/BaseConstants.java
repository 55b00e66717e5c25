/*
 * String keys for cached environment settings.
 */
package com.android.caidkj.hangjs.field;

public class BaseConstants {
    /***缓存地址类的标题***/

    public static final String API_ENV_CACHE_KEY = "api_env_cache_key";////>主网站api版本
    public static final String STATIC_H5_ENV_CACHE_KEY = "static_h5_env_cache_key";////>主网站h5版本
}
