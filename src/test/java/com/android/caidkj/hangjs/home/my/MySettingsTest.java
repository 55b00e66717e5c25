/*
 * These tests drive the 我 tab of the running app and check the settings screens, the collections
 * list, the in-app web pages and the share sheet. Each test starts from myTab or startApp, moves
 * between screens by tapping visible text, and waits for the activity that should come up. The
 * assertions read the UI, Robolectric shadows (dialogs, WebView, log) and the test server's user
 * records held by host. Web pages are checked only by the URL last loaded into the shadow WebView,
 * not by page content.
 */
package com.android.caidkj.hangjs.home.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.field.ConstantUrl;
import com.android.caidkj.hangjs.home.my.second.activity.NotificationSettingActivity;
import com.android.caidkj.hangjs.home.my.second.activity.SetingAccountActivity;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification settings, settings, my collections, the in-app web pages, sharing the app */
public class MySettingsTest extends AppTestBase {

    /** starts the app, logs in with this phone and opens the "我" tab */
    private MainActivity myTab(String phone) {
        // Returns main so that callers such as the share test can look up views in its window
        // after the tab opens.
        MainActivity main = startApp();
        logIn(phone);
        openTab(main, 3);
        return main;
    }

    @Test
    public void notificationSettingsSaveEachToggle() {
        myTab("13800000001");
        tapText("设置");
        tapText("通知设置");
        NotificationSettingActivity settings = host.waitFor(NotificationSettingActivity.class);
        ToggleButton like = view(settings, R.id.like_toggle), ask = view(settings, R.id.ask_me_toggle);
        // All four toggles start checked for this user, so each tap in the steps below turns one
        // setting off.
        assertTrue(like.isChecked() && ask.isChecked() && ((ToggleButton) view(settings, R.id.answer_me_toggle)).isChecked()
                && ((ToggleButton) view(settings, R.id.receive_comment_toggle)).isChecked());

        // Each tap must reach both the server record and the local value read through
        // LoginUtil.getUnreadCount(15): the stored value goes from 11 to 10 and both sides must
        // agree before the next tap.
        toggle(like);
        host.waitUntil("likes off saved", () -> notifyAuthority() == 11 && LoginUtil.getUnreadCount(15) == 11);
        toggle(ask);
        host.waitUntil("asks off saved", () -> notifyAuthority() == 10 && LoginUtil.getUnreadCount(15) == 10);

        // Reopening the screen shows that the toggles are read from the saved values, not from
        // defaults; answer_me is still checked, so only the tapped toggles changed.
        host.back();
        tapText("通知设置");
        settings = host.waitFor(NotificationSettingActivity.class);
        assertFalse(((ToggleButton) view(settings, R.id.like_toggle)).isChecked());
        assertFalse(((ToggleButton) view(settings, R.id.ask_me_toggle)).isChecked());
        assertTrue(((ToggleButton) view(settings, R.id.answer_me_toggle)).isChecked());
    }

    @Test
    public void settingsClearTheCacheAndOpenAboutAndAccount() throws Exception {
        myTab("13800000001");
        // setLength on a new file makes a 3 × 1024 × 1024 byte file in Glide's photo cache without
        // writing data, so the size row has a known amount to show.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached-image");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        tapText("设置");
        MySetingActivity settings = host.waitFor(MySetingActivity.class);
        String screen = Host.texts(settings);
        assertTrue(screen, screen.contains("账号设置\n通知设置\n清除缓存") && screen.contains("关于\n检查更新\n退出登录"));
        String size = ((TextView) view(settings, R.id.seting_clean_size)).getText().toString();
        // The pattern accepts 3.00M to 3.09M, which leaves room for any small files already in the
        // cache next to the 3 MB file.
        assertTrue(size, size.matches("3\\.0\\dM"));

        tapText("清除缓存");
        // The confirmation is read from Robolectric's latest AlertDialog, because it is not an
        // activity that host.waitFor could return.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否清除缓存", shadowOf(confirm).getMessage().toString());
        host.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waiting for the toast first ensures the clearing has finished before the file and the
        // size row are checked.
        host.waitUntil("清理完成", () -> "清理完成".equals(host.latestToast()));
        assertFalse(cached.exists());
        // The size row updates on the same settings instance, without reopening the screen.
        assertEquals("0.00M", ((TextView) view(settings, R.id.seting_clean_size)).getText().toString());

        tapText("关于");
        CommonWebViewActivity about = host.waitFor(CommonWebViewActivity.class);
        assertTrue(Host.texts(about).startsWith("关于\n"));
        assertEquals(ConstantUrl.ABOUT_URL, shadowOf((WebView) view(about, R.id.own_webview)).getLastLoadedUrl());
        host.back();

        tapText("账号设置");
        host.waitFor(SetingAccountActivity.class);
        // The account screen masks the bound number: 13800000001 shows as 138****0001, with the
        // middle four digits hidden.
        host.waitForText("绑定手机号\n138****0001");
    }

