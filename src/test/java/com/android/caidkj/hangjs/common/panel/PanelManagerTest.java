package com.android.caidkj.hangjs.common.panel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.caidkj.hangjs.activity.MainActivity;
import com.android.caidkj.hangjs.activity.community.PostDetailsActivity;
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
    private final PanelManager panels = PanelManager.getInstance();
    private final List<ActivityController<Screen>> screens = new ArrayList<>();

    /** a screen on the panel stack, as each BaseActivity of the app is */
    public static class Screen extends BaseActivity {
        @Override
        public int getPanelID() {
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
            if (!screen.get().isDestroyed()) {
                screen.get().finish();
                screen.pause().stop().destroy();
            }
        }
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean reordered(Intent intent) {
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
    }

    @Test
    public void opensTheScreenOfThePanelIdWithTheBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "p1");
        panels.switchPanel(PanelForm.ID_POST_DETAILS, bundle, null);
        Intent intent = started();
        assertEquals(PostDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1", intent.getStringExtra("id"));
        // with no screen open the app starts a task of its own
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        panels.switchPanel(9999, null, null);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void reopensOnlyALivePanel() {
        open(PanelForm.ID_HOME);
        ActivityController<Screen> login = open(PanelForm.ID_LOGIN);
        panels.switchPanel(PanelForm.ID_LOGIN, null, null);
        Intent intent = started();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(reordered(intent));
        // with a bundle the screen opens anew with it
        panels.switchPanel(PanelForm.ID_LOGIN, new Bundle(), null);
        assertFalse(reordered(started()));

        // a finishing screen is not brought back, even before it is destroyed
        login.get().finish();
        assertEquals(IPanel.PanelStatus.KILLING, login.get().getPanelStatus());
        panels.switchPanel(PanelForm.ID_LOGIN, null, null);
        assertFalse(reordered(started()));
        login.pause().stop().destroy();

        // nor one the system destroyed without finishing it
        open(PanelForm.ID_SEARCH).pause().stop().destroy();
        panels.switchPanel(PanelForm.ID_SEARCH, null, null);
        assertFalse(reordered(started()));
    }

    @Test
    public void backClosesTheActivePanelAndANewPathClosesAll() {
        Screen home = open(PanelForm.ID_HOME).get();
        // back closes the screen shown, even when a panel opened later lies above it
        Screen search = open(PanelForm.ID_SEARCH).get();
        Screen message = open(PanelForm.ID_MSG_LIST).get();
        BaseActivityManager.activeActivity = search;
        panels.back();
        assertTrue(search.isFinishing());
        assertFalse(message.isFinishing());
        // the home screen opened again moves to the top: with no screen shown, back closes it
        screens.get(0).newIntent(new Intent());
        BaseActivityManager.activeActivity = null;
        panels.back();
        assertTrue(home.isFinishing());
        assertFalse(message.isFinishing());

        Screen web = open(PanelForm.ID_COMMON_WEBVIEW).get();
        panels.switchPanelForNewPath(PanelForm.ID_HOME, null);
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(message.isFinishing() && web.isFinishing());
        assertEquals(IPanel.PanelStatus.KILLING, message.getPanelStatus());
    }
}
