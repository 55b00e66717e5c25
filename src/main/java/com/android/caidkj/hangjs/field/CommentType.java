/*
 * String codes for comment targets. Some values are shared: "1" is both DYNAMIC and
 * ARTICLE_RESPONSE, "2" both DYNAMIC_RESPONSE and GOSSIP, and "3" both GOSSIP_RESPONSE and
 * ARTICLE.
 */
package com.android.caidkj.hangjs.field;

public class CommentType {

    public static final String DYNAMIC = "1";
    public static final String POST = "8";
    public static final String GOSSIP_RESPONSE = "3";
    public static final String DYNAMIC_RESPONSE = "2";
    /**
     * Equals DYNAMIC_RESPONSE, so a comparison by value cannot tell these two apart.
     */
    public static final String GOSSIP = "2";
    public static final String HUIDA = "4";
    public static final String TOPIC = "5";
    public static final String VIDEO = "6";
    /**
     * Equals GOSSIP_RESPONSE; the same limit applies to any switch on these strings.
     */
    public static final String ARTICLE = "3";
    public static final String ARTICLE_RESPONSE = "1";
    public static final String AD = "7";


}
