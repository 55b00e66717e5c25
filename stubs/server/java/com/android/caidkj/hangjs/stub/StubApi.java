package com.android.caidkj.hangjs.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server (not part of the app): answers every command of RequestApiInfo
 * from an in-memory state that starts from seed.json beside this class.
 */
class StubApi {
    /** an answer with a code other than 0; the app shows its msg */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final int ERROR = 1, NOT_LOGGED_IN = 2, WRONG_PASSWORD = 3, NOT_REGISTERED = 4, UNKNOWN_COMMAND = 404;
    private static final Comparator<JSONObject> NEWEST = (a, b) -> Long.compare(date(b), date(a));
    private static final String[] PAYLOAD = {null, "article", "twitter", null, "video", "zhuanti", "linkInfo", "topicDocument", null, null, null, "tuShuo"};
    private static final String[] CATEGORY = {"", "赞了你", "评论了你", "", "向你提问", "收益通知", "系统通知"};
    private static final int EXPERT = 1, ORGANIZATION = 15;

    private final String base;
    JSONObject db;
    private long nextId;
    /** the logged-in user of the request (the std field userId) */
    private String uid;
    private JSONObject addPoint;

    StubApi(String base) {
        this.base = base;
        load();
    }

    synchronized void load() {
        try (InputStream in = StubApi.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: seed.json not readable", e);
        }
        long now = System.currentTimeMillis();
        for (String name : new String[]{"users", "posts", "questions", "comments", "messages"}) {
            for (JSONObject o : list(name)) {
                o.put("date", String.valueOf(now - o.getLongValue("ago") * 60000));
                o.remove("ago");
            }
        }
        nextId = 1000;
    }

    /** answers one request: the envelope {code, msg, json, addPoint?} with image paths made absolute */
    synchronized JSONObject handle(String command, JSONObject p) {
        if (p == null) {
            p = new JSONObject();
        }
        uid = p.getString("userId");
        addPoint = null;
        JSONObject env = new JSONObject();
        try {
            env.put("json", dispatch(String.valueOf(command), p));
            env.put("code", 0);
            env.put("msg", "成功");
            if (addPoint != null) {
                env.put("addPoint", addPoint);
            }
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("json", new JSONObject());
        }
        return (JSONObject) out(env);
    }

    private Object dispatch(String c, JSONObject p) {
        switch (c) {
            case "register": return register(p);
            case "telLogin": return login(p);
            case "v3_checkTelReg": return obj("exist", userByPhone(p.getString("tel")) == null ? 0 : 1);
            case "forgetPassword": return forgetPassword(p);
            case "userBangDingTel": return bindTel(p);
            case "v3_wx_user_reg": return wxRegister(p);
            case "getUserInfo": return obj("user", userView(need(byId("users", p.getString("searchUserId")), "用户不存在")));
            case "userInfoEdit": return userInfoEdit(p);
            case "allJob": return obj("jobList", db.getJSONArray("jobs"));
            case "searchBaseInfo": return companies(p);
            case "myFootMarkStatu": return footMark();
            case "v3_app_load_all_ads": return db.getJSONObject("ads");
            case "v3_share_record": return shareRecord(p);
            case "v2_has_xiaoxi": return hasNews(p);
            case "v3_users_xiaoxi_types": return messageTypes();
            case "v2_xiaoxi_list": return messages(p);
            case "v3_app_index_recommend": return recommend(p);
            case "v3_app_index_hotrecord": return obj("topics", views(page(hot(o -> true), p, false)));
            case "v3_app_index_hj": return discover();
            case "v3_app_index_hj_load_by_type": return obj("users", userViews(page(usersOfCategory(p.getString("type")), p, true)));
            case "webpage_v1_fileList": return obj("topics", views(page(posts(o -> type(o) == 7), p, true)));
            case "v3_app_index_tushuo": return obj("topics", views(page(posts(o -> type(o) == 11), p, true)));
            case "v3_communityList": return communityList();
            case "v3_communityDetail": return obj("community", communityView(need(community(p.getString("cid")), "圈子不存在")));
            case "v3_app_community_hjs": return communityExperts(p.getString("cid"));
            case "v3_app_community_top_topics": return obj("topics", views(posts(o -> Objects.equals(p.getString("cid"), o.getString("cid")) && o.getBooleanValue("essence"))));
            case "v3_topics": return topics(p);
            case "v3_hot_topics": return obj("recommendTopics", views(page(hot(o -> true), p, false)));
            case "v3_topicDetail": return topicDetail(p);
            case "v3_answer_list": return obj("topics", views(answers(need(byId("questions", p.getString("answerSerialNum")), "问题不存在").getString("id"))));
            case "v3_push_topic": return push(p);
            case "v3_app_index_tiwen": p.put("type", "2"); return push(p);
            case "v3_qa_huida": return answer(p);
            case "v3_del_topic": return deletePost(p);
            case "v2_question_answer_del": return deleteQa(p);
            case "v3_topic_collection": return collect(p);
            case "v3_collectionList": return collections(p);
            case "commentList": return obj("commentList", commentViews(page(comments(p.getString("twitterId"), null), p, true), true));
            case "commentTwitter": return comment(p);
            case "delComment": return deleteComment(p);
            case "v2_comment_detail": return commentDetail(p);
            case "v2_zan": return like(p);
            case "v2_vote_check": return vote(p);
            case "v2_hjvideo_click_play": return play(p);
            case "v3_uploadLinkInfo": return linkInfo(p);
            case "v2_ali_wantu_token": return obj("token", "stub-" + UUID.randomUUID());
            case "reportReasonList": return obj("reportReasonList", db.getJSONArray("reportReasons"));
            case "report": return report(p);
            case "attentionOtherUser": return followUser(p, true);
            case "removeAttentionOtherUser": return followUser(p, false);
            case "v2_user_list": return obj("users", userViews(page(usersById(set("follows", p.getString("typeId"))), p, true)));
            case "v3_index_followedCommunity": return followedCommunities(p);
            case "v3_followCommunity": return followCommunity(p);
            case "pay_v1_prepay": return prepay(p);
            case "pay_v1_queryOrderPayStatuByCode": return payStatus(p);
            default: throw new Fail(UNKNOWN_COMMAND, "未知的请求：" + c);
        }
    }

