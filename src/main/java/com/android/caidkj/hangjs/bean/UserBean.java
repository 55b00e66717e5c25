/*
 * Holds one user's profile as parsed from JSON and supplies display values for list items. The
 * name, icon and job getters switch to the b-prefixed fields whenever name is empty, while
 * getRName and getRealIcon keep the raw values. The authority int is read as a bit set. Each AUTH_
 * constant is a bit position tested by checkAuth, and getBlueTag turns the first matching
 * certification bit into a label, falling back to getTag. getExpertTag only yields a label after
 * setEnablePostTopTag(true).
 */
package com.android.caidkj.hangjs.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IRVCountIn;

import java.io.Serializable;
import java.util.List;

public class UserBean extends CommonBaseBean implements Serializable,IRVCountIn,IBeanDecoration {

    /**
     * Each value below is a bit index into authority, not a plain code: checkAuth(AUTH_EXPERT)
     * tests 1 << 1 = 2, so an authority of 2 or 3 passes it.
     */
    public static final int AUTH_COMMON = 0; // 空  普通用户
    public static final int AUTH_EXPERT = 1; //专家
    public static final int AUTH_ORGANIZATION = 2;//机构
    public static final int AUTH_SELF_MEDIA = 3;//自媒体
    public static final int AUTH_MEDIA = 4;//新闻媒体
    public static final int AUTH_ARTICLE_PAY = 5;//文章打赏
    public static final int AUTH_ARTICLE_READ_COUNT = 6;// 文章阅读数
    public static final int AUTH_SEND_ARTICLE = 7;// 发布文章
    public static final int AUTH_SEND_POST = 8;// 发布帖子
    public static final int AUTH_SEND_QA = 9;// 发布问题
    public static final int AUTH_SEND_VIDEO = 10;// 发布小视频
    public static final int AUTH_VISIBLE_USER = 11;//0不可见，1可见用户
    public static final int AUTHENTICATION_EXPERT= 14;    //14：认证答主
    public static final int AUTHENTICATION_ORGANIZATION= 15;    //15：认证机构
    public static final int AUTHOR = 16;  //认证作者
    public static final String TAG_SPLIT = "、";

    private String tag;
    private String company;
    private String remarks;
    private String age;
    private String sex;
    private String area;
    private String id;
    private String icon;
    private String recommendText;
    private String uid;
    private String jobFunctionName;
    private String tel;
    private String code;
    private String realName;
    private String name;
    private String job;
    private String account;
    private String likeNum;
    /**
     * Bit set of granted flags; at 0 no bit is set, so every checkAuth call on this bean returns
     * false.
     */
    private int authority;
    private String commentNum;
    private int readNum;
    private String point;
    private String date;
    private int num;
    /**
     * Starts as true; only the JSON or setShowLine can turn it off.
     */
    private boolean showLine = true;
    private String openId;
    private String unionId;
    private String eventId;
    private String descUrl;
    private String linkUrl;
    private String bCompany;
    private String bgLogo;
    private String bIcon;
    private String bJob;
    private String bName;
    /**
     * Defaults to 15, the same number as AUTHENTICATION_ORGANIZATION, and keeps it when the JSON
     * carries no value for it.
     */
    private int notifyAuthority = 15; //默认认证机构
    /**
     * Reported to the list through the IBeanDecoration disableDecoration() override; false by
     * default.
     */
    boolean disableDecoration = false;

    /**
     * Filled from the JSON key signText; when non-empty it takes precedence over tag in getTag.
     */
    @JSONField(name = "signText")
    private String orgTag;
    /**
     * Filled from the JSON key hjUsers as a nested list of this same bean type; stays null if the
     * key is absent.
     */
    @JSONField(name = "hjUsers")
    private List<UserBean> orgExperts ;

    public void setEnablePostTopTag(boolean enablePostTopTag) {
        this.enablePostTopTag = enablePostTopTag;
    }

    /**
     * Gate for getExpertTag: while false, that method returns null without looking at any tag.
     */
    private boolean enablePostTopTag = false;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getJobFunctionName() {
        return jobFunctionName;
    }

