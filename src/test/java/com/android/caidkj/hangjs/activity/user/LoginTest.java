/*
 * Drives the login, WeChat bind, registration and profile-completion screens through the host
 * helper of AppTestBase, tapping and typing as a user would. Each test starts the app, reaches the
 * login screen through openLogin, then checks the toasts shown, which screen is on top, the user
 * record the server holds (host.server.findUserByPhone) and what LoginUtil has stored. login only
 * fills the two fields and taps, so each caller waits for its own outcome. The pick helper retypes
 * into the job and company pickers until the server-loaded list shows the wanted choice.
 */
package com.android.caidkj.hangjs.activity.user;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** log in, WeChat login and bind phone, register, profile completion */
public class LoginTest extends AppTestBase {

    /** 我 tab logged out -> tap the login prompt -> login screen */
    private LoginActivity openLogin(MainActivity main) {
        // Index 3 is the 我 tab; waiting for the login prompt before tapping it makes sure the tab
        // has drawn its logged-out state.
        openTab(main, 3);
        host.waitForText("点击登录");
        tapText("点击登录");
        return host.waitFor(LoginActivity.class);
    }

    /**
     * Returns right after the tap without waiting, so a caller must wait for the next screen or
     * toast itself.
     */
    private void login(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        host.click(view(login, R.id.login_btn));
    }

