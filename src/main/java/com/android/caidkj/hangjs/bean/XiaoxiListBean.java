/*
 * List item that extends CommonBaseBean with an int type, pid, content, date, categoryString, a
 * UserBean and a QABean answer, all behind plain accessors. The only logic is the getCDate
 * override, which returns the same date string as getDate, so any code that pages by getCDate uses
 * this item's date field.
 */
package com.android.caidkj.hangjs.bean;

/**
 * 消息: pid is the post it is about.
 */
public class XiaoxiListBean extends CommonBaseBean {
    private int type;
    private String pid;
    private String content;
    private String date;
    private String categoryString;
    private UserBean user;
    private QABean answer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategoryString() {
        return categoryString;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public QABean getAnswer() {
        return answer;
    }

    public void setAnswer(QABean answer) {
        this.answer = answer;
    }

    // 加载更多按最后一条的时间
    @Override
    public String getCDate() {
        // An item whose date was never set returns null here, so paging from it has no time to
        // continue from.
        return date;
    }
}
