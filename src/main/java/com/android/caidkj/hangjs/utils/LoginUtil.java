/*
 * Keeps the signed-in user's profile in a private preferences file, login_xml, with one string or
 * int key per field, and exposes static getters and setters over it. Login writes every field at
 * once, sets the push alias to the user id, posts a completion event and may switch to the
 * profile-completion panel. Logout clears the file, empties the alias, posts an exit event and
 * removes the SHARE_MEDIA.WEIXIN authorization. Login state is derived from the stored uid alone.
 * A device id is kept apart in an imei file and generated once.
 */
package com.android.caidkj.hangjs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.bean.UnreadMessageBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.event.ui.LoginCompleteEvent;
import com.android.caidkj.hangjs.event.ui.LoginExitEvent;
import com.sylaza.util.BusProvider;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.UUID;

public class LoginUtil {

    /**
     * Cached device id, null until getIMEI first fills it from the imei file or generates it.
     */
    private static String imei;

    /**
     * Converts any value to its string form for storage and maps null to an empty string. The
     * getters also default to empty, so a null field and a missing key read the same.
     */
    private static String toPref(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Returns the in-memory bean from the last setLoginInfoXml in this process. It is null after
     * logout, and also after a process restart even when preferences still hold a user, because
     * nothing here reloads it.
     */
    public static UserBean getbean() {
        return bean;
    }

    /**
     * Set only by setLoginInfoXml and cleared by loginOut. The single-field setters leave it as it
     * is, so it can differ from the stored values.
     */
    private static UserBean bean;

    /**
     * newValue must be non-null, because getId is called on it directly. The profile is stored
     * first so that event subscribers and isShowMateriaUi read the new uid, company and job.
     */
    public static void loginComplete(Context context, UserBean newValue) {
        setLoginInfoXml(newValue);
        // The push alias is the user id, the same value setJP uses when the user is logged in.
        JPushInterface.setAlias(context, newValue.getId(), null);
        BusProvider.getInstance().post(new LoginCompleteEvent());
        // The return value is discarded. The call is kept for its side effect of switching to
        // panel 9 when the logged-in user lacks a company or job.
        isShowMateriaUi();

    }

    /**
     * Re-syncs the push alias with stored state: the uid when logged in, otherwise an empty alias,
     * which is the same value loginOut sets.
     */
    public static void setJP(Context context) {
        if (isLogin()) {
            JPushInterface.setAlias(context, getUid(), null);
        } else {
            JPushInterface.setAlias(context, "", null);
        }

    }

    /**
     * A null bean is ignored, leaving both the stored values and the cached bean unchanged. Keys
     * not written here, such as login_xml_email and the unread-message object, keep their old
     * values.
     */
    public static void setLoginInfoXml(UserBean bean) {


        if (bean != null) {

            // Tags crash reports with this user id from this point on.
            CrashReport.setUserId(bean.getId());
            LoginUtil.bean = bean;
            SharedPreferences settings = getLoginSP();
            SharedPreferences.Editor sPrefEditor = settings.edit();
            // A null field is stored as an empty string, so the getters treat it as missing.
            sPrefEditor.putString("login_xml_user", toPref(bean.getAccount()));
            sPrefEditor
                    .putString("login_xml_uid", toPref(bean.getId()));
            sPrefEditor
                    .putString("login_xml_company", toPref(bean.getCompany()));
            sPrefEditor.putString("login_xml_b_company", toPref(bean.getbCompany()));

            sPrefEditor.putString("login_xml_b_icon", toPref(bean.getbIcon()));
            sPrefEditor.putString("login_xml_icon", toPref(bean.getIcon()));

            sPrefEditor.putString("login_xml_b_job", toPref(bean.getbJob()));

            sPrefEditor.putString("login_xml_b_name", toPref(bean.getbName()));

            sPrefEditor
                    .putString("login_xml_job", toPref(bean.getJob()));
            // The job-function name goes under the key named job_function_id, and
            // getJobFunctionName reads that same key.
            sPrefEditor
                    .putString("login_xml_job_function_id", toPref(bean.getJobFunctionName()));
            // getRName feeds login_xml_name, while getRealName feeds the separate key
            // login_xml_real_name.
            sPrefEditor
                    .putString("login_xml_name", toPref(bean.getRName()));
            sPrefEditor
                    .putString("login_xml_openId", toPref(bean.getOpenId()));
            sPrefEditor
                    .putString("login_xml_sex", toPref(bean.getSex()));

            sPrefEditor
                    .putString("login_xml_code", toPref(bean.getCode()));
            sPrefEditor
                    .putString("login_xml_point", toPref(bean.getPoint()));

            sPrefEditor
                    .putString("login_xml_eventId", toPref(bean.getEventId()));

            sPrefEditor
                    .putString("login_xml_real_name", toPref(bean.getRealName()));

            sPrefEditor
                    .putString("login_xml_age", toPref(bean.getAge()));

            sPrefEditor
                    .putString("login_xml_tel", toPref(bean.getTel()));


            sPrefEditor
                    .putString("login_xml_area", toPref(bean.getArea()));

            sPrefEditor
                    .putString("login_xml_org_tag", toPref(bean.getOrgTag()));


            sPrefEditor
                    .putString("login_xml_remarks", toPref(bean.getRemarks()));

            sPrefEditor
                    .putString("login_xml_union_id", toPref(bean.getUnionId()));

            // Both authority values are ints written with putInt, so they must be read with
            // getInt; reading them as strings throws ClassCastException.
            sPrefEditor.putInt("login_xml_notifyAuthority", bean.getNotifyAuthority());

            sPrefEditor.putInt("login_xml_user_authority", bean.getAuthority());


            // commit writes synchronously on the calling thread, so the login event posted
            // afterwards sees the new values.
            sPrefEditor.commit();
        }
    }

    /**
     * clear() removes every key in login_xml, including the stored unread-message object. The
     * device id lives in a separate file and survives. The cached bean is reset too.
     */
    public static void loginOut(Activity context) {
        bean = null;
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.clear();
        sPrefEditor.commit();
        // Clears the push alias so this device is no longer addressed by the old uid.
        JPushInterface.setAlias(context, "", null);
        // Posted after the file has been cleared, so subscribers already see isLogin() as false.
        BusProvider.post(new LoginExitEvent());
        // The authorization is removed asynchronously. All four listener callbacks are empty, so
        // the outcome is neither reported nor waited on.
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * Login state depends only on the stored uid being non-empty. A uid saved from a null id is
     * empty and does not count as logged in.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(getUid())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when no user is logged in, and in that case it has already switched to
     * panel 7 before returning.
     */
    public static boolean isGotoLogin() {
        if (!isLogin()) {
            PanelManager.getInstance().switchPanel(7, null, null);
            return true;
        } else {
            return false;
        }

    }

    /**
     * The profile counts as complete only when both company and job are non-empty. A missing key
     * reads as empty, so an unset field fails the check.
     */
    public static boolean isUserMaterial() {
        if (TextUtils.isEmpty(getCompany()) || TextUtils.isEmpty(getJob())) {
            return false;
        }
        return true;

    }


    /**
     * Looks the file up on every call instead of caching it. Every getter and setter goes through
     * here, so all of them depend on App.getContext() being available.
     */
    public static SharedPreferences getLoginSP() {
        SharedPreferences loginSP = App.getContext().getSharedPreferences(
                "login_xml", Context.MODE_PRIVATE);
        return loginSP;
    }

    /**
     * Points are stored as a string by setLoginInfoXml, so the value comes back as text, or empty
     * if it was never set.
     */
    public static String getPoint() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_point", "");
    }

    /**
     * Each single-field setter writes only its own key with commit and leaves the cached bean
     * untouched. Passing null removes the key, so the matching getter then returns an empty
     * string.
     */
    public static void setTel(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_tel", s);
        sPrefEditor.commit();
    }

    public static String getRemarks() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_remarks", "");
    }

