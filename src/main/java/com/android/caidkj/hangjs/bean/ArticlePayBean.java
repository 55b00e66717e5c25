/*
 * Gathers the payment info, user list and author of a PostBean into a list row that always uses
 * view holder type 6.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

public class ArticlePayBean implements IViewHolderType {

    private PayInfoBean payInfoBean;
    private List<String> users;

    /**
     * Reads the three values once, here; postBean must be non-null.
     */
    public ArticlePayBean( PostBean postBean) {
        payInfoBean=postBean.getPayInfo();
        users=postBean.getUsers();
        author=postBean.getUserByType();
    }

    public PayInfoBean getPayInfoBean() {
        return payInfoBean;
    }

    public List<String> getUsers() {
        return users;
    }

    public UserBean getAuthor() {
        return author;
    }

    private UserBean author;

    public void setUsers(List<String> users) {
        this.users = users;
    }

    @Override
    public int getViewHolderType() {
        return 6;
    }
}
