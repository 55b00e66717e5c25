/*
 * Presenter whose constructor starts the header request at once: getUserInfo when the intent's
 * is_expert flag is true, getCommunityDetail otherwise, both with the intent's id extra. On
 * success it unwraps whichever response type came back and, only if the activity is not finishing,
 * passes the object to setObject and then turns refreshing on; errors only toast the message.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.bean.UserInfoResponse;
import com.android.caidkj.hangjs.net.CommunityDetailResponse;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;

/**
 * describe： 圈子/行家详情页，先取头部信息（圈子或用户），拿到后交给页面并开始加载列表
 */
public class DetailPageP implements ICommonRequestHandler {
    private DetailsActivity activity;

    public DetailPageP(DetailsActivity activity) {
        this.activity = activity;
        String id = activity.getIntent().getStringExtra("id");
        if (activity.getIntent().getBooleanExtra("is_expert", false)) {
            SylaZaApi.getUserInfo(id, this);
        } else {
            SylaZaApi.getCommunityDetail(id, this);
        }
    }

    @Override
    public void onRequestSuccess(CommonRequestResult result) {
        Object json = result.getJson();
        // Any other payload type yields null, which is dropped without a message.
        Object object = json instanceof CommunityDetailResponse ? ((CommunityDetailResponse) json).getCommunity()
                : json instanceof UserInfoResponse ? ((UserInfoResponse) json).getUser() : null;
        if (object != null && !activity.isFinishing()) {
            activity.setObject(object);
            activity.setRefreshing(true);
        }
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        ToastUtil.toastShow(msg);
    }
}
