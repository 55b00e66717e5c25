package com.android.caidkj.hangjs.instance;

import com.android.caidkj.hangjs.mvp.presenter.ReadPointP;

/**
 * describe： 未读
 */

public class UnreadInstance {
    private static UnreadInstance unreadInstance;

    private static ReadPointP presenter;

    public static UnreadInstance getInstance() {
        if (unreadInstance == null) {
            unreadInstance = new UnreadInstance();
            presenter = new ReadPointP();
        }
        return unreadInstance;
    }

    public ReadPointP getPresenter() {
        return presenter;
    }

    public void checkUnread() {
        presenter.checkUnread();
    }
}