    // ---------------------------------------------------------------- account

    private Object register(JSONObject p) {
        String account = need(p, "account", "手机号不能为空");
        String pwd = need(p, "pwd", "密码不能为空");
        if (userByPhone(account) != null) {
            throw new Fail(ERROR, "该手机号已注册");
        }
        JSONObject u = newUser();
        u.put("account", account);
        u.put("tel", account);
        u.put("pwd", pwd);
        u.put("name", "用户" + account.substring(Math.max(0, account.length() - 4)));
        return obj("user", userView(u));
    }

    private Object login(JSONObject p) {
        JSONObject u = userByPhone(need(p, "account", "手机号不能为空"));
        if (u == null) {
            throw new Fail(NOT_REGISTERED, "该手机号还没有注册");
        }
        if (!u.getString("pwd").equalsIgnoreCase(p.getString("pwd"))) {
            throw new Fail(WRONG_PASSWORD, "密码错误");
        }
        return obj("user", userView(u));
    }

    private Object forgetPassword(JSONObject p) {
        JSONObject u = need(userByPhone(p.getString("account")), "该手机号还没有注册");
        u.put("pwd", need(p, "newPwd", "密码不能为空"));
        return userView(u);
    }

    private Object bindTel(JSONObject p) {
        JSONObject u = me();
        String tel = need(p, "account", "手机号不能为空");
        phoneFree(tel, u);
        u.put("account", tel);
        u.put("tel", tel);
        return userView(u);
    }

    private Object wxRegister(JSONObject p) {
        String unionId = p.getString("unionId"), openId = p.getString("openId");
        JSONObject u = empty(unionId) ? null : find("users", "unionId", unionId);
        if (u == null && !empty(openId)) {
            u = find("users", "openId", openId);
        }
        if (u == null) {
            u = newUser();
            u.put("account", "");
            u.put("name", p.getString("nickname"));
            u.put("icon", p.getString("headimgurl"));
            u.put("sex", p.getString("sex"));
            u.put("openId", openId);
            u.put("unionId", unionId);
        }
        return obj("user", userView(u));
    }

    private Object userInfoEdit(JSONObject p) {
        JSONObject u = me();
        for (String key : new String[]{"name", "realName", "sex", "age", "area", "company", "job", "remarks", "icon", "notifyAuthority", "tel", "account"}) {
            if (p.containsKey(key)) {
                if (key.equals("account")) {
                    phoneFree(p.getString(key), u);
                }
                u.put(key, key.equals("notifyAuthority") ? p.getIntValue(key) : p.getString(key));
            }
        }
        if (p.containsKey("jobFunctionId")) {
            for (JSONObject job : list("jobs")) {
                JSONObject function = job.getJSONObject("jobFunction");
                if (function.getString("id").equals(p.getString("jobFunctionId"))) {
                    u.put("jobFunctionId", function.getString("id"));
                    u.put("jobFunctionName", function.getString("name"));
                }
            }
        }
        return userView(u);
    }

    private Object companies(JSONObject p) {
        String key = String.valueOf(p.getString("key") == null ? "" : p.getString("key")).toLowerCase();
        JSONArray r = new JSONArray();
        for (Object name : db.getJSONArray("companies")) {
            if (name.toString().toLowerCase().contains(key)) {
                r.add(name);
            }
        }
        return obj("companyList", r);
    }

    private Object footMark() {
        JSONObject r = obj("collectionNum", uid == null ? 0 : set("collections", uid).size());
        r.put("topicNum", posts(o -> Objects.equals(uid, o.getString("uid"))).size());
        return r;
    }

    private JSONObject newUser() {
        JSONObject u = new JSONObject();
        u.put("id", id("u"));
        u.put("authority", 0);
        u.put("notifyAuthority", 15);
        u.put("point", "0");
        u.put("date", now());
        db.getJSONArray("users").add(u);
        return u;
    }

    private void phoneFree(String tel, JSONObject self) {
        JSONObject other = userByPhone(tel);
        if (other != null && other != self) {
            throw new Fail(ERROR, "该手机号已被占用");
        }
    }

    // ---------------------------------------------------------------- ads, messages, records

    private Object shareRecord(JSONObject p) {
        JSONObject r = new JSONObject();
        for (String key : new String[]{"data", "adsData", "showStartAdsData"}) {
            if (p.containsKey(key)) {
                r.put(key, JSON.parseArray(p.getString(key)));
            }
        }
        r.put("imei", p.getString("imei"));
        r.put("userId", uid);
        r.put("date", now());
        db.getJSONArray("shares").add(r);
        return new JSONObject();
    }

    private Object hasNews(JSONObject p) {
        String key = uid != null ? uid : p.getString("imei");
        long seen = db.getJSONObject("feedSeen").getLongValue(String.valueOf(key));
        JSONObject r = obj("msg", !posts(o -> date(o) > seen).isEmpty());
        r.put("hasMessage", uid != null && !find(list("messages"), o -> uid.equals(o.getString("to")) && !o.getBooleanValue("read")).isEmpty());
        return r;
    }

    private Object messageTypes() {
        JSONArray r = new JSONArray();
        for (JSONObject t : list("msgTypes")) {
            JSONObject v = copy(t);
            v.put("unRead", uid == null ? 0 : find(list("messages"), o -> uid.equals(o.getString("to")) && !o.getBooleanValue("read")
                    && o.getIntValue("type") == t.getIntValue("type")).size());
            r.add(v);
        }
        return obj("msgList", r);
    }

