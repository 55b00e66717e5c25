/*
 * Base for ad rows built on the shared stub layout: subclasses call this constructor and then
 * inflate their own ViewStub. setData resolves the AdInfoBean from either a CommonBaseBean or a
 * bare AdInfoBean, then fills the common time, title, description and user header. Subclasses call
 * it first and then read bean. A row click goes through the static click methods, which record the
 * ad with SylaZaApi.adCount and then dispatch on the action type. AdBaseViewHolderOld reuses the
 * same action dispatcher.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.ActionBean;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.CommonBaseBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.util.TextSetUtil;
import com.taobao.uikit.feature.view.TRecyclerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AdBaseViewHolder extends BaseViewHolder {
    private TextView bottomTV;
    private TextView titleTV;
    private TextView contentTV;
    private UserIconBinding userDataBinding;

    protected View line;
    /**
     * Whether the top divider shows; set from the list in setData(TRecyclerView, Object) and
     * applied in setData(Object).
     */
    private boolean enableFirstLine = false;

    /**
     * Ad resolved for the current bind, read by subclasses and by the click listener.
     */
    protected AdInfoBean bean;

    public AdBaseViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.vh_post_stub_views, inflater, parent, activity);
        initView();
    }

    private void initView() {
        line = itemView.findViewById(R.id.line);
        bottomTV = (TextView) itemView.findViewById(R.id.ad_bottom_tv);
        titleTV = (TextView) itemView.findViewById(R.id.user_type_title_tv);
        contentTV = (TextView) itemView.findViewById(com.sylaza.R.id.content_tv);

        TextView adTagTV = (TextView) itemView.findViewById(R.id.ad_tag_tv);
        // The tag view may be absent from the layout, so it is made visible only when found.
        if (adTagTV != null) {
            adTagTV.setVisibility(View.VISIBLE);
        }

        userDataBinding = new UserIconBinding();
        ImageView userIconImageView = (ImageView) itemView.findViewById(R.id.user_type_icon_iv);
        TextView nicknameTextView = (TextView) itemView.findViewById(R.id.user_type_small_title_tv);
        userDataBinding.setView(userIconImageView, nicknameTextView, null);
        userDataBinding.setUserRootView(itemView.findViewById(R.id.user_layout));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads bean at click time, so the click uses the most recently bound ad.
                click(mActivity , bean);
            }
        });
    }

    /**
     * Returns early for a missing bean, a missing action or action type 0, so such ads are neither
     * counted nor opened. Otherwise it reports the ad id and delegates to the action overload.
     */
    public static void click(Context mActivity, AdInfoBean bean) {
        if(bean == null || bean.getAction() == null  || bean.getAction().getType() == 0){
            return;
        }
        SylaZaApi.adCount(bean.getId());
        click(mActivity , bean.getAction());
    }

    /**
     * Dispatches on action type. Type 1 passes the URL to PanelForm.startWebActivity, and type 2
     * hands it to Utils.openBrower. Type 3 picks a detail screen by ext type (10 for post detail,
     * 11 for startDetail) and does nothing without ext. Type 4 sends a WeChat mini program launch
     * request through the OpenSDK, using the URL as the page path. Any other type does nothing.
     */
    public static void click(Context context , ActionBean action) {
        if (action == null || action.getType() == 0) {
            return;
        }
        int type = action.getType();
        if (type == 1) {
            PanelForm.startWebActivity(null, action.getUrl(), null, false);
        } else if (type == 2) {
            Utils.openBrower(context, action.getUrl());
        } else if (type == 3) {
            if (action.getExt() == null) {
                return;
            }

            if (action.getExt().getType() == 10) {
                PanelForm.startPostDetailActivity(action.getExt().getId());
            } else if (action.getExt().getType() == 11) {
                PanelForm.startDetail(action.getExt().getId(), true);
            }
        } else if (type == 4) {

            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            req.path = action.getUrl();           //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    @Override
    public void setData(Object data) {
        if (line != null) {
            // Divider visibility is applied before the bean checks, so it updates even on binds
            // without ad data.
            line.setVisibility(enableFirstLine ? View.VISIBLE : View.GONE);
        }


        if (data instanceof CommonBaseBean) {
            CommonBaseBean commonBaseBean = (CommonBaseBean) data;
            // A CommonBaseBean without ad info returns early and leaves bean at its previous
            // value. Data of any other type also leaves bean unchanged.
            if (commonBaseBean.getAdInfoBean() == null) {
                return;
            }

            bean = commonBaseBean.getAdInfoBean();
        } else if (data instanceof AdInfoBean) {
            bean = (AdInfoBean) data;
        }

        if (bean == null) {
            return;
        }

        TextSetUtil.setText(bottomTV, bean.getTimeToShow());
        TextSetUtil.setTextWithVisible(titleTV, bean.getTitle());
        TextSetUtil.setTextWithVisible(contentTV, bean.getDesc());
        userDataBinding.setData(bean.getUser());
    }

    @Override
    public void setData(TRecyclerView recyclerView, Object data) {
        // The divider shows only when the list draws no item decoration. The flag is assigned
        // before the base call so that setData(Object), if reached through it, sees this list's
        // setting.
        enableFirstLine = !recyclerView.isEnableItemDecoration();
        super.setData(recyclerView, data);
    }
}
