/*
 * Welcome screen contract for displaying one advertisement.
 */
package com.android.caidkj.hangjs.mvp.view;

import com.android.caidkj.hangjs.bean.AdInfoBean;

public interface IWelcomeADView {

    void showAd(AdInfoBean adInfo);
}
