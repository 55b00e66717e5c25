/*
 * Data bean for one question-and-answer item, filled by fastjson from JSON and shown in recycler
 * lists. Several fields are bound through @JSONField to JSON keys that differ from their Java
 * names. The CommonBaseBean overrides read and write like data through likeState when one is
 * present, and fall back to the flat liked field when it is not. Callers can therefore read and
 * toggle likes without knowing which shape arrived. The row layout comes from a settable view
 * holder type, and decoration is always disabled.
 */
package com.android.caidkj.hangjs.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

public class QABean extends CommonBaseBean implements IViewHolderType, IBeanDecoration {
    private String id;
    private List<CommentBean> commentList;
    private String wentiTitle;
    private String wentiContent;
    private String date;
    /**
     * fastjson maps this field to the JSON key answerSerialNum, so renaming the Java field leaves
     * the wire format unchanged.
     */
    @JSONField(name = "answerSerialNum")
    private String answerId;
    private String commentNum;
    private String liked;
    private LikeStateBean likeState;
    private String label;
    private UserBean tiwenUser;
    private UserBean huidaUser;
    private String huidaContent;
    /**
     * Bound to the JSON key tiwenimgInfos rather than the Java name.
     */
    @JSONField(name = "tiwenimgInfos")
    private List<ImageInfoBean> questionImages;
    /**
     * Bound to the JSON key huidaContents; each entry is an ArticleContentBean.
     */
    @JSONField(name = "huidaContents")
    private List<ArticleContentBean> contents;
    private int answerNum;
    private boolean answered;
    /**
     * Stays -1 until setViewHolderType is called, so an adapter that asks earlier gets -1 rather
     * than a chosen layout type.
     */
    private int viewHolderType = -1;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public UserBean getTiwenUser() {
        return tiwenUser;
    }

    public void setTiwenUser(UserBean tiwenUser) {
        this.tiwenUser = tiwenUser;
    }

    public UserBean getHuidaUser() {
        return huidaUser;
    }

    public void setHuidaUser(UserBean huidaUser) {
        this.huidaUser = huidaUser;
    }

    public String getWentiContent() {
        return wentiContent;
    }

    public void setWentiContent(String wentiContent) {
        this.wentiContent = wentiContent;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public LikeStateBean getLikeState() {
        return likeState;
    }

    public void setLikeState(LikeStateBean likeState) {
        this.likeState = likeState;
    }

    public String getHuidaContent() {
        return huidaContent;
    }

    public void setHuidaContent(String huidaContent) {
        this.huidaContent = huidaContent;
    }

    @Override
    public String getCId() {
        return getId();
    }

    @Override
    public String getCLikeId() {
        // Returns null without likeState, because the flat fields hold no like id.
        return getLikeState() != null ? getLikeState().getId() : null;
    }

    @Override
    public boolean isCLiked() {
        // Prefers likeState. Only the exact string "1" counts as liked, so null, "0" or any other
        // value reads as not liked. Example: likeState is null and liked is "1", so the result is
        // true.
        return getLikeState() != null ? "1".equals(getLikeState().getLiked()) : "1".equals(getLiked());
    }

    @Override
    public void setCLiked(String liked) {
        // Writes to the same place isCLiked reads from, likeState when present and the flat liked
        // field otherwise, so a toggle is seen by the next read.
        if (getLikeState() != null) {
            getLikeState().setLiked(liked);
        } else {
            setLiked(liked);
        }
    }

    @Override
    public int getCLikeCount() {
        // Without likeState the count is always 0.
        return getLikeState() != null ? getLikeState().getLikeNum() : 0;
    }

    @Override
    public void setCLikedCount(int likedCount) {
        // Does nothing without likeState, so getCLikeCount keeps returning 0 in that case.
        if (getLikeState() != null) {
            getLikeState().setLikeNum(likedCount);
        }
    }

    @Override
    public String getCDate() {
        return getDate();
    }

    public String getWentiTitle() {
        return wentiTitle;
    }

    public void setWentiTitle(String wentiTitle) {
        this.wentiTitle = wentiTitle;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public boolean isAnswered() {
        return answered;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public List<ImageInfoBean> getQuestionImages() {
        return questionImages;
    }

    public void setQuestionImages(List<ImageInfoBean> questionImages) {
        this.questionImages = questionImages;
    }

    public List<ArticleContentBean> getContents() {
        return contents;
    }

    public void setContents(List<ArticleContentBean> contents) {
        this.contents = contents;
    }

    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    @Override
    public boolean disableDecoration() {
        return true;
    }

    /**
     * The argument is not stored; disableDecoration keeps returning true whatever is passed.
     */
    @Override
    public void setDisableDecoration(boolean disableDecoration) {

    }
}
