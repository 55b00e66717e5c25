/*
 * Key strings for Intent extras. A sender and its receiver must use the same constant, since
 * extras are looked up by the exact string.
 */
package com.android.caidkj.hangjs.field;

public class IntentFlag {


    public static final String IS_TOPIC = "is_topic";

    /**
     * Several keys have a flag_ prefix while most do not, so the key name here is not a reliable
     * guide to the stored string.
     */
    public static final String TITLE = "flag_title";
    public static final String CONTENT = "flag_Content";
    public static final String BEAN = "bean";
    public static final String ID = "id";
    /**
     * Uppercase string value; lookups are case-sensitive, so it does not match "index".
     */
    public static final String INDEX = "INDEX";
    public static final String FRAGMENT_TYPE = "flag_fragment_type";
    public static final String IS_EXPERT = "is_expert";
    public static final String COMMON_VIEW_HOLDER = "common_view_holder";
    public static final String TYPE = "type";
    /**
     * Also an uppercase string value, with the same case-sensitive matching.
     */
    public static final String BOOLEAN = "BOOLEAN";

    //版块
    public static final String INDUSTRY_LIST = "industry_cid";

    public static final String IS_LINK = "is_link";
    public static final String TEL = "tel";
    public static final String NAME = "name";
    public static final String TEXT = "text";
    /**
     * The stored key is "is_home" even though the constant is named IS_NOT_HOME; whatever meaning
     * the value has comes from the code that reads and writes it.
     */
    public static final String IS_NOT_HOME = "is_home";
    public static final String FIRST_TIME = "first_time";
    public static final String QID = "qid";
    public static final String GOTO_BOTTOM = "goto_bottom";
}
