/*
 * Holds the answer count and answer id given to the constructor; these have no setters and stay
 * fixed, while qid and qaBean are filled in later through setters.
 */
package com.android.caidkj.hangjs.bean;

//保存当前帖子获取到的回答情况
public class PostDetailAnswersBean {
    private String qid;//问题编号
    private QABean qaBean;
    private int answerNum;//回答数量
    private String answersId;//问题页面的回答编号
    public PostDetailAnswersBean(int answerNum,String answersId){
        this.answerNum=answerNum;
        this.answersId=answersId;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQid() {
        return qid;
    }

    public QABean getQaBean() {
        return qaBean;
    }

    public void setQaBean(QABean qaBean) {
        this.qaBean = qaBean;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getAnswersId() {
        return answersId;
    }
}
