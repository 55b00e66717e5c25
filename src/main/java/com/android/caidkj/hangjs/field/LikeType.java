/*
 * String codes for like targets.
 */
package com.android.caidkj.hangjs.field;

public class LikeType {
    /**
     * All values are distinct. They run "1" through "13" and then jump to "20" and "21" for video,
     * so they are not contiguous.
     */
    public final static String ARTICLE = "1";
    public final static String ARTICLE_COMMENT = "2";
    public final static String TOPIC_COMMENT = "3";
    public final static String QUESTIONS = "4";
    public final static String QUESTIONS_COMMMENT = "5";
    public final static String DYNAMIC = "6";
    public final static String DYNAMIC_COMMENT = "7";
    public final static String GOSSIP = "8";
    public final static String GOSSIP_COMMENT = "9";
    public final static String ARTICLE_REWARD = "10";
    public final static String USERS_FOLLOW = "11";
    public final static String POST = "12";
    public final static String POST_COMMENT = "13";
    /**
     * Skips "14" to "19", so no code here maps to those values.
     */
    public final static String VIDEO = "20";
    public final static String VIDEO_COMMENT = "21";
}
