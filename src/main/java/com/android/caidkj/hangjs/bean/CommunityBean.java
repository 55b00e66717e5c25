/*
 * Holds one community as shown in a list: name, logo or adlogo, an optional ActionBean target, its
 * topTopic post, the last topic's title and a message count. It is Serializable, so it can be
 * passed whole through Java serialization; IndustryBean groups these as its children.
 */
package com.android.caidkj.hangjs.bean;

import com.android.caidkj.hangjs.base.LastPostBean;
import java.io.Serializable;

/**
 * 圈子
 */
public class CommunityBean implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String adlogo;
    private ActionBean action;
    private LastPostBean topTopic;
    private String lastTopicTitle;
    /**
     * Defaults to 0 when never set.
     */
    private int msgNum;
    /**
     * A display flag kept on the data bean itself; false unless set.
     */
    private boolean showLine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAdlogo() {
        return adlogo;
    }

    public void setAdlogo(String adlogo) {
        this.adlogo = adlogo;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public LastPostBean getTopTopic() {
        return topTopic;
    }

    public void setTopTopic(LastPostBean topTopic) {
        this.topTopic = topTopic;
    }

    public String getLastTopicTitle() {
        return lastTopicTitle;
    }

    public void setLastTopicTitle(String lastTopicTitle) {
        this.lastTopicTitle = lastTopicTitle;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