    private Object messages(JSONObject p) {
        String me = me().getString("id");
        List<JSONObject> page = page(find(list("messages"), o -> me.equals(o.getString("to")) && o.getString("type").equals(p.getString("type"))), p, true);
        JSONArray r = new JSONArray();
        for (JSONObject m : page) {
            m.put("read", true);
            JSONObject v = copy(m);
            v.put("user", userView(byId("users", m.getString("from"))));
            v.put("categoryString", CATEGORY[Math.min(m.getIntValue("type"), CATEGORY.length - 1)]);
            JSONObject q = byId("questions", m.getString("pid"));
            if (m.getIntValue("type") == 4 && q != null) {
                v.put("answer", questionQa(q));
                v.put("user", v.getJSONObject("answer").get("tiwenUser"));
            }
            r.add(v);
        }
        return obj("xiaoxiList", r);
    }

    private void notify(String to, int type, String pid, String content) {
        if (to == null || to.equals(uid)) {
            return;
        }
        JSONObject m = obj("id", id("m"));
        m.put("to", to);
        m.put("from", uid);
        m.put("type", type);
        m.put("pid", pid);
        m.put("content", content);
        m.put("date", now());
        m.put("read", false);
        db.getJSONArray("messages").add(m);
    }

    private Object report(JSONObject p) {
        me();
        need(byId("posts", p.getString("twitterId")), "内容不存在或已删除");
        need(byId("reportReasons", p.getString("reasonId")), "请选择举报原因");
        JSONObject r = copy(p);
        r.put("date", now());
        db.getJSONArray("reports").add(r);
        return new JSONObject();
    }

    private Object play(JSONObject p) {
        String vid = need(p, "vid", "视频不存在");
        JSONObject plays = db.getJSONObject("plays");
        plays.put(vid, plays.getIntValue(vid) + 1);
        return obj("plays", plays.getIntValue(vid));
    }

    // ---------------------------------------------------------------- lists

    private Object recommend(JSONObject p) {
        String type = p.getString("type");
        List<String> types = type != null && type.startsWith("[") ? JSON.parseArray(type, String.class) : new ArrayList<>();
        List<JSONObject> page = page(posts(o -> types.isEmpty() || types.contains(String.valueOf(type(o)))), p, true);
        JSONArray groups = new JSONArray();
        JSONObject group = null;
        for (JSONObject o : page) {
            String day = day(date(o));
            if (group == null || !day.equals(group.getString("time"))) {
                groups.add(group = obj("time", day));
                group.put("topics", new JSONArray());
            }
            group.getJSONArray("topics").add(postView(o, false, 0));
            group.put("num", group.getJSONArray("topics").size());
        }
        JSONObject r = obj("topics", groups);
        if (!"1".equals(p.getString("loadType"))) {
            List<JSONObject> newest = posts(o -> type(o) != 5);
            newest.sort(NEWEST);
            JSONArray titles = new JSONArray();
            for (JSONObject o : newest.subList(0, Math.min(3, newest.size()))) {
                titles.add(title(o));
            }
            JSONObject news = obj("id", 1);
            news.put("title", titles.isEmpty() ? "" : titles.get(0));
            news.put("name", new SimpleDateFormat("MM月dd日").format(new Date()));
            news.put("time", news.get("name"));
            news.put("newsTitles", titles);
            news.put("url", "");
            news.put("logo", "/img/news.png");
            r.put("news", news);
            r.put("banners", db.getJSONArray("banners"));
            r.put("jigouUsers", userViews(users(u -> auth(u, ORGANIZATION))));
            db.getJSONObject("feedSeen").put(String.valueOf(uid != null ? uid : p.getString("imei")), System.currentTimeMillis());
        }
        return r;
    }

    private Object discover() {
        JSONObject r = obj("banners", db.getJSONArray("banners"));
        r.put("classifys", communityList().get("datas"));
        List<JSONObject> experts = users(u -> auth(u, EXPERT));
        experts.sort(NEWEST);
        r.put("newProfessional", userViews(experts));
        r.put("zhuantis", views(posts(o -> type(o) == 5)));
        List<JSONObject> hot = hot(o -> type(o) != 5);
        r.put("topics", views(hot.subList(0, Math.min(5, hot.size()))));
        r.put("jigouUsers", userViews(users(u -> auth(u, ORGANIZATION))));
        return r;
    }

    private JSONObject communityList() {
        JSONArray datas = new JSONArray();
        for (JSONObject industry : list("industries")) {
            JSONObject v = copy(industry);
            JSONArray children = new JSONArray();
            for (Object c : industry.getJSONArray("children")) {
                children.add(communityView((JSONObject) c));
            }
            v.put("children", children);
            datas.add(v);
        }
        return obj("datas", datas);
    }

    private Object communityExperts(String cid) {
        need(community(cid), "圈子不存在");
        List<JSONObject> authors = users(u -> !posts(o -> Objects.equals(cid, o.getString("cid")) && u.getString("id").equals(o.getString("uid"))).isEmpty());
        JSONObject r = obj("users", userViews(find(authors, u -> auth(u, EXPERT))));
        r.put("jigouUsers", userViews(find(authors, u -> auth(u, ORGANIZATION))));
        return r;
    }

    private Object topics(JSONObject p) {
        String type = p.getString("type"), category = p.getString("category"), pid = p.getString("pid");
        String key = p.getString("searchKey"), tag = p.getString("tagId");
        JSONObject r = new JSONObject();
        if (!empty(key)) {
            String k = key.toLowerCase();
            Predicate<JSONObject> userMatch = u -> (u.getString("name") + " " + u.getString("company") + " " + u.getString("job")).toLowerCase().contains(k);
            if ("2".equals(type)) {
                r.put("users", userViews(page(users(userMatch), p, true)));
            } else {
                r.put("topics", views(page(posts(o -> text(o).toLowerCase().contains(k)), p, true)));
                List<JSONObject> found = users(userMatch);
                if (!found.isEmpty()) {
                    r.put("searchUser", userView(found.get(0)));
                }
            }
            return r;
        }
        Predicate<JSONObject> filter;
        if ("7".equals(category)) {
            filter = o -> type(o) == 5;
        } else if ("2".equals(category)) {
            filter = o -> type(o) == 1 && JSON.toJSONString(o.getJSONObject("article").get("tags")).contains("\"id\":\"" + tag + "\"");
        } else if ("2".equals(type)) {
            filter = o -> Objects.equals(pid, o.getString("uid")) && type(o) != 7;
            if (!"1".equals(p.getString("loadType"))) {
                r.put("files", views(posts(o -> Objects.equals(pid, o.getString("uid")) && type(o) == 7)));
            }
        } else if (!empty(pid)) {
            filter = o -> pid.equals(o.getString("cid"));
        } else {
            filter = o -> true;
        }
        r.put("topics", views(page(posts(filter), p, true)));
        return r;
    }

