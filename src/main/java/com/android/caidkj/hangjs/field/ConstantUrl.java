/*
 * Endpoint, page and share URL strings built once during class initialization. UPLOAD joins
 * App.hostUrl with a suffix, and ABOUT_URL and FLAG_URL take version values from SystemParameter,
 * so all of these are read when the class first loads and do not follow later changes. Share links
 * are meant to be built as prefix, then id, then FLAG_URL, then a share type.
 */
package com.android.caidkj.hangjs.field;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.utils.SystemParameter;

public class ConstantUrl {

    //>生产
    public static final String UPLOAD_LINE = "http://api.app-site.example/app/";


    public final static String UPLOAD_END = "/upload";
    public final static String APP_END = "/appreq";
    /**
     * App.hostUrl is read at class-load time, so if hostUrl changes later UPLOAD still holds the
     * old host.
     */
    public final static String UPLOAD = App.hostUrl + UPLOAD_END;

    public final static String USER_AGREEMENT = "http://app-site.example/app/html/agreement.html";
    public static final String RUZHU = "http://www.app-site.example/rzs/apply";
    public static final String RECOMMEND = "http://app-site.example/pages/v2/tuijian/recommend.html";


    /**
     * Version name and version code are fixed into the string when the class loads.
     */
    public final static String ABOUT_URL = "http://app-site.example/app/about.html?v1=" + SystemParameter.getVersionName() + "&v2=" + SystemParameter.getVersionCode();

    //--------------------------------分享--------------------------------------------
    //生产环境
    public final static String SHATE_URL = "http://app-site.example/app/";
    /**
     * Each share prefix ends in an open id query parameter. For example, ARTICLE_URL + "42" +
     * FLAG_URL + type gives a link ending in id=42&type=android&v=<versionCode>&shareType=<type>.
     */
    public final static String ARTICLE_URL = SHATE_URL + "share/article?id=";      //>文章
    public final static String LAIWEN_URL = SHATE_URL + "share/zhuanlan?id=";      //> 行家汇答
    public final static String LAIWEN_DETAIS_URL = SHATE_URL + "share/wendaDetail?id=";
    public final static String GOSSOP_URL = SHATE_URL + "share/bagua?id=";         //>行家爆料
    public final static String DYNAMIC_URL = SHATE_URL + "share/twitter?id=";      //>动态
    public final static String ZHUANTI_URL = SHATE_URL + "share/zhuanti?id=";      //>专题
    public final static String ACTION_URL = SHATE_URL + "share/event?id=";         //> 活动
    public final static String VIDEO_URL = SHATE_URL + "share/videoDetail?id=";         //> 视频
    public final static String MEDIA_URL = SHATE_URL + "share/media?id=";

    /**
     * Starts with an ampersand, so it has to follow a URL that already has a query string, such as
     * one of the prefixes above with its id appended; it ends open so the caller appends the share
     * type.
     */
    public final static String FLAG_URL = "&type=android" + "&v=" + SystemParameter.getVersionCode() + "&shareType=";


    /**
     * Has a fixed id baked in, unlike the share prefixes above, which leave the id open.
     */
    public final static String APP_URL = SHATE_URL + "download.html?id=123";//>下载App

    /***分享标题**/
    public static final String ARTICLE_TITLE = "";


    /***分享内容**/
    public static final String ACTION_CONTENT = "";
    public static final String ARTICLE_CONTENT = "";
    public static final String GOSSOP_CONTENT = "";
    public static final String MEDIA_CONTENT = "";
    /**
     * Only APP_CONTENT has text among the share-content strings.
     */
    public static final String APP_CONTENT = "行业共享社群，获得同行交流、精准内容、产业服务。发现对路圈子，找到有价内容。";

    /**
     * 分享图片   ACTION_ICON_URL
     **/
    public static final String APP_ICON_URL = "http://app-site.example/app/imgs/app_logo@3x.png";

    /**
     * Paired with APP_CONTENT and APP_ICON_URL to share the app itself.
     */
    public static final String APP_TITLE = "行家说APP—找圈子找行家";
    public static final String ACTION_ICON_URL = "";
    public static final String ARTICLE_ICON_URL = "";
    public static final String GOSSOP_ICON_URL = "";
    public static final String MEDIA_ICON_URL = "";


}
