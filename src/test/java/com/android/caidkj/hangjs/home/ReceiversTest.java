/*
 * Checks how the app reacts to broadcasts it receives: JPush actions for a tapped notification, a
 * received custom message and a received notification, the download-complete broadcast, and the
 * screen turning off and on. Each test starts the app through the shared base, sends a broadcast
 * to the application, lets the host settle and then checks which screen is on top or what it
 * shows. Pushes go through push(), which turns the test's single-quoted JSON into the extra the
 * receiver reads. The download test installs DownloadsProvider so that download URIs resolve to
 * files in the app's cache.
 */
package com.android.caidkj.hangjs.home;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.community.AnswersActivity;
import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.bean.AdBean;
import com.android.caidkj.hangjs.mvp.model.ADControlModel;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.security.KeepLiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.android.caidkj.hangjs.activity.StartupJobsTest.asOtherPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** push messages to JpReceiver, the download-complete receiver and the keep-alive service */
public class ReceiversTest extends AppTestBase {
    /**
     * The Robolectric application every broadcast in these tests is sent to and whose cache
     * directory holds the downloaded files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappedNotificationsOpenTheirTargets() {
        MainActivity main = startApp();
        // Per the expectations below, type 10 opens a post, 11 and 13 open a details screen, 16
        // opens answers and 15 opens the URL in extInfo; each target is left with back before the
        // next push.
        push("NOTIFICATION_OPENED", "{'type':'10','id':'p1'}");
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("COB器件光效提升的三条路线");
        host.back();
        push("NOTIFICATION_OPENED", "{'type':'11','id':'u2'}");
        host.waitFor(DetailsActivity.class);
        host.waitForText("李行家");
        host.back();
        push("NOTIFICATION_OPENED", "{'type':'13','id':'c1'}");
        host.waitFor(DetailsActivity.class);
        host.waitForText("LED芯片");
        host.back();
        push("NOTIFICATION_OPENED", "{'type':'16','id':'q1'}");
        host.waitFor(AnswersActivity.class);
        host.waitForText("酒店大堂建议用3000K");
        host.back();
        String page = "http://www.share-site.example/app/share/notice";
        // The URL sits in a nested extInfo object; the id is still given as '0'.
        push("NOTIFICATION_OPENED", "{'type':'15','id':'0','extInfo':{'url':'" + page + "'}}");
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        // The page counts as opened only if it is the last URL the web view was asked to load.
        assertEquals(page, shadowOf((WebView) view(web, R.id.own_webview)).getLastLoadedUrl());
        host.back();
        // a push whose extra lacks its id is dropped
        push("NOTIFICATION_OPENED", "{'type':'10'}");
        // Nothing new was started, so the main screen is still the top activity.
        assertSame(main, host.top());
    }

    @Test
    public void messageNotificationsOpenTheMessageTabOnceLoggedIn() {
        MainActivity main = startApp();
        TabHost tabs = view(main, R.id.tab_host);
        // Logged out, a message notification leads to the login screen instead of the messages.
        push("NOTIFICATION_OPENED", "{'type':'14','id':'0'}");
        host.waitFor(LoginActivity.class);
        host.back();
        logIn("13800000001");
        push("NOTIFICATION_OPENED", "{'type':'12','id':'0'}");
        assertSame(main, host.top());
        // Tab index 2 is the message tab.
        assertEquals(2, tabs.getCurrentTab());
        // from another screen too
        openTab(main, 0);
        push("NOTIFICATION_OPENED", "{'type':'10','id':'p1'}");
        host.waitFor(PostDetailsActivity.class);
        // With a post screen on top, the same notification brings the existing main activity back
        // and switches it to tab 2.
        push("NOTIFICATION_OPENED", "{'type':'14','id':'0'}");
        assertSame(main, host.top());
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void receivedPushesRefreshTheUnreadDotAndTheMessageTab() throws Exception {
        MainActivity main = startApp();
        logIn("13800000001");
        // The unread dot belongs to the indicator view of tab 2.
        View dot = ((TabHost) view(main, R.id.tab_host)).getTabWidget().getChildTabViewAt(2).findViewById(R.id.own_bottom_read_point);
        openTab(main, 2);
        // Host.texts joins the screen's texts with newlines, so this matches a like count of 1 and
        // a comment count of 1 in that order.
        host.waitUntil("the 消息 tab and its dot", () -> Host.texts(main).contains("赞\n1\n评论\n1\n") && dot.getVisibility() == View.VISIBLE);
        // u1 reads his messages on another phone: a custom message of type 8 makes the app ask again
        for (int type = 1; type <= 6; type++) {
            // Types 1 to 6 are listed with limit 50 as the other phone, once per type.
            asOtherPhone("u1", "v2_xiaoxi_list", "{'type':'" + type + "','limit':'50'}");
        }
        push("MESSAGE_RECEIVED", "{'type':'8','id':'0'}");
        host.waitUntil("the dot to go", () -> dot.getVisibility() != View.VISIBLE);
        // u3 likes u1's post: a malformed message is dropped, the next one brings the dot back
        asOtherPhone("u3", "v2_zan", "{'pid':'p2'}");
        push("MESSAGE_RECEIVED", "{'type':'8'}");
        // The malformed push should change nothing, so there is nothing to wait for; waitUntil on
        // the clock keeps the host running for half a second before checking the dot is still
        // hidden.
        long until = System.currentTimeMillis() + 500;
        host.waitUntil("half a second", () -> System.currentTimeMillis() > until);
        assertTrue(dot.getVisibility() != View.VISIBLE);
        push("MESSAGE_RECEIVED", "{'type':'8','id':'0'}");
        host.waitUntil("the dot", () -> dot.getVisibility() == View.VISIBLE);
        // a message notification that comes in reloads the 消息 tab
        push("NOTIFICATION_RECEIVED", "{'type':'14','id':'0'}");
        // After the reload, 评论 is followed directly by the next label, with no count under it.
        host.waitUntil("the reloaded counts", () -> Host.texts(main).contains("赞\n1\n评论\n收到的提问\n收益通知\n系统通知\n"));
        assertSame(main, host.top());
    }

    @Test
    public void downloadCompleteMarksTheAdBeingDownloadedReady() throws Exception {
        startApp();
        // Registers DownloadsProvider under the authority "downloads", the one the destination
        // URIs below use.
        Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // A second download that is not the ad's, so a completion for its id can be shown to leave
        // the ad unresolved.
        long other = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/img/other.png"))
                .setDestinationUri(Uri.parse("content://downloads/my_downloads/other.png")));
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/img/ad2.png"))
                .setDestinationUri(Uri.parse("content://downloads/my_downloads/ad2.png")));
        Files.write(new File(app.getCacheDir(), "ad2.png").toPath(), new byte[]{1});
        AdBean ad = new AdBean();
        ad.setImgurl("http://127.0.0.1/img/ad2.png");
        ad.setDownloadId(id);
        // The ad is stored as in progress with the id of the second download.
        ADControlModel.saveDownloadingAd(ad);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, other));
        host.settle();
        // A completion for the other id leaves no finished ad.
        assertNull(ADControlModel.getLastAd());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        host.settle();
        AdBean ready = ADControlModel.getLastAd();
        assertEquals(new File(app.getCacheDir(), "ad2.png").getPath(), ready.getPath());
        // Once resolved, the ad carries the provider's file path and its download id is reset to
        // -1.
        assertEquals(-1, ready.getDownloadId());
    }

    @Test
    public void theKeepAliveServiceShowsItsPixelWhileTheScreenIsOff() {
        MainActivity main = startApp();
        // Per the assertions, screen off brings up the keep-alive activity with a 1-pixel-wide
        // window, and screen on returns to the main screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.settle();
        KeepLiveActivity pixel = host.waitFor(KeepLiveActivity.class);
        assertEquals(1, pixel.getWindow().getAttributes().width);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        host.settle();
        assertSame(main, host.top());
    }

    /** JPush hands a push to the app: action cn.jpush.android.intent.X, its JSON under cn.jpush.android.EXTRA */
    private void push(String action, String extra) {
        // The broadcast is limited to the app's package and carries its package name as a
        // category; replacing quotes turns {'type':'10'} into {"type":"10"} before it is put under
        // cn.jpush.android.EXTRA.
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra.replace('\'', '"')));
        host.settle();
    }

    /** the system's download provider: the file of a download in the app's cache, by its name */
    public static class DownloadsProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the projection or selection, the answer is one row with the single _data
            // column holding the cached file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up, so creation always succeeds.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported here: insert returns null, and delete and update report
            // zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