    private Object topicDetail(JSONObject p) {
        String tid = p.getString("tid");
        JSONObject post = byId("posts", tid);
        if (post == null && byId("questions", tid) != null) {
            List<JSONObject> answers = answers(tid);
            post = answers.isEmpty() ? null : answers.get(answers.size() - 1);
        }
        need(post, "内容不存在或已删除");
        post.put("readNum", post.getIntValue("readNum") + 1);
        return obj("topic", postView(post, true, p.getIntValue("limit") > 0 ? p.getIntValue("limit") : 20));
    }

    private Object collections(JSONObject p) {
        JSONArray ids = set("collections", me().getString("id"));
        return obj("topics", views(page(posts(o -> ids.contains(o.getString("id"))), p, true)));
    }

    private Object followedCommunities(JSONObject p) {
        JSONArray ids = set("communityFollows", me().getString("id"));
        JSONArray communities = new JSONArray();
        for (Object cid : ids) {
            communities.add(communityView(community(cid.toString())));
        }
        JSONObject r = obj("communityList", communities);
        r.put("topics", views(page(posts(o -> ids.contains(o.getString("cid"))), p, true)));
        r.put("attentioned", ids.size());
        return r;
    }

    // ---------------------------------------------------------------- writing

    private Object push(JSONObject p) {
        JSONObject u = me();
        String type = p.getString("type"), cid = p.getString("cid"), title = p.getString("title"), content = p.getString("content");
        if (!empty(cid)) {
            need(community(cid), "圈子不存在");
        }
        JSONObject post = obj("id", null);
        post.put("uid", u.getString("id"));
        post.put("cid", cid);
        post.put("date", now());
        post.put("readNum", 0);
        if ("2".equals(type)) {
            need(p, "title", "请输入问题标题");
            String expert = p.getString("qid");
            if (!empty(expert)) {
                need(byId("users", expert), "该用户不存在");
                if (expert.equals(u.getString("id"))) {
                    throw new Fail(ERROR, "自己不能向自己提问");
                }
            }
            JSONObject q = obj("id", id("q"));
            q.put("uid", u.getString("id"));
            q.put("qid", expert);
            q.put("cid", cid);
            q.put("hidden", p.getString("hidden"));
            q.put("title", title);
            q.put("content", content);
            q.put("imgInfos", jsonArray(p, "imgInfos"));
            q.put("date", now());
            db.getJSONArray("questions").add(q);
            notify(expert, 4, q.getString("id"), title);
            post.put("id", q.getString("id"));
            post.put("type", 3);
            post.put("answer", questionQa(q));
            points(u, 2, "提问成功");
            return obj("topic", post);
        }
        need(p, "content", "内容不能为空");
        if ("1".equals(type)) {
            JSONObject twitter = obj("title", title);
            twitter.put("content", content);
            twitter.put("contents", jsonArray(p, "contents"));
            twitter.put("imgInfos", jsonArray(p, "imgInfos"));
            post.put("type", 2);
            post.put("twitter", twitter);
        } else if ("3".equals(type)) {
            JSONObject link = JSON.parseObject(need(p, "linkInfo", "请先复制一条连接"));
            link.put("desc", content);
            post.put("type", 6);
            post.put("linkInfo", link);
        } else {
            throw new Fail(ERROR, "不支持的发布类型");
        }
        post.put("id", id("p"));
        post.put("hidden", p.getString("hidden"));
        db.getJSONArray("posts").add(post);
        points(u, 5, "发布成功");
        return obj("topic", postView(post, true, 20));
    }

    private Object answer(JSONObject p) {
        JSONObject u = me();
        String tid = p.getString("tid");
        JSONObject q = byId("questions", tid);
        if (q == null && byId("posts", tid) != null) {
            q = byId("questions", byId("posts", tid).getString("qid"));
        }
        need(q, "问题不存在或已删除");
        JSONObject post = obj("id", id("p"));
        post.put("type", 3);
        post.put("uid", u.getString("id"));
        post.put("cid", q.getString("cid"));
        post.put("qid", q.getString("id"));
        post.put("content", need(p, "content", "回答内容不能为空"));
        post.put("contents", jsonArray(p, "contents"));
        post.put("date", now());
        post.put("readNum", 0);
        db.getJSONArray("posts").add(post);
        notify(q.getString("uid"), 2, post.getString("id"), p.getString("content"));
        points(u, 10, "回答成功");
        return obj("topic", postView(post, true, 20));
    }

    private Object deletePost(JSONObject p) {
        JSONObject post = own(byId("posts", p.getString("tid")), "内容不存在或已删除");
        removePost(post);
        return new JSONObject();
    }

    private Object deleteQa(JSONObject p) {
        String qid = p.getString("qid");
        if ("wenti".equals(p.getString("type"))) {
            JSONObject q = need(byId("questions", qid), "问题不存在或已删除");
            String me = me().getString("id");
            if (!me.equals(q.getString("uid")) && !me.equals(q.getString("qid"))) {
                throw new Fail(ERROR, "只能删除自己的内容");
            }
            for (JSONObject answer : answers(qid)) {
                removePost(answer);
            }
            db.getJSONArray("questions").remove(q);
            db.getJSONArray("messages").removeAll(find(list("messages"), m -> qid.equals(m.getString("pid"))));
            return questionQa(q);
        }
        JSONObject post = own(byId("posts", qid), "回答不存在或已删除");
        removePost(post);
        JSONObject q = byId("questions", post.getString("qid"));
        return q == null ? new JSONObject() : questionQa(q);
    }

