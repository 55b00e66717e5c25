package com.android.caidkj.hangjs.utils;

/**
 * Api 错误码
 */

public class ErrorCode {

    /**
     * 服务器异常
     */
    public static final int SERVER_ERROR = 1;

    /**
     *  缺少参数
     */
    public final static int NO_PAMS = 2;
}