    public void setJobFunctionName(String jobFunctionName) {
        this.jobFunctionName = jobFunctionName;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getbCompany() {
        return bCompany;
    }

    public void setbCompany(String bCompany) {
        this.bCompany = bCompany;
    }

    public String getBgLogo() {
        return bgLogo;
    }

    public void setBgLogo(String bgLogo) {
        this.bgLogo = bgLogo;
    }

    public String getbIcon() {
        return bIcon;
    }

    public void setbIcon(String bIcon) {
        this.bIcon = bIcon;
    }

    public String getbJob() {
        return bJob;
    }

    public void setbJob(String bJob) {
        this.bJob = bJob;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTag() {
        // Example: orgTag null and tag "A" gives "A"; orgTag "B" gives "B" whatever tag holds.
        return !TextUtils.isEmpty(orgTag) ? orgTag : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNotifyAuthority() {
        return notifyAuthority;
    }

    public void setNotifyAuthority(int notifyAuthority) {
        this.notifyAuthority = notifyAuthority;
    }

    public List<UserBean> getOrgExperts() {
        return orgExperts;
    }

    public void setOrgExperts(List<UserBean> orgExperts) {
        this.orgExperts = orgExperts;
    }

    public String getOrgTag() {
        return orgTag;
    }

    public void setOrgTag(String orgTag) {
        this.orgTag = orgTag;
    }

    /**
     * When isGossip() is true this returns bIcon, which may itself be null; getRealIcon gives the
     * unswitched value.
     */
    public String getIcon() {
        return isGossip() ? bIcon : icon;
    }

    public String getRealIcon() {
        return icon;
    }

    public String getJob() {
        return isGossip() ?  bJob : job;
    }

    /**
     * Joins the display job and the company with "  |  " only when both are non-empty. Job
     * "Analyst" with company "Acme" gives "Analyst  |  Acme", only a company gives "Acme", and
     * neither gives "". The job comes through getJob, so bJob is used when name is empty, while
     * the company is never switched.
     */
    public String getJobCompany(){
        String result = "";
        if(!TextUtils.isEmpty(getJob()))
            result += getJob();
        if(!TextUtils.isEmpty(getCompany())){
            if(!TextUtils.isEmpty(result))
                result += "  |  ";
            result += getCompany();
        }
        return result;
    }

    public String getName() {
        return isGossip() ?  bName : name;
    }

    public String getRName() {
        return name;
    }

    /**
     * True for a null or empty name; this single test drives the switch in getIcon, getJob and
     * getName.
     */
    public boolean isGossip(){
        return TextUtils.isEmpty(name);
    }

    /**
     * The list identity and date required by CommonBaseBean come straight from id and date.
     */
    @Override
    public String getCId() {
        return getId();
    }

    @Override
    public String getCDate() {
        return getDate();
    }

    public boolean checkAuth(int auth){
        return checkAuth(authority,auth);
    }

    /**
     * Shifts 1 left by the bit index and masks. userAuth 16384 (1 << 14) with checkAuth 14 gives
     * true, and with 15 gives false. Indexes of 32 or more wrap, because int shifts use only the
     * low five bits of the distance.
     */
    public static boolean checkAuth(int userAuth, int checkAuth){
        return (userAuth & (1 << checkAuth)) != 0;
    }


    @Override
    public boolean disableDecoration() {
        return disableDecoration;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {
        this.disableDecoration = disableDecoration;
    }

    /**
     * Tries getGreenTag first and falls back to getBlueTag when that is empty. Since getGreenTag
     * in this class returns null, the result is getBlueTag's whenever enablePostTopTag is set.
     */
    public String getExpertTag(){
        String tag = null;
        if(enablePostTopTag){
            tag = getGreenTag();
            if(TextUtils.isEmpty(tag))
                tag = getBlueTag();

        }
        return tag;
    }

    /**
     * Always null in this class, which sends getExpertTag on to getBlueTag.
     */
    public String getGreenTag(){
        return null;
    }

    /**
     * Checks bits in a fixed order: 14, then 16, then 15. A user with both bit 14 and bit 15 set
     * is labelled 认证答主. With none of the three set it returns getTag(), which may be null.
     */
    public String getBlueTag(){
        if(checkAuth(AUTHENTICATION_EXPERT)) {
            return "认证答主";
        }else if(checkAuth(AUTHOR)) {
            return "认证作者";
        }else if(checkAuth(AUTHENTICATION_ORGANIZATION)){
            return "认证机构";
        }else {
            return getTag();
        }
    }

}
