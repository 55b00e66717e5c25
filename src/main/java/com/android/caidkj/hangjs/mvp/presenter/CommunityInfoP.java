/*
 * Presenter for a community header. bindView makes a fresh model and view, then asks the view for
 * one sub-view per bit in AUTHORITIES and binds each one that comes back. setData stores the bean
 * in the model and pushes it to every bound sub-view, and both action methods read the id from
 * that stored bean, so setData must run before gotoPersonDetail or quickAsk.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.view.View;

import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.mvp.model.CommunityInfoM;
import com.android.caidkj.hangjs.mvp.view.CommunityInfoV;
import com.android.caidkj.hangjs.mvp.view.infoview.InfoBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： 圈子信息，auth 决定绑定哪些 view（1 点击进详情，2 名称，4 快速提问，8 置顶话题）
 */
public class CommunityInfoP {

    private static final int[] AUTHORITIES = {1, 2, 4, 8};

    CommunityInfoM model;
    CommunityInfoV view;

    private int auth;

    private List<InfoBaseView<CommunityBean>> infoViews = new ArrayList<>();

    public CommunityInfoP(int auth) {
        this.auth = auth;
    }

    public CommunityInfoP init() {
        model = new CommunityInfoM(this);
        view = new CommunityInfoV(this, auth);
        // Clearing here means a second bindView replaces the bound sub-views instead of adding to
        // them.
        infoViews.clear();
        return this;
    }

    public CommunityInfoP bindView(View rootView) {
        init();
        view.bindView(rootView);
        // Example: auth 5 is 1|4, so the loop passes 1&5 = 1, 2&5 = 0, 4&5 = 4 and 8&5 = 0.
        for (int id : AUTHORITIES) {
            // checkAuth(id, authority) 返回第二个参数，所以传 auth & id 才能得到 id 本身
            InfoBaseView<CommunityBean> infoView = view.getUserInfoView(id, auth & id);
            if (infoView != null) {
                infoView.bindView(rootView);
                infoViews.add(infoView);
            }
        }
        return this;
    }

    public CommunityInfoP setData(CommunityBean data) {
        model.setBean(data);
        for (InfoBaseView<CommunityBean> infoView : infoViews) {
            infoView.setData(data);
        }
        return this;
    }

    public void gotoPersonDetail() {
        PanelForm.startDetail(model.getBean().getId(), false);
    }

    public void quickAsk() {
        PanelForm.startSubmitPostActivity(model.getBean().getId(), null, 2, true);
    }
}
