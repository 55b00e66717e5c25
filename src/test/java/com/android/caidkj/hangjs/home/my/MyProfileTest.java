/*
 * Drives the 我 tab and the profile edit screens through the UI, then checks both what the screens
 * show and what the test server stored for the account. Most tests start from openMyProfile, which
 * logs in as PHONE and opens the profile, and read the stored fields back through held(). Some
 * edits wait on the server store and the screen together, because the saved value and its display
 * may update at different times. The job-function pickers are opened straight from PanelManager,
 * and the job titles they store are read back from SQLite through DBManage. The last test checks
 * that empty or blank input is refused with a toast and leaves every stored field unchanged.
 */
package com.android.caidkj.hangjs.home.my;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.android.caidkj.hangjs.AppTestBase;
import com.android.caidkj.hangjs.Host;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.community.DetailsActivity;
import com.android.caidkj.hangjs.activity.user.EditIndustryActivity;
import com.android.caidkj.hangjs.activity.user.IndustryActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.activity.user.MyCompanyActivity;
import com.android.caidkj.hangjs.activity.user.MyMaterialActivity;
import com.android.caidkj.hangjs.activity.user.PositionActivity;
import com.android.caidkj.hangjs.activity.user.SetNickNameActivity;
import com.android.caidkj.hangjs.activity.user.SetRealNameActivity;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.db.DBManage;
import com.android.caidkj.hangjs.home.my.second.activity.RemarksActivity;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "我" tab, my profile and its edit screens */
public class MyProfileTest extends AppTestBase {
    /**
     * The account openMyProfile logs in with; held() reads this account's fields on the server.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void myTabShowsTheLoginPromptThenTheLoggedInUser() {
        MainActivity main = startApp();
        openTab(main, 3);
        String screen = Host.texts(main);
        // Logged out, the tab shows the login prompt and the offer to open an expert page.
        assertTrue(screen, screen.contains("点击登录\n登录后可发帖、提问和收藏") && screen.contains("开通行家主页"));

        // A logged-out tap on 我的收藏 leads to the login screen.
        tapText("我的收藏");
        LoginActivity login = host.waitFor(LoginActivity.class);
        type(login, R.id.et_login_phone, "13800000002");
        type(login, R.id.et_login_pwd, "123456");
        host.click(view(login, R.id.login_btn));
        host.waitUntil("the expert on the 我 tab", () -> host.top() == main && Host.texts(main).contains("李行家"));
        screen = Host.texts(main);
        assertTrue(screen, screen.contains("李行家\nLED专家\n技术总监  |  华彩光电") && screen.contains("我的主页"));

        // fields the expert never filled in show blank on his profile
        host.click(view(main, R.id.home_myinto_myinfo_my_material_layout));
        MyMaterialActivity profile = host.waitFor(MyMaterialActivity.class);
        host.waitForText("LED芯片与封装");
        // Fields that were never filled in must not show the literal text null.
        assertFalse(Host.texts(profile), Host.texts(profile).contains("null"));
        host.back();

        tapText("我的主页");
        host.waitFor(DetailsActivity.class);
        assertEquals("u2", host.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void editsGenderAgeAreaAndAvatarOnMyProfile() throws Exception {
        MyMaterialActivity profile = openMyProfile();
        // The initial profile values, in on-screen order: gender, area, then age.
        assertTrue(Host.texts(profile).contains("性别\n›\n男\n地区\n›\n广东  深圳\n年龄\n›\n80后"));

        tapText("性别");
        tapText("女");
        // The server stores 女 as the code "2".
        host.waitUntil("女 saved and shown", () -> "2".equals(held("sex")) && "女".equals(text(profile, R.id.my_material_gender)));

        tapText("年龄");
        tapText("90后");
        host.waitUntil("90后 saved and shown", () -> "90后".equals(held("age")) && "90后".equals(text(profile, R.id.my_material_age)));

        tapText("地区");
        Dialog city = ShadowDialog.getLatestDialog();
        // Child 0 of the city picker is the province wheel and child 1 the city wheel.
        NumberPicker province = (NumberPicker) ((ViewGroup) city.findViewById(R.id.citypicker)).getChildAt(0);
        // Three rows down the province wheel and one down the city wheel, then OK, are expected to
        // give 福建 and 厦门.
        spinDown(city, province, 3);
        NumberPicker town = (NumberPicker) ((ViewGroup) city.findViewById(R.id.citypicker)).getChildAt(1);
        spinDown(city, town, 1);
        host.click(city.findViewById(R.id.Select_City_Ok));
        // OK closes the dialog straight away, before the save has been confirmed.
        assertFalse(city.isShowing());
        host.waitUntil("福建 厦门 saved and shown", () -> "福建  厦门".equals(held("area")) && "福建  厦门".equals(text(profile, R.id.my_material_location)));

        // the avatar: picker (a picture on the device) -> upload -> userInfoEdit icon
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Copies a drawable from the app's resources into the public pictures folder as me.png, so
        // the picker has one known file to list.
        try (InputStream in = profile.getResources().openRawResource(R.drawable.icon_face_space);
             OutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            in.transferTo(out);
        }
        tapText("头像");
        ImageGridActivity picker = host.waitFor(ImageGridActivity.class);
        // The picker's file list is the first ListView found in its window.
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        View row = withText(files, "me.png");
        files.performItemClick(row, files.getPositionForView(row), 0);
        tapText("确定");
        // The uploaded icon must be a file: URI and must match the icon stored on the device.
        host.waitUntil("the uploaded icon saved", () -> held("icon").startsWith("file:") && held("icon").equals(LoginUtil.getIcon()));
        // The icon URI must point to a file that is not empty.
        assertTrue(new File(URI.create(held("icon"))).length() > 0);
        assertSame(profile, host.top());
    }

    @Test
    public void editsNicknameRealNameAndIntroduction() {
        MyMaterialActivity profile = openMyProfile();

        tapText("昵称");
        SetNickNameActivity nickName = host.waitFor(SetNickNameActivity.class);
        // The nickname screen opens with the current nickname filled in.
        assertEquals("张工", text(nickName, R.id.edit_input));
        type(nickName, R.id.edit_input, "张工程");
        tapText("保存");
        host.waitUntil("back on my profile", () -> host.top() == profile);
        // The server has the value as soon as the profile is back on top; the displayed name is
        // then waited for on its own.
        assertEquals("张工程", held("name"));
        host.waitUntil("the new nickname shown", () -> "张工程".equals(text(profile, R.id.my_material_nick_name)));

        tapText("真实姓名");
        SetRealNameActivity realName = host.waitFor(SetRealNameActivity.class);
        type(realName, R.id.edit_input, "张伟明");
        tapText("保存");
        host.waitUntil("back on my profile", () -> host.top() == profile);
        assertEquals("张伟明", held("realName"));
        assertEquals("张伟明", text(profile, R.id.my_material_name));

        tapText("简介");
        RemarksActivity remarks = host.waitFor(RemarksActivity.class);
        // The counter goes from 131 to 130 as the text grows from 9 characters to 10, so it counts
        // down as text is added.
        assertEquals("131", text(remarks, R.id.memarks_text_count));
        type(remarks, R.id.edit_input_remarks, "二十年LED封装研发");
        assertEquals("130", text(remarks, R.id.memarks_text_count));
        tapText("保存");
        host.waitUntil("back on my profile", () -> host.top() == profile);
        assertEquals("二十年LED封装研发", held("remarks"));
        assertEquals("二十年LED封装研发", text(profile, R.id.my_material_introduce));

        host.back();
        // Going back to the main screen shows the new nickname on the 我 tab as well.
        host.waitUntil("the new nickname on the 我 tab", () -> host.top() instanceof MainActivity && Host.texts(host.top()).contains("张工程\n"));
    }

    @Test
    public void choosesJobTitleFromTheServersJobList() {
        MyMaterialActivity profile = openMyProfile();
        tapText("职位");
        PositionActivity position = host.waitFor(PositionActivity.class);
        // The field opens with the current job title.
        assertEquals("研发工程师", text(position, R.id.et_post_input));
        // the titles come with allJob; typing filters them
        host.waitUntil("titles with 设计", () -> {
            type(position, R.id.et_post_input, "设计");
            host.settle();
            return withText(view(position, R.id.rv_list), "照明设计师") != null;
        });
        // Only one title contains 设计.
        assertEquals(1, shownItems(view(position, R.id.rv_list)));
        tapText("照明设计师");
        assertEquals("照明设计师", text(position, R.id.et_post_input));
        // the pick closes the list; tapping the field and typing filters again
        assertEquals(View.GONE, view(position, R.id.rv_list).getVisibility());
        // Tapping the field and typing again brings the filtered list back so the title can be
        // picked a second time before saving.
        host.click(view(position, R.id.et_post_input));
        type(position, R.id.et_post_input, "设计");
        host.settle();
        tapText("照明设计师");
        tapText("保存");
        host.waitUntil("back on my profile", () -> host.top() == profile);
        assertEquals("照明设计师", held("job"));
        assertEquals("照明设计师", text(profile, R.id.my_material_post));
    }

    @Test
    public void choosesCompanyFromTheServersSuggestions() {
        MyMaterialActivity profile = openMyProfile();
        tapText("公司");
        MyCompanyActivity company = host.waitFor(MyCompanyActivity.class);
        assertEquals("星光LED科技", text(company, R.id.et_post_input));
        type(company, R.id.et_post_input, "光电");
        // Company suggestions come from the server as the user types, so this waits for them.
        host.waitUntil("the suggestion 华彩光电", () -> withText(view(company, R.id.rv_list), "华彩光电") != null);
        tapText("华彩光电");
        assertEquals("华彩光电", text(company, R.id.et_post_input));
        tapText("保存");
        host.waitUntil("back on my profile", () -> host.top() == profile);
        assertEquals("华彩光电", held("company"));
        assertEquals("华彩光电", text(profile, R.id.my_material_company));
    }

    /** nothing in the app opens the job-function pickers (panels 10 and 36): they are opened here from their panels */
    @Test
    public void picksJobFunctionFromItsPanel() {
        openMyProfile();
        Bundle bundle = new Bundle();
        // The picker gets the current job function's name under "name".
        bundle.putString("name", LoginUtil.getJobFunctionName());
        PanelManager.getInstance().switchPanel(PanelForm.ID_EDIT_INDUSTRY, bundle, null);
        EditIndustryActivity industry = host.waitFor(EditIndustryActivity.class);
        host.waitForText("销售");
        assertTrue(Host.texts(industry).contains("请选择你所在的行业\n研发\n销售\n设计"));
        tapText("销售");
        tapText("保存");
        host.waitUntil("the picker closed", () -> !(host.top() instanceof EditIndustryActivity));
        // The server stores 销售 as job function id "2".
        assertEquals("2", held("jobFunctionId"));
        assertEquals("销售", LoginUtil.getJobFunctionName());
        // the job list is kept in SQLite, one table per job function
        host.waitUntil("the 销售 titles stored", () -> new DBManage(industry, null).query(0, DBManage.hjs + "2", "").contains("区域代表"));
        // Filtering on 经理 leaves just 销售经理.
        assertEquals(Collections.singletonList("销售经理"), new DBManage(industry, null).query(0, DBManage.hjs + "2", "经理"));
    }

