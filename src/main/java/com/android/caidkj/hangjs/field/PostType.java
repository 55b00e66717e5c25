/*
 * Integer post-kind codes from 0 to 9, all distinct.
 */
package com.android.caidkj.hangjs.field;

public class PostType {
    /**
     * Same as the default value of an unset int field, so an uninitialized type reads as
     * DEFAULT_VALUE.
     */
    public static final int DEFAULT_VALUE = 0;

    public static final int ALL = 1;
    public static final int ARTICLE = 2;
    public static final int POST = 3;
    public static final int QA = 4;
    public static final int EXPERT = 5;
    public static final int VIDEO = 6;

    /**
     * Continues the sequence after VIDEO; together with the other codes, the values 0 to 9 are
     * each used once.
     */
    public static final int TOPIC = 7;
    public static final int FOLLOW = 8;


    public static final int ESSENCE = 9;//>精华
}
