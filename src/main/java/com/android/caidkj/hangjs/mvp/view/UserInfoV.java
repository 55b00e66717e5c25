package com.android.caidkj.hangjs.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoAuth;
import com.android.caidkj.hangjs.mvp.presenter.UserInfoP;
import com.android.caidkj.hangjs.utils.UserUtil;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

public class UserInfoV {

    private UserInfoP presenter;

    private int authority = 0;

    private ImageView iconIV;

    private ImageView backgroundIV;

    private TextView tagTV;

    private TextView orgTagTV;

    private TextView remarkTV;

    private TextView recommendTV;

    private TextView nameTV, expertsTV, countTV;

    private View askButton;

    private View linkView;

    private TextView jobTV;

    public UserInfoV(UserInfoP presenter, int authority) {
        this.presenter = presenter;
        this.authority = authority;
    }

    public void bindView(View rootView) {
        if (rootView == null || this.authority <= 0) {
            return;
        }

        for (int authority : UserInfoAuth.AUTHORITIES) {
            int isTag = checkAuth(this.authority, authority);

            switch (isTag) {
                case 2:
                    nameTV = (TextView) rootView.findViewById(R.id.user_info_name_tv);
                    break;
                case 4:
                    iconIV = (ImageView) rootView.findViewById(R.id.user_info_icon_iv);
                    break;
                case 8:
                    tagTV = (TextView) rootView.findViewById(R.id.user_tag_tv);
                    break;
                case 16:
                    remarkTV = (TextView) rootView.findViewById(R.id.user_remark_tv);
                    break;
                case 32:
                    askButton = rootView.findViewById(R.id.user_info_ask_tv);

                    if (askButton != null) {
                        askButton.setVisibility(View.VISIBLE);
                        askButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.ackExpert();
                            }
                        });
                    }
                    break;
                case 64:
                    if (rootView.findViewById(R.id.user_info_ask_tv) != null) {
                        rootView.findViewById(R.id.user_info_ask_tv).setVisibility(View.INVISIBLE);
                    }
                    break;
                case 65536:
                    if (rootView.findViewById(R.id.user_info_follow_tv) != null) {
                        rootView.findViewById(R.id.user_info_follow_tv).setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.gotoPersonDetail();
                        }
                    });
                    break;

                case 128:
                    backgroundIV = (ImageView) rootView.findViewById(R.id.user_background_iv);
                    break;
                case 256:
                    expertsTV = (TextView) rootView.findViewById(R.id.experts_tv);
                    break;
                case 1024:
                    countTV = (TextView) rootView.findViewById(R.id.count_tv);
                    break;

                case 2048:
                    orgTagTV = (TextView) rootView.findViewById(R.id.user_info_org_tag_tv);
                    break;
                case 4096:
                    linkView = rootView.findViewById(R.id.user_info_link_tv);
                    break;
                case 8192:
                    jobTV = (TextView) rootView.findViewById(R.id.user_info_job_tv);
                    break;
                case 262144:
                    recommendTV = (TextView) rootView.findViewById(R.id.user_recommand_text_tv);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean checkAuth(int auth) {
        return (authority & auth) != 0;
    }

    // Returns curAuth when that flag is set in check, otherwise 0.
    public static int checkAuth(int check, int curAuth) {
        if ((check & curAuth) != 0) {
            return curAuth;
        }

        return 0;
    }

    public void setData(final UserBean bean) {
        if (iconIV != null) {
            ImageUtils.loadHeadIcon(bean.getIcon(), iconIV);
        }

        if (nameTV != null) {
            nameTV.setText(bean.getName());
        }

        if (tagTV != null) {
            TextSetUtil.setTextWithVisible(tagTV, bean.getTag());
        }

        if (orgTagTV != null) {
            TextSetUtil.setTextWithVisible(orgTagTV, bean.getOrgTag());
        }

        if (remarkTV != null) {
            TextSetUtil.setTextWithVisible(remarkTV, bean.getRemarks());
        }

        if (recommendTV != null) {
            TextSetUtil.setTextWithVisible(recommendTV, bean.getRecommendText());
        }

        if (backgroundIV != null) {
            ImageUtils.loadBitMap(bean.getBgLogo(), backgroundIV);
        }

        if (expertsTV != null && bean.getOrgExperts() != null) {
            if (bean.getOrgExperts().size() > 0) {
                String test = bean.getOrgExperts().size() + "位答主在线";
                expertsTV.setText(test);
            } else {
                expertsTV.setVisibility(View.GONE);
            }
        }

        if (countTV != null) {
            UserUtil.setCounts(bean, countTV);
        }

        if (linkView != null) {
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonWebViewActivity.startThisActivity(
                            bean.getLinkUrl());
                }
            });
        }

        if (jobTV != null) {
            if(checkAuth(16384)){
                TextSetUtil.setText(jobTV, bean.getJobCompany());
            }else{
                TextSetUtil.setTextWithVisible(jobTV, bean.getJobCompany());
            }
        }

        if (askButton != null) {
            askButton.setVisibility(bean.checkAuth(9) ? View.VISIBLE : View.GONE);
        }

    }
}
