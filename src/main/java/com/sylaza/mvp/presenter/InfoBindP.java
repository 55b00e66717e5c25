/*
 * Abstract presenter that spreads one data object across several view binders chosen by permission
 * bits. bindView masks each bit from getAuthorities against the authority given at construction,
 * asks getInfoView for a binder, and binds each non-null one to the root view. setData then passes
 * the object to every collected binder. Calling setData before a successful bindView only prints a
 * stack trace and updates nothing.
 */
package com.sylaza.mvp.presenter;

import android.view.View;

import com.sylaza.mvp.view.InfoBindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据Presenter基类
 */
public abstract class InfoBindP<T> {
    private boolean bindViewed = false;

    protected int authority;
    private List<InfoBindView> infoBindViewList;

    public InfoBindP(int authority) {
        this.authority = authority;
    }

    public abstract int[] getAuthorities();

    public void destroy() {
    }

    protected abstract InfoBindView getInfoView(int auth);

    public InfoBindP bindView(View view) {
        int[] authorities = getAuthorities();
        // A null or empty array only prints a stack trace and leaves bindViewed false.
        if (authorities == null || authorities.length == 0) {
            try {
                throw new Exception("put authorities");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            for (int auth :
                    authorities) {
                // A bit missing from authority reaches getInfoView as 0, yet setAuth still
                // receives the unmasked bit.
                InfoBindView infoTextView = getInfoView(checkAuth(authority, auth));
                if (infoTextView != null) {
                    // The list is created lazily, so it stays null when getInfoView returns no
                    // binder, and setData then returns early.
                    if (infoBindViewList == null) {
                        infoBindViewList = new ArrayList<>();
                    }
                    infoTextView.setAuth(auth);
                    infoTextView.bindView(view);
                    infoBindViewList.add(infoTextView);
                }
            }
            bindViewed = true;
        }
        return this;
    }

    public void setData(T t) {
        try {
            if (!bindViewed) {
                throw new Exception("need bind view first");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (infoBindViewList == null) {
            return;
        }
        for (InfoBindView infoBaseView :
                infoBindViewList) {
            infoBaseView.setData(t);
        }
    }

    protected static int checkAuth(int authority, int auth) {
        // With authority 6 (binary 110), auth 4 returns 4 and auth 1 returns 0.
        return (authority & auth) == 0 ? 0 : auth;
    }

    protected boolean checkAuth(int auth) {
        return (authority & auth) == 0 ? false : true;
    }

}
