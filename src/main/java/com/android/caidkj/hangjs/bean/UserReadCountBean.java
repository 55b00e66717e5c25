/*
 * Flattens a PostBean into the fields a read-count list row needs and reports view holder type 16
 * to the list. The constructor leaves answerNum and answersId at their defaults; they change only
 * through their setters.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IViewHolderType;

public class UserReadCountBean implements IViewHolderType{

    private String time;
    private int readNum;
    private UserBean userBean;
    private int postType;
    private int answerNum;
    private String qid;     //问题id
    private String answersId;
    private QABean qaBean;

    /**
     * qaBean is taken only for type 3 posts that carry an answer and otherwise stays null, while
     * qid is set from the post id for every type.
     */
    public UserReadCountBean(PostBean postBean) {
        setTime(postBean.getTimeToShow());
        setReadNum(postBean.getReadNum());
        setPostType(postBean.getType());
        setUserBean(postBean.getUserByType());
        if(postBean.getType() == 3 && postBean.getAnswer() != null){
            qaBean = postBean.getAnswer();
        }
        qid = postBean.getId();
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQid() {
        return qid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getAnswersId() {
        return answersId;
    }

    public void setAnswersId(String answersId) {
        this.answersId = answersId;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    @Override
    public int getViewHolderType() {
        return 16;
    }

    public QABean getQaBean() {
        return qaBean;
    }

    public void setQaBean(QABean qaBean) {
        this.qaBean = qaBean;
    }

}
