/*
 * Static holder for the shared media upload service and upload token.
 */
package com.android.caidkj.hangjs.net;

import com.alibaba.sdk.android.media.WantuService;

public class ALiToken {

    public static WantuService wantuService;

    public static String token;
}