    @Test
    public void profileEditsRejectEmptyInput() {
        MyMaterialActivity profile = openMyProfile();

        tapText("昵称");
        SetNickNameActivity nickName = host.waitFor(SetNickNameActivity.class);
        // Each editor below is cleared, or for the introduction filled with spaces only, and its
        // save is refused with its own toast.
        type(nickName, R.id.edit_input, "");
        tapText("保存");
        assertEquals("输入内容不能为空", host.latestToast());
        host.back();

        tapText("真实姓名");
        SetRealNameActivity realName = host.waitFor(SetRealNameActivity.class);
        type(realName, R.id.edit_input, "");
        tapText("保存");
        assertEquals("输入内容不能为空", host.latestToast());
        host.back();

        tapText("简介");
        RemarksActivity remarks = host.waitFor(RemarksActivity.class);
        // Blank text counts as empty for the introduction.
        type(remarks, R.id.edit_input_remarks, "   ");
        tapText("保存");
        assertEquals("请输入简介内容", host.latestToast());
        host.back();

        tapText("职位");
        PositionActivity position = host.waitFor(PositionActivity.class);
        type(position, R.id.et_post_input, "");
        tapText("保存");
        assertEquals("请输入职业信息", host.latestToast());
        host.back();

        tapText("公司");
        MyCompanyActivity company = host.waitFor(MyCompanyActivity.class);
        type(company, R.id.et_post_input, "");
        tapText("保存");
        assertEquals("请输入企业信息", host.latestToast());
        host.back();

        Bundle bundle = new Bundle();
        bundle.putString("name", "");
        // Opened with an empty name, the industry picker has no choice selected, so saving is
        // refused.
        PanelManager.getInstance().switchPanel(PanelForm.ID_INDUSTRY, bundle, null);
        IndustryActivity industry = host.waitFor(IndustryActivity.class);
        host.waitForText("研发");
        tapText("保存");
        assertEquals("请选择职能信息", host.latestToast());
        host.back();

        // After every refusal the profile is still on top and all stored fields keep their
        // original values.
        assertSame(profile, host.top());
        assertEquals("张工", held("name"));
        assertEquals("张伟", held("realName"));
        assertEquals("十年LED封装研发", held("remarks"));
        assertEquals("研发工程师", held("job"));
        assertEquals("星光LED科技", held("company"));
        assertEquals("1", held("jobFunctionId"));
    }

