/*
 * Lighter ad base for the holders that use their own layout: subclasses pass a layout id, and this
 * class only binds the row click and resolves the AdInfoBean for them to read. A click counts the
 * ad through SylaZaApi.adCount and then reuses AdBaseViewHolder's action dispatcher, so both ad
 * families open actions the same way.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.ActionBean;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.CommonBaseBean;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.taobao.uikit.feature.view.TRecyclerView;

public abstract class AdBaseViewHolderOld extends BaseViewHolder {
    protected View line;
    private boolean enableFirstLine = false;

    protected AdInfoBean bean;

    public AdBaseViewHolderOld(int layoutResID, LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(layoutResID, inflater, parent, activity);
        initView();
    }

    private void initView() {
        line = itemView.findViewById(R.id.line);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mActivity , bean);
            }
        });

    }

    /**
     * Same gate as AdBaseViewHolder.click: with no bean, no action or action type 0, there is no
     * count and no navigation.
     */
    public static void click(Context mActivity, AdInfoBean bean) {
        if(bean == null || bean.getAction() == null  || bean.getAction().getType() == 0){
            return;
        }
        ActionBean action = bean.getAction();

        SylaZaApi.adCount(bean.getId());
        AdBaseViewHolder.click(mActivity , action);
    }


    @Override
    public void setData(Object data) {


        // Resolves bean the same way as AdBaseViewHolder but sets no views. A CommonBaseBean
        // without ad info leaves the previous bean in place.
        if (data instanceof CommonBaseBean) {
            CommonBaseBean commonBaseBean = (CommonBaseBean) data;
            if (commonBaseBean.getAdInfoBean() == null) {
                return;
            }

            bean = commonBaseBean.getAdInfoBean();
        } else if (data instanceof AdInfoBean) {
            bean = (AdInfoBean) data;
        }


    }

    @Override
    public void setData(TRecyclerView recyclerView, Object data) {
        // Assigned before delegating to the base class, mirroring AdBaseViewHolder.
        enableFirstLine = !recyclerView.isEnableItemDecoration();
        super.setData(recyclerView, data);
    }
}
