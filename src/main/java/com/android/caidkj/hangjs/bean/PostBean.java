/*
 * Models one post mapped from JSON by fastjson, where type selects which payload bean (article,
 * twitter, answer, video, link, doc, special or image-say) holds its content. The derived getters
 * switch on type to pick the title, images, body items, summary text and share fields from that
 * payload. Where a field is empty they fall back to the poster's icon or to content text. share()
 * feeds those share getters into a ShareDialog and writes the dialog's collect result back into
 * collectioned. Nested PostBean lists carry specials, hot posts and recommended topics.
 */
package com.android.caidkj.hangjs.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.caidkj.hangjs.callback.CollectCallback;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.utils.ShareItemUtil;
import com.android.caidkj.hangjs.utils.ShareUtil;
import com.android.caidkj.hangjs.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PostBean extends CommonBaseBean {
    /**
     * Values of type, which decide the payload field the derived getters read. TYPE_AD is 0, the
     * default of an int field, so a post whose type is never set is handled as an ad by getTitle.
     */
    public final static int TYPE_ARTICLE = 1;
    public final static int TYPE_TWITTER = 2;
    public final static int TYPE_QA = 3;//回答
    public final static int TYPE_VIDEO = 4;
    public final static int TYPE_SPECIAL = 5;
    public final static int TYPE_LINK = 6;
    public final static int TYPE_DOC = 7;
    public final static int TYPE_TABLOID = 8;
    public final static int TYPE_HOT_POST = 9;
    public final static int TYPE_SPECIALS = 10;
    public final static int TYPE_AD = 0;
    public final static int TYPE_IMAGE_SAY = 11;//图说

    /**
     * Labels returned by getStrByType and, prefixed with 的, by getFlowSmallTitle; twitter posts
     * reuse the article label.
     */
    private final String STR_ARTICLE = "文章";
    private final String STR_QA = "回答";
    private final String STR_VIDEO = "视频";
    private final String STR_LINK = "链接帖";
    private final String STR_DOC = "资料";
    private final String STR_SPECIAL = "专题";
    private PayInfoBean payInfo;
    private UserBean user;
    private String date;
    private String timeToShow;
    private String id;
    /**
     * Read by every type-dependent getter below; changing it switches which payload those getters
     * use.
     */
    private int type;
    /**
     * Each payload is read only when type matches it, e.g. article for TYPE_ARTICLE, answer for
     * TYPE_QA and linkInfo for TYPE_LINK.
     */
    private ArticlesBean article;
    private TwitterListBean twitter;
    private QABean answer;
    private VideoBean video;
    private LinkBean linkInfo;
    private CommunityBean community;
    private String uid;
    private AdInfoBean adInfo;
    private LikeStateBean likeState;
    private List<String> users;
    private List<CommentBean> commentList;
    private int commentNum;
    private int readNum;
    private int likeNum;
    private boolean collectioned;
    private boolean recommend;
    private boolean enablePreComment;
    private boolean isAds;//是否是广告
    private boolean showExpertTag;//显示专家帖标签

    public PostBean() {
    }

    private boolean showTopSpace = false;//是否显示顶部间隔

    private List<PostBean> recommendTopics;

    /**
     * Filled from the zhuanti JSON key rather than the field name, and read for TYPE_SPECIAL by
     * getTitle, getShareTitle, getShareImgUrl and getShareContent.
     */
    @JSONField(name = "zhuanti")
    private SpecialBean specialBean;
    @JSONField(name = "zhuantis")//专题列表
    private List<PostBean> specials;

    @JSONField(name = "topics")//热点帖子列表
            private List<PostBean> hotPosts;
    @JSONField(name = "newsData")
    private List<TabloidBean> tabloidList;

    @JSONField(name = "contentAdInfo")
    private AdInfoBean articleBottomAD;
    /**
     * Read for TYPE_DOC by the title, content, image and share getters.
     */
    @JSONField(name = "topicDocument")

    private DocPostBean docPostBean;
    @JSONField(name = "adInfoPart2")
    private AdInfoBean bottomAD;
    /**
     * Read only for TYPE_IMAGE_SAY and only by getShareTitle and getShareImgUrl; getTitle and
     * getContent return null for that type.
     */
    private ImageSay tuShuo;

    public int getType() {
        return type;
    }

    public SpecialBean getSpecialBean() {
        return specialBean;
    }

    public void setSpecialBean(SpecialBean specialBean) {
        this.specialBean = specialBean;
    }

    public List<PostBean> getSpecials() {
        return specials;
    }

    public void setSpecials(List<PostBean> specials) {
        this.specials = specials;
    }

    public List<PostBean> getHotPosts() {
        return hotPosts;
    }

    public void setHotPosts(List<PostBean> hotPosts) {
        this.hotPosts = hotPosts;
    }

    public List<TabloidBean> getTabloidList() {
        return tabloidList;
    }

    public void setTabloidList(List<TabloidBean> tabloidList) {
        this.tabloidList = tabloidList;
    }

    public AdInfoBean getArticleBottomAD() {
        return articleBottomAD;
    }

    public void setArticleBottomAD(AdInfoBean articleBottomAD) {
        this.articleBottomAD = articleBottomAD;
    }

    public DocPostBean getDocPostBean() {
        return docPostBean;
    }

    public void setDocPostBean(DocPostBean docPostBean) {
        this.docPostBean = docPostBean;
    }

    public AdInfoBean getBottomAD() {
        return bottomAD;
    }

    public void setBottomAD(AdInfoBean bottomAD) {
        this.bottomAD = bottomAD;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PostBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isCollectioned() {
        return collectioned;
    }

    public void setCollectioned(boolean collectioned) {
        this.collectioned = collectioned;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isEnablePreComment() {
        return enablePreComment;
    }

    public void setEnablePreComment(boolean enablePreComment) {
        this.enablePreComment = enablePreComment;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public boolean isShowExpertTag() {
        return showExpertTag;
    }

    public void setShowExpertTag(boolean showExpertTag) {
        this.showExpertTag = showExpertTag;
    }

    public boolean isShowTopSpace() {
        return showTopSpace;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeToShow() {
        return timeToShow;
    }

    public void setTimeToShow(String timeToShow) {
        this.timeToShow = timeToShow;
    }

    public ArticlesBean getArticle() {
        return article;
    }

    public void setArticle(ArticlesBean article) {
        this.article = article;
    }

    public TwitterListBean getTwitter() {
        return twitter;
    }

    public void setTwitter(TwitterListBean twitter) {
        this.twitter = twitter;
    }

    public QABean getAnswer() {
        return answer;
    }

    public void setAnswer(QABean answer) {
        this.answer = answer;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public LinkBean getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkBean linkInfo) {
        this.linkInfo = linkInfo;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public CommunityBean getCommunity() {
        return community;
    }

    public void setCommunity(CommunityBean community) {
        this.community = community;
    }

    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
    }

    public LikeStateBean getLikeState() {
        return likeState;
    }

    public void setLikeState(LikeStateBean likeState) {
        this.likeState = likeState;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<PostBean> getRecommendTopics() {
        return recommendTopics;
    }

    public void setRecommendTopics(List<PostBean> recommendTopics) {
        this.recommendTopics = recommendTopics;
    }

    @Override
    public String getCId() {
        return getId();
    }

    @Override
    public String getCDate() {
        return getDate();
    }

    @Override
    public AdInfoBean getAdInfoBean() {
        return adInfo;
    }

    /**
     * 获取列表标题
     */
    public String getTitle() {
        // Returns null when the matching payload is absent or the type has no case, such as
        // special lists, hot posts, tabloid and image-say. Twitter posts fall back to their
        // content when their title is empty. So callers that test this title for emptiness, like
        // getContent and getShareContent, in effect test title and content together.
        String title = null;
        switch (type) {
            case TYPE_AD:
                if (null != getAdInfo()) {
                    title = getAdInfo().getTitle();
                }
                break;
            case TYPE_ARTICLE:
                if (null != getArticle()) {
                    title = getArticle().getTitle();
                }
                break;
            case TYPE_TWITTER:
                if (null != getTwitter()) {
                    if (TextUtils.isEmpty(getTwitter().getTitle())) {
                        title = getTwitter().getContent();
                    } else {
                        title = getTwitter().getTitle();
                    }

                }
                break;
            case TYPE_QA:

                if (null != getAnswer()) {
                    title = getAnswer().getWentiTitle();
                }
                break;
            case TYPE_VIDEO:

                if (null != getVideo()) {
                    title = getVideo().getTitle();
                }
                break;
            case TYPE_SPECIAL:

                if (null != getSpecialBean()) {
                    title = getSpecialBean().getTitle();
                }
                break;
            case TYPE_LINK:

                if (null != getLinkInfo()) {
                    title = getLinkInfo().getTitle();
                }
                break;
            case TYPE_DOC:
                if (getDocPostBean() != null) {
                    title = getDocPostBean().getTitle();
                }
                break;
        }

        return title;

    }

    public String getImage() {
        // Unlike getTitle it reads the payload without null checks, so the bean for the current
        // type must be set. Answer posts use the getHuidaUser() icon, while twitter and link posts
        // fall back to the poster's icon when they have no picture. Special, ad and other types
        // give null.
        String image = null;
        switch (getType()) {
            case TYPE_ARTICLE:
                image = getArticle().getPreviewImg();
                break;
            case TYPE_TWITTER:
                image = getTwitterImage(true);
                break;
            case TYPE_QA:
                image = getAnswer().getHuidaUser().getIcon();
                break;
            case TYPE_VIDEO:
                image = getVideo().getPreviewImg();
                break;
            case TYPE_LINK:
                image = getLinkImage();
                break;
            case TYPE_DOC:
                image = getDocPostBean().getLogo();
                break;
        }

        return image;
    }

    /**
     * 获取缩略图，回答类型不返回图片
     */
    public String getImageWithQA() {
        if (getType() == TYPE_QA) {
            return null;
        } else {
            return getImage();
        }
    }

    /**
     * 获取缩略图，不使用用户头像代替
     */
    public String getImageWithOutUser() {
        // Twitter posts skip the icon fallback here, and answer and doc posts give null. Link
        // posts still fall back to the poster icon, because getLinkImage always applies it.
        String image = null;
        switch (getType()) {
            case TYPE_ARTICLE:
                image = getArticle().getPreviewImg();
                break;
            case TYPE_TWITTER:
                image = getTwitterImage(false);
                break;
            case TYPE_VIDEO:
                image = getVideo().getPreviewImg();
                break;
            case TYPE_LINK:
                image = getLinkImage();
                break;
        }

        return image;
    }

    private String getTwitterImage(boolean enableUser) {
        // Takes the first image URL when the twitter payload has a non-empty image list. With
        // enableUser true, a missing or empty URL is replaced by the poster's icon, which then
        // requires user to be set.
        String image = null;
        if (null != getTwitter() && null != getTwitter().getImgInfos() && getTwitter().getImgInfos().size() > 0) {
            image = getTwitter().getImgInfos().get(0).getImageUrl();
        }
        if (enableUser && TextUtils.isEmpty(image)) {
            image = getUser().getIcon();
        }
        return image;
    }

    private String getLinkImage() {
        // Requires linkInfo. TextUtils.isEmpty treats null and "" alike, so either one switches to
        // the poster icon.
        String image = getLinkInfo().getImg();
        if (TextUtils.isEmpty(image)) {
            image = getUser().getIcon();
        }
        return image;
    }

    public List<ImageInfoBean> getImages() {
        // Returns null rather than an empty list when there are no images or the type is neither
        // twitter nor article.
        List<ImageInfoBean> images = null;
        switch (getType()) {
            case TYPE_TWITTER:
                if (null != getTwitter() && null != getTwitter().getImgInfos() && getTwitter().getImgInfos().size() > 0) {
                    images = getTwitter().getImgInfos();
                }
                break;
            case TYPE_ARTICLE:
                ArticlesBean articlesBean = getArticle();
                //转成imageInfo类型便于处理
                if (null != articlesBean && null != articlesBean.getImgs() && articlesBean.getImgs().size() > 0) {
                    // Article images are plain URL strings, so each becomes a new ImageInfoBean
                    // with only the small image URL set; two URLs give two beans in the same
                    // order.
                    images = new ArrayList<>();
                    for (String url : articlesBean.getImgs()) {
                        ImageInfoBean imageInfoBean = new ImageInfoBean();
                        imageInfoBean.setSmallImageurl(url);
                        images.add(imageInfoBean);
                    }
                }
                break;

        }

        return images;
    }

    public static List getContentList(PostBean postBean) {
        // Builds the body as a raw list of display items: the payload's structured contents when
        // present, otherwise text split into paragraph beans by getContentNoEnter. Returns null
        // for a null post or a missing twitter, answer or doc payload. Returns an empty list for a
        // missing video or link payload, for a twitter post with neither contents nor text, and
        // for types without a case such as articles.
        List result;
        if (postBean == null) {
            result = null;
        } else {
            result = new ArrayList();
            switch (postBean.type) {
                case PostBean.TYPE_TWITTER:
                    TwitterListBean twitter = postBean.getTwitter();
                    if (twitter == null) {
                        result = null;
                    } else if (twitter.getContents() != null && twitter.getContents().size() > 0) {
                        // The list from getContents() replaces the new ArrayList and is returned
                        // directly, without copying its items.
                        result = twitter.getContents();
                    } else if (!TextUtils.isEmpty(twitter.getContent())) {
                        //如果没有文章结构，使用纯文本结构
                        getContentNoEnter(result, twitter.getContent());
                        if (twitter.getImgInfos() != null && twitter.getImgInfos().size() > 0) {
                            // Images follow all text paragraphs, so a post with two text lines and
                            // one image yields three items.
                            result.addAll(twitter.getImgInfos());
                        }
                    }
                    break;
                case PostBean.TYPE_QA:
                    QABean qaBean = postBean.getAnswer();
                    if (qaBean == null) {
                        result = null;
                    } else if (qaBean.getContents() != null && qaBean.getContents().size() > 0) {
                        result = qaBean.getContents();
                    } else {
                        // Unlike the twitter branch there is no emptiness check here, so
                        // getHuidaContent() must not be null, since getContentNoEnter splits it.
                        getContentNoEnter(result, qaBean.getHuidaContent());
                    }
                    break;
                case PostBean.TYPE_VIDEO:
                    if (postBean.getVideo() != null) {
                        getContentNoEnter(result, postBean.getVideo().getShortContent());
                    }
                    break;
                case PostBean.TYPE_LINK:
                    if (postBean.getLinkInfo() != null) {
                        getContentNoEnter(result, postBean.getLinkInfo().getDesc());
                    }
                    break;
                case PostBean.TYPE_DOC:
                    DocPostBean docPostBean = postBean.getDocPostBean();
                    if (docPostBean == null) {
                        result = null;
                    } else {
                        getContentNoEnter(result, docPostBean.getDesc());
                    }
                    break;

            }
        }
        return result;
    }

    public static void getContentNoEnter(List result, String content) {
        // Splits on runs of newlines and appends one ArticleContentBean per non-empty piece. For
        // "a\n\nb\n" the pieces are "a" and "b", because String.split drops trailing empty pieces,
        // so two items are added. A leading newline gives an empty first piece, which the isEmpty
        // check skips. content must be non-null.
        String[] strings = content.split("\n+");
        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                ArticleContentBean articleContentBean = new ArticleContentBean(string);
                result.add(articleContentBean);
            }
        }

    }

    public String getContent() {

        // Picks a summary string per type. Types without a case, including ads and specials, give
        // null.
        String result = null;
        switch (type) {
            case TYPE_ARTICLE:
                if (null != getArticle()) {
                    result = getArticle().getShortContent();
                }
                break;
            case TYPE_TWITTER:
                if (null != getTwitter()) {
                    // Because getTitle falls back to the content, this check fails only when title
                    // and content are both empty. With title "" and content "abc", getTitle
                    // returns "abc", so "abc" is used.
                    if (!TextUtils.isEmpty(getTitle())) {//标题不为空时才取内容
                        result = getTwitter().getContent();
                    }
                }
                break;
            case TYPE_QA:

                if (null != getAnswer()) {
                    result = getAnswer().getHuidaContent();
                }
                break;
            case TYPE_VIDEO:

                if (null != getVideo()) {
                    result = getVideo().getShortContent();
                }
                break;
            case TYPE_LINK:

                if (null != getLinkInfo()) {
                    result = getLinkInfo().getDesc();
                }
                break;
            case TYPE_DOC:
                if (getDocPostBean() != null) {
                    result = getDocPostBean().getDesc();
                }
                break;

        }
        if (result != null) {
            // Only a non-null result goes through the filter; null is returned unchanged.
            result = Utils.filterEnterAndSpaceToSpace(result);
        }
        return result;
    }

    /**
     * 如果是回答，获取回答者信息
     */
    public UserBean getUserByType() {
        // Any other case, including an answer post with no answer payload, falls back to the
        // poster user.
        if (type == TYPE_QA && getAnswer() != null) {
            return getAnswer().getHuidaUser();
        }
        return getUser();
    }

    public String getShareTitle() {
        // Builds "payload title - 「author」的<kind>", where the author comes from getUserByType, so
        // answer posts credit the getHuidaUser() user. The article, answer and video cases read
        // their payload and author without null checks. Special, link, doc and image-say return
        // null when their payload is missing, and other types give null.
        String title = null;
        switch (getType()) {
            case PostBean.TYPE_ARTICLE:
                title = getArticle().getTitle() + " - 「" + getUserByType().getName() + "」的文章";
                break;
            case PostBean.TYPE_TWITTER:
                // getTitle already falls back to content, so the next check matters only when both
                // are empty. With title "Hi" and author "N" the result is "Hi - 「N」的文章"; with both
                // empty it is just "「N」的文章".
                title = getTitle();
                if (TextUtils.isEmpty(title) && getTwitter() != null) {
                    title = getTwitter().getContent();
                }
                if (getTwitter() != null) {
                    title = (TextUtils.isEmpty(title) ? "" : title + " - ") + "「" + getUserByType().getName() + "」的文章";
                }

                break;
            case PostBean.TYPE_QA:
                title = getAnswer().getWentiTitle() + " - 「" + getUserByType().getName() + "」的回答";
                break;
            case PostBean.TYPE_VIDEO:
                title = getVideo().getTitle() + " - 「" + getUserByType().getName() + "」的视频";
                break;
            case PostBean.TYPE_SPECIAL:
                if (null != getSpecialBean()) {
                    title = "专题：" + getSpecialBean().getTitle();
                }
                break;
            case PostBean.TYPE_LINK:
                if (null != getLinkInfo()) {
                    title = getLinkInfo().getTitle() + " - 「" + getUserByType().getName() + "」的链接帖";
                }
                break;
            case PostBean.TYPE_DOC:
                if (getDocPostBean() != null) {
                    title = getDocPostBean().getTitle() + " - 「" + getUserByType().getName() + "」的资料";
                }
                break;
            case TYPE_IMAGE_SAY:
                if (getTuShuo() != null) {
                    title = getTuShuo().getTitle();
                }
                break;

        }

        return title;
    }


    public String getShareImgUrl() {
        // Twitter shares always use the poster's icon, unlike getImage, which prefers the first
        // attached picture. Doc posts use a fixed drawable reference instead of a value from their
        // payload.
        String imgUrl = null;
        switch (getType()) {
            case PostBean.TYPE_ARTICLE:
                imgUrl = getArticle().getPreviewImg();
                break;
            case PostBean.TYPE_TWITTER:
                imgUrl = getUser().getIcon();
                break;
            case PostBean.TYPE_QA:
                imgUrl = getAnswer().getHuidaUser().getIcon();
                break;
            case PostBean.TYPE_VIDEO:
                imgUrl = getVideo().getPreviewImg();
                break;
            case PostBean.TYPE_SPECIAL:
                if (null != getSpecialBean()) {
                    imgUrl = getSpecialBean().getImg();
                }
                break;
            case PostBean.TYPE_LINK:
                if (null != getLinkInfo()) {
                    imgUrl = getLinkInfo().getImg();
                }
                break;
            case PostBean.TYPE_DOC:
                if (getDocPostBean() != null) {
                    //本地资源图片
                    imgUrl = "drawable:2130837768";
                }
                break;
            case TYPE_IMAGE_SAY:
                if (getTuShuo() != null) {
                    imgUrl = getTuShuo().getUrl();
                }
                break;
        }

        return imgUrl;
    }

    public String getShareContent() {
        // Mirrors getContent without the whitespace filter, and specials get their content here,
        // which getContent does not give.
        String shareContent = null;
        switch (getType()) {
            case PostBean.TYPE_ARTICLE:
                shareContent = getArticle().getShortContent();
                break;
            case PostBean.TYPE_TWITTER:
                if (null != getTwitter()) {
                    // Since getTitle falls back to the content, the fixed promotional sentence is
                    // used only when title and content are both empty.
                    if (TextUtils.isEmpty(getTitle())) {//标题为空时使用默认分享语
                        shareContent = "行业共享社群，获得同行交流、精准内容、产业服务。发现对路圈子，找到有价内容。";
                    } else {
                        shareContent = getTwitter().getContent();
                    }
                }
                break;
            case PostBean.TYPE_QA:
                shareContent = getAnswer().getHuidaContent();
                break;
            case PostBean.TYPE_VIDEO:
                shareContent = getVideo().getShortContent();
                break;
            case PostBean.TYPE_SPECIAL:
                if (null != getSpecialBean()) {
                    shareContent = getSpecialBean().getContent();
                }
                break;
            case PostBean.TYPE_LINK:
                if (null != getLinkInfo()) {
                    shareContent = getLinkInfo().getDesc();
                }
                break;
            case PostBean.TYPE_DOC:
                if (getDocPostBean() != null) {
                    shareContent = getDocPostBean().getDesc();
                }
                break;

        }

        return shareContent;
    }

    public int getShareType() {
        // Maps post types to the share type code that share() passes to ShareDialog.setValue. Ads,
        // image-say and any type without a case give 0.
        int shareType = 0;
        switch (getType()) {
            case PostBean.TYPE_ARTICLE:
                shareType = 2;
                break;
            case PostBean.TYPE_TWITTER:
                shareType = 3;
                break;
            case PostBean.TYPE_QA:
                shareType = 4;
                break;
            case PostBean.TYPE_VIDEO:
                shareType = 5;
                break;
            case PostBean.TYPE_SPECIAL:
                shareType = 7;
                break;
            case PostBean.TYPE_LINK:
                shareType = 6;
                break;
            case PostBean.TYPE_DOC:
                shareType = 10;
                break;

        }
        return shareType;
    }

    public String getFlowSmallTitle() {
        // Links use 分享 instead of the link-post label; the answer case gives the same text
        // getStrByType would.
        switch (type) {
            case TYPE_ARTICLE:
                return "的" + getStrByType();
            case TYPE_TWITTER:
                return "的" + getStrByType();
            case TYPE_QA:
                return "的回答";
            case TYPE_VIDEO:
                return "的" + getStrByType();
            case TYPE_LINK:
                return "的分享";
            case TYPE_DOC:
                return "的" + getStrByType();
        }
        return "的" + getStrByType();
    }

    public String getStrByType() {
        // Types without a case, such as ads, hot posts and image-say, return null.
        String back = null;
        switch (type) {
            case TYPE_ARTICLE:
                back = STR_ARTICLE;
                break;
            case TYPE_TWITTER:
                back = STR_ARTICLE;
                break;
            case TYPE_QA:
                back = STR_QA;
                break;
            case TYPE_VIDEO:
                back = STR_VIDEO;
                break;
            case TYPE_LINK:
                back = STR_LINK;
                break;
            case TYPE_DOC:
                back = STR_DOC;
                break;
            case TYPE_SPECIAL:
                back = STR_SPECIAL;
                break;
        }
        return back;
    }

    public void share(Activity activity, ShareDialog shareDialog) {
        // A dialog is created only when none is passed in, and only that new dialog gets a collect
        // callback that writes the collected state back into collectioned. A passed-in dialog gets
        // no callback from this method.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            shareDialog.setCollectCallback(new CollectCallback() {
                @Override
                public void collectionChanged(boolean isCollected) {
                    setCollectioned(isCollected);
                }
            });
        }
        // The description is getContent(), the filtered summary, not getShareContent(). The
        // boolean argument is true only for articles, and ShareUtil.getTargetUrl receives the
        // fixed 1 together with the post id.
        shareDialog.setValue(id, getShareImgUrl(), getShareTitle(), getContent(),
                ShareUtil.getTargetUrl(1, getId()), getType() == TYPE_ARTICLE, getShareType());
        // For answer posts, the getTiwenUser() id is set as question id. If the answer, that user
        // or the id is missing, the method returns here after setValue and the dialog is not
        // shown.
        if (getType() == TYPE_QA) {
            if (getAnswer() == null || getAnswer().getTiwenUser() == null || getAnswer().getTiwenUser().getId() == null) {
                return;
            }
            shareDialog.setQuestionId(getAnswer().getTiwenUser().getId());
        }
        shareDialog.setShareItems(ShareItemUtil.getShareItems(this));
        shareDialog.show();
    }

    public ImageSay getTuShuo() {
        return tuShuo;
    }

    public void setTuShuo(ImageSay tuShuo) {
        this.tuShuo = tuShuo;
    }
}
