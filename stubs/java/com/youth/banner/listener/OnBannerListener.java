package com.youth.banner.listener;

/**
 * Stand-in for the youth banner 1.x (not served): told which page was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
