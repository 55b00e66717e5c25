/*
 * Name of the login storage file plus the key strings used for the entries saved in it. These keys
 * are how saved data is found, so changing any string value makes entries already saved under the
 * old key unreachable.
 */
package com.android.caidkj.hangjs.field;

public class XmlField {
    /**
     * 数据保存文件
     **/
    public static final String LOGIN_XML = "login_xml";

    public final static String LOGIN_XML_TEL = "login_xml_tel";
    public final static String LOGIN_XML_CODE = "login_xml_code";
    public final static String LOGIN_XML_PWD = "login_xml_pwd";
    public final static String LOGIN_XML_OPENID = "login_xml_openId";
    public final static String LOGIN_XML_EVENTID = "login_xml_eventId";
    public final static String LOGIN_XML_NAME = "login_xml_name";
    public final static String LOGIN_XML_UID = "login_xml_uid";

    /**
     * A literal string "NULL", not Java null; code comparing against it must compare strings.
     */
    public final static String NULL = "NULL";
    public final static String LOGIN_XML_BEAN = "login_xml_bean";


    /**
     * The B_ keys such as B_NAME, B_COMPANY, B_ICON and B_JOB are separate entries from the
     * unprefixed keys of the same name.
     */
    public final static String LOGIN_XML_B_NAME = "login_xml_b_name";
    public final static String LOGIN_XML_REAL_NAME = "login_xml_real_name";
    //-------------------------UserBean----------------------------------------------------
    public final static String LOGIN_XML_ACCOUNT = "login_xml_user";
    public final static String LOGIN_XML_EMAIL = "login_xml_email";
    public final static String LOGIN_XML_SEX = "login_xml_sex";
    public final static String LOGIN_XML_AGE = "login_xml_age";
    public final static String LOGIN_XML_ICON = "login_xml_icon";
    public final static String LOGIN_XML_JOB = "login_xml_job";
    public final static String LOGIN_XML_COMPANY = "login_xml_company";
    public final static String LOGIN_XML_AREA = "login_xml_area";
    public final static String LOGIN_XML_POINT = "login_xml_point";

    public final static String LOGIN_XML_B_COMPANY = "login_xml_b_company";

    public final static String LOGIN_XML_B_ICON = "login_xml_b_icon";
    public final static String LOGIN_XML_B_JOB = "login_xml_b_job";
    public final static String LOGIN_XML_REMARKS = "login_xml_remarks";

    public final static String LOGIN_XML_USER_AUTHORITY = "login_xml_user_authority";
    public final static String LOGIN_XML_UNREAD_MESSAGE = "login_xml_unread_message";
    /**
     * Mixed-case key value; key lookups are case-sensitive.
     */
    public final static String LOGIN_XML_NOTIFY_AUTHORITY = "login_xml_notifyAuthority";


    /**
     * Uppercase and unprefixed, unlike the login_xml_ keys.
     */
    public final static String COMMUNITIES = "COMMUNITIES";

    public final static String LOGIN_XML_UNION_ID = "login_xml_union_id";

    public final static String LOGIN_XML_JOB_FUNCTION_ID = "login_xml_job_function_id";
    public final static String LOGIN_XML_ORG_TAG = "login_xml_org_tag";


    /**
     * Plain "imei" key with no login_xml_ prefix.
     */
    public final static String CUSTOM_IMEI = "imei";
}