    private void removePost(JSONObject post) {
        String id = post.getString("id");
        db.getJSONArray("posts").remove(post);
        db.getJSONArray("comments").removeAll(find(list("comments"), c -> id.equals(c.getString("pid"))));
        for (Object ids : db.getJSONObject("collections").values()) {
            ((JSONArray) ids).remove(id);
        }
    }

    private void points(JSONObject u, int point, String msg) {
        u.put("point", String.valueOf(u.getIntValue("point") + point));
        addPoint = obj("point", "+" + point);
        addPoint.put("msg", msg);
    }

    private Object linkInfo(JSONObject p) {
        String url = need(p, "linkUrl", "请先复制一条连接");
        String html = p.getString("content") == null ? "" : p.getString("content");
        Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
        Matcher img = Pattern.compile("(?is)<img[^>]+src=[\"']([^\"']+)").matcher(html);
        String text = html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        JSONObject link = obj("title", title.find() ? title.group(1).trim() : url);
        link.put("img", img.find() ? img.group(1) : "");
        link.put("desc", text.length() > 100 ? text.substring(0, 100) : text);
        link.put("fullLink", url);
        try {
            link.put("shortLink", URI.create(url.trim()).getHost());
        } catch (IllegalArgumentException e) {
            throw new Fail(ERROR, "识别失败");
        }
        return obj("linkInfo", link);
    }

    // ---------------------------------------------------------------- comments, likes, collections, votes, follows

