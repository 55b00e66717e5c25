/*
 * Drives the unread red dots. checkUnread asks the model to query, and on success the handler
 * stores the returned unread bean and passes its two flags to the view. The hide methods mark the
 * item read in the model and clear the dot at once, without waiting for a request. setBottomViews
 * and setNewsView give the dot views to the view object together with the model's current flags.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.view.View;

import com.android.caidkj.hangjs.bean.UnreadMessageBean;
import com.android.caidkj.hangjs.mvp.model.ReadPointM;
import com.android.caidkj.hangjs.mvp.view.ReadPointV;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.sylaza.base.CommonRequestResult;

/**
 * describe： 未读红点（底部“消息”tab，首页“推荐”tab）
 */
public class ReadPointP {
    private ReadPointM model;
    private ReadPointV view;

    public ReadPointP() {
        model = new ReadPointM();
        view = new ReadPointV();
        // Errors are ignored, so the dots keep their previous state after a failed check.
        model.setHandler(new ICommonRequestHandler() {
            @Override
            public void onRequestError(int errorCode, String msg) {
            }

            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                // A result whose payload is not an UnreadMessageBean changes nothing.
                if (result.getJson() instanceof UnreadMessageBean) {
                    model.setUnreadMessageBean((UnreadMessageBean) result.getJson());
                    view.setMsgReadPoint(model.getUnreadMessageBean().isUnreadMsg());
                    view.setFollowReadPoint(model.getUnreadMessageBean().isUnreadNews());
                }
            }
        });
    }

    public void checkUnread() {
        model.checkUnread();
    }

    public void hideMessageReadPoint() {
        model.setMSGRead();
        view.setMsgReadPoint(false);
    }

    public void hideNewsReadPoint() {
        model.setNewsRead();
        view.setFollowReadPoint(false);
    }

    public void setBottomViews(View readPoint) {
        view.setMsgReadPointView(readPoint, model.getUnreadMessageBean().isUnreadMsg());
    }

    public void setNewsView(View readPoint) {
        view.setFollowReadPointView(readPoint, model.getUnreadMessageBean().isUnreadNews());
    }
}
