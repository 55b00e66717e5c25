package com.android.caidkj.hangjs.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.caidkj.hangjs.bean.UnreadMessageBean;
import com.android.caidkj.hangjs.views.util.CountDownTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void desRoundTripsAChineseMessage() throws Exception {
        String message = "{command:\"v2_zan\",json:{\"pid\":\"帖子1\",\"type\":\"12\"}}";
        String encoded = DesEncrypt.getEncString(message);
        assertTrue(encoded, encoded.matches("[0-9a-f]+") && !encoded.contains("v2_zan"));
        assertEquals(message, DesEncrypt.getDesString(encoded));
    }

    @Test
    public void spUtilKeepsListsAndStringsAndIgnoresAMissingStore() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
        UnreadMessageBean unread = new UnreadMessageBean();
        unread.setUnreadMsg(true);
        SPUtil.saveObjects(sp, "ads", new ArrayList<Serializable>(Arrays.asList(unread, new UnreadMessageBean())));
        List<Serializable> ads = SPUtil.getObjects(sp, "ads");
        assertEquals(2, ads.size());
        assertTrue(((UnreadMessageBean) ads.get(0)).isUnreadMsg());
        SPUtil.saveString(sp, "draft", "草稿");
        assertEquals("草稿", SPUtil.getString(sp, "draft"));
        SPUtil.removeValue(sp, "draft");
        assertNull(SPUtil.getString(sp, "draft"));
        // logged out, the app has no store: nothing is read or written
        SPUtil.saveObject(null, "unread", unread);
        assertNull(SPUtil.getObject(null, "unread"));
        assertNull(SPUtil.getString(null, "draft"));
    }

    @Test
    public void localValueKeepsCategoriesAndCommunities() {
        LocalValue local = LocalValue.Companion.getInstance();
        assertEquals(Arrays.asList("1", "2", "3"), local.getCategoryIds());
        local.setCategoryIds(new ArrayList<>(Arrays.asList("1", "3")));
        // the category dialog edits the list it got; what is kept changes only when it is set
        local.getCategoryIds().remove("1");
        assertEquals(Arrays.asList("1", "3"), local.getCategoryIds());
        local.setCategoryIds(new ArrayList<String>());
        assertEquals(Arrays.asList("1", "2", "3"), local.getCategoryIds());

        assertTrue(local.getCommunityIds().isEmpty());
        local.setCommunityIds(new ArrayList<>(Arrays.asList("c2", "c1")));
        assertEquals(Arrays.asList("c2", "c1"), LocalValue.Companion.getInstance().getCommunityIds());
    }

    @Test
    public void systemParameterReadsThePackageAndTheDebugFlag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1.0", SystemParameter.getVersionName());
        assertEquals(1, SystemParameter.getVersionCode());
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.1";
        info.versionCode = 21;
        assertEquals("2.1", SystemParameter.getVersionName());
        assertEquals(21, SystemParameter.getVersionCode());

        int flags = app.getApplicationInfo().flags;
        try {
            app.getApplicationInfo().flags = flags | ApplicationInfo.FLAG_DEBUGGABLE;
            SystemParameter.initDBG(app);
            assertTrue(SystemParameter.getDBG());
            app.getApplicationInfo().flags = flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
            SystemParameter.initDBG(app);
            assertFalse(SystemParameter.getDBG());
        } finally {
            app.getApplicationInfo().flags = flags;
            SystemParameter.initDBG(app);
        }
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countDownShowsTheSecondsLeftAndFinishesOnce() {
        final int[] finished = {0};
        CountDownTextView.CountDownListener listener = new CountDownTextView.CountDownListener() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        };
        // the welcome screen's skip button: started, then its texts set
        CountDownTextView skip = new CountDownTextView(RuntimeEnvironment.getApplication());
        skip.setCountDownTimer(3000);
        skip.start();
        skip.setCountDownListener(listener);
        skip.setTextViewType("跳过", "", "");
        pass(0);
        assertEquals("跳过3", skip.getText().toString());
        assertTrue(skip.isCounting());
        pass(1000);
        assertEquals("跳过2", skip.getText().toString());
        pass(5000);
        assertEquals(1, finished[0]);
        assertFalse(skip.isCounting());

        // the verification code button, cancelled while counting
        CountDownTextView code = new CountDownTextView(RuntimeEnvironment.getApplication());
        code.setCountDownListener(listener);
        code.setCountDownTimer(59 * 1000L);
        code.start();
        pass(0);
        assertEquals("59秒后重发", code.getText().toString());
        code.cancel();
        assertFalse(code.isCounting());
        pass(60 * 1000L);
        assertEquals(1, finished[0]);
        assertEquals("59秒后重发", code.getText().toString());
    }

    @Test
    public void validatorTakesOnlyEmailAddresses() {
        assertTrue(Validator.isEmail("zhang.gong@light-example.com.cn"));
        for (String wrong : new String[]{null, "", "zhang", "zhang@", "zhang@light", "@light.com", "zhang gong@light.com", "zhang@light..com"}) {
            assertFalse(wrong, Validator.isEmail(wrong));
        }
    }
}
