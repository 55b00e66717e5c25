/*
 * These tests open each kind of post from the home feed, a community, the hot posts or a banner,
 * and check its details screen. They also cover comment paging, all answers to a question, the big
 * image viewer and video play reporting. openFromFeed finds a post row with postRow, taps it, and
 * waits for the "写评论..." bar. postRow and row scroll the screen's list 400 px at a time, up to 30
 * times, until a row shows the text. clickable climbs from a text view to the ancestor that
 * handles the tap. comment sends a comment through the app's own request, and longPress drives the
 * clock so a long press fires.
 */
package com.android.caidkj.hangjs.activity.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.base.BigImageViewPageActivity;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.ui.MyJCVideoPlayer;
import com.android.caidkj.hangjs.viewholder.BasePostViewHolder;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.ui.largeimage.ProgressLargeImage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.android.caidkj.hangjs.activity.community.DetailsActivityTest.find;
import static com.android.caidkj.hangjs.activity.community.DetailsActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A post's details for each kind, its comments and their pages, all answers, the big image viewer, video.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailsActivityTest extends AppTestBase {

    @Test
    public void anArticleOpensFromTheHomeFeedWithItsContentAuthorAndComments() {
        PostDetailsActivity details = openFromFeed(startApp(), "从芯片、荧光粉和封装结构三方面谈COB光效。");
        host.waitForText("COB器件的光效近年提升很快。");
        String top = Host.texts(list(details));
        assertTrue(top, top.startsWith("COB器件光效提升的三条路线\n李行家 | 30分钟前\nCOB器件的光效近年提升很快。\n"));
        // row scrolls the list until the comment shows; that row starts with the commenter's name
        // and contains the author's reply.
        View comment = row(details, "写得好，受教了");
        assertTrue(Host.texts(list(details)), Host.texts(comment).startsWith("张工\n"));
        assertTrue(Host.texts(comment), Host.texts(comment).contains("李行家 ：谢谢支持"));
    }

    @Test
    public void aShortPostAQuestionAVideoADocumentAndATopicOpenFromTheHomeFeed() {
        MainActivity main = startApp();
        PostDetailsActivity twitter = openFromFeed(main, "今天测了一批新芯片");
        assertTrue(Host.texts(twitter), Host.texts(twitter).startsWith("今天测了一批新芯片，光衰比上一批小很多。\n张工 | 1小时前\n"));
        host.back();

        PostDetailsActivity question = openFromFeed(main, "酒店大堂建议用3000K");
        assertTrue(Host.texts(question), Host.texts(question).contains("酒店大堂用什么色温合适？\n正在做一个酒店项目，想听听建议。\n全部1个回答\n李行家 | 3小时前\n酒店大堂建议用3000K"));
        host.back();

        PostDetailsActivity video = openFromFeed(main, "三分钟看懂小间距显示屏的装配。");
        // The video title begins with a space, so the check keeps the leading space.
        assertTrue(Host.texts(video), Host.texts(video).startsWith(" 小间距显示屏装配演示\n明辉照明 | 昨天\n"));
        assertTrue(find(list(video), MyJCVideoPlayer.class).isShown());
        host.back();

        // a paid document: its bar shows both prices, nothing is bought
        host.click(postRow(main, "商业照明设计手册.pdf"));
        PostDetailsActivity document = host.waitFor(PostDetailsActivity.class);
        host.waitForText("在线阅读");
        // Each price button shows the price and its action on two lines.
        assertEquals("¥19.9\n下载PDF", ((TextView) view(document, R.id.download_price_tv)).getText().toString());
        assertEquals("¥9.9\n在线阅读", ((TextView) view(document, R.id.online_price_tv)).getText().toString());
        assertTrue(Host.texts(document), Host.texts(document).startsWith("商业照明设计手册\n商业空间照明设计的要点与案例。\n明辉照明\n"));
        host.back();

        // a topic opens its web page
        host.click(clickable(row(main, "行家们谈LED照明的趋势。")));
        CommonWebViewActivity topic = host.waitFor(CommonWebViewActivity.class);
        assertEquals("http://www.share-site.example/app/share/ztDetail?id=p8", topic.getIntent().getStringExtra("webview_load_url"));
    }

    @Test
    public void aLinkPostOpensFromACommentPreviewAtItsCommentsAndLoadsTheNextPageOnScroll() {
        MainActivity main = startApp();
        logIn("13800000002");
        // 21 comments on the link post: one more than a page
        for (int i = 1; i <= 21; i++) {
            comment("p5", "第" + i + "条评论");
        }
        host.waitUntil("the feed", () -> list(main) != null && list(main).getAdapter().getItemCount() > 2);
        // The text sits inside the feed's hot-post row; clickable climbs to its tappable ancestor.
        host.click(clickable(withText(row(main, "查看全部热帖"), "查看全部热帖")));
        host.waitFor(HotPostActivity.class);
        host.waitForText("李行家 ：第21条评论");
        tapText("李行家 ：第21条评论");
        PostDetailsActivity link = host.waitFor(PostDetailsActivity.class);
        host.waitForText("第21条评论");
        String shown = Host.texts(list(link));
        // goto_bottom: the list starts at the comments, the link's own rows are above
        assertTrue(shown, shown.startsWith("全部评论\n") && !shown.contains("本周封装胶和支架价格小幅上涨。"));
        // Scrolling down to 第2条评论 confirms the first page runs from 第21 down to 第2.
        row(link, "第2条评论");
        // 第1条评论 lies on the next page, which only loads once scrolling reaches the list's end, so
        // each try scrolls another 400 px.
        host.waitUntil("the next page of comments", () -> {
            list(link).scrollBy(0, 400);
            return withText(list(link), "第1条评论") != null;
        });
        // The loading footer must be gone once the next page is in.
        assertFalse(Host.texts(link), Host.texts(link).contains("加载中..."));

        // Back at the top, the link's own rows, including its source domain, show above the
        // comments.
        list(link).scrollToPosition(0);
        host.settle();
        assertTrue(Host.texts(list(link)), Host.texts(list(link)).contains("本周封装胶和支架价格小幅上涨。"));
        tapText("report.example");
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        assertEquals("http://report.example/weekly", web.getIntent().getStringExtra("webview_load_url"));
    }

    @Test
    public void allAnswersToAQuestionOpenFromItsAnswer() {
        AnswersActivity answers = openAnswers(startApp());
        String shown = Host.texts(list(answers));
        // The question's title begins with a space, then its body, the answer count, the expert
        // and the answer.
        assertTrue(shown, shown.startsWith(" 酒店大堂用什么色温合适？\n正在做一个酒店项目，想听听建议。\n全部1个回答\n李行家\n酒店大堂建议用3000K"));
        tapText("酒店大堂建议用3000K");
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("全部1个回答");
    }

    @Test
    public void onlyAnExpertMayAddAnAnswer() {
        AnswersActivity answers = openAnswers(startApp());
        // Not logged in yet, so the app asks the user to apply for answering rights.
        host.click(view(answers, R.id.add_answer));
        host.waitForText("您还没有回答权限，马上申请成为答主");
        tapText("取消");
        // This account is also refused; the account logged in at the next step gets the editor.
        logIn("13800000001");
        host.click(view(answers, R.id.add_answer));
        host.waitForText("您还没有回答权限，马上申请成为答主");
        tapText("取消");
        logIn("13800000005");
        host.click(view(answers, R.id.add_answer));
        AddPostActivity add = host.waitFor(AddPostActivity.class);
        // The answer editor is opened with type 4 in its intent.
        assertEquals(4, add.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void theBigImageViewerShowsAnArticlesImageAndSavesItToThePictures() {
        PostDetailsActivity details = openFromFeed(startApp(), "从芯片、荧光粉和封装结构三方面谈COB光效。");
        host.waitForText("COB器件的光效近年提升很快。");
        // The image sits below the article text, so the list scrolls 200 px per try until one is
        // laid out.
        host.waitUntil("the article's image", () -> {
            list(details).scrollBy(0, 200);
            return find(list(details), ProgressLargeImage.class) != null;
        });
        ProgressLargeImage image = find(list(details), ProgressLargeImage.class);
        // The image is shown either by its plain ImageView or by its large-image view; whichever
        // is shown gets the tap.
        host.click(image.imageView.isShown() ? image.imageView : image.getMyLargeImageView());
        BigImageViewPageActivity big = host.waitFor(BigImageViewPageActivity.class);
        assertEquals("1/1", ((TextView) view(big, R.id.big_img_view_page_text)).getText().toString());
        ImageView photo = view(big, R.id.gossip_viewpage_img);
        host.waitUntil("the big image", () -> photo.getDrawable() != null);
        longPress(photo);
        // The save menu is the ListView found by climbing from its "保存图片" text; its first item is
        // clicked directly.
        ListView menu = (ListView) clickable(withText(big.getWindow().getDecorView(), "保存图片"));
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        // The toast carries the saved file's path, so it is read back as a File below.
        host.waitUntil("the saved image's toast", () -> host.latestToast() != null && host.latestToast().endsWith(".jpg"));
        File saved = new File(host.latestToast());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HangJiaShuo");
        assertEquals(folder.getAbsolutePath(), saved.getParent());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void playingAVideoReportsThePlay() {
        PostDetailsActivity video = openFromCommunity(startApp(), "显示屏", "三分钟看懂小间距显示屏的装配。");
        MyJCVideoPlayer player = find(list(video), MyJCVideoPlayer.class);
        host.click(player.startButton);
        // not on Wi-Fi: the player asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitUntil("the play on the server", () -> host.server.count("plays", "v1") == 1);
        // After the play is reported, the player shows its loading bar.
        assertTrue(player.loadingProgressBar.isShown());
    }

    /** holds a finger on the view until the long press fires */
    private void longPress(View view) {
        // Both events share one down time so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock 800 ms lets the long-press callback run before the finger lifts.
        host.advance(Duration.ofMillis(800));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    /** sends a comment through the app's own request, as the logged-in user, and waits for the answer */
    private void comment(String postId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("twitterId", postId);
        map.put("type", "8");
        map.put("content", content);
        AtomicInteger done = new AtomicInteger();
        // The request goes through the app's own network layer, so it carries the logged-in user.
        VolleyImpl.startVolley(RequestApiInfo.COMMENT_TWITTER, map, new ICommonRequestHandler() {
            @Override
            public void onRequestError(int errorCode, String msg) {
                // An error answer raises an AssertionError carrying the server's message.
                throw new AssertionError(msg);
            }

            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                done.incrementAndGet();
            }
        });
        // done counts successful answers; exactly one must arrive for this comment.
        host.waitUntil("the comment " + content, () -> done.get() == 1);
    }

    /** taps the post row that shows the text on this list screen */
    private PostDetailsActivity openFromFeed(Activity activity, String text) {
        host.click(postRow(activity, text));
        PostDetailsActivity details = host.waitFor(PostDetailsActivity.class);
        // The comment bar's hint is waited on as the sign that the details screen is up.
        host.waitForText("写评论...");
        return details;
    }

    /** 发现 → the community → its post row that shows the text */
    private PostDetailsActivity openFromCommunity(MainActivity main, String community, String text) {
        openTab(main, 1);
        DetailsActivityTest.tapCommunity(host, community);
        return openFromFeed(host.waitFor(DetailsActivity.class), text);
    }

    /** 发现 → 商业照明 → the answer → 全部1个回答 */
    private AnswersActivity openAnswers(MainActivity main) {
        openFromCommunity(main, "商业照明", "酒店大堂建议用3000K");
        tapText("全部1个回答");
        AnswersActivity answers = host.waitFor(AnswersActivity.class);
        host.waitForText("酒店大堂建议用3000K");
        return answers;
    }

    /** scrolls the list on the screen until a post row shows the text */
    private View postRow(Activity activity, String text) {
        // More than two items means the list holds rows beyond the first ones.
        host.waitUntil("a list", () -> list(activity) != null && list(activity).getAdapter().getItemCount() > 2);
        RecyclerView list = list(activity);
        // Up to 30 scrolls of 400 px each, 12000 px in all; the shown rows are checked before each
        // scroll.
        for (int i = 0; i < 30; i++) {
            for (int j = 0; j < list.getChildCount(); j++) {
                View child = list.getChildAt(j);
                // Only rows held by a BasePostViewHolder count, so the same text in any other kind
                // of row is not taken for the post.
                if (withText(child, text) != null && list.getChildViewHolder(child) instanceof BasePostViewHolder) {
                    return child;
                }
            }
            list.scrollBy(0, 400);
            host.settle();
        }
        throw new AssertionError("no post row shows \"" + text + "\": " + Host.texts(list));
    }

    private static View clickable(View view) {
        // Stops at the first clickable view, or at the top of the view tree, whose parent is not a
        // View; the top view is then returned even if not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** scrolls the list on the screen until a row shows the text */
    private View row(Activity activity, String text) {
        RecyclerView list = list(activity);
        for (int i = 0; i < 30; i++) {
            View view = withText(list, text);
            if (view != null) {
                // Returns the list's own child that holds the text, that is, the whole row.
                return list.findContainingItemView(view);
            }
            list.scrollBy(0, 400);
            host.settle();
        }
        throw new AssertionError("no row shows \"" + text + "\": " + Host.texts(list));
    }
}