    public static void setRemarks(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_remarks", s);
        sPrefEditor.commit();
    }

    public static String getOrgTag() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_org_tag", "");
    }

    public static void setOrgTag(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_org_tag", s);
        sPrefEditor.commit();
    }

    public static String getJobFunctionName() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_job_function_id", "");
    }

    public static void setJobFunctionName(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_job_function_id", s);
        sPrefEditor.commit();
    }

    public static String getArea() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_area", "");
    }

    public static void setArea(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_area", s);
        sPrefEditor.commit();
    }

    /**
     * Gender is read from the sex key, which is written from getSex at login.
     */
    public static String getGender() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_sex", "");
    }

    public static void setGender(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_sex", s);
        sPrefEditor.commit();
    }

    public static String getAge() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_age", "");
    }

    public static void setAge(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_age", s);
        sPrefEditor.commit();
    }

    public static String getIcon() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_icon", "");
    }

    public static void setIcon(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_icon", s);
        sPrefEditor.commit();
    }


    public static String getbIcon() {
        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_b_icon", "");
    }

    public static void setbIcon(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_b_icon", s);
        sPrefEditor.commit();
    }


    /**
     * Returns an empty string when the key is absent; isLogin, setJP and every login check rest on
     * this.
     */
    public static String getUid() {
        SharedPreferences loginSP = getLoginSP();

        return loginSP.getString("login_xml_uid", "");
    }

    /**
     * openId and unionId have no setters here, so they change only through setLoginInfoXml or
     * loginOut.
     */
    public static String getOpenId() {
        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_openId", "");
    }

    public static String getUnionId() {
        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_union_id", "");
    }

    /**
     * A user counts as a WEIXIN user only when both the union id and the open id are stored and
     * non-empty.
     */
    public static boolean isWXUser() {
        return !TextUtils.isEmpty(getUnionId()) && !TextUtils.isEmpty(getOpenId());
    }


    public static String getAccount() {
        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_user", "");
    }

    public static void setAccount(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_user", s);
        sPrefEditor.commit();
    }


    public static String getCompany() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_company", "");
    }

    public static void setCompany(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_company", s);
        sPrefEditor.commit();
    }

    public static String getbCompany() {
        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_b_company", "");
    }

    public static void setbCompany(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_b_company", s);
        sPrefEditor.commit();
    }

    public static String getbJob() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_b_job", "");
    }

    public static void setbJob(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_b_job", s);
        sPrefEditor.commit();
    }


    public static String getJob() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_job", "");
    }

    public static void setJob(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_job", s);
        sPrefEditor.commit();
    }

    public static String getName() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_name", "");
    }

    public static void setName(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_name", s);
        sPrefEditor.commit();
    }

    public static String getRealName() {

        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_real_name", "");
    }

    public static void setRealName(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_real_name", s);
        sPrefEditor.commit();
    }


    /**
     * Email is not written by setLoginInfoXml, so it changes only through setEmail and survives a
     * new login until logout clears the file.
     */
    public static String getEmail() {
        SharedPreferences loginSP = getLoginSP();
        return loginSP.getString("login_xml_email", "");
    }

    public static void setEmail(String s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putString("login_xml_email", s);
        sPrefEditor.commit();
    }

    /**
     * Reads the notify-authority int written at login or by setNotifyAuthority. The argument is
     * returned when the key is absent, so after logout getUnreadCount(0) gives 0.
     */
    public static int getUnreadCount(int count) {
        SharedPreferences settings = getLoginSP();
        return settings.getInt("login_xml_notifyAuthority", count);
    }

    public static void setNotifyAuthority(int s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putInt("login_xml_notifyAuthority", s);
        sPrefEditor.commit();
    }

    /**
     * Defaults to 0 when no user is stored, for example right after loginOut.
     */
    public static int getUserAuthority() {
        SharedPreferences settings = getLoginSP();
        return settings.getInt("login_xml_user_authority", 0);
    }

    public static void setUserAuthority(int s) {
        SharedPreferences settings = getLoginSP();
        SharedPreferences.Editor sPrefEditor = settings.edit();
        sPrefEditor.putInt("login_xml_user_authority", s);
        sPrefEditor.commit();
    }

    /**
     * Returns null when nothing is stored or the stored object is of another type; the instanceof
     * check keeps a wrong type from failing the cast.
     */
    public static UnreadMessageBean getUnreadCount() {
        SharedPreferences settings = getLoginSP();

        Object object = SPUtil.getObject(settings, "login_xml_unread_message");
        UnreadMessageBean bean = null;
        if (object instanceof UnreadMessageBean) {
            bean = (UnreadMessageBean) object;
        }
        return bean;

    }

    /**
     * Stored through SPUtil under a login_xml key that setLoginInfoXml never overwrites, so only
     * loginOut or another call here replaces it.
     */
    public static void setCustomMessage(UnreadMessageBean expertBean) {
        SharedPreferences settings = getLoginSP();
        SPUtil.saveObject(settings, "login_xml_unread_message", expertBean);
    }

    /**
     * Returns false only for a logged-in user who lacks a company or job, after switching to panel
     * 9. Logged-out users and complete profiles get true with no panel change.
     */
    public static boolean isShowMateriaUi() {
        if (isLogin()) {
            if (!isUserMaterial()) {
                PanelManager.getInstance().switchPanel(9, null, null);
                return false;
            }
        }

        return true;

    }

    /**
     * After the first read the id is cached in the static field, so later calls skip preferences.
     * A new id is a random UUID string (36 characters) followed by the current epoch milliseconds
     * (13 digits today). It is saved with apply, which writes in the background.
     */
    public static String getIMEI() {
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences imeiSharedPrefrences = getImeiSharedPreferences();
            // The null default lets the isEmpty check below treat a missing key and a stored empty
            // string alike.
            imei = imeiSharedPrefrences.getString("imei", null);
            if (TextUtils.isEmpty(imei)) {
                // No stored id yet: generate one and persist it
                imei = UUID.randomUUID() + String.valueOf(System.currentTimeMillis());
                SharedPreferences.Editor edit = imeiSharedPrefrences.edit();
                edit.putString("imei", imei);
                edit.apply();
            }
        }
        return imei;
    }

    /**
     * Lives in a file separate from login_xml, so the clear() in loginOut leaves it intact.
     */
    public static SharedPreferences getImeiSharedPreferences() {
        return App.getContext().getSharedPreferences("imei", Context.MODE_APPEND);
    }

    /**
     * Checks the stored authority against 1 and against 2 through UserBean.checkAuth, and is true
     * if either check passes.
     */
    public static boolean isExpertOrOrganization() {
        return UserBean.checkAuth(getUserAuthority(), 1) || UserBean.checkAuth(getUserAuthority(), 2);
    }

    public static boolean isOrganization() {
        return UserBean.checkAuth(getUserAuthority(), 15);
    }
}
