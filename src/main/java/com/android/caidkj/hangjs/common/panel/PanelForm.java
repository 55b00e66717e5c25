/*
 * Maps numeric panel ids to a name, a short push name and a level through one static table, and
 * offers helpers that build a Bundle and ask the PanelManager singleton to switch to a panel by
 * id. Every lookup scans panelform in order and returns the first matching row, so when two rows
 * share an id or a push name, only the earlier row is ever found. Most start helpers check their
 * required id or url first and do nothing, or only log or return false, when it is empty.
 * startDetail also keeps a most-recent-first list of community ids in LocalValue before switching.
 */
package com.android.caidkj.hangjs.common.panel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.WelcomeActivity;
import com.android.caidkj.hangjs.activity.base.BigImageViewPageActivity;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.activity.community.AddPostActivity;
import com.android.caidkj.hangjs.activity.community.AnswersActivity;
import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.activity.community.ExpertListActivity;
import com.android.caidkj.hangjs.activity.community.HotPostActivity;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.activity.community.QuickAskCommunityActivity;
import com.android.caidkj.hangjs.activity.pay.PayMethodActivity;
import com.android.caidkj.hangjs.activity.search.SearchActivity;
import com.android.caidkj.hangjs.activity.user.AddPhoneActivity;
import com.android.caidkj.hangjs.activity.user.CompanyActivity;
import com.android.caidkj.hangjs.activity.user.EditIndustryActivity;
import com.android.caidkj.hangjs.activity.user.IndustryActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.activity.user.MyCompanyActivity;
import com.android.caidkj.hangjs.activity.user.MyMaterialActivity;
import com.android.caidkj.hangjs.activity.user.PositionActivity;
import com.android.caidkj.hangjs.activity.user.RegisterActivity;
import com.android.caidkj.hangjs.activity.user.RegisterMaterialActivity;
import com.android.caidkj.hangjs.activity.user.SetNickNameActivity;
import com.android.caidkj.hangjs.activity.user.SetRealNameActivity;
import com.android.caidkj.hangjs.activity.user.SimpleListActivity;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.QABean;
import com.android.caidkj.hangjs.comment.details.CommentDetailsListActivity;
import com.android.caidkj.hangjs.home.my.MySetingActivity;
import com.android.caidkj.hangjs.home.my.second.activity.ChangePhoneActivity;
import com.android.caidkj.hangjs.home.my.second.activity.ChangePwdActivity;
import com.android.caidkj.hangjs.home.my.second.activity.NotificationSettingActivity;
import com.android.caidkj.hangjs.home.my.second.activity.RemarksActivity;
import com.android.caidkj.hangjs.home.my.second.activity.SetingAccountActivity;
import com.android.caidkj.hangjs.utils.DebugLog;
import com.android.caidkj.hangjs.utils.LocalValue;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.UrlUtil;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PanelForm {

    /**
     * Panel ids are arbitrary, non-contiguous ints. Each should appear in at most one panelform
     * row, because a later row with the same id is never reached by the lookups below.
     */
    public static final int ID_HOME = 3;

    public static final int ID_SEARCH = 56;

    public static final int ID_WELCOME = 1;

    public static final int ID_PAY_METHOD = 2;

    public static final int ID_LOGIN = 7;

    public static final int ID_REGISTER = 8;

    public static final int ID_BASE_MATERIA = 9;

    //进入个人信息完善系列

    public static final int ID_COMPANY = 11;

    public static final int ID_POSITION = 12;

    public static final int ID_INDUSTRY = 10;

    public static final int ID_SUBMIT_POST = 27;

    public static final int ID_DETAIL = 63;

    public static final int BIND_WX_PHONE = 45;

    public static final int ID_POST_DETAILS = 62;

    public static final int ID_MY_MATERIAL = 30;

    public static final int ID_MY_NOTIFICATION_SETTING = 64;

    public static final int ID_MSG_LIST = 68;

    public static final int ID_EDIT_NICK_NAME = 34;

    public static final int ID_EDIT_REAL_NAME = 35;

    public static final int ID_EDIT_INDUSTRY = 36;

    public static final int ID_EDIT_COMPANY = 37;

    public static final int ID_COMMON = 69;

    public static final int ID_SETING = 46;

    /**
     * Target panel of startWebActivity.
     */
    public static final int ID_COMMON_WEBVIEW = 47;

    public static final int ID_BIND_PHONE = 50;

    public static final int ID_SET_ACCOUNT = 49;

    public static final int ID_CHANGE_PWD = 51;

    public static final int ID_BIG_VIEW_PAGE = 52;

    public static final int ID_REMARKS = 39;

    public static final int ID_COMMUNITY_DETAIL = 61;

    public static final int ID_COMMENT_DETAILS_LIST = 57;

    public static final int ID_EXPERT_LIST = 58;

    public static final int ID_ANSWERS = 70;

    /**
     * No row in panelform uses this id, so getPanelName returns the first row's name for it and
     * getPanelLevel returns 200.
     */
    public static final int ID_QUICK_ASK = 71;

    public static final int ID_QUICK_ASK_COMMUNITY = 72;

    public static final int ID_HOT_POST = 73;

    /**
     * Also has no panelform row, so lookups take the same fallbacks as for any unknown id.
     */
    public static final int ID_ORG_ASK = 74;

    /**
     * Linear scan by id. An unknown id, for example ID_ORG_ASK (74), falls through the loop and
     * gets the first row's name instead of null.
     */
    public static String getPanelName(int panelId) {
        for (PanelInfo p : panelform) {
            if (panelId == p.panelId) {
                return p.panelName;
            }
        }
        // The fallback depends on panelform being non-empty and on the home row staying first.
        return panelform[0].panelName;
    }

    /**
     * Calls equals on the argument, so a null shortName throws NullPointerException. It returns
     * the id of the earliest row whose pushName matches, or -1 when no row matches.
     */
    public static int getPanelIdByShortName(String shortName) {
        for (PanelInfo panelInfo : panelform) {
            if (shortName.equals(panelInfo.pushName))
                return panelInfo.panelId;
        }
        return -1;
    }

    /**
     * Row order only matters for duplicate ids or push names and for the getPanelName fallback,
     * which uses row 0. Every row uses level 1 or 2.
     */
    public static final PanelInfo[] panelform = {
            new PanelInfo(ID_HOME, MainActivity.class.getName(), "home", 2),
            new PanelInfo(ID_LOGIN, LoginActivity.class.getName(), "login", 2),
            new PanelInfo(ID_REGISTER, RegisterActivity.class.getName(), "register", 2),
            new PanelInfo(ID_BASE_MATERIA, RegisterMaterialActivity.class.getName(), "base_materia", 2),
            new PanelInfo(ID_COMPANY, CompanyActivity.class.getName(), "company", 2),
            new PanelInfo(ID_POSITION, PositionActivity.class.getName(), "post", 2),
            new PanelInfo(ID_INDUSTRY, IndustryActivity.class.getName(), "industry", 1),
            new PanelInfo(ID_SUBMIT_POST, AddPostActivity.class.getName(), "submit_gossip", 1),
            new PanelInfo(ID_POST_DETAILS, PostDetailsActivity.class.getName(), "Dynamic_details", 2),
            new PanelInfo(ID_MY_MATERIAL, MyMaterialActivity.class.getName(), "my_material", 1),
            new PanelInfo(ID_EDIT_NICK_NAME, SetNickNameActivity.class.getName(), "edit_nick_name", 1),
            new PanelInfo(ID_EDIT_REAL_NAME, SetRealNameActivity.class.getName(), "edit_real_name", 1),
            new PanelInfo(ID_EDIT_INDUSTRY, EditIndustryActivity.class.getName(), "edit_industry", 1),
            new PanelInfo(ID_EDIT_COMPANY, MyCompanyActivity.class.getName(), "edit_company", 1),
            new PanelInfo(ID_REMARKS, RemarksActivity.class.getName(), "REMARKS", 1),
            new PanelInfo(ID_SETING, MySetingActivity.class.getName(), "seting", 2),
            new PanelInfo(ID_COMMON_WEBVIEW, CommonWebViewActivity.class.getName(), "common_webview", 2),
            new PanelInfo(ID_SET_ACCOUNT, SetingAccountActivity.class.getName(), "SET_ACCOUNT", 1),
            new PanelInfo(ID_BIND_PHONE, ChangePhoneActivity.class.getName(), "bind_phone", 1),
            new PanelInfo(ID_CHANGE_PWD, ChangePwdActivity.class.getName(), "change_pwd", 1),
            new PanelInfo(ID_BIG_VIEW_PAGE, BigImageViewPageActivity.class.getName(), "big_img_view_page", 2),

            new PanelInfo(ID_SEARCH, SearchActivity.class.getName(), "search", 2),
            new PanelInfo(ID_COMMENT_DETAILS_LIST, CommentDetailsListActivity.class.getName(), "comment_details_list", 2),

            new PanelInfo(ID_MY_NOTIFICATION_SETTING, NotificationSettingActivity.class.getName(), "my_notification_setting", 2),
            new PanelInfo(ID_COMMON, CommonActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_EXPERT_LIST, ExpertListActivity.class.getName(), "new_subscribe_center_media", 2),

            new PanelInfo(ID_WELCOME, WelcomeActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_PAY_METHOD, PayMethodActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(BIND_WX_PHONE, AddPhoneActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_MSG_LIST, SimpleListActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_DETAIL, DetailsActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_ANSWERS, AnswersActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_QUICK_ASK_COMMUNITY, QuickAskCommunityActivity.class.getName(), "new_subscribe_center_media", 2),
            new PanelInfo(ID_HOT_POST, HotPostActivity.class.getName(), "new_subscribe_center_media", 2)

    };

    /**
     * Same first-match scan as getPanelName. Ids without a row get 200, which lies outside the 1
     * and 2 used by every row.
     */
    public static int getPanelLevel(int panelID) {
        for (PanelInfo panelInfo : panelform) {
            if (panelID == panelInfo.panelId) {
                return panelInfo.panelLevel;
            }
        }
        return 200;
    }

    /**
     * Opens the native post detail panel without scrolling to the bottom.
     */
    public static void startPostDetailActivity(String id) {
        startPostDetailActivity(id, false);
    }

    /**
     * postBean must be non-null. Only its id is forwarded, so an empty id is handled by the checks
     * in the four-argument overload.
     */
    public static void startPostDetailActivity(PostBean postBean) {
        startPostDetailActivity(postBean.getId(), false);
    }

    public static void startPostDetailActivity(String id, boolean topic) {
        startPostDetailActivity(id, topic, false);
    }

    /**
     * A null or empty id only logs and returns. When topic is true, it records an analytics event
     * and opens the topic URL in the web view activity, and gotoBottom is ignored. Otherwise it
     * switches to ID_POST_DETAILS with the id under "id" and the flag under "goto_bottom".
     */
    public static void startPostDetailActivity(String id, boolean topic, boolean gotoBottom) {
        if (TextUtils.isEmpty(id)) {
            DebugLog.d("跳转文章详情失败，ID为空");
        } else {
            if (topic) {
                MobclickAgent.onEvent(App.getContext(), App.getContext().getString(R.string.topic_detail));
                CommonWebViewActivity.startThisActivity(UrlUtil.getTopicUrl(id));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putBoolean("goto_bottom", gotoBottom);
                PanelManager.getInstance().switchPanel(ID_POST_DETAILS, bundle, null);
            }
        }
    }

    /**
     * Does nothing for a null or empty id. When isExpert is false, the id is first moved to the
     * front of the stored community id list. For example, stored [b, a, c] with id a becomes [a,
     * b, c], and a new id d gives [d, b, a, c]. Both kinds then open ID_DETAIL with "id" and
     * "is_expert".
     */
    public static void startDetail(String id, boolean isExpert) {
        if (!TextUtils.isEmpty(id)) {
            if (!isExpert) {
                ArrayList<String> ids = LocalValue.Companion.getInstance().getCommunityIds();
                // Removing the existing occurrence before inserting at index 0 keeps the id from
                // appearing twice in the list.
                if (ids.contains(id)) {
                    ids.remove(id);
                }
                ids.add(0, id);
                // The reordered list is written back through setCommunityIds. Nothing here caps
                // its length, so each new id adds one entry.
                LocalValue.Companion.getInstance().setCommunityIds(ids);
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putBoolean("is_expert", isExpert);
            PanelManager.getInstance().switchPanel(ID_DETAIL, bundle, null);
        }
    }

    /**
     * Same as the four-argument overload with toMore set to false.
     */
    public static void startSubmitPostActivity(String qid, String tid, int type) {
        startSubmitPostActivity(qid, tid, type, false);
    }

    /**
     * When type is 2, the user is logged in, and their uid equals tid, the request is refused with
     * a toast and no panel opens. Note the key mapping: qid is stored under "id" and tid under
     * "qid". An empty qid or tid, and a false toMore, are left out of the bundle rather than
     * stored, so the receiving screen finds those keys absent.
     */
    public static void startSubmitPostActivity(String qid, String tid, int type, boolean toMore) {
        // The isEmpty check guards the equals call against a null uid. A null tid is harmless here
        // because equals(null) returns false.
        if (type == 2 && LoginUtil.isLogin() && !TextUtils.isEmpty(LoginUtil.getUid()) && LoginUtil.getUid().equals(tid)) {
            String message = "自己不能向自己提问";
            ToastUtil.toastShow(message);
            return;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(qid)) {
            bundle.putString("id", qid);
        }
        if (!TextUtils.isEmpty(tid)) {
            bundle.putString("qid", tid);
        }
        if (toMore) {
            bundle.putBoolean("BOOLEAN", toMore);
        }
        bundle.putInt("type", type);
        PanelManager.getInstance().switchPanel(PanelForm.ID_SUBMIT_POST, bundle, null);
    }

    /**
     * Unlike the other overloads, qid goes into the bundle even when it is null or empty. The bean
     * is attached as a Serializable, and no self-question check runs.
     */
    public static void startSubmitPostActivity(String qid, int type, QABean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", qid);
        bundle.putSerializable("bean", bean);
        bundle.putInt("type", type);
        PanelManager.getInstance().switchPanel(PanelForm.ID_SUBMIT_POST, bundle, null);
    }

    /**
     * Returns false and opens nothing when url is null or empty, and returns true once a switch
     * has been requested. "is_link" and "title" are added only when isLink is true or title is
     * non-empty.
     */
    public static boolean startWebActivity(Context context, String url, String title, boolean isLink) {
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("webview_load_url", url);
            if (isLink) {
                b.putBoolean("is_link", true);
            }
            if (!TextUtils.isEmpty(title)) {
                b.putString("title", title);
            }
            // A null context uses the three-argument switchPanel. Otherwise the context is passed
            // to the overload that takes three extra zero ints.
            if (context == null) {
                PanelManager.getInstance().switchPanel(PanelForm.ID_COMMON_WEBVIEW, b, null);
            } else {
                PanelManager.getInstance().switchPanel(context, PanelForm.ID_COMMON_WEBVIEW, b, null, 0, 0, 0);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the generic ID_COMMON panel, passing 30 unchanged under "flag_fragment_type". No other
     * input is taken.
     */
    public static void startSpeclalList() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag_fragment_type", 30);
        PanelManager.getInstance().switchPanel(ID_COMMON, bundle, null);
    }

}
