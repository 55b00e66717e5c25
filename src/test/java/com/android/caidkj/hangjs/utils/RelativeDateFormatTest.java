/*
 * These tests check RelativeDateFormat.format on epoch-millisecond strings computed back from the
 * current time: one case per label bucket, a time in the future, and text that is not a number.
 */
package com.android.caidkj.hangjs.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RelativeDateFormatTest {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static String ago(long millis) {
        return RelativeDateFormat.format(String.valueOf(System.currentTimeMillis() - millis));
    }

    @Test
    public void labelsEachBucketAndClampsToOne() {
        // A time 5 s in the future still gives 1秒前, so the label never drops below one.
        assertEquals("1秒前", RelativeDateFormat.format(String.valueOf(System.currentTimeMillis() + 5000)));
        assertEquals("30秒前", ago(30 * 1000L + 500));
        assertEquals("44分钟前", ago(44 * MINUTE + 500));
        assertEquals("1小时前", ago(50 * MINUTE));
        assertEquals("昨天", ago(30 * 60 * MINUTE));
        assertEquals("3天前", ago(3 * DAY + MINUTE));
        assertEquals("2星期前", ago(15 * DAY));
        assertEquals("1月前", ago(40 * DAY));
        assertEquals("1年前", ago(350 * DAY));
        assertEquals("", RelativeDateFormat.format("not a time"));
    }
}
