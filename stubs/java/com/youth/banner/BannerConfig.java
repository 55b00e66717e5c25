package com.youth.banner;

/**
 * Stand-in for the youth banner 1.x (not served): banner styles.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
