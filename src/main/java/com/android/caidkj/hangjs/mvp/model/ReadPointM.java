package com.android.caidkj.hangjs.mvp.model;

import com.android.caidkj.hangjs.bean.UnreadMessageBean;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;

import java.util.HashMap;

/**
 * describe： 未读提示
 */

public class ReadPointM {
    private ICommonRequestHandler handler;
    private UnreadMessageBean unreadMessageBean;

    public ReadPointM() {
        this.unreadMessageBean = LoginUtil.getUnreadCount();
        if (unreadMessageBean == null) {
            unreadMessageBean = new UnreadMessageBean();
        }
    }

    public void setHandler(ICommonRequestHandler handler) {
        this.handler = handler;
    }

    public UnreadMessageBean getUnreadMessageBean() {
        return unreadMessageBean;
    }

    public void setNewsRead() {
        unreadMessageBean.setUnreadNews(false);
        saveUnread(unreadMessageBean);
    }

    public void setMSGRead() {
        unreadMessageBean.setUnreadMsg(false);
        saveUnread(unreadMessageBean);
    }

    private void saveUnread(UnreadMessageBean unreadMessageBean) {
        LoginUtil.setCustomMessage(unreadMessageBean);
    }

    public void setUnreadMessageBean(UnreadMessageBean unreadMessageBean) {
        this.unreadMessageBean = unreadMessageBean;
        saveUnread(unreadMessageBean);
    }

    public void checkUnread() {
        if (handler != null) {
            VolleyImpl.startVolley(RequestApiInfo.GET_NEW_MESSAGE, new HashMap<String, String>(), handler);
        }
    }
}
