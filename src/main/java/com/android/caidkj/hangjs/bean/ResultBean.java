package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

/**
 * One option of a vote: selected "1" when the user chose it, percent of the votes as an integer string.
 */
public class ResultBean implements Serializable {
    private String id;
    private String title;
    private String selected;
    private String percent;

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

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
