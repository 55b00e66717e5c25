/*
 * Tests asking questions and answering them through AddPostActivity, and checks both what the
 * screens show and the record the server stores. Before each test a 40 by 30 PNG is written to the
 * public pictures folder, so the image picker has a picture to offer. The later width checks all
 * expect that 40. The helpers drive the picker, read the newest record of a server list, and tap a
 * view by its exact text.
 */
package com.android.caidkj.hangjs.activity.community;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sendtion.xrichtext.RichTextEditor;
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout;
import com.sylaza.ui.largeimage.ProgressLargeImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Asking a question (to everyone, to one expert) and answering one, through the editor (AddPostActivity).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskAnswerTest extends AppTestBase {

    @Before
    public void putAPictureOnThePhone() throws Exception {
        // mkdirs is needed because the pictures folder may not exist in a fresh Robolectric
        // environment.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Only the size matters, since the stored width of 40 is asserted later. The pixels are
        // left black.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "lamp.png"));
        // Both permissions are granted to the application before any screen is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void asksEveryoneFromTheHomeTabWithAPicture() throws Exception {
        MainActivity main = startApp();
        logIn("13800000001");
        host.click(view(main, R.id.ask_tv));
        AddPostActivity add = host.waitFor(AddPostActivity.class);
        type(add, R.id.title_et, "筒灯散热怎么设计？");
        type(add, R.id.submit_content_et, "50瓦的筒灯，外壳温度太高。");
        // The anonymous option is what makes the stored question carry hidden "1", as checked
        // below.
        tapText("匿名提问");
        BGASortableNinePhotoLayout photos = view(add, R.id.snpl_moment_add_photos);
        // With no photos picked yet, child 0 is the cell that opens the picker.
        host.click(photos.getChildAt(0));
        pickTheFirstPicture();
        assertEquals(1, photos.getData().size());
        assertTrue(Host.texts(photos), Host.texts(photos).contains("删除"));

        // The right side of the title bar is the submit action for both questions and answers.
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        host.waitForText("你提交的问题将在被回答后显示");
        tapText("知道了");
        host.waitFor(MainActivity.class);

        JSONObject question = last("questions");
        assertEquals("筒灯散热怎么设计？", question.getString("title"));
        assertEquals("50瓦的筒灯，外壳温度太高。", question.getString("content"));
        assertEquals("1", question.getString("hidden"));
        // A question to everyone has no qid. A question to one expert stores that expert's user id
        // there, as in the next test.
        assertNull(question.getString("qid"));
        JSONObject image = question.getJSONArray("imgInfos").getJSONObject(0);
        assertEquals(40, image.getIntValue("width"));
        // imageUrl is a file URI for the picked picture, and that file must still exist after
        // submitting.
        assertTrue(image.getString("imageUrl"), new File(URI.create(image.getString("imageUrl"))).exists());
    }

    @Test
    public void asksOneExpertFromHisPageAndHeFindsItAmongHisQuestions() {
        MainActivity main = startApp();
        logIn("13800000001");
        host.waitForText("LED专家");
        // tapExactly is used so that only a label reading just this name matches, and not longer
        // texts that contain it.
        tapExactly("李行家");
        DetailsActivity page = host.waitFor(DetailsActivity.class);
        // The ask button may be added or shown after the page opens, so the wait checks both that
        // it exists and that it is shown.
        host.waitUntil("the ask button", () -> page.findViewById(R.id.qa_ask_button) != null && page.findViewById(R.id.qa_ask_button).isShown());
        host.click(view(page, R.id.qa_ask_button));
        AddPostActivity add = host.waitFor(AddPostActivity.class);
        type(add, R.id.title_et, "COB和SMD哪个更适合球泡灯？");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        // A question to one expert gets a different dialog and returns to that expert's page, not
        // to the main screen.
        host.waitForText("发布成功");
        tapText("知道了");
        host.waitFor(DetailsActivity.class);
        JSONObject question = last("questions");
        assertEquals("u2", question.getString("qid"));
        assertEquals("0", question.getString("hidden"));

        host.back();
        // Logging in as the expert shows the new question in his received list.
        logIn("13800000002");
        openTab(main, 2);
        host.waitForText("收到的提问");
        tapText("收到的提问");
        host.waitForText("COB和SMD哪个更适合球泡灯？");
    }

    @Test
    public void answersAReceivedQuestionWithTextAndAPicture() {
        MainActivity main = startApp();
        logIn("13800000002");
        openTab(main, 2);
        host.waitForText("收到的提问");
        tapText("收到的提问");
        host.waitForText("倒装芯片值得换吗？");
        // The editor opened from a received question shows that question's content above the
        // answer field.
        tapText("回答");
        AddPostActivity add = host.waitFor(AddPostActivity.class);
        assertTrue(Host.texts(add), Host.texts(add).contains("现在的产品用正装芯片，成本和可靠性怎么比？"));
        RichTextEditor editor = view(add, R.id.et_new_content);
        ((EditText) editor.getChildAt(0)).setText("倒装芯片散热好，大电流下更可靠。");
        host.click(view(add, R.id.add_image));
        pickTheFirstPicture();
        // Inserting the picture leaves the editor with three child views.
        assertEquals(3, editor.getChildCount());

        host.click(add.mTitleHeaderBar.getRightViewContainer());
        host.waitUntil("the editor to close", () -> !(host.top() instanceof AddPostActivity));
        assertEquals("问题已回答", host.latestToast());
        JSONObject answer = last("posts");
        assertEquals("q2", answer.getString("qid"));
        assertEquals("倒装芯片散热好，大电流下更可靠。", answer.getString("content"));
        // Index 0 of contents holds the text, and index 1 holds the picture block, whose text
        // field is the picture's file URI.
        JSONObject image = answer.getJSONArray("contents").getJSONObject(1);
        assertEquals("img", image.getString("type"));
        assertEquals(image.toString(), 40, image.getIntValue("imgWidth"));
        assertTrue(image.getString("text"), new File(URI.create(image.getString("text"))).exists());

        // the question is marked answered in the list, and its page shows the answer
        String list = Host.texts(host.top());
        // The list is split into lines because the answered mark contains the answer button's
        // label. A substring check on the whole screen would still find the label after the button
        // has gone.
        assertFalse(list, Arrays.asList(list.split("\n")).contains("回答"));
        tapText("倒装芯片值得换吗？");
        host.waitForText("全部1个回答");
        assertTrue(Host.texts(host.top()).contains("倒装芯片散热好，大电流下更可靠。"));
        tapText("全部1个回答");
        host.waitFor(AnswersActivity.class);
        host.waitForText("倒装芯片散热好");
        // the answer's page draws the picture at its own width (40 px at this density)
        tapText("倒装芯片散热好");
        PostDetailsActivity page = host.waitFor(PostDetailsActivity.class);
        // The picture view is created only after the page loads, so the test waits for it before
        // reading its layout width.
        host.waitUntil("the picture", () -> DetailsActivityTest.find(page.getWindow().getDecorView(), ProgressLargeImage.class) != null);
        assertEquals(40, DetailsActivityTest.find(page.getWindow().getDecorView(), ProgressLargeImage.class).getLayoutParams().width);
    }

    @Test
    public void refusesAQuestionWithoutTitleOrToOneselfAndAnAnswerTooShort() {
        MainActivity main = startApp();
        logIn("13800000002");
        // The count taken before acting shows later that the refused question was never stored.
        int questions = host.server.list("questions").size();
        host.click(view(main, R.id.ask_tv));
        AddPostActivity add = host.waitFor(AddPostActivity.class);
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        assertEquals("请输入你的问题", host.latestToast());
        type(add, R.id.title_et, "色温?");
        // A three-character title gets the same refusal toast as an empty one.
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        assertEquals("请输入你的问题", host.latestToast());
        // The editor is finished directly, with nothing saved.
        add.finish();
        host.waitFor(MainActivity.class);

        host.waitForText("LED专家");
        tapExactly("李行家");
        DetailsActivity page = host.waitFor(DetailsActivity.class);
        host.waitUntil("the ask button", () -> page.findViewById(R.id.qa_ask_button) != null && page.findViewById(R.id.qa_ask_button).isShown());
        host.click(view(page, R.id.qa_ask_button));
        // The logged-in user is the expert himself, so the ask is refused with a toast, the page
        // stays on top and no question is stored.
        assertEquals("自己不能向自己提问", host.latestToast());
        assertTrue(host.top() == page);
        assertEquals(questions, host.server.list("questions").size());

        int posts = host.server.list("posts").size();
        host.back();
        openTab(host.waitFor(MainActivity.class), 2);
        host.waitForText("收到的提问");
        tapText("收到的提问");
        host.waitForText("倒装芯片值得换吗？");
        tapText("回答");
        add = host.waitFor(AddPostActivity.class);
        ((EditText) ((RichTextEditor) view(add, R.id.et_new_content)).getChildAt(0)).setText("可以");
        host.click(add.mTitleHeaderBar.getRightViewContainer());
        // The two-character answer is below the 5-character minimum given in the toast, and the
        // post count stays the same.
        assertEquals("内容需在5到20000字之间", host.latestToast());
        assertEquals(posts, host.server.list("posts").size());
    }

    /** ticks the first picture in the picker (the picker stand-in lists the pictures folder) and confirms */
    private void pickTheFirstPicture() {
        ImageGridActivity grid = host.waitFor(ImageGridActivity.class);
        // The ListView is reached as the first child of the first child of the picker's content
        // frame, so this path follows the picker's view layout.
        ListView pictures = (ListView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Row 0 is ticked before confirming, which selects the first picture the picker lists.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        tapText("确定");
        host.waitFor(AddPostActivity.class);
    }

    private JSONObject last(String name) {
        // The newest record is taken to be the last one in the list, and an empty list makes get
        // throw.
        List<JSONObject> list = host.server.list(name);
        return list.get(list.size() - 1);
    }

    /** taps the view showing exactly this text (or its clickable parent) */
    private void tapExactly(String text) {
        View view = exactly(host.top().getWindow().getDecorView(), text);
        // The walk climbs from the matching text view to its nearest clickable ancestor, which
        // takes the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        host.click(view);
    }

    private static View exactly(View root, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside
        // hidden views never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match must be equal, not just contained, and the search is depth-first in child
        // order, so the first match found wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check in the loop condition means views that are not groups run the loop
        // zero times.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = exactly(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
