/*
 * Fills an avatar, a name and a tag view from a UserBean; any of these views may be null and is
 * then skipped. setView stores the views and, if clicks are enabled, gives each one a listener
 * that opens the profile of whichever bean is current at click time. setData stores the bean and
 * redraws. startUserInfo is the shared entry point other bindings use to open a user's profile.
 */
package com.android.caidkj.hangjs.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.util.ImageUtils;

/**
 * 文章/问答 前面的作者头像
 */
public class UserIconBinding {
    /**
     * Read only in setView, so setEnableOnclick must be called before it.
     */
    private boolean enableOnclick = true;
    private UserBean bean;
    private ImageView iconIV;
    private TextView nameTV;
    private TextView tagTV;//公司名称或备注

    public void setSearch(boolean search) {
        this.search = search;
    }

    /**
     * When true, users without a company show their remarks in the tag view even without auth flag
     * 2.
     */
    private boolean search=false;

    /**
     * 设置是否开启头像的点击监听
     *
     * @param enableOnclick
     */
    public UserIconBinding setEnableOnclick(boolean enableOnclick) {
        this.enableOnclick = enableOnclick;
        return this;
    }

    public void setView(ImageView iconIV, TextView nameTV, TextView tag) {
        this.iconIV=iconIV;
        this.nameTV=nameTV;
        this.tagTV=tag;

        View.OnClickListener userOnClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUserInfo(bean);
            }
        };
        if (enableOnclick) {
            if (iconIV != null) {
                iconIV.setOnClickListener(userOnClickListener);
            }
            if (nameTV != null)
                nameTV.setOnClickListener(userOnClickListener);
            if (tagTV != null)
                tagTV.setOnClickListener(userOnClickListener);
        }
    }

    /**
     * UserBean
     *
     * @param userBean
     */
    public void setData(UserBean userBean) {
        // A null bean hides the container set by setUserRootView, if one was set, and keeps the
        // earlier bean.
        if (userBean == null) {
            if (userRootView != null)
                userRootView.setVisibility(View.GONE);
            return;
        }

        bean = userBean;
        setIcon();
        setName();
        setTag();
    }

    private void setIcon() {
        if (iconIV != null) {
            String url = bean.getIcon();
            // An empty URL shows the placeholder face rather than keeping an earlier image.
            if (!TextUtils.isEmpty(url))
                ImageUtils.loadHeadIcon(url, iconIV);
            else
                iconIV.setImageResource(R.drawable.icon_face_space);
        }
    }

    private void setName() {
        if (nameTV != null) {
            String name = bean.getName();
            // An empty name sets "", which clears text left from an earlier bean.
            if (!TextUtils.isEmpty(name))
                nameTV.setText(name);
            else
                nameTV.setText("");

        }
    }

    private void setTag() {
        if (tagTV != null) {
            // A non-empty company shows the bean's job-company text. Otherwise remarks appear only
            // in search mode or with auth flag 2, and the tag is cleared in all other cases.
            if (!TextUtils.isEmpty(bean.getCompany())) {
                tagTV.setText(bean.getJobCompany());
            } else {
                if (search||bean.checkAuth(2)){
                    tagTV.setText(bean.getRemarks());
                }else{
                    tagTV.setText("");
                }
            }
        }
    }

    /**
     * 跳转到用户详情
     *
     * @param bean
     */
    public static void startUserInfo(UserBean bean) {
        if(bean==null||TextUtils.isEmpty(bean.getId()))
            return;
        // For the logged-in user's own id, the stored login bean is used and the gossip check is
        // skipped. For anyone else, a gossip user opens nothing.
        if(!TextUtils.isEmpty(LoginUtil.getUid())&&LoginUtil.getUid().equals(bean.getId())&&LoginUtil.getbean()!=null){
            bean=LoginUtil.getbean();
        }else if(bean.isGossip()){
            return;
        }
        PanelForm.startDetail(bean.getId(), true);
    }


    /**
     * 包含图标姓名标签的容器
     */
    private View userRootView;

    public void setUserRootView(View userRootView) {
        this.userRootView = userRootView;
    }
}
