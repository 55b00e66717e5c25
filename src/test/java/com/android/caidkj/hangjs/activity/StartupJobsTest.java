package com.android.caidkj.hangjs.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.activity.search.SearchActivity;
import com.android.caidkj.hangjs.home.my.MySetingActivity;
import com.android.caidkj.hangjs.mvp.model.ADControlModel;
import com.android.caidkj.hangjs.utils.DesEncrypt;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.mob.moblink.Scene;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** background refresh, deep links, the upgrade prompt, the downloaded start-up ad */
public class StartupJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void refreshesTheStoredUserAndTheUnreadDotAtStartAndOnReturnFromTheBackground() throws Exception {
        // the phone keeps u1's session from an earlier run, with the company he had then
        app.getSharedPreferences("login_xml", Context.MODE_PRIVATE).edit().putString("login_xml_uid", "u1")
                .putString("login_xml_company", "旧公司").putString("login_xml_job", "研发工程师").commit();
        MainActivity main = startApp();
        View dot = ((TabHost) view(main, R.id.tab_host)).getTabWidget().getChildTabViewAt(2).findViewById(R.id.own_bottom_read_point);
        host.waitUntil("the server's user and unread messages", () -> "星光LED科技".equals(LoginUtil.getCompany()) && dot.getVisibility() == View.VISIBLE);

        // on another phone u1 reads his messages and changes company
        for (int type = 1; type <= 6; type++) {
            asOtherPhone("u1", "v2_xiaoxi_list", "{'type':'" + type + "','limit':'50'}");
        }
        asOtherPhone("u1", "userInfoEdit", "{'company':'光源照明集团'}");
        // going from screen to screen refreshes nothing
        host.click(view(main, R.id.search_button));
        host.waitFor(SearchActivity.class);
        host.back();
        long until = System.currentTimeMillis() + 500;
        host.waitUntil("half a second", () -> System.currentTimeMillis() > until);
        assertEquals("星光LED科技", LoginUtil.getCompany());
        assertEquals(View.VISIBLE, dot.getVisibility());

        // and u2 posts: the home tab's 推荐 shows its dot on return, until going back to 推荐 refreshes it
        TabLayout tabs = view(main, R.id.tab_layout);
        View newsDot = tabs.getTabAt(0).getCustomView().findViewById(R.id.read_point);
        assertNotEquals(View.VISIBLE, newsDot.getVisibility());
        asOtherPhone("u2", "v3_push_topic", "{'type':'1','cid':'c1','title':'面板灯的眩光测试','content':'统一眩光值降到了19以下。'}");

        toBackground();
        toForeground();
        host.waitUntil("the refresh on return", () -> "光源照明集团".equals(LoginUtil.getCompany()) && dot.getVisibility() != View.VISIBLE
                && newsDot.getVisibility() == View.VISIBLE);
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        host.click(tabViews.getChildAt(1));
        host.click(tabViews.getChildAt(0));
        host.waitUntil("the refreshed feed", () -> newsDot.getVisibility() != View.VISIBLE);
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        // MobLink hands a scene to UriActivity while the app is not running: the post opens once the main screen shows
        Scene scene = new Scene();
        scene.params = new HashMap<>();
        scene.params.put("type", "10");
        scene.params.put("id", "p1");
        ((UriActivity) host.launch(new Intent(app, UriActivity.class))).onReturnSceneData(scene);
        host.settle();
        host.launch();
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("COB器件光效提升的三条路线");
        host.back();
        MainActivity main = host.waitFor(MainActivity.class);

