/*
 * Robolectric tests that drive post screens opened from the home 热榜 list and check two things: the
 * screen text, and the records kept by host.server (comments, likes, collections, shares, posts,
 * votes and reports). Most tests begin with openHot. It reuses or starts MainActivity, optionally
 * logs in, switches to 热榜 and taps a title inside the HotFragment's view. waitShown and tapShown
 * find text only in views that have an on-screen rectangle, redrawing and scrolling on each poll.
 * tapItem clicks sheet rows through their AdapterView. record and sent read back what a share
 * stored on the server and what was logged under the "ShareAction" tag.
 */
package com.android.caidkj.hangjs.activity.community;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.comment.details.CommentDetailsListActivity;
import com.android.caidkj.hangjs.dialog.CommentDialog;
import com.android.caidkj.hangjs.fragment.HotFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments, comment threads, likes, collections, shares, deleting, votes and reports, on posts opened from the
 * home "热榜" list.
 */
public class PostInteractionTest extends AppTestBase {

    @Test
    public void commentsOnAPostAfterLoggingInAndDeletesTheComment() {
        // The post is opened logged out, so the first tap on the comment entry leads to the login
        // screen instead of the dialog.
        PostDetailsActivity detail = openHot(null, "COB器件光效提升的三条路线");
        host.click(view(detail, R.id.cshow_dialog_tv));
        logInOnTheLoginScreen("13800000001");
        // After login the very same detail activity instance must be back on top, checked by
        // identity rather than by class.
        host.waitUntil("the post again", () -> host.top() == detail);

        host.click(view(detail, R.id.cshow_dialog_tv));
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        // Sending with empty text keeps the dialog open and stores nothing; the server still holds
        // 4 comments across all posts.
        host.click(dialog.findViewById(R.id.send));
        assertTrue(dialog.isShowing());
        assertEquals(4, host.server.list("comments").size());
        dialog.commentEditText.setText("新的评论内容");
        host.click(dialog.findViewById(R.id.send));
        assertFalse(dialog.isShowing());
        TextView count = view(detail, R.id.comment_count_tv);
        // This count is for post p1 only: it goes from 2 to 3 here and back to 2 after the delete
        // below.
        host.waitUntil("the comment count", () -> "3".equals(count.getText().toString()));
        waitShown("新的评论内容");
        JSONObject comment = comment("新的评论内容");
        // The three fields are joined into one string so a failure shows all of them: post p1,
        // user u1 (the 13800000001 login) and type 8.
        assertEquals("p1|u1|8", comment.getString("pid") + "|" + comment.getString("uid") + "|" + comment.getString("type"));

        tapShown("新的评论内容");
        // On the user's own comment the sheet offers 删除; dialog_sure is that delete button.
        assertEquals("操作\n取消\n删除\n", dialogTexts());
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        host.waitUntil("the comment to go", () -> !Host.texts(detail).contains("新的评论内容"));
        assertEquals("2", count.getText().toString());
        assertNull(comment("新的评论内容"));
    }

    @Test
    public void repliesToSomeoneElsesComment() {
        // Logged in as u1 on post p2, where 很实用的分享 was written by another user, so the sheet
        // offers 回复 instead of 删除.
        openHot("13800000001", "今天测了一批新芯片");
        tapShown("很实用的分享");
        assertEquals("操作\n取消\n回复\n", dialogTexts());
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.commentEditText.setText("谢谢你的评论");
        host.click(dialog.findViewById(R.id.send));
        // The new reply is shown as "author ：text", with 张工 being the logged-in u1.
        waitShown("张工 ：谢谢你的评论");
        JSONObject reply = comment("谢谢你的评论");
        // The stored reply keeps post p2 and points at comment cm3 and its author u2.
        assertEquals("p2|cm3|u2", reply.getString("pid") + "|" + reply.getString("reCommentId") + "|" + reply.getString("reCommentUid"));
    }