    private Object comment(JSONObject p) {
        JSONObject u = me();
        JSONObject post = need(byId("posts", p.getString("twitterId")), "内容不存在或已删除");
        String content = p.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(ERROR, "评论内容不能为空");
        }
        JSONObject c = obj("id", id("cm"));
        c.put("pid", post.getString("id"));
        c.put("type", p.getString("type"));
        c.put("uid", u.getString("id"));
        c.put("content", content);
        c.put("date", now());
        JSONObject parent = byId("comments", p.getString("reCommentId"));
        if (!empty(p.getString("reCommentId"))) {
            need(parent, "评论不存在或已删除");
            c.put("parentId", parent.containsKey("parentId") ? parent.getString("parentId") : parent.getString("id"));
            c.put("reCommentId", parent.getString("id"));
            c.put("reCommentUid", empty(p.getString("reCommentUserId")) ? parent.getString("uid") : p.getString("reCommentUserId"));
        }
        db.getJSONArray("comments").add(c);
        notify(parent != null ? parent.getString("uid") : post.getString("uid"), 2, post.getString("id"), content);
        JSONObject r = obj("comment", commentView(c, false, 0));
        r.put("parentState", parentState(c));
        return r;
    }

    private Object deleteComment(JSONObject p) {
        JSONObject c = own(byId("comments", p.getString("commentId")), "评论不存在或已删除");
        db.getJSONArray("comments").remove(c);
        db.getJSONArray("comments").removeAll(find(list("comments"), o -> c.getString("id").equals(o.getString("parentId"))));
        JSONObject r = obj("id", c.getString("id"));
        r.put("type", c.getString("type"));
        r.put("pid", c.getString("pid"));
        r.put("parentState", parentState(c));
        return r;
    }

    private Object commentDetail(JSONObject p) {
        JSONObject c = need(byId("comments", p.getString("commentId")), "评论不存在或已删除");
        return commentView(c, true, p.getIntValue("limit") > 0 ? p.getIntValue("limit") : 20);
    }

    private Object like(JSONObject p) {
        String me = me().getString("id"), pid = p.getString("pid");
        JSONObject target = byId("posts", pid) != null ? byId("posts", pid) : byId("comments", pid);
        need(target, "内容不存在或已删除");
        JSONArray likers = set("likes", pid);
        if (likers.remove(me)) {
            return likeState(pid, p.getString("type"));
        }
        likers.add(me);
        notify(target.getString("uid"), 1, target.containsKey("pid") ? target.getString("pid") : pid,
                target.containsKey("pid") ? target.getString("content") : title(target));
        return likeState(pid, p.getString("type"));
    }

    private Object collect(JSONObject p) {
        String tid = need(byId("posts", p.getString("tid")), "内容不存在或已删除").getString("id");
        JSONArray ids = set("collections", me().getString("id"));
        boolean collected = !ids.remove(tid);
        if (collected) {
            ids.add(0, tid);
        }
        return obj("collectioned", collected);
    }

    private Object vote(JSONObject p) {
        String me = me().getString("id"), voteId = p.getString("voteId");
        JSONObject vote = null;
        for (JSONObject o : posts(o -> type(o) == 5)) {
            JSONObject v = o.getJSONObject("zhuanti").getJSONObject("vote");
            if (v != null && v.getString("id").equals(voteId)) {
                vote = v;
            }
        }
        need(vote, "投票不存在");
        JSONObject votes = db.getJSONObject("votes").getJSONObject(voteId);
        if (votes == null) {
            db.getJSONObject("votes").put(voteId, votes = new JSONObject());
        }
        if (votes.containsKey(me)) {
            throw new Fail(ERROR, "你已经投过票了");
        }
        String checked = String.valueOf(p.getString("checked")).replaceAll("[\\[\\]\\s\"]", "");
        List<String> ids = checked.isEmpty() ? new ArrayList<>() : Arrays.asList(checked.split(","));
        int max = vote.getIntValue("maxSelectCount");
        if (ids.isEmpty() || (max > 0 && ids.size() > max)) {
            throw new Fail(ERROR, ids.isEmpty() ? "请选择投票选项" : "最多可选" + max + "项");
        }
        for (String id : ids) {
            if (!JSON.toJSONString(vote.get("result")).contains("\"id\":\"" + id + "\"")) {
                throw new Fail(ERROR, "投票选项不存在");
            }
        }
        votes.put(me, new JSONArray(new ArrayList<Object>(ids)));
        return obj("vote", voteView(vote));
    }

    private Object followUser(JSONObject p, boolean follow) {
        String me = me().getString("id");
        String other = need(byId("users", p.getString("attentionUserId")), "用户不存在").getString("id");
        JSONArray ids = set("follows", me);
        ids.remove(other);
        if (follow) {
            ids.add(0, other);
        }
        return new JSONObject();
    }

    private Object followCommunity(JSONObject p) {
        JSONObject c = need(community(p.getString("cid")), "圈子不存在");
        JSONArray ids = set("communityFollows", me().getString("id"));
        ids.remove(c.getString("id"));
        if ("1".equals(p.getString("attention"))) {
            ids.add(0, c.getString("id"));
        }
        return obj("community", communityView(c));
    }

    // ---------------------------------------------------------------- pay (an order is created but nothing marks it paid)

    private Object prepay(JSONObject p) {
        JSONObject u = me();
        JSONObject info = need(payInfo(db.getJSONArray("posts"), p.getString("pid")), "支付信息不存在");
        String fee = need(p, "fee", "金额不正确");
        if (!Arrays.asList(info.getString("amount").split(",")).contains(fee)) {
            throw new Fail(ERROR, "金额不正确");
        }
        JSONObject order = obj("orderId", id("o"));
        order.put("pid", info.getString("orderId"));
        order.put("fee", fee);
        order.put("payType", p.getString("payType"));
        order.put("attach", p.getString("attach"));
        order.put("userId", u.getString("id"));
        order.put("paid", false);
        order.put("date", now());
        db.getJSONArray("orders").add(order);
        JSONObject r = copy(order);
        r.put("appid", "");
        r.put("partnerid", "");
        r.put("prepayid", "prepay-" + order.getString("orderId"));
        r.put("package", "Sign=WXPay");
        r.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("sign", "");
        return r;
    }

    private Object payStatus(JSONObject p) {
        String id = p.getString("pid");
        List<JSONObject> orders = find(list("orders"), o -> (o.getString("orderId").equals(id) || o.getString("pid").equals(id))
                && Objects.equals(uid, o.getString("userId")));
        if (orders.isEmpty()) {
            throw new Fail(ERROR, "没有找到订单");
        }
        if (!orders.get(orders.size() - 1).getBooleanValue("paid")) {
            throw new Fail(ERROR, "订单未支付");
        }
        return new JSONObject();
    }

    private JSONObject payInfo(Object node, String id) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (o.containsKey("amount") && Objects.equals(id, o.getString("orderId"))) {
                return o;
            }
            node = o.values();
        }
        if (node instanceof Iterable) {
            for (Object child : (Iterable<?>) node) {
                JSONObject found = payInfo(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- views

    private JSONObject userView(JSONObject u) {
        if (u == null) {
            return null;
        }
        JSONObject v = copy(u);
        v.remove("pwd");
        v.put("uid", u.getString("id"));
        v.put("num", posts(o -> u.getString("id").equals(o.getString("uid"))).size());
        v.put("attentioned", uid != null && set("follows", uid).contains(u.getString("id")) ? "1" : "0");
        return v;
    }

    private JSONArray userViews(List<JSONObject> users) {
        JSONArray r = new JSONArray();
        for (JSONObject u : users) {
            r.add(userView(u));
        }
        return r;
    }

    private JSONObject communityView(JSONObject c) {
        JSONObject v = copy(c);
        List<JSONObject> posts = posts(o -> c.getString("id").equals(o.getString("cid")));
        posts.sort(NEWEST);
        if (!posts.isEmpty()) {
            JSONObject top = obj("id", posts.get(0).getString("id"));
            top.put("type", type(posts.get(0)));
            top.put("title", title(posts.get(0)));
            top.put("timeToShow", ago(date(posts.get(0))));
            v.put("topTopic", top);
            v.put("lastTopicTitle", top.getString("title"));
        }
        v.put("attentioned", uid != null && set("communityFollows", uid).contains(c.getString("id")) ? 1 : 0);
        return v;
    }

    private JSONArray views(List<JSONObject> posts) {
        JSONArray r = new JSONArray();
        for (JSONObject o : posts) {
            r.add(postView(o, false, 0));
        }
        return r;
    }

    /** a post as the app reads it; with detail, its first comments (limit) and the topic's articles */
    private JSONObject postView(JSONObject p, boolean detail, int limit) {
        JSONObject v = copy(p);
        String id = p.getString("id");
        JSONObject like = likeState(id, "12");
        v.put("user", userView(byId("users", p.getString("uid"))));
        JSONObject c = community(p.getString("cid"));
        if (c != null) {
            JSONObject community = obj("id", c.getString("id"));
            community.put("name", c.getString("name"));
            community.put("logo", c.getString("logo"));
            v.put("community", community);
        }
        v.put("likeState", like);
        v.put("likeNum", like.getIntValue("likeNum"));
        v.put("commentNum", comments(id, null).size() + find(list("comments"), o -> id.equals(o.getString("pid")) && o.containsKey("parentId")).size());
        v.put("collectioned", uid != null && set("collections", uid).contains(id));
        v.put("timeToShow", ago(date(p)));
        v.put("enablePreComment", true);
        if (type(p) == 1) {
            JSONObject article = v.getJSONObject("article");
            article.put("id", id);
            article.put("date", p.getString("date"));
            article.put("likeState", like);
        } else if (type(p) == 3) {
            v.put("answer", qa(p, like));
        } else if (type(p) == 4) {
            v.getJSONObject("video").put("likeState", like);
        } else if (type(p) == 5) {
            JSONObject special = v.getJSONObject("zhuanti");
            JSONArray articles = views(posts(o -> special.getJSONArray("articleIds").contains(o.getString("id"))));
            special.put("articleList", articles);
            special.put("articleNum", articles.size());
            if (special.containsKey("vote")) {
                special.put("vote", voteView(special.getJSONObject("vote")));
            }
            if (detail) {
                v.put("recommendTopics", articles);
            }
        }
        List<JSONObject> comments = comments(id, null);
        comments.sort(NEWEST);
        v.put("commentList", commentViews(comments.subList(0, Math.min(detail ? limit : 2, comments.size())), detail));
        return v;
    }

    private JSONObject qa(JSONObject post, JSONObject like) {
        JSONObject a = questionQa(byId("questions", post.getString("qid")));
        a.put("id", post.getString("id"));
        a.put("huidaUser", userView(byId("users", post.getString("uid"))));
        a.put("huidaContent", post.getString("content"));
        a.put("huidaContents", post.get("contents"));
        a.put("date", post.getString("date"));
        a.put("likeState", like);
        a.put("commentNum", String.valueOf(comments(post.getString("id"), null).size()));
        return a;
    }

    private JSONObject questionQa(JSONObject q) {
        JSONObject a = obj("id", q.getString("id"));
        a.put("answerSerialNum", q.getString("id"));
        a.put("wentiTitle", q.getString("title"));
        a.put("wentiContent", q.getString("content"));
        a.put("tiwenimgInfos", q.get("imgInfos"));
        a.put("date", q.getString("date"));
        JSONObject asker = userView(byId("users", q.getString("uid")));
        if ("1".equals(q.getString("hidden"))) {
            asker = obj("id", q.getString("uid"));
            asker.put("name", "匿名用户");
        }
        a.put("tiwenUser", asker);
        int answers = answers(q.getString("id")).size();
        a.put("answerNum", answers);
        a.put("answered", answers > 0);
        return a;
    }

    private JSONObject voteView(JSONObject vote) {
        JSONObject v = copy(vote);
        JSONObject votes = db.getJSONObject("votes").getJSONObject(vote.getString("id"));
        votes = votes == null ? new JSONObject() : votes;
        JSONArray mine = uid == null ? null : votes.getJSONArray(uid);
        for (Object o : v.getJSONArray("result")) {
            JSONObject option = (JSONObject) o;
            int count = 0;
            for (Object checked : votes.values()) {
                count += ((JSONArray) checked).contains(option.getString("id")) ? 1 : 0;
            }
            option.put("percent", String.valueOf(votes.isEmpty() ? 0 : count * 100 / votes.size()));
            option.put("selected", mine != null && mine.contains(option.getString("id")) ? "1" : "0");
        }
        v.put("voted", mine != null ? "1" : "0");
        return v;
    }

    private JSONArray commentViews(List<JSONObject> comments, boolean replies) {
        JSONArray r = new JSONArray();
        for (JSONObject c : comments) {
            r.add(commentView(c, replies, 20));
        }
        return r;
    }

    private JSONObject commentView(JSONObject c, boolean replies, int limit) {
        JSONObject v = copy(c);
        JSONObject like = likeState(c.getString("id"), "13");
        v.put("user", userView(byId("users", c.getString("uid"))));
        v.put("reCommentUser", userView(byId("users", c.getString("reCommentUid"))));
        v.put("likeState", like);
        v.put("likeNum", like.getIntValue("likeNum"));
        v.put("timeToShow", ago(date(c)));
        List<JSONObject> list = comments(c.getString("pid"), c.getString("id"));
        v.put("commentNum", list.size());
        if (replies) {
            v.put("commentList", commentViews(list.subList(0, Math.min(limit, list.size())), false));
        }
        return v;
    }

    /** OneCommentBean of what a comment hangs on: its first-level comment, or else its post; pid = the comment */
    private JSONObject parentState(JSONObject c) {
        JSONObject parent = byId("comments", c.getString("parentId"));
        String id = parent != null ? parent.getString("id") : c.getString("pid");
        JSONObject r = obj("id", id);
        r.put("type", parent != null ? parent.getString("type") : c.getString("type"));
        r.put("pid", c.getString("id"));
        r.put("commentNum", String.valueOf(parent != null ? comments(c.getString("pid"), id).size() : find(list("comments"), o -> id.equals(o.getString("pid"))).size()));
        r.put("likeNum", String.valueOf(set("likes", id).size()));
        return r;
    }

    private JSONObject likeState(String id, String type) {
        JSONArray likers = db.getJSONObject("likes").getJSONArray(id);
        JSONObject r = obj("id", id);
        r.put("type", type);
        r.put("liked", uid != null && likers != null && likers.contains(uid) ? "1" : "0");
        r.put("likeNum", likers == null ? 0 : likers.size());
        return r;
    }

    // ---------------------------------------------------------------- queries

    private List<JSONObject> comments(String pid, String parentId) {
        List<JSONObject> r = find(list("comments"), c -> Objects.equals(pid, c.getString("pid")) && Objects.equals(parentId, c.getString("parentId")));
        r.sort(parentId == null ? NEWEST : NEWEST.reversed());
        return r;
    }

    private List<JSONObject> answers(String qid) {
        List<JSONObject> r = posts(o -> type(o) == 3 && Objects.equals(qid, o.getString("qid")));
        r.sort(NEWEST);
        return r;
    }

    private List<JSONObject> hot(Predicate<JSONObject> filter) {
        List<JSONObject> r = posts(filter);
        r.sort(Comparator.comparingInt(this::heat).reversed());
        return r;
    }

    private int heat(JSONObject o) {
        return set("likes", o.getString("id")).size() * 3 + comments(o.getString("id"), null).size() * 2 + o.getIntValue("readNum");
    }

    private List<JSONObject> usersOfCategory(String category) {
        return users(u -> "0".equals(category) ? auth(u, ORGANIZATION) : auth(u, EXPERT) && Objects.equals(category, u.getString("expertType")));
    }

    private List<JSONObject> usersById(JSONArray ids) {
        return users(u -> ids.contains(u.getString("id")));
    }

    /** newest first; load-more (loadType 1) goes on before date when the list has dates, else by pageNum (1-based) */
    private List<JSONObject> page(List<JSONObject> items, JSONObject p, boolean byDate) {
        int limit = p.getIntValue("limit") > 0 ? p.getIntValue("limit") : 20;
        List<JSONObject> r = new ArrayList<>(items);
        if (byDate) {
            r.sort(NEWEST);
        }
        int from = 0;
        if ("1".equals(p.getString("loadType"))) {
            if (byDate && !empty(p.getString("date"))) {
                long before = p.getLongValue("date");
                r.removeIf(o -> date(o) >= before);
            } else {
                from = Math.max(p.getIntValue("pageNum") - 1, 0) * limit;
            }
        }
        return from >= r.size() ? new ArrayList<>() : new ArrayList<>(r.subList(from, Math.min(from + limit, r.size())));
    }

    private String title(JSONObject p) {
        if (type(p) == 3) {
            JSONObject q = byId("questions", p.getString("qid"));
            return q == null ? "" : q.getString("title");
        }
        JSONObject payload = type(p) < PAYLOAD.length && PAYLOAD[type(p)] != null ? p.getJSONObject(PAYLOAD[type(p)]) : null;
        if (payload == null) {
            return "";
        }
        return type(p) == 2 && empty(payload.getString("title")) ? payload.getString("content") : payload.getString("title");
    }

    /** what a search looks in: the title and the text fields of the post */
    private String text(JSONObject p) {
        StringBuilder s = new StringBuilder(title(p)).append(' ').append(p.getString("content"));
        JSONObject payload = type(p) < PAYLOAD.length && PAYLOAD[type(p)] != null ? p.getJSONObject(PAYLOAD[type(p)]) : null;
        for (String key : new String[]{"content", "shortContent", "desc"}) {
            if (payload != null && payload.get(key) instanceof String) {
                s.append(' ').append(payload.getString(key));
            }
        }
        return s.toString();
    }

    JSONObject userByPhone(String phone) {
        return empty(phone) ? null : find("users", "account", phone);
    }

    JSONObject community(String cid) {
        for (JSONObject industry : list("industries")) {
            for (Object c : industry.getJSONArray("children")) {
                if (((JSONObject) c).getString("id").equals(cid)) {
                    return (JSONObject) c;
                }
            }
        }
        return null;
    }

    List<JSONObject> list(String name) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : db.getJSONArray(name)) {
            r.add((JSONObject) o);
        }
        return r;
    }

    private List<JSONObject> posts(Predicate<JSONObject> filter) {
        return find(list("posts"), filter);
    }

    private List<JSONObject> users(Predicate<JSONObject> filter) {
        return find(list("users"), filter);
    }

    private static List<JSONObject> find(List<JSONObject> list, Predicate<JSONObject> filter) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : list) {
            if (filter.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    private JSONObject find(String name, String key, String value) {
        List<JSONObject> r = find(list(name), o -> value != null && value.equals(o.getString(key)));
        return r.isEmpty() ? null : r.get(0);
    }

    JSONObject byId(String name, String id) {
        return find(name, "id", id);
    }

    /** a list inside one of the maps likes / collections / follows / communityFollows, created when missing */
    JSONArray set(String map, String key) {
        JSONObject m = db.getJSONObject(map);
        JSONArray a = m.getJSONArray(String.valueOf(key));
        if (a == null) {
            m.put(String.valueOf(key), a = new JSONArray());
        }
        return a;
    }

    private JSONObject me() {
        JSONObject u = uid == null ? null : byId("users", uid);
        if (u == null) {
            throw new Fail(NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    /** the object the caller owns, else an error */
    private JSONObject own(JSONObject o, String missing) {
        need(o, missing);
        if (!me().getString("id").equals(o.getString("uid"))) {
            throw new Fail(ERROR, "只能删除自己的内容");
        }
        return o;
    }

    private static <T> T need(T o, String msg) {
        if (o == null) {
            throw new Fail(ERROR, msg);
        }
        return o;
    }

    private static String need(JSONObject p, String key, String msg) {
        String v = p.getString(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(ERROR, msg);
        }
        return v;
    }

    private static JSONArray jsonArray(JSONObject p, String key) {
        return empty(p.getString(key)) ? null : JSON.parseArray(p.getString(key));
    }

    private static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString());
    }

    private static boolean auth(JSONObject u, int bit) {
        return (u.getIntValue("authority") & (1 << bit)) != 0;
    }

    private static int type(JSONObject p) {
        return p.getIntValue("type");
    }

    private static long date(JSONObject o) {
        return o.getLongValue("date");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String id(String prefix) {
        return prefix + (++nextId);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return minutes < 1440 ? minutes / 60 + "小时前" : minutes < 2880 ? "昨天" : new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    private static String day(long time) {
        String day = new SimpleDateFormat("MM月dd日").format(new Date(time));
        return day.equals(new SimpleDateFormat("MM月dd日").format(new Date())) ? "今天" : day;
    }

    /** a deep copy for the wire: paths served here (/img/...) get the host, image infos get their three url keys */
    private Object out(Object o) {
        if (o instanceof Map) {
            JSONObject r = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                r.put(String.valueOf(e.getKey()), out(e.getValue()));
            }
            if (r.get("imageUrl") != null) {
                r.putIfAbsent("smallImageurl", r.get("imageUrl"));
                r.putIfAbsent("bigImageUtil", r.get("imageUrl"));
            }
            return r;
        }
        if (o instanceof Iterable) {
            JSONArray r = new JSONArray();
            for (Object child : (Iterable<?>) o) {
                r.add(out(child));
            }
            return r;
        }
        return o instanceof String && (((String) o).startsWith("/img/") || ((String) o).startsWith("/files/")) ? base + o : o;
    }
}
