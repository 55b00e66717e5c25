/*
 * Checks PanelManager, the singleton that opens and closes the app's screens by panel id, against
 * real activities built by Robolectric. Screen is a BaseActivity whose panel id comes from the
 * "panel" intent extra, so any panel id can be put on the stack without the activity that normally
 * carries it. open builds and sets up such a screen and records it, and closeScreens finishes and
 * destroys every recorded screen still alive after each test, so the singleton does not see them
 * in the next test. Activities the manager starts are read back with started, which takes the next
 * intent the application shadow recorded.
 */
package com.android.caidkj.hangjs.common.panel;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.user.LoginActivity;
import com.android.caidkj.hangjs.base.BaseActivity;
import com.sylaza.util.BaseActivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanelManagerTest {
    /**
     * One instance is shared by all tests, which is why every screen opened is closed again after
     * each test.
     */
    private final PanelManager panels = PanelManager.getInstance();
    private final List<ActivityController<Screen>> screens = new ArrayList<>();

    /** a screen on the panel stack, as each BaseActivity of the app is */
    public static class Screen extends BaseActivity {
        @Override
        public int getPanelID() {
            // A screen built without the extra reports panel id 0.
            return getIntent().getIntExtra("panel", 0);
        }

        @Override
        protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
            return false;
        }
    }

    private ActivityController<Screen> open(int panelId) {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class, new Intent().putExtra("panel", panelId)).setup();
        screens.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (ActivityController<Screen> screen : screens) {
            // Skips screens a test already destroyed; the others are finished and then driven
            // through pause, stop and destroy.
            if (!screen.get().isDestroyed()) {
                screen.get().finish();
                screen.pause().stop().destroy();
            }
        }
    }

    private static Intent started() {
        // Each call takes the next started intent off the shadow's queue, so calling it twice
        // reads two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** branches no job passes through; the jobs' own paths (bundles, reordering, back) run in the job tests */
    @Test
    public void opensTheHomeScreenForAnUnknownIdAndNeverReordersAFinishingScreen() {
        // 9999 matches no panel, so the manager falls back to starting MainActivity.
        panels.switchPanel(9999, null, null);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // a finishing screen is not brought back, even before it is destroyed
        open(PanelForm.ID_HOME);
        ActivityController<Screen> login = open(PanelForm.ID_LOGIN);
        login.get().finish();
        // Right after finish, before any destroy, the screen already reports KILLING.
        assertEquals(IPanel.PanelStatus.KILLING, login.get().getPanelStatus());
        panels.switchPanel(PanelForm.ID_LOGIN, null, null);
        Intent intent = started();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is finishing, so the manager starts a new LoginActivity instead of
        // reordering the old one to the front.
        assertFalse((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void backWithNoScreenShownClosesTheTopPanelAndANewPathClosesAll() {
        Screen home = open(PanelForm.ID_HOME).get();
        Screen message = open(PanelForm.ID_MSG_LIST).get();
        // With no active activity, back finishes the topmost panel (the message list) and leaves
        // the home screen.
        BaseActivityManager.activeActivity = null;
        panels.back();
        assertTrue(message.isFinishing());
        assertFalse(home.isFinishing());

        Screen web = open(PanelForm.ID_COMMON_WEBVIEW).get();
        // A new path starts MainActivity with CLEAR_TASK and finishes every screen on the stack,
        // setting each to KILLING.
        panels.switchPanelForNewPath(PanelForm.ID_HOME, null);
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing() && web.isFinishing());
        assertEquals(IPanel.PanelStatus.KILLING, web.getPanelStatus());
    }
}
