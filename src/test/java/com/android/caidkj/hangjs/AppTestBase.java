package com.android.caidkj.hangjs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.utils.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: each test starts the app as a phone does (Host), on the stand-in API server reset to its
 * seed data, and reaches its screens through the app's own views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Host host;

    @Before
    public void startHost() {
        host = new Host();
    }

    @After
    public void closeActivities() {
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).get().finish();
        }
        host.settle();
        // the request queue is static: an answer still on its way must not reach the next test's app
        App.getRequestQueue().cancelAll(request -> true);
    }

    /** taps the app's icon and waits for the main tabs */
    protected MainActivity startApp() {
        host.launch();
        return host.waitFor(MainActivity.class);
    }

    /** logs in on the login screen (panel 7) as the seed user with this phone (password 123456) */
    protected void logIn(String phone) {
        PanelManager.getInstance().switchPanel(PanelForm.ID_LOGIN, null, null);
        LoginActivity login = host.waitFor(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "123456");
        host.click(view(login, R.id.login_btn));
        host.waitUntil("the login screen to close", () -> LoginUtil.isLogin() && !(host.top() instanceof LoginActivity));
    }

    /** taps the main tab with this index (0 主页, 1 发现, 2 消息, 3 我) */
    protected void openTab(MainActivity main, int index) {
        TabHost tabHost = (TabHost) main.findViewById(R.id.tab_host);
        host.click(tabHost.getTabWidget().getChildTabViewAt(index));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        return view;
    }

    protected void type(Activity activity, int id, String text) {
        EditText editText = view(activity, id);
        editText.setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** taps the view and waits for the toast */
    protected void tapForToast(int id, String toast) {
        ShadowToast.reset();
        host.click(view(host.top(), id));
        host.waitUntil("toast " + toast, () -> toast.equals(host.latestToast()));
    }

    /** the code the SMS stand-in sent to the phone last (it logs each one) */
    protected static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.contains(phone));
        return msg.substring(msg.length() - 4);
    }

    /** asks for a code on a verification screen and types it in */
    protected void verify(Activity screen, String phone) {
        type(screen, R.id.phone_et, phone);
        tapForToast(R.id.send_verification, "验证码已发送");
        type(screen, R.id.verification_et, smsCode(phone));
    }

    /** the item views a list shows, laid out as on the screen */
    protected static int shownItems(RecyclerView list) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    /** the first visible view under root whose text contains the given text */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** waits for the text on the top screen, then taps the view that shows it (or its nearest clickable parent) */
    protected void tapText(String text) {
        host.waitUntil("\"" + text + "\" on the screen", () -> withText(host.top().getWindow().getDecorView(), text) != null);
        View view = withText(host.top().getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        host.click(view);
    }
}