        // a page opens a link of the app's scheme: it resolves to WelcomeActivity, which opens the link's post once
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hangjs://open?command=" + Uri.encode("{\"id\":\"p2\",\"type\":\"10\"}")));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        String target = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(WelcomeActivity.class.getName(), target);
        main.startActivity(link.setComponent(new ComponentName(app, target)));
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("今天测了一批新芯片");
        host.back();
        assertSame(main, host.top());
        // a link without a command goes back to the last screen
        main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("hangjs://open")).setComponent(new ComponentName(app, target)));
        host.settle();
        assertSame(main, host.top());
    }

    @Test
    public void aLinkOpenedWhileTheAppIsNotRunningShowsItsPostAboveTheMainScreen() {
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("hangjs://open?command=" + Uri.encode("{\"id\":\"p2\",\"type\":\"10\"}")))
                .setClass(app, WelcomeActivity.class));
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("今天测了一批新芯片");
        host.back();
        host.waitFor(MainActivity.class);
    }

    @Test
    public void anAnswerWithCode98StartsTheUpgradeCheck() {
        MainActivity main = startApp();
        List<String> bugly = buglyInTheAppsProcess();
        // an older build is installed: the server asks it to upgrade on every command
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        openTab(main, 3);
        host.click(view(main, R.id.my_page_set));
        host.waitFor(MySetingActivity.class);
        host.waitUntil("Bugly's upgrade check", () -> bugly.contains("onUpgrading"));
    }

    @Test
    public void showsBuglysUpgradeOfferAndTellsInSettingsThatNoneIsThere() {
        MainActivity main = startApp();
        List<String> bugly = buglyInTheAppsProcess();
        // Bugly answers a check with an upgrade
        UpgradeInfo offer = new UpgradeInfo(null);
        offer.newFeature = "修复了消息提醒";
        Beta.upgradeListener.onUpgrade(0, offer, true, false);
        host.settle();
        for (String text : new String[]{"版本更新", "修复了消息提醒", "稍后更新", "立即更新"}) {
            assertTrue(text, Host.texts(main).contains(text + "\n"));
        }
        tapText("稍后更新");
        assertFalse(Host.texts(main).contains("版本更新"));
        // with no upgrade the main screen says nothing, the settings screen says it is the newest
        Beta.upgradeListener.onUpgrade(0, null, true, false);
        assertNotEquals("已经是最新版本", host.latestToast());
        openTab(main, 3);
        host.click(view(main, R.id.my_page_set));
        host.waitFor(MySetingActivity.class);
        tapText("检查更新");
        host.waitUntil("Bugly's upgrade check", () -> bugly.contains("onUpgrading"));
        Beta.upgradeListener.onUpgrade(0, null, true, false);
        assertEquals("已经是最新版本", host.latestToast());
    }

    @Test
    public void showsTheDownloadedAdWithItsCountdownWhenTheAppComesBack() {
        downloadsReportToTheApp();
        MainActivity main = startApp();
        host.waitUntil("the ad image to be downloaded", () -> ADControlModel.getADResp().getCurrentAD().getImageInfo().getPath() != null);
        assertTrue(new File(ADControlModel.getADResp().getCurrentAD().getImageInfo().getPath()).isFile());

        toBackground();
        toForeground();
        WelcomeActivity welcome = host.waitFor(WelcomeActivity.class);
        TextView skip = view(welcome, R.id.ad_jump);
        ImageView image = view(welcome, R.id.welcome_img);
        host.waitUntil("the ad with its countdown", () -> skip.getText().toString().equals("跳过4")
                && image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 160);
        host.waitUntil("the ad's showing on the server", () -> host.server.list("shares").toString().contains("ad1"));
        host.advance(Duration.ofMillis(1100));
        assertEquals("跳过3", skip.getText().toString());
        tapText("跳过");
        assertSame(main, host.top());

        // back within half an hour: no ad
        toBackground();
        toForeground();
        assertSame(main, host.top());
    }

    /** the user leaves for the home screen */
    private void toBackground() {
        host.stack.get(host.stack.size() - 1).pause().stop();
        host.settle();
    }

    /** the user comes back to the app */
    private void toForeground() {
        host.stack.get(host.stack.size() - 1).restart().resume();
        host.settle();
    }

    /**
     * Bugly names the process from /proc/PID/cmdline, which Robolectric's process lacks; it falls back to the pid, takes
     * the app for another process and leaves Beta unstarted (each check then ends in its NPE on e.b.H). This starts
     * Beta as in the app's process and records what it reports; its own requests meet the dead proxy, so it never
     * answers a check itself.
     */
    private List<String> buglyInTheAppsProcess() {
        Beta.initProcessName = String.valueOf(Process.myPid());
        Beta.init(app, false);
        List<String> reports = new ArrayList<>();
        Beta.upgradeStateListener = (UpgradeStateListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UpgradeStateListener.class}, (proxy, method, args) -> {
                    reports.add(method.getName());
                    return null;
                });
        return reports;
    }

    /**
     * FileDownloader runs its service in a process of its own (":filedownloader"), which shares this JVM here: its
     * message flow would be taken by the service side. Connected first, with the messages routed to the app, a
     * download reports its end to the app as it does across two processes.
     */
    private void downloadsReportToTheApp() {
        FileDownloader.getImpl().bindService();
        host.settle();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** sends a command to the stand-in server as the user's other phone would ('' quotes in json become "") */
    public static JSONObject asOtherPhone(String uid, String command, String json) throws Exception {
        JSONObject params = JSON.parseObject(json.replace('\'', '"')).fluentPut("userId", uid).fluentPut("clientversion", "1");
        HttpURLConnection http = (HttpURLConnection) new URL(App.hostUrl + "/appreq").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("message=" + URLEncoder.encode(DesEncrypt.getEncString("{command:\"" + command + "\",json:" + params + "}"), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer = JSON.parseObject(DesEncrypt.getDesString(JSON.parseObject(body).getString("json")));
        assertEquals(answer.toString(), 0, answer.getIntValue("code"));
        return answer;
    }
}
