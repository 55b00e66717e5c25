/*
 * Plain record with public mutable fields set once by its constructor; the className argument is
 * stored in panelName, and nothing is checked.
 */
package com.android.caidkj.hangjs.common.panel;

/**
 * panel表中的一行：id、activity类名、短名、级别
 */
public class PanelInfo {

    public int panelId;

    public String panelName;

    public String pushName;

    public int panelLevel;

    public PanelInfo(int panelId, String className, String pushName, int panelLevel) {
        this.panelId = panelId;
        this.panelName = className;
        this.pushName = pushName;
        this.panelLevel = panelLevel;
    }
}
