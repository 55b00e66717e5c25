/*
 * Base screen that ties each activity into a panel stack, an activity registry, an optional event
 * bus, lifecycle components and analytics. onCreate binds the activity under getPanelID() and
 * registers it, while onDestroy and finish unbind it again; onResume records the active panel and
 * activity. The back key is first offered to onPanelKeyDown and, when that returns false, goes to
 * PanelManager.back(). A global layout listener compares the visible window frame with the root
 * view to call the showKeyboard and hideKeyboard hooks, and each lifecycle step is forwarded to
 * the components added through addComponent.
 */
package com.android.caidkj.hangjs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.common.panel.IPanel;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.sylaza.util.BaseActivityManager;
import com.sylaza.util.BusProvider;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

public abstract class BaseActivity extends MySwipeBackActivity implements IPanel, IComponentContainer {
    public static final String TAG = "【BaseActivity】---->";
    protected BaseActivity activity;
    protected String src = "";

    /**
     * Stored and returned as-is through setPanelStatus and getPanelStatus; starts at 0.
     */
    private int panelstatus = 0;

    /**
     * @see #addComponent(LifeCycleComponent)
     */
    private LifeCycleComponentManager mComponentContainer = new LifeCycleComponentManager();

    /**
     * Hook called from isKeyboardShown when the keyboard gap passes the threshold; empty by
     * default.
     */
    protected void showKeyboard() {

    }

    protected void hideKeyboard() {

    }

    /**
     * Keyboard gap measured on the previous layout pass, in pixels; starts at 0.
     */
    private int recordHeightDiff;

    /**
     * The gap is the distance from the root view's bottom to the visible frame's bottom. With
     * density 2 the threshold is 200px: a gap of 800 calls showKeyboard, and a later gap of 0 (0 +
     * 200 < 800) calls hideKeyboard. showKeyboard is called again on every layout pass while the
     * gap stays above the threshold.
     */
    private void isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        if (heightDiff != recordHeightDiff && heightDiff + dm.density * softKeyboardHeight < recordHeightDiff) {
            hideKeyboard(); // 隐藏输入法
        } else if (heightDiff > dm.density * softKeyboardHeight) {
            showKeyboard(); // 显示输入法
        }
        recordHeightDiff = heightDiff;
    }

    /**
     * 是否隐藏Action Bar，默认不隐藏
     *
     * @return 是否隐藏
     */
    private boolean needHideActionBar() {
        return false;
    }

    /**
     * 是否注册BusProvider
     */
    protected boolean enableBusProvider() {
        return false;
    }

    @Override
    public void setContentView(View view) {
        // needHideActionBar returns false, so the title feature is never requested off here.
        if (needHideActionBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        // Binding happens before super.onCreate, so getPanelID() must not depend on state that a
        // subclass sets up later in onCreate.
        PanelManager.getInstance().bindPanel(getPanelID(), this);
        BaseActivityManager.onAllActivityCreate(this);
        BaseActivityManager.activeActivity = this;
        // getRootView() is the android.R.id.content view, so the listener runs on each layout pass
        // of the window content.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                isKeyboardShown(getRootView());
            }
        });
        // enableBusProvider must return the same value here and in onDestroy, so that registration
        // and unregistration stay paired.
        if (enableBusProvider()) {
            BusProvider.getInstance().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public Uri getReferrer() {
        return super.getReferrer();
    }

    @Override
    public abstract int getPanelID();

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before switching so that later starts do not repeat the switch.
        if (App.userChanged) {
            App.userChanged = false;
            PanelManager.getInstance().switchPanelForNewPath(3, null);
        }

    }

    protected void setFragment(int layoutId, Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(layoutId, fragment);
        transaction.commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();

    }

    @Override
    protected void onResume() {
        // A panel id of -1 leaves App.panId at its previous value.
        if (getPanelID() != -1) {
            App.panId = getPanelID();
        }
        BaseActivityManager.activeActivity = this;
        super.onResume();
        mComponentContainer.onBecomesVisibleFromPartiallyInvisible();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this activity instance is reused with a new intent instead of being created
        // again.
        PanelManager.getInstance().movePanelToTair(getPanelID());
    }

    protected abstract boolean onPanelKeyDown(int keyCode, KeyEvent event);

    @Override
    protected void onPause() {
        super.onPause();
        mComponentContainer.onBecomesPartiallyInvisible();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mComponentContainer.onBecomesTotallyInvisible();
    }

    @Override
    protected void onDestroy() {
        if (enableBusProvider()) {
            BusProvider.getInstance().unregister(this);
        }
        mComponentContainer.onDestroy();
        BaseActivityManager.onAllActivityDestroy(this);
        // Exceptions while clearing views are printed and ignored so that the panel unbind and
        // super.onDestroy still run.
        if (getRootView() != null) {
            try {
                unbindDrawables(getRootView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PanelManager.getInstance().unbindPanel(getPanelID());
        super.onDestroy();
    }


    /**
     * Only the given view's background is cleared and only its direct children are removed; deeper
     * views are not visited.
     */
    public void unbindDrawables(View view) {
        if (view != null)
            view.setBackgroundDrawable(null);

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void finish() {
        PanelManager.getInstance().unbindPanel(getPanelID());
        super.finish();
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning true lets every options menu open without looking at its contents.
        return true;
    }


    @Override
    public int getPanelLevel() {
        return PanelForm.getPanelLevel(getPanelID());
    }

    @Override
    public int getPanelStatus() {
        return panelstatus;
    }

    @Override
    public void setPanelStatus(int status) {
        this.panelstatus = status;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // While finishing, every key is reported as handled and nothing else runs.
        if (isFinishing()) {
            return result;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key acts; repeats are still reported as handled
            // because result stays true.
            if (event.getRepeatCount() == 0) {
                if (!onPanelKeyDown(keyCode, event)) {
                    returnBack();
                }
            }
        } else
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    /**
     * 默认返回按键
     */
    public void returnBack() {
        PanelManager.getInstance().back();
    }

    public final Activity getActivity() {
        return this;
    }

    @Override
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboardForCurrentFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 显示输入法
     */
    public void showKeyboardForCurrentFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when hidden and hides it when shown, so calling this
        // while it is open closes it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // Every call resets the configuration to defaults, such as a font scale of 1, so the
        // system font size setting does not change text size.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
