/*
 * These tests run the app under Robolectric to write a post and share a link in a community. Each
 * test starts the app, logs in, opens a community page and picks an item from its popup menu. It
 * then fills the editor, submits, and checks both the record on the test server and the
 * community's list. The shadow registered in @Config keeps the last WebView that loaded a URL.
 * That lets the link test finish the page load itself and call the page's JavaScript bridge by
 * hand.
 */
package com.android.caidkj.hangjs.activity.community;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.sendtion.xrichtext.RichTextEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a post and sharing a link in a community, from the community page's menu (MoreWindow); drafts.
 */
@Config(shadows = CommunityPostTest.LastWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityPostTest extends AppTestBase {

    /** keeps the WebView that last loaded a page, so the test can play the page's part */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static so a test can reach it without holding the shadow; each loadUrl on any WebView
         * overwrites it.
         */
        static WebView last;
        @RealObject
        WebView real;

        @Implementation
        protected void loadUrl(String url) {
            // Stored before delegating, so the shadow still records the URL through super as
            // usual.
            last = real;
            super.loadUrl(url);
        }
    }

    @Test
    public void writesAPostInACommunity() {
        MainActivity main = startApp();
        logIn("13800000001");
        // The first menu item opens the editor titled 发帖, as the next assertion checks.
        AddPostActivity add = openEditor(main, "LED芯片", R.id.more_window_1);
        assertTrue(Host.texts(add), Host.texts(add).contains("发帖"));
        type(add, R.id.title_et, "新款筒灯的散热测试");
        typeRichText(add, "连续点亮72小时，温升稳定在25度以内。");
        // The right side of the title bar submits; the review notice must be dismissed before the
        // community page returns.
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        host.waitForText("你提交的内容将在审核后显示");
        tapText("知道了");
        host.waitFor(DetailsActivity.class);

        // The newest server post is the one just submitted; it is filed under community id c1,
        // with title and content inside "twitter".
        JSONObject post = last();
        assertEquals("c1", post.getString("cid"));
        assertEquals("新款筒灯的散热测试", post.getJSONObject("twitter").getString("title"));
        assertEquals("连续点亮72小时，温升稳定在25度以内。", post.getJSONObject("twitter").getString("content"));
        seeInTheCommunity("LED芯片", "连续点亮72小时，温升稳定在25度以内。");
        tapText("连续点亮72小时，温升稳定在25度以内。");
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("新款筒灯的散热测试");
    }

    @Test
    public void sharesTheCopiedLinkInACommunity() throws Exception {
        MainActivity main = startApp();
        logIn("13800000001");
        // The link is copied before the editor opens, because the editor offers the copied link
        // ("发现一条连接") as it opens.
        clipboard().setText("https://news.example.com/led/cob.html");
        AddPostActivity add = openEditor(main, "LED封装", R.id.more_window_2);
        host.waitForText("发现一条连接");
        tapText("粘帖");
        // the page loads in the app's hidden WebView, which then runs the app's script on it
        ShadowWebView page = shadowOf(LastWebView.last);
        assertEquals("https://news.example.com/led/cob.html", page.getLastLoadedUrl());
        // Finishing the load by hand makes the client load a javascript: URL that hands the page
        // source to the bridge named local_obj.
        page.getWebViewClient().onPageFinished(LastWebView.last, page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource("));
        Object bridge = page.getJavascriptInterface("local_obj");
        // The bridge's class is looked up by reflection; setAccessible lets the call through even
        // if that class is not public.
        Method showSource = bridge.getClass().getMethod("showSource", String.class);
        showSource.setAccessible(true);
        // The app takes the link's title from this markup's title element; the wait below checks
        // the title shows.
        showSource.invoke(bridge, "<head><title>COB光源的新封装工艺</title></head><body><p>新工艺把光效提升到每瓦200流明。</p></body>");
        host.waitForText("COB光源的新封装工艺");
        assertTrue(Host.texts(add), Host.texts(add).contains("news.example.com"));

        type(add, R.id.submit_content_et, "这篇讲得很透彻，推荐一读。");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        host.waitForText("你提交的内容将在审核后显示");
        tapText("知道了");
        host.waitFor(DetailsActivity.class);

        JSONObject post = last();
        assertEquals("c2", post.getString("cid"));
        // A link post is stored with type 6, and its title and full URL sit under linkInfo.
        assertEquals(6, post.getIntValue("type"));
        assertEquals("COB光源的新封装工艺", post.getJSONObject("linkInfo").getString("title"));
        assertEquals("https://news.example.com/led/cob.html", post.getJSONObject("linkInfo").getString("fullLink"));
        seeInTheCommunity("LED封装", "这篇讲得很透彻，推荐一读。");
        // The community's row for a link post shows the link title on the line above the user's
        // text.
        assertTrue(Host.texts(host.top()), Host.texts(host.top()).contains("COB光源的新封装工艺\n这篇讲得很透彻，推荐一读。"));
    }

    @Test
    public void keepsTheDraftUntilTheEditIsGivenUp() {
        MainActivity main = startApp();
        logIn("13800000001");
        AddPostActivity add = openEditor(main, "LED芯片", R.id.more_window_1);
        type(add, R.id.title_et, "草稿标题");
        typeRichText(add, "草稿正文");
        // the screen goes without the back key (the app is closed)
        add.finish();
        host.waitFor(DetailsActivity.class);

        // With a null community, openEditor skips the 发现 tab because the community page is still
        // open.
        add = openEditor(main, null, R.id.more_window_1);
        assertEquals("草稿标题", ((EditText) view(add, R.id.title_et)).getText().toString());
        assertTrue(Host.texts(add), Host.texts(add).contains("草稿正文"));

        // The left side of the title bar asks before leaving; confirming with 确定 drops the draft,
        // so the next editor opens empty.
        host.click(add.mTitleHeaderBar.getLeftViewContainer());
        host.waitForText("退出此次编辑？");
        tapText("确定");
        host.waitFor(DetailsActivity.class);
        add = openEditor(main, null, R.id.more_window_1);
        assertEquals("", ((EditText) view(add, R.id.title_et)).getText().toString());
        assertFalse(Host.texts(add), Host.texts(add).contains("草稿正文"));
    }

    @Test
    public void refusesAPostOrALinkOutsideTheLengthsAndAClipboardWithoutLink() {
        MainActivity main = startApp();
        logIn("13800000001");
        // Counted before, and compared at the end to show that none of the refused attempts
        // reached the server.
        int posts = host.server.list("posts").size();
        AddPostActivity add = openEditor(main, "LED芯片", R.id.more_window_1);
        // "散热" has 2 characters, below the 5-50 range named in the toast.
        type(add, R.id.title_et, "散热");
        typeRichText(add, "连续点亮72小时。");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        assertEquals("请输入标题（5-50字）", host.latestToast());
        type(add, R.id.title_et, "新款筒灯的散热测试");
        // "很好" has 2 characters, fewer than the 5 the body needs.
        typeRichText(add, "很好");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        assertEquals("请输入正文（至少5个字）", host.latestToast());
        add.finish();
        host.waitFor(DetailsActivity.class);

        // Text with no link makes the editor warn as soon as it opens.
        clipboard().setText("不是链接");
        add = openEditor(main, null, R.id.more_window_2);
        assertEquals("请先复制一条连接", host.latestToast());
        // "推荐" has 2 characters and fails the length check; "推荐大家看看" has 6 and passes it, but is
        // then refused for the missing link.
        type(add, R.id.submit_content_et, "推荐");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        assertEquals("内容需在5到20000字之间", host.latestToast());
        type(add, R.id.submit_content_et, "推荐大家看看");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        assertEquals("请先复制一条连接", host.latestToast());
        assertEquals(posts, host.server.list("posts").size());
    }

    /** opens the community from the 发现 tab (unless its page is open) and one item of its menu */
    private AddPostActivity openEditor(MainActivity main, String community, int item) {
        // A non-null community means starting from the 发现 tab; null means its page is already on
        // top.
        if (community != null) {
            openTab(main, 1);
            host.waitForText(community);
            tapText(community);
        }
        DetailsActivity page = host.waitFor(DetailsActivity.class);
        host.click(view(page, R.id.add_tv));
        // The menu is taken as the latest popup window the application shadow has seen, so it must
        // be the one add_tv just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        host.click(menu.getContentView().findViewById(item));
        return host.waitFor(AddPostActivity.class);
    }

    /** goes back to the 发现 tab and opens the community again: its list shows the new post (a row with this text) */
    private void seeInTheCommunity(String community, String text) {
        // After the editor closes the community page is on top; leaving and reopening it lists the
        // new post, which the final wait checks.
        host.back();
        host.waitFor(MainActivity.class);
        tapText(community);
        host.waitFor(DetailsActivity.class);
        host.waitForText(text);
    }

    private void typeRichText(AddPostActivity add, String text) {
        // The editor's first child is treated as its text field and filled directly, without key
        // events.
        RichTextEditor editor = view(add, R.id.et_new_content);
        ((EditText) editor.getChildAt(0)).setText(text);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private JSONObject last() {
        List<JSONObject> posts = host.server.list("posts");
        // Throws if the server holds no posts; callers only use it after a submit has been waited
        // on.
        return posts.get(posts.size() - 1);
    }
}
