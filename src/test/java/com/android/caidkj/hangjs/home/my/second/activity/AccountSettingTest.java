/*
 * These tests cover the account flows reached from settings: resetting a forgotten password,
 * changing the password and the bound phone, and logging out. They run against the test server in
 * host, and each success is checked on that server's user records as well as on screen. Input
 * checks are tested through the toast that each tap must produce. The SMS step goes through the
 * stub SMSSDK, which logs under the tag SMSSDK whenever a code is requested; one test uses that
 * log to prove that no code was asked for.
 */
package com.android.caidkj.hangjs.home.my.second.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.activity.user.RegisterActivity;
import com.android.caidkj.hangjs.home.my.MySetingActivity;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** reset password, change the bound phone, log out */
public class AccountSettingTest extends AppTestBase {

    /** 我 tab -> 设置 */
    private MySetingActivity openSettings(MainActivity main) {
        openTab(main, 3);
        host.click(view(main, R.id.my_page_set));
        return host.waitFor(MySetingActivity.class);
    }

    /** logged in: settings -> 账号设置 */
    private SetingAccountActivity openAccount(String phone) {
        MainActivity main = startApp();
        logIn(phone);
        openSettings(main);
        tapText("账号设置");
        return host.waitFor(SetingAccountActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() {
        MainActivity main = startApp();
        openTab(main, 3);
        tapText("点击登录");
        LoginActivity login = host.waitFor(LoginActivity.class);
        tapText("忘记密码");
        ChangePwdActivity reset = host.waitFor(ChangePwdActivity.class);
        assertTrue(Host.texts(reset).contains("重置密码"));
        // When logged out, the reset screen labels the field 密码; when logged in, the same screen
        // labels it 新密码.
        assertEquals("密码", text(reset, R.id.pwd_name_tv));
        type(reset, R.id.value_et, "654321");
        verify(reset, "13800000002");
        tapForToast(R.id.register_btn, "修改成功");
        // On success the reset screen closes back to the same LoginActivity instance that opened
        // it.
        host.waitUntil("the login screen", () -> host.top() == login);
        // The server stores Utils.calc of the new password, not the typed text, so the comparison
        // applies the same transform.
        assertEquals(Utils.calc("654321"), host.server.findUserByPhone("13800000002").getString("pwd"));

        type(login, R.id.et_login_phone, "13800000002");
        type(login, R.id.et_login_pwd, "123456");
        // The old password 123456 is now refused, and only 654321 logs in as u2.
        tapForToast(R.id.login_btn, "密码错误");
        type(login, R.id.et_login_pwd, "654321");
        host.click(view(login, R.id.login_btn));
        host.waitUntil("the main tabs", () -> host.top() == main);
        assertEquals("u2", LoginUtil.getUid());
    }

    @Test
    public void resetPasswordChecksThePasswordAndTheNumber() {
        MainActivity main = startApp();
        openTab(main, 3);
        tapText("点击登录");
        host.waitFor(LoginActivity.class);
        tapText("忘记密码");
        ChangePwdActivity reset = host.waitFor(ChangePwdActivity.class);
        type(reset, R.id.phone_et, "13800000003");
        type(reset, R.id.verification_et, "1234");
        type(reset, R.id.value_et, "12345");
        // A 5-character password breaks the 6 to 18 rule, and an empty one gets its own message,
        // so the two checks are told apart.
        tapForToast(R.id.register_btn, "请输入6~18位密码");
        type(reset, R.id.value_et, "");
        tapForToast(R.id.register_btn, "密码不能为空");
        // an unregistered number while logged out offers to register
        type(reset, R.id.phone_et, "13900000040");
        host.click(view(reset, R.id.send_verification));
        host.waitForText("该手机还没有注册行家说");
        host.click(view(reset, R.id.ok_tv));
        RegisterActivity register = host.waitFor(RegisterActivity.class);
        assertEquals("13900000040", text(register, R.id.phone_et));
        // Going to register closes the reset screen, so no ChangePwdActivity stays open.
        assertNull(host.top(ChangePwdActivity.class));
    }

    @Test
    public void aLoggedInUserChangesOnlyTheBoundNumbersPassword() {
        openAccount("13800000001");
        tapText("修改密码");
        ChangePwdActivity change = host.waitFor(ChangePwdActivity.class);
        assertEquals("新密码", text(change, R.id.pwd_name_tv));
        type(change, R.id.phone_et, "13800000002");
        // When logged in, asking for a code for any number other than the bound one is refused
        // with a toast.
        tapForToast(R.id.send_verification, "只能修改绑定手机的密码");
    }

    @Test
    public void theBoundPhoneChangesToAFreeNumberWithTheSmsCode() {
        SetingAccountActivity account = openAccount("13800000001");
        assertEquals("138****0001", text(account, R.id.phone_num));
        tapText("绑定手机号");
        ChangePhoneActivity change = host.waitFor(ChangePhoneActivity.class);
        assertTrue(Host.texts(change).contains("更改手机号"));
        // value_et holds the current number here, and the new number goes through verify.
        type(change, R.id.value_et, "13800000001");
        verify(change, "13900000030");
        tapForToast(R.id.register_btn, "绑定成功");
        host.waitUntil("the account screen", () -> host.top() == account);
        // The user record moves to the new number and keeps its id u1, so nothing answers to the
        // old number any more.
        assertEquals("u1", host.server.findUserByPhone("13900000030").getString("id"));
        assertNull(host.server.findUserByPhone("13800000001"));
        // On return, the account screen shows the masked new number without being reopened.
        assertEquals("139****0030", text(account, R.id.phone_num));
    }

    @Test
    public void changingThePhoneChecksTheOldAndTheNewNumber() {
        openAccount("13800000001");
        tapText("绑定手机号");
        ChangePhoneActivity change = host.waitFor(ChangePhoneActivity.class);
        // Each row is the old number, the new number and the toast expected when asking for a
        // code: a wrong old number, a too-short new one, the same number, and a number taken by
        // u2.
        String[][] cases = {
                {"13800000009", "13900000031", "原手机号码不正确"},
                {"13800000001", "139", "新手机号码不正确"},
                {"13800000001", "13800000001", "不能与当前绑定的手机号相同"},
                {"13800000001", "13800000002", "新手机号已被占用"}};
        for (String[] c : cases) {
            type(change, R.id.value_et, c[0]);
            type(change, R.id.phone_et, c[1]);
            tapForToast(R.id.send_verification, c[2]);
        }
        // An empty SMSSDK log proves that every case was refused before a code was requested.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        assertEquals("u2", host.server.findUserByPhone("13800000002").getString("id"));
    }

    @Test
    public void logOutFromSettingsClearsTheLoginAndTheMyTabShowsLoggedOut() {
        MainActivity main = startApp();
        logIn("13800000005");
        MySetingActivity settings = openSettings(main);
        // The title shown for 13800000005 in right_tv1 is the one that must disappear after
        // logging out.
        assertEquals("照明设计专家", ((TextView) view(main, R.id.right_tv1)).getText().toString());
        tapText("退出登录");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog clears the login at once, and the open settings screen drops the
        // log-out and notification rows in place.
        assertFalse(LoginUtil.isLogin());
        assertEquals("", LoginUtil.getAccount());
        assertFalse(Host.texts(settings).contains("退出登录"));
        assertEquals(View.GONE, view(settings, R.id.notification_setting_view).getVisibility());
        host.back();
        host.waitUntil("the main tabs", () -> host.top() == main);
        host.waitForText("点击登录");
        // Back on the main tabs, the 我 tab shows 点击登录 and hides the user's title.
        assertEquals(View.GONE, view(main, R.id.right_tv1).getVisibility());
    }
}