    @Test
    public void myCollectionsListTheCollectedPosts() {
        myTab("13800000001");
        tapText("我的收藏");
        CommonActivity collections = host.waitFor(CommonActivity.class);
        host.waitForText("商业照明设计手册");
        String screen = Host.texts(collections);
        assertTrue(screen, screen.startsWith("我的收藏\n") && screen.contains("COB器件光效提升的三条路线"));

        // A collected post opens its detail screen, and the body text proves that the right post
        // loaded.
        tapText("COB器件光效提升的三条路线");
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("COB器件的光效近年提升很快。");
    }

    @Test
    public void inAppWebPagesLoadTheirUrls() {
        myTab("13800000001");
        tapText("我的收入");
        // For income and expense, the test fixes only the URL up to message=; nothing after that
        // is checked.
        assertTrue(loadedUrl(), loadedUrl().startsWith("http://www.share-site.example/app/share/feeIn?from=app&message="));
        host.back();
        tapText("我的支出");
        assertTrue(loadedUrl(), loadedUrl().startsWith("http://www.share-site.example/app/share/feeOut?from=app&message="));
        host.back();
        tapText("贡献榜");
        // The contributions page carries the logged-in user's id: 13800000001 is u1 on the test
        // server.
        assertEquals("http://www.appsite.example/contributions/index?id=u1", loadedUrl());
        host.back();
        tapText("开通行家主页");
        assertEquals(ConstantUrl.RUZHU, loadedUrl());
    }

    @Test
    public void sharesTheAppThroughTheShareSheet() {
        MainActivity main = myTab("13800000001");
        tapText("分享给好友");
        host.waitForText("微信好友");
        String sheet = Host.texts(main);
        assertTrue(sheet, sheet.contains("微信好友\n朋友圈\nQQ\n新浪微博"));

        // Clearing the log first makes sure that the first ShareAction entry read below comes from
        // this click.
        ShadowLog.clear();
        View item = withText(main.getWindow().getDecorView(), "微信好友");
        GridView grid = (GridView) main.findViewById(R.id.dialogplus_list);
        // Items of the sheet are chosen through the GridView's item click with the item's own
        // position, the way an adapter item is selected, rather than a click on the view itself.
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        host.settle();
        // Choosing a target closes the sheet, so its row labels leave the window.
        assertFalse(Host.texts(main).contains("朋友圈"));
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        // The shared link carries the share type and the sharing user's id, u1.
        assertTrue(shared, shared.startsWith("WEIXIN: ") && shared.contains("http://appsite.example/app/download.html?id=123&type=android&v=47&shareType=wxsession&uid=u1"));
        assertTrue(shared, shared.contains("行家说APP—找圈子找行家"));
    }

    @Test
    public void settingsRowsFollowLoginAndAccountKind() {
        MainActivity main = startApp();
        openTab(main, 3);
        tapText("设置");
        MySetingActivity settings = host.waitFor(MySetingActivity.class);
        String screen = Host.texts(settings);
        assertTrue(screen, screen.contains("账号设置") && !screen.contains("通知设置") && !screen.contains("退出登录"));
        host.back();

        logIn("13800000003");
        tapText("设置");
        settings = host.waitFor(MySetingActivity.class);
        screen = Host.texts(settings);
        assertTrue(screen, !screen.contains("账号设置") && screen.contains("通知设置") && screen.contains("退出登录"));
    }

    /** a toggle has no click listener of its own: the tap flips it */
    private void toggle(ToggleButton button) {
        // settle lets the change, and whatever the app does on it, run before the caller checks
        // the results.
        button.performClick();
        host.settle();
    }

    private int notifyAuthority() {
        // The value is always read for 13800000001, the user that the notification test logs in
        // as.
        return host.server.findUserByPhone("13800000001").getIntValue("notifyAuthority");
    }

    private String loadedUrl() {
        // Waits for the web activity and reads the URL last given to its WebView, without loading
        // any real page.
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        return shadowOf((WebView) view(web, R.id.own_webview)).getLastLoadedUrl();
    }
}
