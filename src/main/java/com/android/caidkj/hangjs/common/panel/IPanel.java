/*
 * Describes a panel: its root view, a numeric id and level, and a status that callers set to
 * PanelStatus.OK or KILLING.
 */
package com.android.caidkj.hangjs.common.panel;

import android.view.View;

/**
 * 用于包装view创建的信息
 */

public interface IPanel {

    final class PanelStatus {

        public static final int OK = 0;

        public static final int KILLING = 1;

    }

    View getRootView();

    /** 相关panel信息获取 */
    int getPanelID();

    int getPanelLevel();

    int getPanelStatus();

    /** 设置panel状态 */
    void setPanelStatus(int status);

}