    @Test
    public void phoneAndPasswordLogsInAndTheMyTabShowsTheUser() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        login(login, "13800000001", "123456");
        // Success is seen as the login screen closing and the main activity coming back on top;
        // the uid is only read after that.
        host.waitUntil("the main tabs", () -> host.top() == main);
        assertEquals("u1", LoginUtil.getUid());
        // The user's name arrives from a request, so it is waited for rather than asserted at
        // once.
        host.waitForText("张工");
        // Job and company are joined by two spaces, a bar and two spaces.
        assertTrue(Host.texts(main), Host.texts(main).contains("研发工程师  |  星光LED科技"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnUnregisteredPhoneOffersToRegister() {
        LoginActivity login = openLogin(startApp());
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_pwd, "654321");
        // The wrong-password toast is the message the server answered with, not a check made by
        // the app.
        tapForToast(R.id.login_btn, "密码错误");
        assertFalse(LoginUtil.isLogin());

        type(login, R.id.et_login_phone, "13900000009");
        type(login, R.id.et_login_pwd, "123456");
        host.click(view(login, R.id.login_btn));
        // An unregistered phone gets a dialog on the top screen instead of a toast; its ok button
        // leads to registration.
        host.waitForText("该手机还没有注册行家说");
        host.click(view(host.top(), R.id.ok_tv));
        RegisterActivity register = host.waitFor(RegisterActivity.class);
        // The register screen arrives with the phone already typed in.
        assertEquals("13900000009", text(register, R.id.phone_et));
        assertTrue(Host.texts(register).contains("手机注册"));
    }

    @Test
    public void loginChecksThePhoneAndPasswordBeforeAnyRequest() {
        LoginActivity login = openLogin(startApp());
        // Each row is phone, password and the toast expected. The checks run in order: empty
        // phone, then a 3-digit phone, then a password of spaces only (treated as empty), then 5
        // and 19 characters, both outside the 6 to 18 range.
        String[][] cases = {
                {"", "123456", "手机号不能为空"},
                {"138", "123456", "请输入正确的手机号"},
                {"13800000001", "  ", "密码不能为空"},
                {"13800000001", "12345", "请输入6~18位密码"},
                {"13800000001", "1234567890123456789", "请输入6~18位密码"}};
        for (String[] c : cases) {
            type(login, R.id.et_login_phone, c[0]);
            type(login, R.id.et_login_pwd, c[1]);
            // Clears toasts from the previous case so latestToast can only be the one this click
            // shows.
            ShadowToast.reset();
            host.click(view(login, R.id.login_btn));
            assertEquals(c[2], host.latestToast());
        }
        // No case reaches the server, so nobody is logged in and the login screen stays on top.
        assertFalse(LoginUtil.isLogin());
        assertTrue(host.top() == login);
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhoneWithTheSmsCode() {
        LoginActivity login = openLogin(startApp());
        // The WeChat button leads straight to the bind screen; the user is not logged in until a
        // phone is bound.
        host.click(view(login, R.id.wechat_login_icon));
        AddPhoneActivity bind = host.waitFor(AddPhoneActivity.class);
        assertTrue(Host.texts(bind).contains("绑定手机"));
        assertFalse(LoginUtil.isLogin());
        verify(bind, "13900000010");
        tapForToast(R.id.register_btn, "绑定成功");
        // Waits until both the bind screen and the login screen have left the stack.
        host.waitUntil("the bind screen to close", () -> host.top(AddPhoneActivity.class) == null && host.top(LoginActivity.class) == null);
        JSONObject user = host.server.findUserByPhone("13900000010");
        // The new user record carries the union id from the WeChat login and the default name
        // given to WeChat users.
        assertEquals("stub-unionid-0001", user.getString("unionId"));
        assertEquals("微信用户", user.getString("name"));
        assertEquals(user.getString("id"), LoginUtil.getUid());
        assertEquals("13900000010", LoginUtil.getAccount());
        // a new user has no company or job yet
        host.waitFor(RegisterMaterialActivity.class);
    }

    @Test
    public void bindingAPhoneChecksTheCodeAndTheResendGuard() {
        LoginActivity login = openLogin(startApp());
        host.click(view(login, R.id.wechat_login_icon));
        AddPhoneActivity bind = host.waitFor(AddPhoneActivity.class);
        type(bind, R.id.phone_et, "139");
        // "139" fails the phone check before any code is requested.
        tapForToast(R.id.send_verification, "请输入正确的手机号");
        verify(bind, "13900000011");
        // A second send within 60 seconds of the first is refused.
        tapForToast(R.id.send_verification, "60秒内只能获取一次验证码");
        type(bind, R.id.verification_et, "");
        tapForToast(R.id.register_btn, "请输入验证码");
        // Picks a code sure to differ from the one sent: "1111" if the real code is "0000", else
        // "0000".
        type(bind, R.id.verification_et, smsCode("13900000011").equals("0000") ? "1111" : "0000");
        tapForToast(R.id.register_btn, "验证码错误");
        // A wrong code creates no user and logs nobody in.
        assertNull(host.server.findUserByPhone("13900000011"));
        assertFalse(LoginUtil.isLogin());
        // Running the main looper 60 seconds ahead lets the countdown finish, so the button reads
        // 重新发送 and a new send is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(bind, R.id.send_verification));
        tapForToast(R.id.send_verification, "验证码已发送");
    }

    @Test
    public void registerWithTheSmsCodeThenTheNewUserLogsIn() {
        openLogin(startApp());
        tapText("注册账号");
        RegisterActivity register = host.waitFor(RegisterActivity.class);
        type(register, R.id.value_et, "abc123");
        verify(register, "13900000020");
        // After verify the code field holds the code that was sent; it is kept to restore the
        // right code after the wrong one is tried.
        String code = text(register, R.id.verification_et);
        type(register, R.id.verification_et, code.equals("0000") ? "1111" : "0000");
        tapForToast(R.id.register_btn, "验证码错误");
        assertNull(host.server.findUserByPhone("13900000020"));
        type(register, R.id.verification_et, code);
        tapForToast(R.id.register_btn, "注册成功");
        host.waitUntil("the register screen to close", () -> host.top(RegisterActivity.class) == null);
        JSONObject user = host.server.findUserByPhone("13900000020");
        // The server keeps Utils.calc of the password, not the password as typed.
        assertEquals(Utils.calc("abc123"), user.getString("pwd"));
        assertEquals(user.getString("id"), LoginUtil.getUid());
        host.waitFor(RegisterMaterialActivity.class);

        // Logs out and opens the login panel directly through PanelManager, then logs in with the
        // newly registered phone and password.
        LoginUtil.loginOut(host.top());
        PanelManager.getInstance().switchPanel(PanelForm.ID_LOGIN, null, null);
        login(host.waitFor(LoginActivity.class), "13900000020", "abc123");
        host.waitUntil("the login screen to close", () -> host.top(LoginActivity.class) == null);
        assertEquals(user.getString("id"), LoginUtil.getUid());
    }

    @Test
    public void registerChecksItsInputAndOffersLoginForAKnownPhone() {
        openLogin(startApp());
        tapText("注册账号");
        RegisterActivity register = host.waitFor(RegisterActivity.class);
        type(register, R.id.phone_et, "13800000001");
        // With the phone typed but no password, the send button complains about the password
        // before requesting a code.
        tapForToast(R.id.send_verification, "密码不能为空");
        type(register, R.id.value_et, "12345");
        tapForToast(R.id.send_verification, "请输入6~18位密码");
        // The register button checks the code before the password, so with the code empty the code
        // toast comes first, and with a code typed the 5-character password is refused.
        tapForToast(R.id.register_btn, "请输入验证码");
        type(register, R.id.verification_et, "1234");
        tapForToast(R.id.register_btn, "请输入6~18位密码");
        // with the country picked, the mainland mobile rule applies
        host.click(view(register, R.id.country_layout));
        assertEquals("中国+86", text(register, R.id.county_code));
        type(register, R.id.value_et, "123456");
        // Under the mainland rule a number starting with 12 is refused.
        type(register, R.id.phone_et, "12800000001");
        tapForToast(R.id.send_verification, "请输入正确的手机号");

        type(register, R.id.phone_et, "13800000001");
        host.click(view(register, R.id.send_verification));
        // A registered phone gets a dialog; its ok button closes registration and opens login with
        // the phone prefilled.
        host.waitForText("该手机已注册");
        assertTrue(Host.texts(register).contains("是否需要立即登录"));
        host.click(view(host.top(), R.id.ok_tv));
        host.waitUntil("the login screen", () -> host.top(RegisterActivity.class) == null);
        assertEquals("13800000001", text(host.waitFor(LoginActivity.class), R.id.et_login_phone));
    }

    /** types into a picker's input until the list, loaded from the server, shows the choice; then taps it */
    private void pick(String input, String choice) {
        // A one-element array because the lambda below cannot assign a local; it holds the time of
        // the last typing, 0 at first so the first pass types at once.
        long[] typed = {0};
        host.waitUntil("\"" + choice + "\" in the list", () -> {
            if (withText(view(host.top(), R.id.rv_list), choice) != null) {
                return true;
            }
            // typed again while the list the search runs on may still be loading
            if (System.currentTimeMillis() - typed[0] > 500) {
                typed[0] = System.currentTimeMillis();
                type(host.top(), R.id.et_post_input, input);
            }
            return false;
        });
        tapText(choice);
        tapText("保存");
    }

    @Test
    public void profileCompletionAfterLoginSavesJobCompanyAndAvatar() throws IOException {
        MainActivity main = startApp();
        login(openLogin(main), "13800000004", "123456");
        RegisterMaterialActivity material = host.waitFor(RegisterMaterialActivity.class);
        assertTrue(Host.texts(material), Host.texts(material).contains("完善资料\n") && Host.texts(material).contains("用户0004"));
        // the back key, as the phone sends it
        material.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        material.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        assertTrue(host.top() == material);
        // With nothing filled, the job is asked for first; the company is asked for only once the
        // job is set.
        tapForToast(R.id.register_btn, "请填写职位信息");

        host.click(view(material, R.id.post_text_layout));
        host.waitFor(PositionActivity.class);
        pick("销售", "销售经理");
        host.waitUntil("the profile screen", () -> host.top() == material);
        assertEquals("销售经理", text(material, R.id.post_text));
        tapForToast(R.id.register_btn, "请填写公司信息");

        host.click(view(material, R.id.company_text_layout));
        host.waitFor(CompanyActivity.class);
        pick("光源", "光源照明集团");
        host.waitUntil("the profile screen", () -> host.top() == material);
        assertEquals("光源照明集团", text(material, R.id.company_text));

        // the avatar: a picture of the device, picked, uploaded, then sent as the icon
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Writes a 40 by 40 PNG into the public pictures folder so the picker's grid has one file
        // to show.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "face.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.click(view(material, R.id.my_material_user_icon_layout));
        ImageGridActivity grid = host.waitFor(ImageGridActivity.class);
        // The picker's list is the first child of the first child of its content view; this path
        // follows the picker's layout.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.performItemClick(withText(list, "face.png"), 0, 0);
        tapText("确定");
        host.waitUntil("the icon on the server", () -> host.server.findUserByPhone("13800000004").getString("icon") != null);
        String icon = host.server.findUserByPhone("13800000004").getString("icon");
        assertTrue(icon, icon.startsWith("file://"));
        host.waitUntil("the stored icon", () -> icon.equals(LoginUtil.getIcon()));

        // 完成 sends job and company to the server and returns to the main tabs, where the 我 tab
        // shows them.
        tapText("完成");
        host.waitUntil("the main tabs", () -> host.top() == main);
        JSONObject user = host.server.findUserByPhone("13800000004");
        assertEquals("销售经理", user.getString("job"));
        assertEquals("光源照明集团", user.getString("company"));
        openTab(main, 3);
        host.waitForText("销售经理  |  光源照明集团");
    }
}
