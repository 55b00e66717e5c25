/*
 * Models an article with its content, images, tags, preview, date, widget and like state. It
 * overrides CommonBaseBean's generic accessors so shared list code can read its id, date, widget
 * and likes without knowing its type. Every like accessor chooses between two like states: when
 * the widget exists and has type 3, the widget video's like state is used, otherwise the article's
 * own likeState. Reads and writes of the liked flag and the count therefore always land on the
 * same state. It is Serializable.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专栏
 */
public class ArticlesBean extends CommonBaseBean implements Serializable {

    private String id;
    private int type;




    private List<ArticleContentBean> content;


    private WidgetBean widget;


    public LikeStateBean getLikeState() {
        return likeState;
    }

    public void setLikeState(LikeStateBean likeState) {
        this.likeState = likeState;
    }





    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    private List<TagsBean> tags;
    public String getArticleTwitterNum() {
        return articleTwitterNum;
    }

    public void setArticleTwitterNum(String articleTwitterNum) {
        this.articleTwitterNum = articleTwitterNum;
    }

    private String articleTwitterNum;



    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String date;


    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    private String previewImg;


    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    private String shortContent;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getSicUrl() {
        return sicUrl;
    }

    public void setSicUrl(String sicUrl) {
        this.sicUrl = sicUrl;
    }





    public List<ArticleContentBean> getContent() {
        return content;
    }

    public void setContent(List<ArticleContentBean> content) {
        this.content = content;
    }

    private String sicUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WidgetBean getWidget() {
        return widget;
    }

    public void setWidget(WidgetBean widget) {
        this.widget = widget;
    }
    /**
     * The generic id is the article id, so code that identifies items generically sees the same
     * value as getId.
     */
    @Override
    public String getCId() {
        return getId();
    }
    /**
     * Used for likes whenever the widget is absent or its type is not 3.
     */
    private LikeStateBean likeState;
    @Override
    public String getCLikeId() {
        // Example: a widget of type 3 gives the video's like id, while any other widget type or no
        // widget gives likeState's id; the chosen state, and for type 3 the video, must be
        // non-null.
        return getCWidget()!=null&&getCWidget().getType()==3?getCWidget().getVideo().getLikeState().getId():
                getLikeState().getId();
    }

    @Override
    public boolean isCLiked() {
        // Follows the same type-3 split as setCLiked. Liked only when the value is exactly "1"; null
        // or any other value reads as not liked.
        return "1".equals(getCWidget()!=null&&getCWidget().getType()==3?getCWidget().getVideo().getLikeState().getLiked():
                getLikeState().getLiked());
    }

    @Override
    public void setCLiked(String liked) {
        // Writes to the same state that isCLiked reads, so a change shows on the next read.
        if(getCWidget()!=null&&getCWidget().getType()==3){
            getCWidget().getVideo().getLikeState().setLiked(liked);
        }else{
            getLikeState().setLiked(liked);
        }
    }

    @Override
    public int getCLikeCount() {
        // Follows the same type-3 split as setCLikedCount; the state read must be non-null.
        return getCWidget()!=null&&getCWidget().getType()==3?getCWidget().getVideo().getLikeState().getLikeNum():
                getLikeState().getLikeNum();
    }

    @Override
    public void setCLikedCount(int likedCount) {
        // Mirrors setCLiked so that the count and the flag stay on the same like state.
        if(getCWidget()!=null&&getCWidget().getType()==3){
            getCWidget().getVideo().getLikeState().setLikeNum(likedCount);
        }else{
            getLikeState().setLikeNum(likedCount);
        }
    }

    @Override
    public String getCDate() {
        return getDate();
    }

    @Override
    public WidgetBean getCWidget() {
        return getWidget();
    }


    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
