/*
 * Turns an epoch-millisecond timestamp string into a short Chinese relative-time label. It
 * subtracts the timestamp from the current time and picks a unit from fixed thresholds. Every
 * numeric label is at least 1, so future or zero deltas read as one second ago.
 */
package com.android.caidkj.hangjs.utils;

public class RelativeDateFormat {
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_WEEK_AGO = "星期前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    private static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * Months and years are fixed spans of 30 and 365 days, not calendar lengths.
     */
    private static final long ONE_MINTH = 30 * ONE_DAY;
    private static final long ONE_YEAR = 365 * ONE_DAY;

    public static String format(String time) {
        long delta = 0;
        try {
            // Null or unparseable input makes the method return an empty string.
            delta = Long.valueOf(time);
        } catch (Exception e) {
            return "";
        }
        String conventTime = "";
        delta = System.currentTimeMillis() - delta;
        if (delta < 1 * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            conventTime = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            conventTime = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24 * ONE_HOUR) {
            long hours = toHours(delta);
            conventTime = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48 * ONE_HOUR) {
            conventTime = "昨天";
        } else if (delta < 7 * ONE_DAY) {
            long days = toDays(delta);
            conventTime = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 30 * ONE_DAY) {
            long days = toWeek(delta);
            conventTime = (days <= 0 ? 1 : days) + ONE_WEEK_AGO;
        } else if (delta < 336 * ONE_DAY) {
            long months = toMonths(delta);
            conventTime = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            conventTime = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
        return conventTime;
    }

    /**
     * Each unit helper chains integer division from milliseconds, truncating at every step.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toWeek(long date) {
        return toDays(date) / 7L;
    }


    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
