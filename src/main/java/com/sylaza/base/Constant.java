/*
 * Shared constants, mostly string keys whose values are short lowercase or camel-case names, plus
 * a few literal values and two integers. They are referenced by name, so changing a value changes
 * it for every place that reads it.
 */
package com.sylaza.base;

public class Constant {
    public final static String PWD="pwd";
    public final static String ACCOUNT="account";
    public final static String TYPE_TEXT="text";
    public final static String TYPE_VIDEO="video";
    public final static String TYPE_IMG="img";
    public final static String C_ID="cid";
    public final static String T_ID="tid";
    public final static String V_ID="vid";
    //评论
    public final static String COMMENT_ID="commentId";
    //评论更新按钮类型
    public final static String COMMENT_SUBMIT_TYPE_ID="comment_submit_type_id";
    public final static String COMMENT_SUBMIT_LIKE_TYPE="comment_submit_like_type";

    public final static String QA_ID="qid";
    public final static String NAME = "name";
    public final static String CATEGORY = "category";
    public final static String TITLE = "title";
    public final static String DATE = "date";
    public final static String USER_ID="userId";
    public final static String TWITTER_ID="twitterId";
    public final static String LIMIT="limit";
    /**
     * Holds the same number as PAGE_SIZE below, but as a string; the two are separate literals, so
     * changing one leaves the other at 20.
     */
    public final static String LIMIT_SIZE="20";
    public final static String PAGE_NUM="pageNum";
    public final static String TYPE="type";
    public final static String CLIENTTYPE="clienttype";
    public final static String JSON="json";
    /**
     * Unlike most entries, this is a value, the string "1", not a key name.
     */
    public final static String IS_ED="1";

    public final static String COMMAND="command";

    public final static String ANDROID="android";

    public final static String CH_COUNTRY="86";
    public final static String MESSAGE="message";

    public final static String REGISTER="register";

    public final static String CONTENT="content";
    public final static String CONTENTS="contents";
    public final static String HIDDEN="hidden";
    public final static String TEL="tel";
    public final static String POSITION="position";

    public final static String LOAD_TYPE="loadType";
    public final static String TYPE_ID="typeId";
    public final static String WEBVIEW_LOAD_URL="webview_load_url";

    public final static String TELLOGIN="telLogin";
    public final static String DOWN_ID = "down_id";
    /**
     * The value is not simply the name in lowercase: it is down_id_xml, which keeps it apart from
     * DOWN_ID.
     */
    public final static String DOWN_XML = "down_id_xml";
    public final static String AD_URL_XML="ad_url_xml";

    /**
     * The value does not match the constant's name; anything stored under it uses the string
     * gossip_img_position.
     */
    public final static String BIG_IMG_POSITION="gossip_img_position";
    public final static String UID="uid";
    public final static String PID="pid";
    /**
     * An integer, not a key like the strings around it.
     */
    public final static int SENSOR_FACTOR=13;
    public final static int PAGE_SIZE=20;
    public final static String SEARCHBASEINFO="searchBaseInfo";
    public final static String LINK_URL="linkUrl";
    public final static String LINK_INFO="linkInfo";
    public final static String SEARCH_KEY = "searchKey";
    public final static String ATTENTION = "attention";
    public static final String TAG_ID="tagId";
}
