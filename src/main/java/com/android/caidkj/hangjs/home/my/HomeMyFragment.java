/*
 * Shows the current user's own page: avatar, company line, expert tags and entries for profile,
 * collection, income, expense, share and settings. The root view is inflated and wired once per
 * fragment instance and then reused by later onCreateView calls. resume() refills the header from
 * LoginUtil. It runs once at creation, again on each LoginEvent from the event bus, and whenever
 * the host calls onFragmentResume. Most entries check LoginUtil.isGotoLogin() and act only when it
 * returns false. Navigation goes through numbered panels in PanelManager, web pages or PanelForm.
 */
package com.android.caidkj.hangjs.home.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.bean.IHostFragmentResume;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.event.ui.LoginEvent;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.utils.CustomGlide;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.ShareItemUtil;
import com.android.caidkj.hangjs.utils.UrlUtil;
import com.android.caidkj.hangjs.utils.UtilKt;
import com.android.caidkj.hangjs.views.ExpertTagController;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ScreenUtil;
import com.squareup.otto.Subscribe;

@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public class HomeMyFragment extends Fragment implements View.OnClickListener, IHostFragmentResume {
    // This is the cached root view, and its null state marks that the fragment is not yet
    // initialised.
    View view;
    private ImageView userIcon;
    private TextView userName, company;
    ShareDialog shareDialog;
    TextView myPageHomeTV;
    ExpertTagController expertTagController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initialisation and bus registration happen only on the first call. Unregistering is in
        // onDestroy, so each registration has one matching unregistration per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.home_myinfo_activity, null);
            // The tag width is the screen width minus the main_left_right margin on both sides
            // minus 104dp. Example: a 1080px screen, a 30px margin and 104dp at density 3 (312px)
            // give 1080 - 60 - 312 = 708px.
            expertTagController = new ExpertTagController(view, (int) (ScreenUtil.getScreenWidth() - view.getContext().getResources().getDimension(R.dimen.main_left_right) * 2 - UtilKt.dpToPx(104)));
            initUi();
            BusProvider.register(this);
            // resume relies on the views that initUi has just looked up.
            resume();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    private void initUi() {
        view.findViewById(R.id.my_page_set).setOnClickListener(this);
        myHeadInitUi();

        initListUi();
    }

    private void myHeadInitUi() {
        userIcon = (ImageView) view.findViewById(R.id.myinfo_user_icon);
        userName = (TextView) view.findViewById(R.id.left_tv);
        company = (TextView) view.findViewById(R.id.myinfo_company_position);
        myPageHomeTV = (TextView) view.findViewById(R.id.my_page_home);
        view.findViewById(R.id.contributors_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the user's uid is appended as an id query parameter. Otherwise
                // the bare page opens.
                CommonWebViewActivity.startThisActivity(
                        "http://www.appsite.example/contributions/index" +
                                (LoginUtil.isLogin() ?
                                        "?id=" + LoginUtil.getUid() : ""));
            }
        });
        setCompany();

    }

    // The line is hidden only when both job and company are empty. Organisations show their org
    // tag, and everyone else sees job and company joined by a separator.
    private void setCompany() {
        if (TextUtils.isEmpty(LoginUtil.getJob()) && TextUtils.isEmpty(LoginUtil.getCompany())) {
            company.setVisibility(View.GONE);
        } else {
            company.setVisibility(View.VISIBLE);
            if (LoginUtil.isOrganization()) {
                company.setText(LoginUtil.getOrgTag());
            } else {
                company.setText(LoginUtil.getJob() + "  |  " + LoginUtil.getCompany());
            }
        }
    }

    /**
     * 初始化列表界面
     */
    private void initListUi() {
        view.findViewById(R.id.home_myinto_myinfo_my_material_layout).setOnClickListener(this);
        view.findViewById(R.id.my_page_home_layout).setOnClickListener(this);
        view.findViewById(R.id.my_page_collect).setOnClickListener(this);
        view.findViewById(R.id.my_page_count_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isGotoLogin()) {
                    return;
                }
                // The income and expense entries differ only in the boolean passed to
                // UrlUtil.getPayUrl.
                CommonWebViewActivity.startThisActivity(UrlUtil.getPayUrl(true), null);//true代表收入
            }
        });
        view.findViewById(R.id.my_page_count_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isGotoLogin()) {
                    return;
                }
                CommonWebViewActivity.startThisActivity(UrlUtil.getPayUrl(false), null);//false支出
            }
        });
        view.findViewById(R.id.my_page_share).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_myinto_myinfo_my_material_layout:
                myInfo();
                break;
            case R.id.my_page_home_layout:
                // Authority check 1 decides between opening the user's own page and the page for
                // opening one. resume picks the entry's label with the same check.
                if (UserBean.checkAuth(LoginUtil.getUserAuthority(), 1)) {
                    goDetail();
                } else {
                    CommonWebViewActivity.startRuZhu();
                }
                break;
            case R.id.my_page_collect:
                if (!LoginUtil.isGotoLogin())
                    CommonActivity.startActivity(42);
                break;
            case R.id.my_page_share:
                // The dialog is created once and reused, and its content and items are set again
                // on each click.
                if (shareDialog == null)
                    shareDialog = new ShareDialog(getActivity());
                shareDialog.setValue(null, "http://appsite.example/app/imgs/app_logo@3x.png",
                        "行家说APP—找圈子找行家", "行业共享社群，获得同行交流、精准内容、产业服务。发现对路圈子，找到有价内容。",
                        "http://appsite.example/app/download.html?id=123", false, 8);
                shareDialog.setShareItems(ShareItemUtil.getShareItems(0));
                shareDialog.show();
                break;
            case R.id.my_page_set:
                setting();
                break;
            default:
                break;
        }
    }


    // If LoginUtil holds no cached user bean, a bean carrying only the uid is built. Either way
    // only its id is used.
    public void goDetail() {
        if (!LoginUtil.isGotoLogin()) {
            UserBean userBean;
            if (LoginUtil.getbean() == null) {
                userBean = new UserBean();
                userBean.setId(LoginUtil.getUid());
            } else {
                userBean = LoginUtil.getbean();
            }
            PanelForm.startDetail(userBean.getId(), true);
        }
    }

    /**
     * 设置
     */
    private void setting() {
        // Settings opens panel 46 with the uid, and unlike the other entries it does not check
        // login.
        Bundle bundle = new Bundle();
        bundle.putString("uid", LoginUtil.getUid());
        PanelManager.getInstance().switchPanel(46, bundle, null);
    }

    /**
     * 我的资料
     */
    private void myInfo() {
        // Profile opens panel 30 with a title and the uid, and only when isGotoLogin() returns
        // false.
        if (!LoginUtil.isGotoLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.myinfo_my_material));
            bundle.putString("uid", LoginUtil.getUid());
            PanelManager.getInstance().switchPanel(30, bundle, null);
        }
    }

    // Refreshes the header from LoginUtil's cached state, so it must run after initUi has set the
    // view fields.
    private void resume() {
        if (LoginUtil.isLogin()) {
            // The placeholder is set after the Glide call, so an empty icon URL always ends with
            // the placeholder image.
            CustomGlide.setUrlGlide(userIcon, LoginUtil.getIcon());
            if (TextUtils.isEmpty(LoginUtil.getIcon())) {
                userIcon.setImageResource(R.drawable.icon_face_space);
            }
            setCompany();
            // Requests fresh profile data from the server, while the tags below use the bean that
            // is already cached.
            SylaZaApi.getMyInfo();
            expertTagController.setData(LoginUtil.getbean());
        } else {
            // In the logged-out state the name and company lines show login prompts, and both
            // right-hand labels are given null.
            userName.setText(R.string.goto_login);
            company.setText(R.string.goto_login_sub_title);
            company.setVisibility(View.VISIBLE);
            userIcon.setImageResource(R.drawable.icon_face_space);
            UtilKt.setTextWithVisible((TextView) view.findViewById(R.id.right_tv1), null);
            UtilKt.setTextWithVisible((TextView) view.findViewById(R.id.right_tv2), null);
        }
        if (UserBean.checkAuth(LoginUtil.getUserAuthority(), 1)) {
            myPageHomeTV.setText("我的主页");
        } else {
            myPageHomeTV.setText("开通行家主页");
        }


    }

    // This handler is only reached while the fragment is registered, from the first onCreateView
    // until onDestroy.
    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        resume();
    }

    @Override
    public void onFragmentResume() {
        // The host calls this when the fragment comes back into view, so the header reflects
        // logins or profile changes made elsewhere.
        resume();
    }
}