    @Test
    public void repliesDeletesAndLikesInACommentThread() {
        PostDetailsActivity detail = openHot("13800000001", "COB器件光效提升的三条路线");
        // Tapping a reply line under a comment opens the thread screen of that comment (cm1, as
        // the like below shows).
        tapShown("李行家 ：谢谢支持");
        CommentDetailsListActivity thread = host.waitFor(CommentDetailsListActivity.class);
        host.waitForText("李行家 ：谢谢支持 20分钟前");
        // The thread header shows the root comment: author, age, like count 1 and text. The
        // message argument prints the whole screen when the check fails.
        assertTrue(Host.texts(thread), Host.texts(thread).startsWith("张工\n25分钟前\n1\n写得好，受教了\n"));

        tapShown("李行家 ：谢谢支持");
        assertEquals("操作\n取消\n回复\n", dialogTexts());
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        // The dialog comes prefilled with "回复 李行家：", so append keeps that prefix, and the stored
        // content includes it.
        assertEquals("回复 李行家：", dialog.commentEditText.getText().toString());
        dialog.commentEditText.append("同意");
        host.click(dialog.findViewById(R.id.send));
        host.waitForText("张工 ：回复 李行家：同意 刚刚");
        JSONObject reply = comment("回复 李行家：同意");
        // Although a reply line was tapped, the stored reply points at the thread's root comment
        // cm1 and its author u1.
        assertEquals("p1|cm1|u1", reply.getString("pid") + "|" + reply.getString("reCommentId") + "|" + reply.getString("reCommentUid"));

        tapShown("回复 李行家：同意");
        // The new reply is the user's own, so the sheet now offers 删除.
        assertEquals("操作\n取消\n删除\n", dialogTexts());
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        host.waitUntil("the reply to go", () -> !Host.texts(thread).contains("同意"));
        assertNull(comment("回复 李行家：同意"));

        // The like in the thread header likes cm1: its count goes from 1 to 2 and u1 joins its
        // likes on the server.
        host.click(view(thread, R.id.like_layout));
        host.waitForText("张工\n25分钟前\n2\n");
        assertTrue(host.server.ids("likes", "cm1").contains("u1"));

        // Back returns to the same detail instance. There the comment row also shows 2 likes, and
        // the deleted reply stays absent.
        host.back();
        assertTrue(host.top() == detail);
        host.waitForText("张工\n2\n写得好，受教了\n");
        String screen = Host.texts(detail);
        assertTrue(screen, screen.contains("李行家 ：谢谢支持") && !screen.contains("同意"));
    }

