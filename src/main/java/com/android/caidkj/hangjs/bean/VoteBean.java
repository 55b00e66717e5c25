/*
 * Serializable holder of a vote's id, title, maxSelectCount, voted string and a list of
 * ResultBean, and SpecialBean keeps one in its vote field. Setters store values without checks, so
 * nothing here enforces the selection limit or ties result to the vote; voted and result read null
 * until set, and an unset maxSelectCount reads 0.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投票: voted "1" once the user has voted; maxSelectCount 0 means no limit.
 */
public class VoteBean implements Serializable {
    private String id;
    private String title;
    private int maxSelectCount;
    private String voted;
    private List<ResultBean> result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public String getVoted() {
        return voted;
    }

    public void setVoted(String voted) {
        this.voted = voted;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
