/*
 * Receives the push SDK's broadcasts and branches on the intent action. Registration, rich-push
 * and connection events are only logged. Custom messages are parsed as JSON from the EXTRA string,
 * and type "8" triggers a re-check of unread counts. Notification broadcasts are also parsed from
 * EXTRA, reading a type, an id and an optional extInfo object. A received notification for the
 * question or message lists posts a page-update event. An opened notification is sent to jump,
 * which maps the type code to a screen and records an analytics click event.
 */
package com.android.caidkj.hangjs.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.community.AnswersActivity;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.bean.JPExtInfoBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.event.ui.ClickMessageEvent;
import com.android.caidkj.hangjs.event.ui.PageUpdateEvent;
import com.android.caidkj.hangjs.instance.UnreadInstance;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.BaseActivityManager;
import com.sylaza.util.BusProvider;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class JpReceiver extends BroadcastReceiver {
    /**
     * The type codes are strings compared against the "type" field of the EXTRA JSON.
     */
    public static final String ANSWER = "16";//回答
    public static final String WEB = "15";//web页
    public static final String MSG_LIST = "14";//首页消息页 //互动消息
    public static final String QA_LIST = "12";//首页提问 //专家问答提问
    public static final String POST = "10";//贴子
    public static final String USER = "11";//普通用户主页

    public static final String ARTICLE = "2";//文章
    public static final String COMMUNITY = "13";//老圈子
    /**
     * Type "0" is handled the same way as posts and articles in jump.
     */
    private static final String DEFUL = "0";//默认为贴子
    /**
     * This is the analytics event id recorded on every call to jump.
     */
    public static final String UMENG_PUSH_CLICK = "ClickRemoteNotification";
    private static final String TAG = "JPush";
    public static final String MESSAGE_COUNT_UPDATE = "8";// 消息未读标签
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            handlerCustomMessage(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is read only for logging.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Received and opened notifications share openNotification, and the action passed in
            // decides what it does.
            openNotification(bundle, intent.getAction());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            openNotification(bundle, intent.getAction());
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理透传消息
     * @param bundle
     */
    private void handlerCustomMessage(Bundle bundle){
        bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("JPush", "[MyReceiver] extras = " + extras);

        try {
            // If EXTRA is not valid JSON or has no "type", the stack trace is printed and nothing
            // else happens.
            JSONObject object = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

            String type = object.getString("type");
            // A missing "id" key throws here, so the unread check below is skipped.
            object.getString("id");

            if(MESSAGE_COUNT_UPDATE.equals(type)) {
                UnreadInstance.getInstance().getPresenter().checkUnread();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理推送通知的接收与点击
     * @param bundle
     */
    private void openNotification(Bundle bundle, String action) {
        try {
            // Both "type" and "id" are required, and a missing key ends processing in the catch
            // block.
            JSONObject object = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String type = object.getString("type");
            String id = object.getString("id");
            JPExtInfoBean extInfo = null;
            if(object.has("extInfo")) {
                Gson gson = new Gson();
                // getString returns the extInfo value as text, which Gson then maps onto
                // JPExtInfoBean.
                String json = object.getString("extInfo");
                extInfo = gson.fromJson(json, JPExtInfoBean.class);
            }

            Log.d(TAG, "openNotification:"+type+"    id:"+id);
            if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
                // The URL comes only from extInfo, so without extInfo jump receives null.
                if(extInfo != null)
                    jump(type, id, extInfo.getUrl());
                else
                    jump(type, id, null);
            } else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
                // Only the question list and message list types refresh a page when a notification
                // arrives; other types do nothing until it is opened.
                if(type.equals(QA_LIST) || type.equals(MSG_LIST)) {
                    BusProvider.post(new PageUpdateEvent(2));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen for a push type code and returns true only for the post, article, default
     * and user types. The analytics event is recorded first, on every call, even for unknown
     * types.
     */
    public static boolean jump(String type, String id, String webUrl) {
        boolean isJumped = false;
        MobclickAgent.onEvent(App.getContext(), UMENG_PUSH_CLICK);
        switch (type) {
            case POST:
            case ARTICLE:
            case DEFUL:
                isJumped = true;
                PanelForm.startPostDetailActivity(id);
                break;
            case USER:
                isJumped = true;
                PanelForm.startDetail(id, true);
                break;
            case QA_LIST:
                // Both list types act only when LoginUtil.isGotoLogin() returns false.
                if (!LoginUtil.isGotoLogin()) {
                    // When MainActivity is in front, its message fragment is selected before panel
                    // 3 is switched. Otherwise panel 3 is switched and a ClickMessageEvent is
                    // posted.
                    if(BaseActivityManager.activeActivity instanceof MainActivity) {
                        ((MainActivity) BaseActivityManager.activeActivity).selectMsgFragment();
                        PanelManager.getInstance().switchPanel(3, null, null);
                    } else {
                        PanelManager.getInstance().switchPanel(3, null, null);
                        BusProvider.post(new ClickMessageEvent());
                    }
                }
                break;
            // This branch does the same as QA_LIST.
            case MSG_LIST:
                if(!LoginUtil.isGotoLogin()) {
                    if (BaseActivityManager.activeActivity instanceof MainActivity) {
                        ((MainActivity) BaseActivityManager.activeActivity).selectMsgFragment();
                        PanelManager.getInstance().switchPanel(3, null, null);
                    } else {
                        PanelManager.getInstance().switchPanel(3, null, null);
                        BusProvider.post(new ClickMessageEvent());
                    }
                }
                break;
            case COMMUNITY:
                CommunityBean bean = new CommunityBean();
                bean.setId(id);
                // Community detail opens with false, while user pages in the USER case open with
                // true.
                PanelForm.startDetail(id, false);
                break;
            case WEB:
                // webUrl is null here when the notification carried no extInfo.
                CommonWebViewActivity.startThisActivity(webUrl,null);
                break;
            case ANSWER:
                AnswersActivity.startActivity(id);
                break;
            // Unknown types open nothing and return false.
            default:
                break;
        }
        return isJumped;
    }
}