    @Test
    public void likesAPostAndACommentAndASecondTapUndoes() {
        // u3 has not liked p1 yet, so the count starts at 2 and the icon at the unliked drawable.
        PostDetailsActivity detail = openHot("13800000003", "COB器件光效提升的三条路线");
        View bar = view(detail, R.id.bottom_comment);
        ImageView icon = bar.findViewById(R.id.like_icon);
        TextView count = bar.findViewById(R.id.like_count_tv);
        assertEquals("2", count.getText().toString());
        host.click(bar.findViewById(R.id.like_layout));
        host.waitUntil("the like", () -> "3".equals(count.getText().toString()));
        // The icon is identified by the resource id its drawable was created from, read through
        // the Robolectric shadow.
        assertEquals(R.drawable.icon_liked_60, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(host.server.ids("likes", "p1").contains("u3"));
        // A second tap undoes the like, restoring both the count and the icon, and removing u3
        // from p1's likes.
        host.click(bar.findViewById(R.id.like_layout));
        host.waitUntil("the like undone", () -> "2".equals(count.getText().toString()));
        assertEquals(R.drawable.icon_like_60, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(host.server.ids("likes", "p1").contains("u3"));

        host.click(view(detail, R.id.comment_text_view));
        waitShown("写得好，受教了");
        // commentRow is looked up again on each check and poll instead of being held, so the check
        // reads whatever row is drawn at that moment.
        assertEquals("1", ((TextView) commentRow(detail, R.id.comment_support_count)).getText().toString());
        host.click(commentRow(detail, R.id.like_layout));
        host.waitUntil("the comment like", () -> "2".equals(((TextView) commentRow(detail, R.id.comment_support_count)).getText().toString()));
        assertEquals(R.drawable.icon_like_50_2, shadowOf(((ImageView) commentRow(detail, R.id.comment_support_iocn)).getDrawable()).getCreatedFromResId());
        host.click(commentRow(detail, R.id.like_layout));
        host.waitUntil("the comment like undone", () -> "1".equals(((TextView) commentRow(detail, R.id.comment_support_count)).getText().toString()));
        assertEquals(R.drawable.icon_like_50_1, shadowOf(((ImageView) commentRow(detail, R.id.comment_support_iocn)).getDrawable()).getCreatedFromResId());
        // After the like and its undo, cm1's likes hold only u2 again.
        assertEquals("[u2]", host.server.ids("likes", "cm1").toString());
    }

    @Test
    public void collectsAPostWhichShowsInMyCollectionsUntilUncollected() {
        // Both passes run the same flow, first 收藏 and then 取消收藏, checking the toast, u3's
        // collection ids and the 我的收藏 screen each time.
        MainActivity main = startApp();
        logIn("13800000003");
        for (String item : new String[]{"收藏", "取消收藏"}) {
            // Tab 0 is the home page holding 热榜; tab 3 holds the 我的收藏 entry.
            openTab(main, 0);
            PostDetailsActivity detail = openHot(null, "COB器件光效提升的三条路线");
            host.click(more());
            tapItem(item);
            host.waitUntil("the toast", () -> host.latestToast() != null);
            assertEquals(item.equals("收藏") ? "收藏成功" : "已取消收藏", host.latestToast());
            assertEquals(item.equals("收藏") ? "[p1]" : "[]", host.server.ids("collections", "u3").toString());
            host.back();
            openTab(main, 3);
            tapText("我的收藏");
            CommonActivity mine = host.waitFor(CommonActivity.class);
            if (item.equals("收藏")) {
                host.waitForText("COB器件光效提升的三条路线");
            } else {
                host.waitUntil("the empty list", () -> !Host.texts(mine).contains("COB器件光效提升的三条路线"));
            }
            host.back();
            // Clearing toasts keeps the second pass's wait for a toast from seeing the first
            // pass's toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void sharesAPostAndRecordsTheShareQqOnlyWithTheStoragePermission() {
        PostDetailsActivity detail = openHot("13800000001", "COB器件光效提升的三条路线");
        host.click(view(detail, R.id.share_icon));
        // u1 already has p1 collected, so the sheet shows 取消收藏 next to the platforms and 举报.
        assertTrue(Host.texts(detail).contains("微信好友\n朋友圈\nQQ\n新浪微博\n取消收藏\n举报\n取消\n"));
        tapItem("微信好友");
        host.waitUntil("the share record", () -> host.server.list("shares").size() == 1);
        // Traced through record: id p1, platform 2 for 微信好友, contentType 2 for a post.
        assertEquals("p1|2|2", record(0));
        assertTrue(sent(0).startsWith("WEIXIN: COB器件光效提升的三条路线"));
        // The shared link carries the post id, the platform name wxsession and the sharing user's
        // id.
        assertTrue(sent(0).contains("/app/share/topicDetail?id=p1&type=android&v=47&shareType=wxsession&uid=u1"));

        host.click(view(detail, R.id.share_icon));
        tapItem("QQ");
        // Without the storage permission, QQ sharing only fires a permission request intent (seen
        // in host.external) and records no share.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", host.external.get(host.external.size() - 1).getAction());
        assertEquals(1, host.server.list("shares").size());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sheet is still on screen, so the same item is tapped again once the permission is
        // granted; this time platform 1 is recorded.
        tapItem("QQ");
        host.waitUntil("the QQ share record", () -> host.server.list("shares").size() == 2);
        assertEquals("p1|1|2", record(1));
    }

    @Test
    public void sharesAnswersADocumentAUserPageAndACommunity() {
        // Logged in as u2, then from the question post to its answers screen.
        PostDetailsActivity answer = openHot("13800000002", "酒店大堂用什么色温合适？");
        tapShown("全部1个回答");
        host.waitFor(AnswersActivity.class);
        // The title bar's right button is hidden until the answers load, so the test waits for it
        // before tapping.
        host.waitUntil("the share button", () -> more().getVisibility() == View.VISIBLE);
        host.click(more());
        tapItem("朋友圈");
        host.waitUntil("the share record", () -> host.server.list("shares").size() == 1);
        // Question q1, platform 3 for 朋友圈, contentType 12.
        assertEquals("q1|3|12", record(0));
        assertTrue(sent(0), sent(0).startsWith("WEIXIN_CIRCLE: 酒店大堂用什么色温合适？ - 1位行家回答了该问题 / "));
        host.back();
        // Two backs close the answers screen and the question, leaving MainActivity on top.
        host.back();
        assertTrue(host.top() instanceof MainActivity);

        PostDetailsActivity document = openHot(null, "商业照明设计手册");
        host.click(view(document, R.id.share_layout));
        tapItem("新浪微博");
        host.waitUntil("the share record", () -> host.server.list("shares").size() == 2);
        // Document p6, platform 4 for 新浪微博, contentType 10.
        assertEquals("p6|4|10", record(1));
        assertTrue(sent(1), sent(1).startsWith("SINA: 商业照明设计手册 - 「明辉照明」的资料\n商业空间照明设计的要点与案例。\nhttp://"));
        host.back();

        openTab(host.top(MainActivity.class), 3);
        tapText("我的主页");
        host.waitFor(DetailsActivity.class);
        host.waitForText("LED专家");
        // On the user page the share button is the title bar's right view container, not the right
        // image view that more() returns.
        host.click(((TitleBaseActivity) host.top()).mTitleHeaderBar.getRightViewContainer());
        tapItem("微信好友");
        host.waitUntil("the share record", () -> host.server.list("shares").size() == 3);
        // The user's own page u2, platform 2, contentType 9.
        assertEquals("u2|2|9", record(2));
        assertTrue(sent(2), sent(2).startsWith("WEIXIN: 推荐[李行家]的行家说主页 / "));
        host.back();

        openTab(host.top(MainActivity.class), 1);
        tapText("LED芯片");
        host.waitFor(DetailsActivity.class);
        host.waitForText("LED芯片的文章");
        host.click(((TitleBaseActivity) host.top()).mTitleHeaderBar.getRightViewContainer());
        // The permission is granted before tapping QQ, so no request intent interrupts; community
        // c1 gets platform 1 and contentType 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapItem("QQ");
        host.waitUntil("the share record", () -> host.server.list("shares").size() == 4);
        assertEquals("c1|1|1", record(3));
        assertTrue(sent(3), sent(3).startsWith("QQ: 推荐圈子：LED芯片 / "));
    }

    @Test
    public void deletesOwnPostAndOwnAnswerButOffersNoDeleteOnOthersPosts() {
        // u1 on another user's post: the more sheet has no 删除 item.
        PostDetailsActivity others = openHot("13800000001", "COB器件光效提升的三条路线");
        host.click(more());
        assertFalse(Host.texts(others).contains("删除"));
        // The first back closes the sheet and the second closes the detail screen.
        host.back();
        host.back();

        // Still u1, now on the user's own post p2, whose sheet offers 删除 behind a confirm dialog.
        PostDetailsActivity own = openHot(null, "今天测了一批新芯片");
        host.click(more());
        tapItem("删除");
        assertEquals("确认删除？\n取消\n确定\n", dialogTexts());
        host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.waitUntil("the post to close", () -> own.isDestroyed());
        assertEquals("删除成功", host.latestToast());
        assertTrue(host.server.list("posts").stream().noneMatch(post -> "p2".equals(post.getString("id"))));

        // Logging in as u2 switches the user. u2's sheet on the question offers 删除回答, which
        // removes post p3 and closes the screen.
        logIn("13800000002");
        PostDetailsActivity answer = openHot(null, "酒店大堂用什么色温合适？");
        host.click(more());
        tapItem("删除回答");
        host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.waitUntil("the answer to close", () -> answer.isDestroyed());
        assertTrue(host.server.list("posts").stream().noneMatch(post -> "p3".equals(post.getString("id"))));
    }

    @Test
    public void votesInATopicOnlyWithAChoice() {
        PostDetailsActivity topic = openHot("13800000001", "LED照明的下一个十年");
        host.waitForText("你最看好哪个方向？（可多选）");
        // Tapping 投票 with no option chosen changes nothing: the options and the vote button stay
        // as they were.
        tapText("投票");
        host.settle();
        assertTrue(Host.texts(topic).contains("植物照明\n投票\n"));
        tapText("健康照明");
        tapText("投票");
        host.waitForText("已投票");
        // After voting, the chosen option is marked (已选) and each option shows a percentage in
        // place of the vote button.
        assertTrue(Host.texts(topic), Host.texts(topic).contains("健康照明(已选)\n100%\n智能照明\n50%\n植物照明\n0%\n已投票\n"));
        host.back();
        // Reopening the topic from the list shows the vote as kept by the server.
        PostDetailsActivity again = openHot(null, "LED照明的下一个十年");
        host.waitForText("已投票");
        assertTrue(Host.texts(again).contains("健康照明(已选)\n100%\n"));
    }

    @Test
    public void reportsAPostWithAReason() {
        PostDetailsActivity detail = openHot("13800000001", "COB器件光效提升的三条路线");
        host.click(more());
        tapItem("举报");
        host.waitForText("举报原因\n垃圾广告\n内容抄袭\n不实信息\n");
        tapItem("内容抄袭");
        host.waitUntil("the toast", () -> "举报成功".equals(host.latestToast()));
        JSONObject report = host.server.list("reports").get(0);
        // Fields joined in one string: post p1, reasonId 2 for the second reason 内容抄袭, type 5,
        // reporter u1.
        assertEquals("p1|2|5|u1", report.getString("twitterId") + "|" + report.getString("reasonId") + "|" + report.getString("type") + "|" + report.getString("userId"));
        assertFalse(Host.texts(detail).contains("举报原因"));
    }

    @Test
    public void aLoggedOutUserIsSentToLogInByEachInteraction() {
        PostDetailsActivity detail = openHot(null, "COB器件光效提升的三条路线");
        // Each action runs logged out and must open the login screen. Closing that screen must
        // lead back to this same detail instance.
        List<Runnable> taps = new ArrayList<>();
        taps.add(() -> host.click(view(detail, R.id.bottom_comment).findViewById(R.id.like_layout)));
        taps.add(() -> tapShown("写得好，受教了"));
        taps.add(() -> {
            host.click(more());
            tapItem("收藏");
        });
        taps.add(() -> {
            host.click(more());
            tapItem("举报");
        });
        taps.add(() -> {
            tapShown("李行家 ：谢谢支持");
            // Inside a comment thread, the comment entry also asks for login.
            host.click(view(host.waitFor(CommentDetailsListActivity.class), R.id.comment_text_view));
        });
        for (Runnable tap : taps) {
            tap.run();
            host.waitFor(LoginActivity.class).finish();
            host.settle();
            // The thread action leaves the thread screen under the closed login, so one back
            // returns to the detail.
            if (host.top() instanceof CommentDetailsListActivity) {
                host.back();
            }
            assertTrue(host.top() == detail);
        }
        host.back();
        // Voting logged out also leads to login.
        openHot(null, "LED照明的下一个十年");
        tapText("健康照明");
        tapText("投票");
        host.waitFor(LoginActivity.class);
        // Nothing reached the server: still 4 comments, no reports, and p1's likes still 2.
        assertEquals(4, host.server.list("comments").size());
        assertTrue(host.server.list("reports").isEmpty() && host.server.ids("likes", "p1").size() == 2);
    }

    @Test
    public void aCommentIsTidiedAndABlankOneIsRefusedWithTheServersMessage() {
        PostDetailsActivity detail = openHot("13800000001", "COB器件光效提升的三条路线");
        host.click(view(detail, R.id.cshow_dialog_tv));
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        // A blank comment is still sent; the server refuses it, its message shows as a toast, and
        // nothing is stored.
        dialog.commentEditText.setText("   ");
        host.click(dialog.findViewById(R.id.send));
        host.waitUntil("the server's message", () -> "评论内容不能为空".equals(host.latestToast()));
        assertEquals(4, host.server.list("comments").size());

        host.click(view(detail, R.id.cshow_dialog_tv));
        dialog.commentEditText.setText("第一行\n\n\n\n第二行  有    空格");
        host.click(dialog.findViewById(R.id.send));
        host.waitUntil("the comment", () -> host.server.list("comments").size() == 5);
        // Traced: runs of blank lines shrink to one blank line and runs of spaces to one space, so
        // "第一行\n\n\n\n第二行  有    空格" is stored as "第一行\n\n第二行 有 空格".
        assertEquals("第一行\n\n第二行 有 空格", host.server.list("comments").get(4).getString("content"));
    }

    // ---- helpers: the pages of the home ViewPager move only as the screen is drawn, so these draw it

    /** opens a post from the home "热榜" list (logged in first when a phone is given) */
    private PostDetailsActivity openHot(String phone, String title) {
        // A running MainActivity is reused; otherwise the app is started.
        MainActivity main = host.top(MainActivity.class);
        if (main == null) {
            main = startApp();
        }
        if (phone != null) {
            logIn(phone);
        }
        host.waitForText("热榜");
        tapText("热榜");
        // An effectively final copy, so the lambda below can use it.
        MainActivity home = main;
        // The search is limited to the HotFragment's view, so the same title on another home page
        // is not tapped.
        tapShown(() -> hotList(home.getSupportFragmentManager()), title);
        PostDetailsActivity detail = host.waitFor(PostDetailsActivity.class);
        // The detail counts as loaded once its text shows the first five characters of the title.
        host.waitUntil("the post", () -> Host.texts(detail).contains(title.substring(0, 5)));
        return detail;
    }

    /**
     * Depth-first through each fragment and its child fragments. Returns the first HotFragment's
     * view, or null when none exists or its view is not created yet.
     */
    private static View hotList(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            View found = fragment instanceof HotFragment ? fragment.getView() : hotList(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void logInOnTheLoginScreen(String phone) {
        // Every test account uses the password 123456.
        LoginActivity login = host.waitFor(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "123456");
        host.click(view(login, R.id.login_btn));
    }

    /** a view of the row of the comment 写得好，受教了 */
    private static View commentRow(PostDetailsActivity detail, int id) {
        // Finds the drawn comment text, then climbs parents until one contains the wanted id, and
        // returns that child view of the comment's row.
        View row = shown(detail.getWindow().getDecorView(), "写得好，受教了");
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private View more() {
        // The top activity must be a TitleBaseActivity; its title bar's right image is the
        // more/share button.
        return ((TitleBaseActivity) host.top()).mTitleHeaderBar.getRightImageView();
    }

    /** the view inside root that is drawn on the screen and shows the text */
    private static View shown(View root, String text) {
        // Hidden views, and views with no on-screen rectangle, are skipped together with all their
        // children, so off-screen pager pages are never matched.
        if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Matching is by contains, and the first hit in depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each visible RecyclerView moves down 150 px per call, so repeated polls walk down lists
     * until the text comes into view.
     */
    private static void scrollLists(View root) {
        if (root.getVisibility() == View.VISIBLE && root.getGlobalVisibleRect(new Rect())) {
            if (root instanceof RecyclerView) {
                root.scrollBy(0, 150);
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                scrollLists(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** draws the screen and scrolls its lists until the text shows inside where, and returns that view */
    private View waitShown(Supplier<View> where, String text) {
        // A one-slot array lets the lambda hand the found view back.
        View[] found = new View[1];
        host.waitUntil("\"" + text + "\" on the screen", () -> {
            View decor = host.top().getWindow().getDecorView();
            // The whole decor view is drawn into a bitmap of its own size on every poll, so layout
            // and pending page moves run.
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            // where is called again on each poll because the target view may not exist yet on the
            // first one.
            View root = where.get();
            found[0] = root == null ? null : shown(root, text);
            if (found[0] == null && root != null) {
                scrollLists(root);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private View waitShown(String text) {
        return waitShown(() -> host.top().getWindow().getDecorView(), text);
    }

    private void tapShown(Supplier<View> where, String text) {
        View view = waitShown(where, text);
        // The text view is often not clickable itself, so the click goes to its nearest clickable
        // ancestor.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        host.click(view);
    }

    private void tapShown(String text) {
        tapShown(() -> host.top().getWindow().getDecorView(), text);
    }

    /** taps the item of a sheet or list dialog that shows the text */
    private void tapItem(String text) {
        View item = withText(host.top().getWindow().getDecorView(), text);
        // Climbs from the matching text until its parent is an AdapterView; that ancestor is the
        // item row.
        while (item != null && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        if (item == null) {
            throw new AssertionError(text + " is not in a list on the screen: " + Host.texts(host.top()));
        }
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        // The click goes through the AdapterView with the row's position and id, as a real tap on
        // the item would.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        host.settle();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog yields an empty string, so text checks on it fail.
        return dialog.isShowing() ? Host.texts(dialog.getWindow().getDecorView()) : "";
    }

    private JSONObject comment(String content) {
        // The first comment whose content equals the text exactly, or null.
        return host.server.list("comments").stream().filter(c -> content.equals(c.getString("content"))).findFirst().orElse(null);
    }

    /** id|platform|contentType of the share record with this index */
    private String record(int index) {
        // The share record's data field is a JSON array string; only its first element is read.
        JSONObject data = JSON.parseArray(host.server.list("shares").get(index).getString("data")).getJSONObject(0);
        return data.getString("id") + "|" + data.getString("platform") + "|" + data.getString("contentType");
    }

    /** what the share stand-in handed to the platform, with this index */
    private static String sent(int index) {
        // Entries logged under the "ShareAction" tag, in order, so the index counts shares across
        // the whole test.
        return ShadowLog.getLogsForTag("ShareAction").get(index).msg;
    }
}
