/*
 * Robolectric tests for paid actions on posts: reading a document online, getting its PDF by
 * email, rewarding an author, and choosing the pay method. Each test opens a post with open
 * (starting the app as u1 when needed and tapping its row through tapRow), then drives the pay
 * dialog and checks the orders on host.server. No WeChat is installed, so weChatAnswers feeds a
 * success answer to WXPayInstance, and the app still reports the order unpaid. markPaid then sets
 * orders paid through reflection on StubServer's private api field, to show what a paid order
 * unlocks.
 */
package com.android.caidkj.hangjs.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
import com.android.caidkj.hangjs.instance.WXPayInstance;
import com.android.caidkj.hangjs.stub.StubServer;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1 pay for a document (read online, PDF by email), I2 reward an author, I3 choose the pay method: orders stay unpaid */
public class PayTest extends AppTestBase {
    /**
     * Used both as the row text and as the title, since the document's row shows its title.
     */
    private static final String DOC = "商业照明设计手册";

    @Test
    public void aDocumentPaidWithWeChatStaysLockedUntilItsOrderIsPaid() throws Exception {
        PostDetailsActivity details = open(DOC, DOC);
        host.waitForText("¥9.9\n在线阅读");
        tapText("在线阅读");
        // After WeChat is picked, the pay dialog shows the file, the price and the method.
        chooseWeChat();
        assertTrue(Host.texts(details).contains("商业照明设计手册.pdf\n¥9.9\n支付方式：微信"));
        tapText("确认支付");
        host.waitUntil("the order", () -> host.server.list("orders").size() == 1);
        JSONObject order = host.server.list("orders").get(0);
        // Fields joined: pay info pay-d1-read, fee 9.9, payType 1 for WeChat, user u1, and not
        // paid.
        assertEquals("pay-d1-read|9.9|1|u1|false", order.getString("pid") + "|" + order.getString("fee") + "|" + order.getString("payType")
                + "|" + order.getString("userId") + "|" + order.getBooleanValue("paid"));
        // no WeChat on this machine; a WeChat answer alone does not pay: the server is asked and says unpaid
        weChatAnswers();
        host.waitUntil("the unpaid answer", () -> "订单未支付".equals(host.latestToast()));
        // The price still shows by 在线阅读, and tapping it opens no web view: the document stays
        // locked.
        assertTrue(Host.texts(details).contains("¥9.9\n在线阅读"));
        tapText("关闭");
        tapText("在线阅读");
        assertNull(host.top(CommonWebViewActivity.class));

        // the test stands in for the payment provider: once the server holds the order paid, the document opens
        markPaid("pay-d1-read");
        // Back and reopen, so the detail loads again with the order now paid.
        host.back();
        open(DOC, DOC);
        // Once paid, 在线阅读 loses its price while 下载PDF keeps ¥19.9.
        host.waitUntil("the paid document", () -> Host.texts(host.top()).contains("¥19.9\n下载PDF\n在线阅读"));
        tapText("在线阅读");
        CommonWebViewActivity web = host.waitFor(CommonWebViewActivity.class);
        // The web view loads the document page for u1, marked as coming from the app.
        assertTrue(web.getIntent().getStringExtra("webview_load_url").endsWith("/files/d1.html?uid=u1&from=app"));
    }

    @Test
    public void thePdfByEmailChecksTheAddressThenOrdersWithIt() {
        PostDetailsActivity details = open(DOC, DOC);
        host.waitForText("¥19.9\n下载PDF");
        tapText("下载PDF");
        Dialog email = ShadowDialog.getLatestDialog();
        // Each pair is rejected with the same toast while the dialog stays open: both blank, an
        // address with no dot in its domain, and two addresses that differ.
        String[][] wrong = {{"", ""}, {"li@example", "li@example"}, {"li@example.com", "lee@example.com"}};
        for (String[] pair : wrong) {
            ((EditText) email.findViewById(R.id.email_ev1)).setText(pair[0]);
            ((EditText) email.findViewById(R.id.email_ev2)).setText(pair[1]);
            host.click(email.findViewById(R.id.btn_submit));
            assertEquals("请输入正确的邮箱地址", host.latestToast());
            assertTrue(email.isShowing());
        }
        ((EditText) email.findViewById(R.id.email_ev2)).setText("li@example.com");
        host.click(email.findViewById(R.id.btn_submit));
        assertFalse(email.isShowing());
        chooseWeChat();
        assertTrue(Host.texts(details).contains("商业照明设计手册.pdf\n¥19.9\n支付方式：微信"));
        tapText("确认支付");
        host.waitUntil("the order", () -> host.server.list("orders").size() == 1);
        JSONObject order = host.server.list("orders").get(0);
        // The email travels as JSON in the order's attach field; fee 19.9 for pay-d1-mail.
        assertEquals("pay-d1-mail|19.9|{\"email\":\"li@example.com\"}|false", order.getString("pid") + "|" + order.getString("fee")
                + "|" + order.getString("attach") + "|" + order.getBooleanValue("paid"));
        weChatAnswers();
        host.waitUntil("the unpaid answer", () -> "订单未支付".equals(host.latestToast()));
        // Both options still show their prices, so nothing was bought.
        assertTrue(Host.texts(details).contains("¥19.9\n下载PDF\n¥9.9\n在线阅读"));
    }

