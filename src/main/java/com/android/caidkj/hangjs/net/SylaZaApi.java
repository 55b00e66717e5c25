/*
 * Static helpers that turn call arguments into String parameter maps. Most of them send the map
 * themselves by passing it to VolleyImpl.startVolley, together with a RequestApiInfo endpoint and
 * the caller's handler. Others only build and return the map, so the caller sends it. Many start
 * from getCommonTypeMap, so those requests share the same paging defaults. The comment, delete and
 * profile helpers wrap the request in their own handler, which shows and hides a loading dialog,
 * posts events through BusProvider or stores the fetched user. The class keeps no state of its
 * own.
 */
package com.android.caidkj.hangjs.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.bean.AttachBean;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.bean.OneCommentBean;
import com.android.caidkj.hangjs.bean.ShareReportBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.bean.UserInfoResponse;
import com.android.caidkj.hangjs.event.ui.CommentAddEventNew;
import com.android.caidkj.hangjs.event.ui.CommentDelEventNew;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanAddCommonEvent;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanAddEvent;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanAddReplyEvent;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanDelEvent;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.android.volley.toolbox.StringRequest;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SylaZaApi {

    /**
     * Shorthand for the default map with no type key. Every sender built on it therefore also
     * carries limit and loadType.
     */
    public static Map<String, String> getCommonTypeMap() {
        return getCommonTypeMap(null);
    }

    /**
     * Every map gets limit "20" and loadType "0". The type key is added only when type is non-null
     * and non-empty, so null and "" give the same two-entry map. A new HashMap is made on each
     * call, so callers may add keys freely.
     */
    public static Map<String, String> getCommonTypeMap(String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("limit", "20");
        map.put("loadType", "0");
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        return map;
    }


    /**
     * Sends the item id as pid along with its type. Both are put in the map even when null.
     */
    public static void startCommentSupport(String id, String type, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("type", type);
        parameterMap.put("pid", id);
        VolleyImpl.startVolley(RequestApiInfo.V2_ZAN, parameterMap, iCommonRequestHandler);
    }

    public static void vote(String voteId, List<String> checkedId, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> parameterMap = new HashMap<>();
        // The current user id is read from LoginUtil at call time rather than passed in.
        parameterMap.put("userId", LoginUtil.getUid());
        parameterMap.put("voteId", voteId);
        // Joins the ids with a leading comma, drops that first comma, then wraps the result in
        // brackets. For example, ids "3" and "7" give ",3,7", then "3,7", then "[3,7]". An empty
        // list gives "[]", and the ids are not quoted.
        String checkedStr = "";
        for (String checkedItem : checkedId) {
            checkedStr = checkedStr + "," + checkedItem;
        }
        checkedStr = "[" + checkedStr.replaceFirst(",", "") + "]";
        parameterMap.put("checked", checkedStr);
        VolleyImpl.startVolley(RequestApiInfo.VOTE, parameterMap, iCommonRequestHandler);
    }

    public static void getCommunityDetail(String id, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        // The id is sent under the key cid.
        map.put("cid", id);
        VolleyImpl.startVolley(RequestApiInfo.V3_COMMUNITYDETAIL, map, iCommonRequestHandler);
    }

    public static void addReplyComment(final TitleBaseActivity activity, String twitterId, String type, String reCommentId, String reCommentUserId, final int eventType, String content) {
        // The loading dialog is shown before sending. Both callback paths hide it again, so any
        // new branch must do the same.
        TitleBaseActivity.showLoadingDialog(activity);

        // Reply mode needs both a reCommentId and a reCommentUserId. An id without a user id is
        // still sent, but the result is reported as a plain comment event.
        boolean isRyply = false;

        Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("twitterId", twitterId);
        parameterMap.put("type", type);
        parameterMap.put("content", content);
        if (!TextUtils.isEmpty(reCommentId)) {
            parameterMap.put("reCommentId", reCommentId);
            if (!TextUtils.isEmpty(reCommentUserId)) {
                parameterMap.put("reCommentUserId", reCommentUserId);
                isRyply = true;
            }
        }

        // Copied into a final local so the anonymous handler can read it.
        final boolean finalIsRyply = isRyply;
        VolleyImpl.startVolley(RequestApiInfo.COMMENT_TWITTER, parameterMap, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                TitleBaseActivity.hideLoadingDialog(activity);
                // A success body that is not a CommentBean only hides the dialog, and no event is
                // posted.
                if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) commonRequestResult.getJson();
                    // The event class depends on reply mode. The caller's eventType is copied onto
                    // either class unchanged.
                    CommonBaseBeanAddEvent commonBaseBeanAddEvent;
                    if (finalIsRyply) {
                        commonBaseBeanAddEvent = new CommonBaseBeanAddReplyEvent();
                    } else {
                        commonBaseBeanAddEvent = new CommonBaseBeanAddCommonEvent();
                    }
                    commonBaseBeanAddEvent.setCommonBaseBean(commentBean.getComment());
                    commonBaseBeanAddEvent.setType(eventType);
                    BusProvider.post(commonBaseBeanAddEvent);

                    // A second event always follows the first on this path. It carries the parent
                    // state and the comment, each only when it is non-null.
                    CommentAddEventNew commentAddEventNew = new CommentAddEventNew();
                    if (commentBean.getParentState() != null) {
                        commentAddEventNew.setParentState(commentBean.getParentState());
                    }
                    if (commentBean.getComment() != null) {
                        commentAddEventNew.setComment(commentBean.getComment());
                    }
                    BusProvider.post(commentAddEventNew);
                }
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                // The server message is shown as a toast before the dialog is hidden.
                ToastUtil.toastShow(message);
                TitleBaseActivity.hideLoadingDialog(activity);
            }
        });
    }

    /**
     * The twitterId argument is sent as commentId and is reused as the id of the delete event.
     */
    public static void delComment(final TitleBaseActivity activity, final String twitterId, String type, final int deleteEventType) {
        TitleBaseActivity.showLoadingDialog(activity);

        Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("commentId", twitterId);
        parameterMap.put("type", type);
        VolleyImpl.startVolley(RequestApiInfo.DEL_COMMENT, parameterMap, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                TitleBaseActivity.hideLoadingDialog(activity);

                // The delete event is posted on every success, whatever the body holds, and
                // carries the caller's deleteEventType.
                CommonBaseBeanDelEvent commonBaseBeanDelEvent = new CommonBaseBeanDelEvent();
                commonBaseBeanDelEvent.setType(deleteEventType);
                commonBaseBeanDelEvent.setId(twitterId);
                BusProvider.post(commonBaseBeanDelEvent);

                // The parent-state event follows only when the body is a OneCommentBean with a
                // non-null parent state. The instanceof check also rules out a null body.
                if (commonRequestResult.getJson() instanceof OneCommentBean) {
                    OneCommentBean oneCommentBean = (OneCommentBean) commonRequestResult.getJson();
                    if (oneCommentBean.getParentState() != null) {
                        CommentDelEventNew commentDelEventNew = new CommentDelEventNew();
                        commentDelEventNew.setParentState(oneCommentBean.getParentState());
                        BusProvider.post(commentDelEventNew);
                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                TitleBaseActivity.hideLoadingDialog(activity);
                ToastUtil.toastShow(message);
            }
        });
    }

    /**
     * Unlike most senders here, this one returns the StringRequest that VolleyImpl.startVolley
     * gives back.
     */
    public static StringRequest getUserInfo(String uid, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("searchUserId", uid);
        return VolleyImpl.startVolley(RequestApiInfo.GET_USER_INFO, paramsMap, iCommonRequestHandler);
    }

    /**
     * Does nothing when nobody is logged in. On success the fetched user is stored through
     * LoginUtil.setLoginInfoXml, and errors are dropped without a message.
     */
    public static void getMyInfo() {
        if (LoginUtil.isLogin())
            getUserInfo(LoginUtil.getUid(), new ICommonRequestHandler() {
                @Override
                public void onRequestSuccess(CommonRequestResult result) {
                    // Guards against a null result and against any body type other than
                    // UserInfoResponse.
                    if (result != null && result.getJson() instanceof UserInfoResponse) {
                        UserBean userBean = ((UserInfoResponse) result.getJson()).getUser();
                        LoginUtil.setLoginInfoXml(userBean);
                    }
                }

                @Override
                public void onRequestError(int code, String message) {
                }
            });

    }

    public static void getAliUploaderToken(ICommonRequestHandler iCommonRequestHandler) {
        // Sends an empty parameter map, so the endpoint alone defines the request.
        VolleyImpl.startVolley(RequestApiInfo.A_LI_TOKEN, new HashMap<String, String>(), iCommonRequestHandler);
    }

    public static void login(String userName, String password, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> parameterMap = new HashMap<String, String>();
        // The account and password are sent as given, with no processing here.
        parameterMap.put("account", userName);
        parameterMap.put("pwd", password);
        VolleyImpl.startVolley(RequestApiInfo.LOGIN, parameterMap, iCommonRequestHandler);
    }

    public static void playVideo(String id, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("vid", id);
        VolleyImpl.startVolley(RequestApiInfo.VIDEO_CLICK, map, iCommonRequestHandler);
    }

    /**
     * Builds the map without sending it. It holds the screen width and height from ScreenUtil as
     * decimal strings under w and h, read at call time.
     */
    public static Map<String, String> getAD() {
        Map<String, String> map = new HashMap<>();
        map.put("w", "" + ScreenUtil.getScreenWidth());
        map.put("h", "" + ScreenUtil.getScreenHeight());
        return map;
    }

    public static void deleteQa(String qid, boolean deleteQuestion, ICommonRequestHandler iCommonRequestHandler) {
        // deleteQuestion true selects type "wenti", otherwise "huida". The map also carries the
        // default limit and loadType.
        Map<String, String> map = getCommonTypeMap(deleteQuestion ? "wenti" : "huida");
        map.put("qid", qid);
        VolleyImpl.startVolley(RequestApiInfo.V2_QUESTION_ANSWER_DEL, map, iCommonRequestHandler);
    }

    /**
     * Returns the map for the caller to send. attention true becomes "1" and false becomes "0".
     */
    public static Map<String, String> attentionCommunity(String cid, boolean attention) {
        Map<String, String> map = getCommonTypeMap();
        map.put("cid", cid);
        map.put("attention", attention ? "1" : "0");
        return map;
    }

    /**
     * Builds a list query in which cid 0 leaves out category and empty strings leave out pid,
     * searchKey and tagId. For example, type "2", cid 5 and lastLoadId "88", with no search key or
     * label, give limit 20, loadType 0, type 2, category 5 and pid 88.
     */
    public static Map<String, String> getPostList(String type, int cid, String lastLoadId, String searchKey, String labelId) {
        Map<String, String> map = getCommonTypeMap(type);
        if (cid != 0) {
            map.put("category", String.valueOf(cid));
        }
        if (!TextUtils.isEmpty(lastLoadId)) {
            map.put("pid", lastLoadId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(labelId)) {
            map.put("tagId", labelId);
        }
        return map;
    }

    /**
     * Sets limit "20" directly and, unlike getCommonTypeMap, adds no loadType.
     */
    public static Map<String, String> getTopic(String tid) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("tid", tid);
        parameterMap.put("limit", "20");
        return parameterMap;
    }

    public static void submitNewPost(int type, boolean hidden, List<ImageInfoBean> photoList, List<ArticleContentBean> articleContentBeanList, String cid, String qid, String title, String content, LinkBean linkBean, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        // hidden is always sent, as "1" or "0".
        if (hidden) {
            map.put("hidden", "1");
        } else {
            map.put("hidden", "0");
        }
        // The photo and content lists are sent as fastjson arrays only when non-empty, so an empty
        // list and null both leave the key out.
        if (photoList != null && photoList.size() > 0) {
            String json = JSON.toJSONString(photoList);
            map.put("imgInfos", json);
        }
        if (articleContentBeanList != null && articleContentBeanList.size() > 0) {
            String json = JSON.toJSONString(articleContentBeanList);
            map.put("contents", json);
        }
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        if (!TextUtils.isEmpty(qid)) {
            map.put("qid", qid);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        // content is put even when empty or null, while title, cid and qid are dropped when empty.
        map.put("content", content);
        if (linkBean != null) {
            map.put("linkInfo", JSON.toJSONString(linkBean));
        }
        // type is sent as its decimal string.
        map.put("type", String.valueOf(type));
        VolleyImpl.startVolley(RequestApiInfo.V3_PUSH_TOPIC, map, iCommonRequestHandler);
    }

    public static void collectPost(String postId, String collectAPI, ICommonRequestHandler iCommonRequestHandler) {
        // collectAPI becomes the type key of the default map, so an empty value sends no type.
        Map<String, String> map = getCommonTypeMap(collectAPI);
        map.put("tid", postId);
        VolleyImpl.startVolley(RequestApiInfo.POST_COLLECTION, map, iCommonRequestHandler);
    }

    public static void getReportReasonList(ICommonRequestHandler iCommonRequestHandler) {
        VolleyImpl.startVolley(RequestApiInfo.REPORT_REASON_LIST, getCommonTypeMap(), iCommonRequestHandler);
    }

    public static void report(String twitterId, String reportReasonId, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        // The type is fixed at "5" for every report.
        map.put("type", "5");
        map.put("twitterId", twitterId);
        map.put("reasonId", reportReasonId);
        VolleyImpl.startVolley(RequestApiInfo.REPORT, map, iCommonRequestHandler);
    }

    public static void deletePost(Context context, String tid, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = getCommonTypeMap();
        map.put("tid", tid);
        // The loading dialog is shown here but never hidden in this method, so hiding it is left
        // to the handler passed in.
        TitleBaseActivity.showLoadingDialog(context);
        VolleyImpl.startVolley(RequestApiInfo.DEL_POST, map, iCommonRequestHandler);
    }

    public static void answerQuestion(String tid, String content, List<ArticleContentBean> articleContentBeanList, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = getCommonTypeMap();
        map.put("tid", tid);
        map.put("content", content);
        // contents is added only for a non-empty list, while content is always put.
        if (articleContentBeanList != null && articleContentBeanList.size() > 0) {
            String json = JSON.toJSONString(articleContentBeanList);
            map.put("contents", json);
        }
        VolleyImpl.startVolley(RequestApiInfo.ANSWER_QUESTION, map, iCommonRequestHandler);
    }

    public static void updateLinkContent(String link, String content, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = getCommonTypeMap();
        map.put("linkUrl", link);
        map.put("content", content);
        VolleyImpl.startVolley(RequestApiInfo.UPLOAD_LINK_INFO, map, iCommonRequestHandler);
    }

    public static void shareCount(String twitterId, int platform, int contentType, ICommonRequestHandler iCommonRequestHandler) {
        // An empty or null twitterId skips the whole call, so the handler is never invoked.
        if (!TextUtils.isEmpty(twitterId)) {
            Map<String, String> parameterMap = getCommonTypeMap();
            parameterMap.put("imei", LoginUtil.getIMEI());
            // The record holds the id, the current time in milliseconds as a string, the platform
            // and the contentType. It is sent as a one-element fastjson array under data.
            ShareReportBean shareReportBean = new ShareReportBean(twitterId, String.valueOf(System.currentTimeMillis()), platform, contentType);
            List<ShareReportBean> shareReportBeanList = new ArrayList<>();
            shareReportBeanList.add(shareReportBean);
            parameterMap.put("data", JSON.toJSONString(shareReportBeanList));
            VolleyImpl.startVolley(RequestApiInfo.V3_SHARE_RECORD, parameterMap, iCommonRequestHandler);
        }
    }

    /**
     * Uses the same endpoint and record layout as shareCount, but without platform or content
     * type, and under the key adsData. The null handler means no result reaches any caller.
     */
    public static void adCount(String twitterId) {
        Map<String, String> parameterMap = getCommonTypeMap();
        parameterMap.put("imei", LoginUtil.getIMEI());
        ShareReportBean shareReportBean = new ShareReportBean(twitterId, String.valueOf(System.currentTimeMillis()));
        List<ShareReportBean> shareReportBeanList = new ArrayList<>();
        shareReportBeanList.add(shareReportBean);
        parameterMap.put("adsData", JSON.toJSONString(shareReportBeanList));
        VolleyImpl.startVolley(RequestApiInfo.V3_SHARE_RECORD, parameterMap, null);
    }

    /**
     * Same as adCount, except the array goes under showStartAdsData.
     */
    public static void startAdCount(String twitterId) {
        Map<String, String> parameterMap = getCommonTypeMap();
        parameterMap.put("imei", LoginUtil.getIMEI());
        ShareReportBean shareReportBean = new ShareReportBean(twitterId, String.valueOf(System.currentTimeMillis()));
        List<ShareReportBean> shareReportBeanList = new ArrayList<>();
        shareReportBeanList.add(shareReportBean);
        parameterMap.put("showStartAdsData", JSON.toJSONString(shareReportBeanList));
        VolleyImpl.startVolley(RequestApiInfo.V3_SHARE_RECORD, parameterMap, null);
    }


    public static void checkTel(String mobile, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("tel", mobile);
        VolleyImpl.startVolley(RequestApiInfo.V3_CHECK_TEL_REG, map, iCommonRequestHandler);
    }

    public static void editUserProfile(String mobile, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        // Only the tel value is sent.
        map.put("tel", mobile);
        VolleyImpl.startVolley(RequestApiInfo.USER_INFO_EDIT, map, iCommonRequestHandler);
    }


    public static void getAD(ICommonRequestHandler iCommonRequestHandler) {
        // Sends the map from the no-argument getAD, so the screen size is read when this is
        // called.
        VolleyImpl.startVolley(RequestApiInfo.V1_ADS_SHOW_NEW, getAD(), iCommonRequestHandler);
    }


    public static void forgetPWD(String mobile, String password, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("account", mobile);
        // Sends Utils.calc(password) under newPwd, unlike login, which posts pwd as given.
        parameterMap.put("newPwd", Utils.calc(password));
        VolleyImpl.startVolley(RequestApiInfo.FORGET_PASSWORD, parameterMap, iCommonRequestHandler);
    }

    public static void getPayData(String id, String amount,String email,int payType,ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("pid", id);
        parameterMap.put("fee",amount);
        // attach is added only for a non-empty email, as a Gson-serialized AttachBean. fee is
        // passed through as the given string, and payType as its decimal string.
        if (!TextUtils.isEmpty(email)) {
            AttachBean attachBean=new AttachBean();
            attachBean.setEmail(email);
            parameterMap.put("attach",new Gson().toJson(attachBean));
        }
        parameterMap.put("payType",String.valueOf(payType));
        VolleyImpl.startVolley(RequestApiInfo.PAY_PREPAY, parameterMap, iCommonRequestHandler);
    }

    public static void uploadWXProfile(String nickName, String headimgurl, String sex, String openid, String unionid, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickName);
        map.put("headimgurl", headimgurl);
        // sex must be non-null. "男" maps to "1" and any other value maps to "2".
        map.put("sex", sex.equals("男")?"1":"2");
        map.put("openId", openid);
        map.put("unionId", unionid);
        VolleyImpl.startVolley(RequestApiInfo.V3_WX_USER_REG, map, iCommonRequestHandler);
    }

    public static void queryPayStatus(String id, ICommonRequestHandler iCommonRequestHandler) {
        Map<String, String> map = new HashMap<>();
        // The id is sent under pid.
        map.put("pid", id);
        VolleyImpl.startVolley(RequestApiInfo.PAY_STATUS, map, iCommonRequestHandler);
    }
}
