/*
 * Holds a comment, its replies and its like state, and adapts them to the CommonBaseBean
 * accessors: getCId, getCDate and the like methods read id, date, likeState and likeNum. The liked
 * flag and like id live in the nested LikeStateBean while the count lives in likeNum; setCLiked
 * creates the LikeStateBean on first use, so callers may set a like before any state arrived.
 */
package com.android.caidkj.hangjs.bean;

import java.util.List;

/**
 * 评论. The answer to a comment request is also parsed into this class: comment is then the new
 * comment and parentState the commented item's new state.
 */
public class CommentBean extends CommonBaseBean {
    private String id;
    private String type;
    private String content;
    private String date;
    private String timeToShow;
    private UserBean user;
    private UserBean reCommentUser;
    private String reCommentId;
    private int commentNum;
    /**
     * Replies nest as further CommentBean objects, so a thread is a tree of the same type.
     */
    private List<CommentBean> commentList;
    private int likeNum;
    private LikeStateBean likeState;
    private CommentBean comment;
    private OneCommentBean parentState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getTimeToShow() {
        return timeToShow;
    }

    public void setTimeToShow(String timeToShow) {
        this.timeToShow = timeToShow;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getReCommentUser() {
        return reCommentUser;
    }

    public void setReCommentUser(UserBean reCommentUser) {
        this.reCommentUser = reCommentUser;
    }

    public String getReCommentId() {
        return reCommentId;
    }

    public void setReCommentId(String reCommentId) {
        this.reCommentId = reCommentId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public LikeStateBean getLikeState() {
        return likeState;
    }

    public void setLikeState(LikeStateBean likeState) {
        this.likeState = likeState;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public OneCommentBean getParentState() {
        return parentState;
    }

    public void setParentState(OneCommentBean parentState) {
        this.parentState = parentState;
    }

    @Override
    public String getCId() {
        // The base-class id is the comment's own id.
        return getId();
    }

    @Override
    public String getCLikeId() {
        // Null when no like state was received.
        return getLikeState() != null ? getLikeState().getId() : null;
    }

    @Override
    public boolean isCLiked() {
        // Only the string "1" counts as liked; a null state, a null flag, or values such as "0" or
        // "true" give false.
        return getLikeState() != null && "1".equals(getLikeState().getLiked());
    }

    @Override
    public void setCLiked(String liked) {
        // Creates the state on demand so the flag is kept even when none was received; the new
        // state's id stays null.
        if (getLikeState() == null) {
            setLikeState(new LikeStateBean());
        }
        getLikeState().setLiked(liked);
    }

    /**
     * The count shown is likeNum; a like answer updates it.
     */
    @Override
    public int getCLikeCount() {
        return getLikeNum();
    }

    @Override
    public void setCLikedCount(int likedCount) {
        // Writes the same likeNum that getCLikeCount reads; e.g. setCLikedCount(5) makes
        // getCLikeCount return 5, while the nested LikeStateBean's own likeNum is left untouched.
        setLikeNum(likedCount);
    }

    @Override
    public String getCDate() {
        // Returns the raw date string, not the formatted timeToShow.
        return getDate();
    }
}