    @Test
    public void rewardingAnAuthorOrdersTheChosenAmountAndStaysUnpaid() {
        // The post's row is found by its summary text, then the detail is awaited by its title.
        PostDetailsActivity details = open("从芯片、荧光粉和封装结构三方面谈COB光效。", "COB器件光效提升的三条路线");
        tapRow(details, "赞赏");
        chooseWeChat();
        String dialog = Host.texts(details);
        // Reward amounts 1, 5 and 10 are offered; layout_2 orders 5, as the order's fee shows.
        assertTrue(dialog, dialog.contains("李行家\n1\n5\n10\n支付方式：微信"));
        host.click(view(details, R.id.layout_2));
        host.waitUntil("the order", () -> host.server.list("orders").size() == 1);
        JSONObject order = host.server.list("orders").get(0);
        assertEquals("pay-p1|5|false", order.getString("pid") + "|" + order.getString("fee") + "|" + order.getBooleanValue("paid"));
        weChatAnswers();
        host.waitUntil("the unpaid answer", () -> "订单未支付".equals(host.latestToast()));
        // The reward order stays unpaid, so no 已赞赏 is shown.
        assertFalse(Host.texts(details).contains("已赞赏"));
    }

    @Test
    public void theChosenPayMethodIsKeptAndShownByThePayDialog() {
        PostDetailsActivity details = open(DOC, DOC);
        host.waitForText("在线阅读");
        tapText("在线阅读");
        tapText("更换");
        host.click(view(host.waitFor(PayMethodActivity.class), R.id.ali_layout));
        assertTrue(Host.texts(details).contains("支付方式：支付宝"));
        // Alipay has no SDK here: nothing is ordered
        tapText("确认支付");
        // Alipay is refused with a toast and no order is created.
        assertEquals("暂不支持支付宝支付，请更换为微信支付", host.latestToast());
        assertTrue(host.server.list("orders").isEmpty());
        tapText("更换");
        PayMethodActivity methods = host.waitFor(PayMethodActivity.class);
        // The method screen marks Alipay as selected, so the choice was kept.
        assertEquals(R.drawable.icon_selected, resourceOf(view(methods, R.id.ali_iv)));
        host.click(view(methods, R.id.weixin_layout));
        // Picking a method closes that screen and returns to the same detail instance.
        assertEquals(details, host.top());
        assertTrue(Host.texts(details).contains("支付方式：微信"));
        tapText("关闭");
        tapText("在线阅读");
        // Closing and reopening the pay dialog keeps the chosen method.
        assertTrue(Host.texts(details).contains("支付方式：微信"));
        tapText("更换");
        methods = host.waitFor(PayMethodActivity.class);
        assertEquals(R.drawable.icon_selected, resourceOf(view(methods, R.id.weixin_iv)));
        assertEquals(R.drawable.icon_select, resourceOf(view(methods, R.id.ali_iv)));
    }

    /** logs in as u1 and opens the post from its row on the home tab */
    private PostDetailsActivity open(String row, String title) {
        // A running MainActivity is reused. Otherwise the app starts, logs in as u1 and waits for
        // the home feed's "今天" text.
        MainActivity main = host.top(MainActivity.class);
        if (main == null) {
            main = startApp();
            logIn("13800000001");
            host.waitForText("今天");
        }
        tapRow(main, row);
        PostDetailsActivity details = host.waitFor(PostDetailsActivity.class);
        host.waitForText(title);
        return details;
    }

    private void chooseWeChat() {
        tapText("更换");
        host.click(view(host.waitFor(PayMethodActivity.class), R.id.weixin_layout));
    }

    /** after the app found no WeChat to pay with: what WeChat would send back for a payment confirmed there */
    private void weChatAnswers() {
        // The answer is sent only after the app has shown that no usable WeChat exists.
        host.waitUntil("the no-WeChat toast", () -> "未安装微信或微信版本过低，无法支付".equals(host.latestToast()));
        PayResp answer = new PayResp();
        answer.errCode = PayResp.ErrCode.ERR_OK;
        // The ERR_OK answer goes to the same singleton the app listens on. The app then asks the
        // server, which says the order is unpaid.
        WXPayInstance.getInstance().onResp(answer);
        host.settle();
    }

    /** test only: the payment provider's part, marking the user's orders for this pay info paid on the stand-in server */
    @SuppressWarnings("unchecked")
    private void markPaid(String pid) throws Exception {
        // StubServer's private api field is read by reflection, and its list("orders") gives the
        // order records, which are changed in place.
        Field api = StubServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Method list = api.getType().getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JSONObject order : (List<JSONObject>) list.invoke(api.get(host.server), "orders")) {
            if (pid.equals(order.getString("pid"))) {
                // Every order with this pid is set paid, whichever user placed it.
                order.put("paid", true);
            }
        }
    }

    private static int resourceOf(ImageView image) {
        // The resource id the image's drawable was created from, read through the Robolectric
        // shadow.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** scrolls the screen's list until a row shows the text, then taps it */
    private void tapRow(Activity activity, String text) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        View view = null;
        // Up to 30 scrolls of 400 px, settling after each, stopping as soon as a row shows the
        // text.
        for (int i = 0; i < 30 && (view = withText(list, text)) == null; i++) {
            list.scrollBy(0, 400);
            host.settle();
        }
        if (view == null) {
            throw new AssertionError("no row shows \"" + text + "\": " + Host.texts(list));
        }
        // The click goes to the nearest clickable ancestor of the text.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        host.click(view);
    }

    private static RecyclerView list(View root) {
        // Depth-first, the first RecyclerView that is shown and has an adapter; null when there is
        // none.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
