/*
 * Binds a user's avatar and name through a UserDataBinding and decides whether to show an ask
 * button for that user. It registers on the event bus in initView and rebinds the stored user on
 * each LoginCompleteEvent, so the button follows login state. destroy must be called to
 * unregister.
 */
package com.android.caidkj.hangjs.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.BaseBinding;
import com.android.caidkj.hangjs.databinding.UserDataBinding;
import com.android.caidkj.hangjs.event.ui.LoginCompleteEvent;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.util.BusProvider;
import com.squareup.otto.Subscribe;

/**
 * Icon，名字
 *     “请关注”
 */
public class QaFollowBinding extends BaseBinding {
    private TextView qaTV;
    private UserDataBinding userDataBinding;
    private UserBean bean;
    public QaFollowBinding(View rootView) {
        super(rootView);
    }

    @Override
    public void initView(View rootView) {
        qaTV = (TextView) rootView.findViewById(R.id.qa_ask_button);
        userDataBinding  = new UserDataBinding();
        userDataBinding.bindingView(rootView);
        BusProvider.register(this);
    }

    @Override
    public void setActivity(Activity context) {
        super.setActivity(context);
        // initView must have run first, because userDataBinding is created there.
        userDataBinding.setContext(context);
    }

    @Override
    public void setData(Object data) {
        if (data instanceof UserBean) {
            bean = (UserBean) data;
            // The button shows when the logged-in uid equals the bean id, or otherwise when
            // checkAuth(9) passes; every other case hides it.
            boolean isSelf = LoginUtil.isLogin() && !TextUtils.isEmpty(LoginUtil.getUid()) && LoginUtil.getUid().equals(bean.getId());
            if (isSelf) {
                qaTV.setVisibility(View.VISIBLE);
            } else if(bean.checkAuth(9)){
                qaTV.setVisibility(View.VISIBLE);
            }else {
                qaTV.setVisibility(View.GONE);
            }
            userDataBinding.bindingData(bean);
            qaTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads bean at click time, so a later setData changes which user id the
                    // submit-post screen receives.
                    PanelForm.startSubmitPostActivity(null,bean.getId(),2);
                }
            });
        }

    }

    public void destroy() {
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onEvent(LoginCompleteEvent event){
        // Rerunning setData with the stored bean recomputes the button after login; an event that
        // arrives before any data is ignored.
        if(bean != null){
              setData(bean);
        }
    }
}