    /**
     * Reads one field of PHONE's user record from the test server, not from the device.
     */
    private String held(String key) {
        return host.server.findUserByPhone(PHONE).getString(key);
    }

    /** logs in as u1, opens the "我" tab and from it my profile */
    private MyMaterialActivity openMyProfile() {
        // Waits for the nickname on the tab and then for the introduction on the profile, so
        // callers begin once the profile is loaded.
        MainActivity main = startApp();
        logIn(PHONE);
        openTab(main, 3);
        host.waitForText("张工");
        host.click(view(main, R.id.home_myinto_myinfo_my_material_layout));
        MyMaterialActivity profile = host.waitFor(MyMaterialActivity.class);
        host.waitForText("十年LED封装研发");
        return profile;
    }

    /** turns the wheel one row down per step, as the down key does, drawing frames while it scrolls */
    private void spinDown(Dialog dialog, NumberPicker picker, int steps) {
        View decor = dialog.getWindow().getDecorView();
        // An off-screen bitmap the size of the dialog's decor view, reused for every frame.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < steps; i++) {
            // A down press and release moves the wheel by one row.
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            // Forty frames of 20 ms give the wheel 800 ms per step; each frame is drawn so the
            // wheel's scroll animation keeps moving.
            for (int f = 0; f < 40; f++) {
                host.advance(Duration.ofMillis(20));
                decor.draw(new Canvas(frame));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
