/*
 * Process-wide singleton that opens screens by panel id and keeps an ordered list of live IPanel
 * objects, newest at the tail. bindPanel adds or moves a panel to the tail with status OK;
 * unbindPanel first marks it KILLING and, on a later call once its activity is destroyed, removes
 * it. getTopPanel and findPanel skip anything not OK, and switchPanel uses them to pick a
 * launching context and to decide whether to bring a live activity to the front.
 */
package com.android.caidkj.hangjs.common.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.caidkj.hangjs.App;
import com.sylaza.util.BaseActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * panel跳转管理：按PanelForm中的id打开对应的activity，并记录存活的panel栈（尾部为最上层）
 */
public class PanelManager {
    private static PanelManager instance;
    private List<IPanel> panels = new ArrayList<>();

    public static PanelManager getInstance() {
        if (instance == null) {
            instance = new PanelManager();
        }
        return instance;
    }

    public void switchPanel(int panelId, Bundle bundle, IPanel fromPanel) {
        switchPanel(null, panelId, bundle, fromPanel, 0, 0, 0);
    }

    /**
     * 没有context时从fromPanel、最上层panel、当前activity依次取，都没有则用App的context新建任务
     */
    public void switchPanel(Context context, int panelId, Bundle bundle, IPanel fromPanel, int flags, int enterAnim, int exitAnim) {
        // Each fallback applies only while context is still null, so an explicit context always
        // wins.
        if (context == null && fromPanel instanceof Activity) {
            context = (Activity) fromPanel;
        }
        IPanel topPanel = getTopPanel();
        if (context == null && topPanel instanceof Activity) {
            context = (Activity) topPanel;
        }
        if (context == null) {
            context = BaseActivityManager.activeActivity;
        }
        if (context == null) {
            context = App.getContext();
        }
        Intent intent;
        try {
            // If the class named for panelId cannot be loaded, the failure is only printed and
            // nothing starts.
            intent = new Intent(context, Class.forName(PanelForm.getPanelName(panelId)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Passing a bundle skips the reorder-to-front path even when a live panel has the same id.
        if (bundle != null) {
            intent.putExtras(bundle);
        } else if (findPanel(panelId) != null) {
            // 不带参数且已存活的panel直接移到最上层（onNewIntent中调用movePanelToTair）
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Caller flags are OR-ed in after the reorder decision, so they add to it instead of
        // replacing it.
        intent.addFlags(flags);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // which is the case when the App context fallback is taken.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Animations apply only when launched from an Activity and at least one id is non-zero;
        // passing 0, 0 keeps the default transition.
        if (context instanceof Activity && (enterAnim != 0 || exitAnim != 0)) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * 清空panel栈，从panelId重新开始
     */
    public void switchPanelForNewPath(int panelId, Bundle bundle) {
        // Copying first means the loop below touches only panels that existed before the switch,
        // whatever later changes the list.
        List<IPanel> old = new ArrayList<>(panels);
        switchPanel(null, panelId, bundle, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, 0, 0);
        for (IPanel panel : old) {
            // KILLING is set before finish so getTopPanel and findPanel ignore these panels at
            // once.
            panel.setPanelStatus(IPanel.PanelStatus.KILLING);
            if (panel instanceof Activity) {
                ((Activity) panel).finish();
            }
        }
    }

    public void bindPanel(int panelId, IPanel panel) {
        // Removing first keeps each panel in the list at most once, so binding it again moves it
        // to the tail.
        panels.remove(panel);
        panel.setPanelStatus(IPanel.PanelStatus.OK);
        panels.add(panel);
    }

    /**
     * finish时标记为KILLING，onDestroy时（activity已destroyed）移出栈
     */
    public void unbindPanel(int panelId) {
        IPanel killing = null;
        // Scans from the tail. Example: with two OK panels of id 7, the first call marks only the
        // later one KILLING; once that activity is destroyed, the next call removes it and
        // returns, leaving the earlier one OK.
        for (int i = panels.size() - 1; i >= 0; i--) {
            IPanel panel = panels.get(i);
            if (panel.getPanelID() != panelId) {
                continue;
            }
            if (panel instanceof Activity && ((Activity) panel).isDestroyed()) {
                panels.remove(i);
                return;
            }
            if (killing == null && panel.getPanelStatus() == IPanel.PanelStatus.OK) {
                killing = panel;
            }
        }
        if (killing != null) {
            killing.setPanelStatus(IPanel.PanelStatus.KILLING);
        }
    }

    /**
     * 复用的panel移到栈尾
     */
    public void movePanelToTair(int panelId) {
        // findPanel returns only OK panels, so a KILLING panel with this id stays where it is.
        IPanel panel = findPanel(panelId);
        if (panel != null) {
            panels.remove(panel);
            panels.add(panel);
        }
    }

    /**
     * 关闭当前显示的panel
     */
    public void back() {
        Activity active = BaseActivityManager.activeActivity;
        // The active activity is finished only if it is in the list; otherwise the newest OK panel
        // is, and nothing happens if there is none or it is not an Activity.
        IPanel panel = panels.contains(active) ? (IPanel) active : getTopPanel();
        if (panel instanceof Activity) {
            ((Activity) panel).finish();
        }
    }

    /**
     * Newest OK panel, skipping KILLING ones at the tail; null when none is OK.
     */
    private IPanel getTopPanel() {
        for (int i = panels.size() - 1; i >= 0; i--) {
            if (panels.get(i).getPanelStatus() == IPanel.PanelStatus.OK) {
                return panels.get(i);
            }
        }
        return null;
    }

    /**
     * Newest OK panel with this id; an older one with the same id is found only after the newer
     * ones stop being OK.
     */
    private IPanel findPanel(int panelId) {
        for (int i = panels.size() - 1; i >= 0; i--) {
            IPanel panel = panels.get(i);
            if (panel.getPanelID() == panelId && panel.getPanelStatus() == IPanel.PanelStatus.OK) {
                return panel;
            }
        }
        return null;
    }
}
