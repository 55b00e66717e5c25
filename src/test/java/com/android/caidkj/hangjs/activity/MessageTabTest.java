/*
 * Tests the message tab, which is tab index 2. The tests cover the unread count for each category,
 * the red dot on that tab's indicator, paging through a notice list, the received-questions list,
 * and what a logged-out user gets. The red dot and the unread count are read from the indicator
 * view and from the server's message store, so the screen and the stored read flags are checked
 * against each other.
 */
package com.android.caidkj.hangjs.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.activity.user.SimpleListActivity;
import com.android.caidkj.hangjs.views.MainBottomView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageTabTest extends AppTestBase {

    /**
     * The dot is the readPoint of the third tab indicator, and the cast expects that indicator to
     * be a MainBottomView.
     */
    private static View redDot(MainActivity main) {
        TabHost tabs = view(main, R.id.tab_host);
        return ((MainBottomView) tabs.getTabWidget().getChildTabViewAt(2)).readPoint;
    }

    /**
     * The last category label appearing is taken as the sign that the message tab has been drawn.
     */
    private MainActivity openMessages(String phone) {
        MainActivity main = startApp();
        logIn(phone);
        openTab(main, 2);
        host.waitForText("系统通知");
        return main;
    }

    /**
     * fastjson's getBooleanValue gives false for a missing key, so a message with no read flag
     * counts as unread.
     */
    private long unread(String uid) {
        return host.server.list("messages").stream()
                .filter(m -> uid.equals(m.getString("to")) && !m.getBooleanValue("read")).count();
    }

    @Test
    public void showsTheCategoriesWithUnreadCountsAndTheRedDot() {
        MainActivity main = startApp();
        // Before login the dot is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, redDot(main).getVisibility());
        logIn("13800000001");
        host.waitUntil("the red dot on the message tab", () -> redDot(main).getVisibility() == View.VISIBLE);
        openTab(main, 2);
        host.waitForText("系统通知");
        // Screen texts are joined with "\n" in view order, and a number follows a category only
        // when it has unread items. This string therefore pins one unread each for likes, comments
        // and income notices, and none for questions.
        assertTrue(Host.texts(main), Host.texts(main).contains("赞\n1\n评论\n1\n收到的提问\n收益通知\n1\n系统通知\n"));

        tapText("赞");
        host.waitForText("赞了你");
        host.back();
        host.waitForText("系统通知");
        // After likes is opened, only its count goes. The dot stays because comments and income
        // still have unread items.
        assertTrue(Host.texts(main), Host.texts(main).contains("赞\n评论\n1\n收到的提问\n收益通知\n1\n"));
        assertEquals(View.VISIBLE, redDot(main).getVisibility());

        tapText("评论");
        host.waitForText("评论了你");
        host.back();
        tapText("收益通知");
        host.waitForText("你分享的资料被购买");
        host.back();
        // The dot goes only after every category that had unread items has been opened. The final
        // assert checks that the server stored them as read.
        host.waitUntil("the red dot to go", () -> redDot(main).getVisibility() != View.VISIBLE);
        assertTrue(Host.texts(main), Host.texts(main).contains("赞\n评论\n收到的提问\n收益通知\n系统通知\n"));
        assertEquals(0, unread("u1"));
    }

    @Test
    public void readsAMessageListPageByPageAndOpensAMessagesPost() {
        // The two backs go from the post to the comment list and then to the message tab.
        openMessages("13800000001");
        tapText("评论");
        host.waitForText("很实用的分享");
        assertTrue(Host.texts(host.top()).contains("李行家\n评论了你\n"));
        tapText("很实用的分享");
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("今天测了一批新芯片");
        host.back();
        host.back();

        tapText("系统通知");
        SimpleListActivity notices = host.waitFor(SimpleListActivity.class);
        host.waitForText("欢迎加入");
        // The first page holds 20 rows. Scrolling to the last row loads the next page, which
        // brings the total to 21, so the server holds 21 notices.
        assertEquals(20, notices.getAdapter().getDataList().size());
        RecyclerView list = view(notices, R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.waitUntil("the second page", () -> notices.getAdapter().getDataList().size() == 21);
        // The second scroll brings the newly loaded 21st row into view so that its text can be
        // found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.waitForText("第1期行业周报已发布");
    }

    @Test
    public void receivedQuestionsAreOpenedWhenAnsweredAndDeletedAfterAConfirm() {
        openMessages("13800000002");
        tapText("收到的提问");
        SimpleListActivity questions = host.waitFor(SimpleListActivity.class);
        host.waitForText("倒装芯片值得换吗？");
        // The rows show delete and answer buttons and also the answered mark, so both answered and
        // unanswered questions are listed.
        assertTrue(Host.texts(questions), Host.texts(questions).contains("删除\n回答\n") && Host.texts(questions).contains("已回答"));

        tapText("酒店大堂用什么色温合适？");
        host.waitFor(PostDetailsActivity.class);
        host.waitForText("酒店大堂建议用3000K左右的色温");
        host.back();

        tapText("删除");
        // The confirmation is the newest dialog ShadowDialog knows of, and its positive button
        // carries out the delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确认删除？"));
        host.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        host.waitUntil("the question to go", () -> !Host.texts(questions).contains("倒装芯片值得换吗？"));
        // Only q2 is removed, both on the server and on screen, and the answered question stays.
        assertTrue(host.server.list("questions").stream().noneMatch(q -> "q2".equals(q.getString("id"))));
        assertTrue(Host.texts(questions).contains("酒店大堂用什么色温合适？"));
    }

    @Test
    public void aLoggedOutUserSeesNoCountsAndIsSentToLogIn() {
        MainActivity main = startApp();
        openTab(main, 2);
        host.waitForText("系统通知");
        // When logged out no count is shown at all, so no line on the tab is a lone "1".
        assertFalse(Host.texts(main), Host.texts(main).contains("1\n"));
        tapText("赞");
        host.waitFor(LoginActivity.class);
        // Being sent to login marks nothing as read, so all 3 unread messages remain.
        assertEquals(3, unread("u1"));
    }
}
