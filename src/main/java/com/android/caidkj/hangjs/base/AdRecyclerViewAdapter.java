/*
 * Picks a row view holder for a recycler list, giving ad rows their own holders ahead of subclass
 * rows. getItemViewType reads the row's CommonBaseBean, and when its AdInfoBean has image info it
 * returns the bean's own view holder type; otherwise it returns 0. onCreateViewHolder then tries
 * the ad types (only when ads are enabled), then the subclass's getItemViewHolderByType, and
 * finally a DefaultViewHolder, so it never returns null.
 */
package com.android.caidkj.hangjs.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.CommonBaseBean;
import com.android.caidkj.hangjs.utils.DebugLog;
import com.android.caidkj.hangjs.viewholder.ADImageViewHolder;
import com.android.caidkj.hangjs.viewholder.ADImageViewHolderOld;
import com.android.caidkj.hangjs.viewholder.ADVideoViewHolder;
import com.android.caidkj.hangjs.viewholder.ADVideoViewHolderOld;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.base.recyclerview.DefaultViewHolder;

public abstract class AdRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter {
    /**
     * When false, commonType is skipped and ad type numbers fall through to the subclass factory.
     */
    private boolean enableAd = true;

    /**
     * Returns the adapter itself so the call can be chained right after construction.
     */
    public AdRecyclerViewAdapter enableAd(boolean enable) {
        this.enableAd = enable;
        return this;
    }

    public AdRecyclerViewAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        // A zero or negative argument falls back to the inherited viewType field.
        int type = viewTyp > 0 ? viewTyp : viewType;
        BaseViewHolder customViewHolder = null;
        if (enableAd) {
            customViewHolder = commonType(type, parent);
        }
        if (customViewHolder == null) {
            customViewHolder = getItemViewHolderByType(type, parent);
        }
        // This last fallback covers any type that neither the ad switch nor the subclass knows.
        if (customViewHolder == null) {
            customViewHolder = new DefaultViewHolder(mInflater, parent, mActivity);
        }
        return customViewHolder;
    }

    // Ad view holder types: 61 image, 62 video, 63 old image, 64 old video
    private BaseViewHolder commonType(int viewType, ViewGroup parent) {
        BaseViewHolder viewHolder = null;
        DebugLog.d(String.valueOf(viewType));
        // Any number outside 61 to 64 yields null, letting onCreateViewHolder try the subclass
        // next.
        switch (viewType) {
            case 61:
                viewHolder = new ADImageViewHolder(mInflater, parent, mActivity);
                break;
            case 62:
                viewHolder = new ADVideoViewHolder(mInflater, parent, mActivity);
                break;
            case 63:
                viewHolder = new ADImageViewHolderOld(mInflater, parent, mActivity);
                break;
            case 64:
                viewHolder = new ADVideoViewHolderOld(mInflater, parent, mActivity);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means a normal row; an AdInfoBean with image info whose view holder type is 62, for
        // example, yields 62 and later an ADVideoViewHolder.
        int result = 0;
        if (getItem(position) instanceof CommonBaseBean) {
            CommonBaseBean tempBean = ((CommonBaseBean) getItem(position));
            AdInfoBean widgetBean = tempBean.getAdInfoBean();
            result = getAdViewHolderType(result, widgetBean);
        }
        if (result == 0) {
            super.getItemViewType(position);
        }
        return result;
    }

    private int getAdViewHolderType(int result, AdInfoBean widgetBean) {
        // Image info is required even for the video types: without it the row is treated as a
        // normal row.
        if (widgetBean != null && isAd(widgetBean)) {
            result = getAdViewType(widgetBean);
        }
        return result;
    }

    private boolean isAd(AdInfoBean widgetBean) {
        return widgetBean != null && widgetBean.getImageInfo() != null;
    }

    private int getAdViewType(AdInfoBean widgetBean) {
        return widgetBean.getViewHolderType();
    }

    @Override
    public abstract BaseViewHolder getItemViewHolderByType(int viewType, ViewGroup parent);
}
