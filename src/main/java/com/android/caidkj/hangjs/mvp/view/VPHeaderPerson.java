/*
 * Fills a person-profile header inside the given container. initView inflates the layout, finds
 * its views, creates the follow binding and the expert-tag controller, and makes a tap on the icon
 * open panel 52 with a one-image list built from the current profile's icon. setData shows the
 * remarks, job and company label, counts, follow state and expert tags. It then loads the icon
 * through Glide as a bitmap and shows a blurred copy of it as the background. initView must run
 * before setData and onDestroy, because the views and the binding they use are created there.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.ImageListBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.ui.MoreWindow;
import com.android.caidkj.hangjs.ui.QaFollowBinding;
import com.android.caidkj.hangjs.utils.UserUtil;
import com.android.caidkj.hangjs.views.ExpertTagController;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.TextSetUtil;

public class VPHeaderPerson extends VPBaseHeaderPtr {
    private TextView labelTV;
    private TextView contentTV;
    private TextView countTV;
    private ImageView iconIV;
    private ImageView backgroundIV;
    private QaFollowBinding qaFollowBinding;
    /**
     * Blurred copy of the first icon bitmap that loads; it is computed once per header instance
     * and reused on every later load, including a load for a different profile.
     */
    private Bitmap headBackground;
    private UserBean bean;
    ExpertTagController expertTagController;

    @Override
    public void initView(RelativeLayout container) {
        View view = LayoutInflater.from(container.getContext()).inflate(com.android.caidkj.hangjs.R.layout.item_person_head_view, container);
        backgroundIV = (ImageView) view.findViewById(com.android.caidkj.hangjs.R.id.background_iv);
        iconIV = (ImageView) view.findViewById(com.android.caidkj.hangjs.R.id.icon_iv);
        labelTV = (TextView) view.findViewById(com.android.caidkj.hangjs.R.id.label_tv);
        // This id is looked up through the library's R class, not the app's R like the other
        // views.
        contentTV = (TextView) view.findViewById(com.sylaza.R.id.content_tv);
        countTV = (TextView) view.findViewById(com.android.caidkj.hangjs.R.id.count_tv);
        qaFollowBinding = new QaFollowBinding(view.findViewById(com.android.caidkj.hangjs.R.id.qa_layout));
        // When VPHeaderPtr creates this presenter, initView runs before setActivity, so this
        // passes the inherited activity field as it is at that moment; the setActivity override
        // below passes it again later.
        qaFollowBinding.setActivity(activity);

        iconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VPHeaderPerson.this.bean == null) {
                    return;
                }
                ImageInfoBean bean = new ImageInfoBean();
                // This reads the profile at click time, so a tap before setData has run does
                // nothing.
                bean.setImageUrl(VPHeaderPerson.this.bean.getIcon());
                ImageListBean imageListBean = new ImageListBean();
                imageListBean.addImageInfo(bean);
                Bundle b = new Bundle();
                b.putSerializable("bean", imageListBean);
                // Panel 52 receives the one-item ImageListBean under the key "bean".
                PanelManager.getInstance().switchPanel(52, b, null);

            }
        });

        // The tag area gets the screen width minus twice the main_left_right margin; for example,
        // 1080 − 2 × 48 = 984 px.
        expertTagController = new ExpertTagController(view, (int) (ScreenUtil.getScreenWidth() - view.getContext().getResources().getDimension(com.android.caidkj.hangjs.R.dimen.main_left_right) * 2));


    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // setActivity can be called before initView, when the binding does not exist yet; in that
        // case only the base class stores the activity.
        if (qaFollowBinding != null) {
            qaFollowBinding.setActivity(activity);
        }
    }


    @Override
    public void setData(Object data) {
        if (data instanceof UserBean) {
            bean= (UserBean) data;
            TextSetUtil.setTextWithVisible(contentTV, bean.getRemarks());
            // When checkAuth(4) holds, the job and company label is hidden; otherwise it is made
            // visible and given getJobCompany().
            if (bean.checkAuth(4)) {
                labelTV.setVisibility(View.GONE);
            } else {
                labelTV.setVisibility(View.VISIBLE);
                TextSetUtil.setTextWithVisible(labelTV, bean.getJobCompany());
            }
            UserUtil.setCounts(bean, countTV);
            qaFollowBinding.setData(data);
            // The callback sets both the icon and the background from the same decoded bitmap.
            ImageUtils.getGlide().load(bean.getIcon()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    iconIV.setImageBitmap(resource);
                    if (headBackground == null) {
                        headBackground = MoreWindow.blur(resource, false);
                    }
                    backgroundIV.setImageBitmap(headBackground);
                }
            });
            expertTagController.setData( bean);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initView having run, since qaFollowBinding is only created there.
        qaFollowBinding.destroy();
    }
}
