/*
 * Header row of a detail page that shows either a community or a user in a VPHeaderPtr and fades
 * the host activity's title bar as the header scrolls away. The constructor hides the bar's line,
 * starts the bar fully transparent and routes the bar's right-side click to share. setData picks
 * the header type and header height from the wrapped bean. While the row is attached it listens to
 * ToolBarScrollInstance, and each scroll recomputes an alpha from how far the header has moved.
 * setAlpha then swaps icons and title visibility and toggles the DetailsActivity tab view.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.bean.DetailHeaderBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.instance.ToolBarScrollInstance;
import com.android.caidkj.hangjs.instance.ToolbarScrollCallback;
import com.android.caidkj.hangjs.mvp.view.IShare;
import com.android.caidkj.hangjs.mvp.view.ITitleHeaderBar;
import com.android.caidkj.hangjs.mvp.view.VPHeaderPtr;
import com.android.caidkj.hangjs.mvp.view.ViewPagerV;
import com.sylaza.util.ScreenUtil;
import com.orhanobut.logger.Logger;

public class DetailHeadViewHolder extends BaseViewHolder
        implements ToolbarScrollCallback {
    private VPHeaderPtr headerPtr;
    Object object;
    /**
     * Header height in px, set by setData and used as the basis of the fade distance; it stays 0
     * until the first bind.
     */
    private float height;
    private IShare iShare;
    private DetailsActivity detailsActivity;

    public DetailHeadViewHolder(LayoutInflater inflater,
                                ViewGroup parent,
                                Activity activity) {
        super(R.layout.detail_head_view_holder, inflater, parent, activity);
        headerPtr = (VPHeaderPtr) itemView.findViewById(R.id.view_pager_head_view);
        headerPtr.setActivity(activity);
        if (activity instanceof TitleBaseActivity) {
            TitleBaseActivity titleBaseActivity = (TitleBaseActivity) mActivity;
            titleBaseActivity.mTitleHeaderBar.setLineVisibility(View.GONE);
            // Starting at alpha 0 gives the transparent look: white icons, hidden title.
            setAlpha(titleBaseActivity.mTitleHeaderBar, 0);
            titleBaseActivity.mTitleHeaderBar.getRightImageView().setVisibility(View.VISIBLE);
            titleBaseActivity.mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null-checked because the activity may not implement IShare; iShare is
                    // assigned later in the constructor, before any click can arrive.
                    if (iShare != null) iShare.share();
                }
            });
        }
        if (activity instanceof IShare) iShare = (IShare) activity;
        if (activity instanceof DetailsActivity) detailsActivity = (DetailsActivity) activity;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof DetailHeaderBean) {
            if (((DetailHeaderBean) data).getObject() instanceof CommunityBean) {
                CommunityBean communityBean = (CommunityBean) ((DetailHeaderBean) data).getObject();
                headerPtr.setType(1);
                height = itemView.getContext().getResources().getDimension(R.dimen.community_detail_header_height);
                // The presenter is created only on the first bind and reused on later binds.
                if (headerPtr.VPrHeadPresenter == null) headerPtr.initView();
                headerPtr.setData(communityBean);
                // A community title is set only when both its name and its logo are present.
                if (!TextUtils.isEmpty(communityBean.getName())
                        && !TextUtils.isEmpty(communityBean.getLogo())
                        && mActivity instanceof TitleBaseActivity) {
                    ((TitleBaseActivity) mActivity).setHeaderTitle(communityBean.getName());
                }
            } else if (((DetailHeaderBean) data).getObject() instanceof UserBean) {
                UserBean userBean = (UserBean) ((DetailHeaderBean) data).getObject();
                // Type 4 uses the taller org header height, type 2 the regular one, as chosen by
                // checkAuth(15).
                headerPtr.setType(userBean.checkAuth(15) ? 4 : 2);
                if (headerPtr.getType() == 4) {
                    height = itemView.getContext().getResources().getDimension(R.dimen.community_detail_org_header_height);//机构
                } else {
                    height = itemView.getContext().getResources().getDimension(R.dimen.community_detail_header_height);
                }
                if (headerPtr.VPrHeadPresenter == null) headerPtr.initView();
                headerPtr.setData(userBean);
                if (!TextUtils.isEmpty(userBean.getName())
                        && mActivity instanceof TitleBaseActivity) {
                    ((TitleBaseActivity) mActivity).setHeaderTitle(userBean.getName());
                }
            }
        }
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();
        // Registering only while attached stops an off-screen header from driving the title bar.
        ToolBarScrollInstance.getInstance().addCallback(this);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        ToolBarScrollInstance.getInstance().removeCallback(this);
        // Once the header leaves the window the tab view is forced visible, since no further
        // scroll callbacks will reach this holder.
        if (detailsActivity != null && detailsActivity.communityHeadTabView != null)
            detailsActivity.communityHeadTabView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(TitleBaseActivity activity, int dy) {
        // The scroll callback registry is shared, so scrolls reported for other activities are
        // ignored.
        if (activity == null || !activity.equals(mActivity)) return;
        scrollHandler(activity);
    }

    private void scrollHandler(TitleBaseActivity activity) {
        int[] xy = new int[2];
        itemView.getLocationOnScreen(xy);
        // Makes the header's y position relative to the area below the status bar.
        xy[1] = xy[1] - ScreenUtil.getStatusBarHeight(activity);
        // Alpha is the distance moved divided by header height minus title bar height. Example:
        // height 600, title bar 150, header moved 225 px gives 225/450 = 0.5. It reaches 1 at 450
        // px and keeps growing past 1.
        float alpha = (float) (Math.abs(xy[1]) * 1.0 / (height - activity.getResources().getDimension(R.dimen.title_bar_height)));
        setAlpha(activity.mTitleHeaderBar, alpha);
    }

    private void setAlpha(ITitleHeaderBar bar, float alpha) {
        // The bottom view goes fully opaque above 0.8, but the branch below resets it to the raw
        // alpha whenever alpha is under MAX_ALPHA.
        if (alpha > 0.8) bar.getBottomView().setAlpha(1);
        else bar.getBottomView().setAlpha(alpha);
        // Below MAX_ALPHA the bar keeps white icons and a hidden title; at or above it, it
        // switches to black icons and shows the title.
        if (alpha < ViewPagerV.MAX_ALPHA) {
            bar.setLeftImageViewResource(R.drawable.arrow_back_white);
            bar.getRightImageView().setImageResource(R.drawable.icon_top_right_share_white);
            bar.getTitleTextView().setVisibility(View.GONE);
            bar.getBottomView().setAlpha(alpha);
        } else {
            bar.setLeftImageViewResource(R.drawable.arrow_back_black);
            bar.getRightImageView().setImageResource(R.drawable.icon_top_right_share_black);
            bar.getTitleTextView().setVisibility(View.VISIBLE);
        }
        if (detailsActivity != null && detailsActivity.communityHeadTabView != null) {
            // The tab view appears only past 1.59; with the numbers above, that is about 0.59 ×
            // 450 ≈ 266 px after the bar reaches full alpha.
            detailsActivity.communityHeadTabView.setVisibility(alpha > 1.59 ? View.VISIBLE : View.INVISIBLE);
            Logger.d("1.59 alpha = " + alpha);
        }
    }
}
