/*
 * Connects list data to the holders that display it, in two steps. getItemType looks at a data
 * object (a post, a user, an item that reports its own type, or a tabloid) and returns one of the
 * int constants. getViewHolderByType later turns that int into a new BaseViewHolder, passing along
 * layout resources and display flags. The constants are the vocabulary shared by both steps, so
 * their values must stay distinct. A type returned by getItemType that has no case in the switch
 * is shown as a DefaultViewHolder.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.TabloidBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.sylaza.base.recyclerview.DefaultViewHolder;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

public class ViewHolderType {

	/**
	 * 添加圈子
	 */
	public static final int CIRCLE_ADD = 2;
	public static final int QUICK_SHARE = 3;
	public static final int EXPERT = 5;
	public static final int ARTICLE_ENCOURAGE = 6;
	public static final int COMMENT_COUNT = 10;
	public static final int ARTICLE_IMAGE = 11;
	public static final int ARTICLE_VIDEO = 12;
	public static final int ARTICLE_TEXT = 13;
	public static final int POST_VIDEO = 15;
	public static final int POST_TOP_USER = 16;
	public static final int BANNERS = 17;
	public static final int POST_WIDGET = 18;
	public static final int POST_TITLE = 19;
	public static final int USER = 20;
	public static final int COMMENT = 22;
	public static final int TIP = 23;
	public static final int POST_SPECIAL = 24;
	public static final int POST_QUESTION_CONTENT = 25;
	public static final int SEARCH_USER_SINGLE = 26;
	public static final int VIDEO_POST = 27;
	public static final int QUESTION_IMAGES = 28;
	public static final int MESSAGE = 40;
	public static final int MESSAGE_QA = 41;
	public static final int ANSWER_TITLE = 42;//回答banner，我的回答，他的回答等
	public static final int ANSWER_LIST_ITEM = 43;//问题列表item
	public static final int ANSWER_COUNT = 74;//回答数
	public static final int DETAIL_USER = 36;
	public static final int SEARCH_HISTORY = 75;//搜索历史


	public static final int SEARCH_USER = 29;//搜索的用户列表

	public static final int HOT_POST = 81;
	public static final int TABLOID_LIST = 82;

	public static final int USER_INFO_ORG = 83;//机构的头像信息等
	public static final int USER_INFO_QUICK_ASK = 77;//用户详情快捷短私信

	public static final int PAGE_TITLE_HOME = 79;
	public static final int POST_DOC_List = 33;
	public static final int POST_DOC_List_NO_TYPE_TIP = 37;
	public static final int POST_DOC_PREVIEW = 35;
	public static final int POST_DOC_DETAIL = 34;
	public static final int COMMUNITY_GROUP = 30;
	public static final int COMMUNITY_ADD = 32;
	//回帖个数
	public static final int POST_DOC_COUNT = 38;
	public static final int POST_DETAIL_EXPERT = 8;
	/**
	 * 0 is what getPostViewHolderType returns for post types it does not handle. An
	 * IViewHolderType item that reports 0 is passed on to the later checks in getItemType instead
	 * of being used directly.
	 */
	public static final int DEFAULT = 0;
	public static final int MSG_LIST = 51;
	public static final int SPACE = 50;

	//发现页面，热门圈子
	public static final int DISCOVER_HOT_COMMUNITY = 52;
	//发现页面的专家
	public static final int DISCOVER_EXPERTS = 55;
	//发现页面的话题
	public static final int DISCOVER_TOPIC = 54;
	//帖子内容
	public static final int POST_TEXT = 71;
	public static final int  POST_OLD_TWITTER = 70;
	//帖子内容-组图(1到2张)
	public static final int POST_IMAGE = 72;
	//帖子内容-组图(3张或以上)
	public static final int POST_IMAGES = 73;
	public static final int MAIN_NO_FOLLOW = 76;
	//文档详情头部
	public static final int DOC_DETAIL_HEAD = 66;
	public static final int HOT_ESSENCE = 67;
	public static final int DOC_ESSENCE = 68;
	public static final int COLLECTION = 65;
	public static final int COMMUNITY_HEAD = 57;
	//图说
	public static final int IMAGE_SAY = 59;
	public static final int IMAGE_SAY_DETAIL = 60;
	//广告
	public static final int AD_JPG = 61;
	public static final int AD_VIDEO = 62;
	public static final int  AD_JPG_OLD = 63;
	public static final int AD_VIDEO_OLD = 64;
	//链接
	public static final int POST_LINK = 56;

	public static final int STRING_COMMUNITY = 90;
	public static final int HOME_TIME = 91;

	public static final int STRONG_LINE = 92;
	public static final int POST_SPECIAL_LIST = 93;
	public static final int USER_INFO_QUICK_ASK_NO_LINE = 94;
	public static final int HOME_TIME_FIRST = 95;
	public static final int PERSON_DOC = 96;
	public static final int DETAIL_ESSENCE = 84;
	public static final int HOT_RECOMMEND_TOP = 86;
	//产品评测
	public static final int PRODUCT_TEST = 85;
	//机构成员
	public static final int ORG_USERS = 88;
	public static final int COMMUNITY_FOLLOWED = 80;
	public static final int PAGE_TITLE = 78;

	/**
	 * Builds a new holder on every call and caches nothing. The two flags reach only some holders.
	 * enableFirstLine goes only to the post video, image, three-image, old-twitter and text
	 * holders and to both doc-list holders. showNickNameTip is applied, through a chained
	 * setShowNicknameTip, only to the image, three-image, old-twitter and text holders. The result
	 * is never null because every unmatched type falls into the default branch.
	 */
	@NonNull
	public static BaseViewHolder getViewHolderByType(int type,LayoutInflater inflater,ViewGroup parent, Activity activity, boolean enableFirstLine, boolean showNickNameTip) {
		System.currentTimeMillis();
		BaseViewHolder baseViewHolder;

		switch (type) {
			case CIRCLE_ADD:
				baseViewHolder = new AddCommunityViewHolder(inflater,parent,activity);
				break;
			case QUICK_SHARE:
				baseViewHolder = new QuickShareViewHolder(inflater,parent,activity);
				break;
			case EXPERT:
				baseViewHolder = new HorizontalExpertViewHolder(inflater,parent,activity);
				break;
			case ARTICLE_ENCOURAGE:
				baseViewHolder = new ArticleEncourageViewHolder(inflater,parent,activity);
				break;
			case POST_DETAIL_EXPERT:
				baseViewHolder = new PostDetailExpertViewHolder(inflater,parent,activity);
				break;
			case COMMENT_COUNT:
				baseViewHolder = new CommentCountViewHolder(inflater,parent,activity);
				break;
			case ARTICLE_VIDEO:
				// ARTICLE_VIDEO and VIDEO_POST build the same ArticleVideoViewHolder class and
				// differ only in the layout resource passed in.
				baseViewHolder = new ArticleVideoViewHolder(R.layout.item_article_video_view_holder,inflater,parent,activity);
				break;
			case ARTICLE_TEXT:
				baseViewHolder = new ArticleTextViewHolder(inflater,parent,activity);
				break;
			case POST_VIDEO:
				baseViewHolder = new PostVideoImageViewHolder(inflater,parent,activity,enableFirstLine);
				break;
			case POST_TOP_USER:
				baseViewHolder = new PostTopUserInfoViewHolder(inflater,parent,activity);
				break;
			case BANNERS:
				baseViewHolder = new BannersViewHolder(inflater,parent,activity);
				break;
			case POST_WIDGET:
				baseViewHolder = new PostWeightViewHolder(inflater,parent,activity);
				break;
			case POST_TITLE:
				baseViewHolder = new PostTitleViewHolder(inflater,parent,activity);
				break;
			// All three user-info types map to one UserInfoViewHolder, which is the only holder
			// here given the view type itself.
			case USER_INFO_QUICK_ASK:
			case USER_INFO_ORG:
			case USER_INFO_QUICK_ASK_NO_LINE:
				baseViewHolder = new UserInfoViewHolder(type,inflater,parent,activity);
				break;
			case USER:
				baseViewHolder = new ExpertUserViewHolder(inflater,parent,activity);
				break;
			case POST_SPECIAL:
				baseViewHolder = new SpecialViewHolder(inflater,parent,activity);
				break;
			case POST_QUESTION_CONTENT:
				baseViewHolder = new QAHeadViewHolder(inflater,parent,activity);
				break;
			case SEARCH_USER_SINGLE:
				baseViewHolder = new SearchUserSingleVH(inflater,parent,activity);
				break;
			case VIDEO_POST:
				baseViewHolder = new ArticleVideoViewHolder(R.layout.item_video_post_view_holder,inflater,parent,activity);
				break;
			case QUESTION_IMAGES:
				baseViewHolder = new QuestionImagesViewHolder(inflater,parent,activity);
				break;
			case POST_IMAGE:
				baseViewHolder = new PostImageViewHolder(inflater,parent,activity,enableFirstLine).setShowNicknameTip(showNickNameTip);
				break;
			case POST_IMAGES:
				baseViewHolder = new PostThreeImageViewHolder(inflater,parent,activity,enableFirstLine).setShowNicknameTip(showNickNameTip);
				break;
			case POST_OLD_TWITTER:
				baseViewHolder = new PostOldTwitterViewHolder(inflater,parent,activity,enableFirstLine).setShowNicknameTip(showNickNameTip);
				break;
			case MAIN_NO_FOLLOW:
				baseViewHolder = new MainNoFollViewHolder(inflater,parent,activity);
				break;
			case POST_TEXT:
				baseViewHolder = new PostTextViewHolder(inflater,parent,activity,enableFirstLine).setShowNicknameTip(showNickNameTip);
				break;
			case ANSWER_COUNT:
				baseViewHolder = new AnswerCountViewHolder(inflater, parent, activity);
				break;
			case SEARCH_HISTORY:
				baseViewHolder = new SearchHistoryViewHolder(inflater, parent, activity);
				break;
			case ANSWER_TITLE:
				baseViewHolder = new AnswerTitleViewHolder(inflater,parent,activity);
				break;
			case SEARCH_USER:
				// SEARCH_USER builds the UserViewHolder, whose divider depends on adapter position
				// and the bean's isShowLine.
				baseViewHolder = new UserViewHolder(inflater,parent,activity);
				break;
			case ANSWER_LIST_ITEM:
				baseViewHolder = new AnswerListItemViewHolder(inflater,parent,activity);
				break;
			case MESSAGE_QA:
				baseViewHolder = new MsgQaViewHolder(inflater,parent,activity);
				break;
			case MESSAGE:
				baseViewHolder = new MsgViewHolder(inflater,parent,activity);
				break;
			case MSG_LIST:
				baseViewHolder = new MSGListViewHolder(inflater,parent,activity);
				break;
			case SPACE:
				baseViewHolder = new CustomHeightViewHolder(inflater,parent,activity);
				break;
			case TABLOID_LIST:
				baseViewHolder = new TabloidsViewHolder(inflater,parent,activity);
				break;
			case HOT_POST:
				baseViewHolder = new HotPostViewHolder(inflater, parent, activity);
				break;
			case DISCOVER_HOT_COMMUNITY:
				baseViewHolder = new DiscoverHotCommunityViewHolder(inflater, parent, activity);
				break;
			// Home and ordinary page titles share TitleViewHolder and differ only in the header
			// layout resource.
			case PAGE_TITLE_HOME:
				baseViewHolder = new TitleViewHolder(R.layout.item_home_title_view_header,inflater,parent,activity);
				break;
			case DISCOVER_EXPERTS:
				baseViewHolder = new DiscoverUsersViewHolder(inflater, parent, activity);
				break;
			case DISCOVER_TOPIC:
				baseViewHolder = new DiscoverTopicViewHolder(inflater, parent, activity);
				break;
			case POST_DOC_COUNT:
				baseViewHolder = new DocPreCountViewHolder(inflater, parent, activity);
				break;
			case POST_DOC_PREVIEW:
				baseViewHolder = new DocPreTagViewHolder(inflater, parent, activity);
				break;
			// POST_DOC_List and POST_DOC_List_NO_TYPE_TIP differ only in the leading boolean given
			// to DocListViewHolder. getPostViewHolderType only ever yields the first of them, for
			// post types 6 and 7.
			case POST_DOC_List:
				baseViewHolder = new DocListViewHolder(true, inflater, parent, activity, enableFirstLine);
				break;
			case POST_DOC_List_NO_TYPE_TIP:
				baseViewHolder = new DocListViewHolder(false,inflater,parent,activity, enableFirstLine);
				break;
			case POST_DOC_DETAIL:
				baseViewHolder = new DocDetailViewHolder(inflater, parent, activity);
				break;
			case DOC_DETAIL_HEAD:
				baseViewHolder = new DocDetailHeadViewHolder(inflater, parent, activity);
				break;
			case DETAIL_USER:
				baseViewHolder = new DetailExpertViewHolder(inflater, parent, activity);
				break;
			case COMMUNITY_GROUP:
				baseViewHolder = new CommunityGroupViewHolder(R.layout.item_community_group, inflater, parent, activity);
				break;
			case COMMUNITY_FOLLOWED:
				baseViewHolder = new CommunityViewHolder(R.layout.item_community_my, inflater, parent, activity);
				break;
			// HOT_ESSENCE, DOC_ESSENCE, COLLECTION and DETAIL_ESSENCE all build EssenceVH.
			// DOC_ESSENCE and COLLECTION pass identical arguments (1, 0, false), so their holders
			// are built the same way. DETAIL_ESSENCE swaps the two ints to 0, 1.
			case HOT_ESSENCE:
				baseViewHolder = new EssenceVH(inflater, parent, activity,1,0,true);
				break;
			case DOC_ESSENCE:
				baseViewHolder = new EssenceVH(inflater, parent, activity,1,0,false);
				break;
			case COLLECTION:
				baseViewHolder = new EssenceVH(inflater, parent, activity,1,0,false);
				break;
			case IMAGE_SAY:
				baseViewHolder = new ImageSayVH(inflater, parent, activity);
				break;
			case IMAGE_SAY_DETAIL:
				baseViewHolder = new ImageSayDetailViewHolder(inflater, parent, activity);
				break;
			case COMMUNITY_HEAD:
				baseViewHolder = new DetailHeadViewHolder(inflater, parent, activity);
				break;
			case POST_LINK:
				baseViewHolder = new LinkDetailViewHolder(inflater, parent, activity);
				break;
			case TIP:
				baseViewHolder = new TagViewHolder(inflater,parent,activity);
				break;
			case STRING_COMMUNITY:
				baseViewHolder = new StringViewHolder(R.layout.vh_string,inflater,parent,activity);
				break;
			case HOME_TIME:
				baseViewHolder = new TimeTagViewHolder(inflater,parent,activity);
				break;
			case HOME_TIME_FIRST:
				baseViewHolder = new TimeTagFirstViewHolder(inflater,parent,activity);
				break;
			case STRONG_LINE:
				baseViewHolder = new LineViewHolder(inflater,parent,activity);
				break;
			case POST_SPECIAL_LIST:
				baseViewHolder = new SpecialListViewHolder(inflater,parent,activity);
				break;
			case PERSON_DOC:
				baseViewHolder = new PersonDocListViewHolder(inflater,parent,activity);
				break;
			case HOT_RECOMMEND_TOP:
				baseViewHolder = new HotRecommendViewHolderTOP(inflater,parent,activity);
				break;
			case DETAIL_ESSENCE:
				baseViewHolder = new EssenceVH(inflater,parent,activity,0,1,true);
				break;
			case PRODUCT_TEST:
				baseViewHolder = new ProductTestViewHolder(inflater,parent,activity);
				break;
			case ORG_USERS:
				baseViewHolder = new OrgUsersViewHolder(inflater,parent,activity);
				break;
			case PAGE_TITLE:
				baseViewHolder = new TitleViewHolder(R.layout.item_title_view_header,inflater,parent,activity);
				break;
			// DEFAULT (0) ends up here, as does any constant without its own case, such as
			// ARTICLE_IMAGE, COMMUNITY_ADD and the AD_ values.
			default:
				baseViewHolder = new DefaultViewHolder(inflater, parent, activity);
				break;
		}

		return baseViewHolder;
	}

	/**
	 * Maps the bean's numeric post type to a view type and starts from 0, so any type not listed
	 * returns DEFAULT. For example, type 1 with four images goes through getImageResult and gives
	 * POST_IMAGES (73), while types 6 and 7 both give POST_DOC_List (33). A null postBean throws
	 * on getType.
	 */
	public static int getPostViewHolderType(PostBean postBean) {
		int result = 0;
		switch (postBean.getType()) {
			// Type 2 needs a twitter object. When it is null the result stays 0 and the row
			// renders as a DefaultViewHolder. A twitter carrying an article uses the old-twitter
			// layout, and one without an article is classified by its image count like type 1.
			case 2:
				if (postBean.getTwitter() != null) {
					if (postBean.getTwitter().getArticle() != null) {
						result = POST_OLD_TWITTER;
					} else {
						result = getImageResult(postBean);
					}
				}
				break;
			case 6:
			case 7:
				result = POST_DOC_List;
				break;
			case 5:
				result = POST_SPECIAL;
				break;
			case 3:
				result = POST_TEXT;
				break;
			case 4:
				result = POST_VIDEO;
				break;
			case 11:
				result = IMAGE_SAY;
				break;
			case 8:
				result = TABLOID_LIST;
				break;
			case 9:
				result = HOT_POST;
				break;
			case 10:
				result = DISCOVER_TOPIC;
				break;
			case 1:
				result = getImageResult(postBean);
				break;
		}
		return result;
	}

	/**
	 * Classifies a post by image count, treating a null list the same as an empty one. For
	 * example, 0 images gives POST_TEXT (71), 1 or 2 images give POST_IMAGE (72), and 3 or more
	 * give POST_IMAGES (73).
	 */
	private static int getImageResult(PostBean postBean) {
		int result;
		int size = 0;
		if (postBean.getImages() != null) {
			size = postBean.getImages().size();
		}
		if (size > 0 && size < 3) {
			result = POST_IMAGE;
		} else if (size >= 3) {
			result = POST_IMAGES;
		} else {
			result = POST_TEXT;
		}
		return result;
	}

	/**
	 * Passes a null banList, and the overload below needs a non-null list before it can return
	 * USER_INFO_ORG, so this form always returns defaultType.
	 */
	public static int getUserViewHolderType(int defaultType,UserBean userBean){
		return getUserViewHolderType(defaultType,userBean,null);
	}
	/**
	 * Returns defaultType unless every condition holds. Because the checks short-circuit,
	 * checkAuth runs only for a non-null bean whose list does not ban USER_INFO_ORG. For example,
	 * an empty banList with checkAuth true gives 83, while a list containing 83 gives defaultType.
	 */
	public static int getUserViewHolderType(int defaultType,UserBean userBean,List<Integer> banList){

		int result;
		//机构标签只在传入banList且未被屏蔽时使用
		if (userBean != null && banList != null && !banList.contains(USER_INFO_ORG) && userBean.checkAuth(15)) {
			result = USER_INFO_ORG;
		} else {
			result = defaultType;
		}
		return result;
	}
	/**
	 * With a null banList, users here always resolve to USER, never to USER_INFO_ORG.
	 */
	public static int getItemType(Object data) {
		return getItemType(data,null);
	}
	/**
	 * The checks run in a fixed order. If a PostBean or UserBean also implemented IViewHolderType,
	 * its own reported type would be ignored. Null data fails every instanceof test and returns
	 * DEFAULT.
	 */
	public static int getItemType(Object data,List<Integer> banList) {
		int result;
		if (data instanceof PostBean) {
			result = getPostViewHolderType((PostBean) data);
		} else if (data instanceof UserBean) {
			result = getUserViewHolderType(USER,(UserBean) data,banList);
		} else if (data instanceof IViewHolderType && ((IViewHolderType) data).getViewHolderType() != ViewHolderType.DEFAULT) {
			result = ((IViewHolderType) data).getViewHolderType();
		} else if (data instanceof TabloidBean) {
			result = TABLOID_LIST;
		} else {
			result = DEFAULT;
		}
		return result;
	}

}
