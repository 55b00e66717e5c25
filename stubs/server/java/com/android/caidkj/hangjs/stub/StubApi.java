/*
 * Answers the app's API commands from an in-memory JSON database read from seed.json, where each
 * seeded "ago" in minutes becomes an absolute millisecond date at load time. Each handle call
 * resets the caller (userId) and any points award, and answers code -98 when clientversion is
 * below minClientVersion. Otherwise dispatch routes the command to a handler, and the reply is
 * wrapped as {code, msg, json, addPoint}; a Fail thrown anywhere becomes its code and msg with an
 * empty json. Handlers add to and remove from db's arrays and maps and build replies from copies,
 * and out() prefixes /img/ and /files/ paths with base.
 */
package com.android.caidkj.hangjs.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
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
 * that the app sends (not new_v1_ads_show or v3_app_index_tiwen, which it never sends) from an
 * in-memory state that starts from seed.json beside this class.
 */
class StubApi {
    /** an answer with a code other than 0; the app shows its msg */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final int ERROR = 1, NOT_LOGGED_IN = 2, WRONG_PASSWORD = 3, NOT_REGISTERED = 4, UNKNOWN_COMMAND = 404;
    private static final int EXPERT = 1, ORGANIZATION = 15;
    private static final Comparator<JSONObject> NEWEST = (a, b) -> Long.compare(date(b), date(a));
    // the key of each post type's payload, by type
    private static final String[] PAYLOAD = {null, "article", "twitter", null, "video", "zhuanti", "linkInfo", "topicDocument", null, null, null, "tuShuo"};
    private static final String[] CATEGORY = {"", "赞了你", "评论了你", "", "向你提问", "收益通知", "系统通知"};

    private final String base;
    JSONObject db;
    private long nextId;
    private String uid; // the logged-in user of the request (the std field userId)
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

    /** answers one request: the envelope {code, msg, json, addPoint?} */
    synchronized JSONObject handle(String command, JSONObject p) {
        p = p == null ? new JSONObject() : p;
        uid = p.getString("userId");
        addPoint = null;
        if (p.containsKey("clientversion") && p.getIntValue("clientversion") < db.getIntValue("minClientVersion")) { // an old build must upgrade
            return o("code", -98, "msg", "请升级到最新版本", "json", new JSONObject());
        }
        try {
            return (JSONObject) out(o("code", 0, "msg", "成功", "json", dispatch(String.valueOf(command), p), "addPoint", addPoint));
        } catch (Fail f) {
            return o("code", f.code, "msg", f.getMessage(), "json", new JSONObject());
        }
    }

    private Object dispatch(String c, JSONObject p) {
        String cid = p.getString("cid");
        switch (c) {
            case "register": return register(p);
            case "telLogin": return login(p);
            case "v3_checkTelReg": return o("exist", userByPhone(p.getString("tel")) == null ? 0 : 1);
            case "forgetPassword": return forgetPassword(p);
            case "userBangDingTel": return bindTel(me(), need(p, "account", "手机号不能为空"));
            case "v3_wx_user_reg": return wxRegister(p);
            case "getUserInfo": return o("user", userView(need(byId("users", p.getString("searchUserId")), "用户不存在")));
            case "userInfoEdit": return userInfoEdit(p);
            case "allJob": return o("jobList", db.get("jobs"));
            case "searchBaseInfo": return o("companyList", find(db.getJSONArray("companies").toJavaList(String.class), s -> s.toLowerCase().contains(str(p, "key").toLowerCase())));
            case "myFootMarkStatu": return o("collectionNum", uid == null ? 0 : set("collections", uid).size(), "topicNum", posts(x -> Objects.equals(uid, x.getString("uid"))).size());
            case "v3_app_load_all_ads": return db.get("ads");
            case "v3_share_record": return record("shares", p);
            case "v2_has_xiaoxi": return hasNews(p);
            case "v3_users_xiaoxi_types": return messageTypes();
            case "v2_xiaoxi_list": return messages(p);
            case "v3_app_index_recommend": return recommend(p);
            case "v3_app_index_hotrecord": return o("topics", views(page(find(hot(), x -> type(x) != 11), p, false))); // image stories have their own tab
            case "v3_app_index_hj": return discover();
            case "v3_app_index_hj_load_by_type": return o("users", userViews(page(usersOfCategory(p.getString("type")), p, true)));
            case "webpage_v1_fileList": return o("topics", postPage(x -> type(x) == 7, p));
            case "v3_app_index_tushuo": return o("topics", postPage(x -> type(x) == 11, p));
            case "v3_communityList": return o("datas", industries());
            case "v3_communityDetail": return o("community", communityView(need(community(cid), "圈子不存在")));
            case "v3_app_community_hjs": return communityExperts(need(community(cid), "圈子不存在").getString("id"));
            case "v3_app_community_top_topics": return o("topics", views(posts(x -> Objects.equals(cid, x.getString("cid")) && x.getBooleanValue("essence"))));
            case "v3_topics": return topics(p);
            case "v3_hot_topics": return o("recommendTopics", views(page(hot(), p, false)));
            case "v3_topicDetail": return topicDetail(p);
            case "v3_answer_list": return o("topics", views(answers(need(byId("questions", p.getString("answerSerialNum")), "问题不存在").getString("id"))));
            case "v3_push_topic": return push(p);
            case "v3_qa_huida": return answer(p);
            case "v3_del_topic": removePost(own(byId("posts", p.getString("tid")))); return new JSONObject();
            case "v2_question_answer_del": return deleteQa(p);
            case "v3_topic_collection": return collect(p);
            case "v3_collectionList": return o("topics", postPage(x -> set("collections", me().getString("id")).contains(x.getString("id")), p));
            case "commentList": return o("commentList", commentViews(page(comments(p.getString("twitterId"), null), p, true), true));
            case "commentTwitter": return comment(p);
            case "delComment": return deleteComment(p);
            case "v2_comment_detail": return commentView(need(byId("comments", p.getString("commentId")), "评论不存在或已删除"), true, limit(p));
            case "v2_zan": return like(p);
            case "v2_vote_check": return vote(p);
            case "v2_hjvideo_click_play": return o("plays", count("plays", need(p, "vid", "视频不存在")));
            case "v3_uploadLinkInfo": return linkInfo(p);
            case "v2_ali_wantu_token": return o("token", "stub-" + UUID.randomUUID());
            case "reportReasonList": return o("reportReasonList", db.get("reportReasons"));
            case "report": return report(p);
            case "attentionOtherUser":
            case "removeAttentionOtherUser":
                follow("follows", need(byId("users", p.getString("attentionUserId")), "用户不存在").getString("id"), c.startsWith("attention"));
                return new JSONObject();
            case "v2_user_list": return o("users", userViews(page(users(u -> set("follows", p.getString("typeId")).contains(u.getString("id"))), p, true)));
            case "v3_index_followedCommunity": return followedCommunities(p);
            case "v3_followCommunity":
                follow("communityFollows", need(community(cid), "圈子不存在").getString("id"), "1".equals(p.getString("attention")));
                return o("community", communityView(community(cid)));
            case "pay_v1_prepay": return prepay(p);
            case "pay_v1_queryOrderPayStatuByCode": return payStatus(p.getString("pid"));
            default: throw new Fail(UNKNOWN_COMMAND, "未知的请求：" + c);
        }
    }

    private Object register(JSONObject p) {
        String account = need(p, "account", "手机号不能为空"), pwd = need(p, "pwd", "密码不能为空");
        if (userByPhone(account) != null) throw new Fail(ERROR, "该手机号已注册");
        String name = "用户" + account.substring(Math.max(0, account.length() - 4));
        return o("user", userView(newUser().fluentPutAll(o("account", account, "tel", account, "pwd", pwd, "name", name))));
    }

    private Object login(JSONObject p) {
        JSONObject u = userByPhone(need(p, "account", "手机号不能为空"));
        if (u == null) throw new Fail(NOT_REGISTERED, "该手机号还没有注册");
        if (!u.getString("pwd").equalsIgnoreCase(p.getString("pwd"))) throw new Fail(WRONG_PASSWORD, "密码错误");
        return o("user", userView(u));
    }

    private Object forgetPassword(JSONObject p) {
        JSONObject u = need(userByPhone(p.getString("account")), "该手机号还没有注册");
        return userView(u.fluentPut("pwd", need(p, "newPwd", "密码不能为空")));
    }

    private Object bindTel(JSONObject u, String tel) {
        JSONObject other = userByPhone(tel);
        if (other != null && !other.getString("id").equals(u.getString("id"))) throw new Fail(ERROR, "该手机号已被占用");
        return userView(u.fluentPut("account", tel).fluentPut("tel", tel));
    }

    private Object wxRegister(JSONObject p) {
        String unionId = p.getString("unionId"), openId = p.getString("openId");
        JSONObject u = empty(unionId) ? null : find("users", "unionId", unionId);
        u = u != null || empty(openId) ? u : find("users", "openId", openId);
        if (u == null) {
            u = newUser().fluentPutAll(o("account", "", "name", p.get("nickname"), "icon", p.get("headimgurl"), "sex", p.get("sex"), "openId", openId, "unionId", unionId));
        }
        return o("user", userView(u));
    }

    private Object userInfoEdit(JSONObject p) {
        JSONObject u = me();
        if (p.containsKey("account")) bindTel(u, p.getString("account"));
        for (String key : new String[]{"name", "realName", "sex", "age", "area", "company", "job", "remarks", "icon", "notifyAuthority", "tel"}) {
            if (p.containsKey(key)) u.put(key, key.equals("notifyAuthority") ? p.getIntValue(key) : p.getString(key));
        }
        for (JSONObject job : list("jobs")) {
            JSONObject function = job.getJSONObject("jobFunction");
            if (function.getString("id").equals(p.getString("jobFunctionId"))) {
                u.fluentPut("jobFunctionId", function.get("id")).put("jobFunctionName", function.get("name"));
            }
        }
        return userView(u);
    }

    private JSONObject newUser() {
        JSONObject u = o("id", id("u"), "authority", 0, "notifyAuthority", 15, "point", "0", "date", now());
        db.getJSONArray("users").add(u);
        return u;
    }

    private Object hasNews(JSONObject p) {
        long seen = db.getJSONObject("feedSeen").getLongValue(String.valueOf(uid != null ? uid : p.getString("imei")));
        return o("msg", !posts(x -> date(x) > seen).isEmpty(), "hasMessage", uid != null && !unread(0).isEmpty());
    }

    private List<JSONObject> unread(int type) {
        return find(list("messages"), m -> m.getString("to").equals(uid) && !m.getBooleanValue("read") && (type == 0 || m.getIntValue("type") == type));
    }

    private Object messageTypes() {
        JSONArray r = new JSONArray();
        for (JSONObject t : list("msgTypes")) {
            r.add(copy(t).fluentPut("unRead", uid == null ? 0 : unread(t.getIntValue("type")).size()));
        }
        return o("msgList", r);
    }

    private Object messages(JSONObject p) {
        String me = me().getString("id");
        JSONArray r = new JSONArray();
        for (JSONObject m : page(find(list("messages"), x -> me.equals(x.getString("to")) && x.getString("type").equals(p.getString("type"))), p, true)) {
            m.put("read", true);
            int type = m.getIntValue("type");
            JSONObject v = copy(m).fluentPut("user", userView(byId("users", m.getString("from")))).fluentPut("categoryString", CATEGORY[Math.min(type, 6)]);
            JSONObject q = byId("questions", m.getString("pid"));
            if (type == 4 && q != null) {
                JSONObject qa = questionQa(q);
                v.fluentPut("answer", qa).put("user", qa.get("tiwenUser"));
            }
            r.add(v);
        }
        return o("xiaoxiList", r);
    }

    private void notify(String to, int type, String pid, String content) {
        if (to == null || to.equals(uid)) return;
        db.getJSONArray("messages").add(o("id", id("m"), "to", to, "from", uid, "type", type, "pid", pid, "content", content, "date", now(), "read", false));
    }

    private Object report(JSONObject p) {
        need(byId("reportReasons", p.getString("reasonId")), "请选择举报原因");
        return record("reports", copy(p).fluentPut("userId", me().get("id")));
    }

    private Object record(String name, JSONObject p) {
        db.getJSONArray(name).add(copy(p).fluentPut("date", now()));
        return new JSONObject();
    }

    private int count(String map, String key) {
        JSONObject counts = db.getJSONObject(map);
        counts.put(key, counts.getIntValue(key) + 1);
        return counts.getIntValue(key);
    }

    private Object recommend(JSONObject p) {
        String type = str(p, "type");
        List<String> types = type.startsWith("[") ? JSON.parseArray(type, String.class) : new ArrayList<>();
        JSONArray groups = new JSONArray();
        JSONObject group = null;
        // type: the chosen industry categories (the industry ids); a post outside any community shows in each choice
        for (JSONObject x : page(posts(y -> types.isEmpty() || y.getString("cid") == null || types.contains(industryOf(y.getString("cid")))), p, true)) {
            String day = day(date(x));
            if (group == null || !day.equals(group.getString("time"))) groups.add(group = o("time", day, "topics", new JSONArray()));
            group.getJSONArray("topics").add(postView(x, false, 0));
            group.put("num", group.getJSONArray("topics").size());
        }
        JSONObject r = o("topics", groups);
        if (!"1".equals(p.getString("loadType"))) {
            List<JSONObject> newest = posts(x -> type(x) != 5);
            newest.sort(NEWEST);
            JSONArray titles = new JSONArray();
            newest.stream().limit(3).forEach(x -> titles.add(title(x)));
            String today = new SimpleDateFormat("MM月dd日").format(new Date());
            r.put("news", o("id", 1, "title", titles.isEmpty() ? "" : titles.get(0), "name", today, "time", today, "newsTitles", titles, "url", "", "logo", "/img/news.png"));
            r.fluentPut("banners", db.get("banners")).put("jigouUsers", userViews(users(u -> auth(u, ORGANIZATION))));
            // the day's hot posts card (type 9) as the second row of the first group
            List<JSONObject> hot = hot();
            if (!groups.isEmpty()) groups.getJSONObject(0).getJSONArray("topics").add(1, o("id", "hot", "type", 9, "topics", views(hot.subList(0, Math.min(3, hot.size())))));
            db.getJSONObject("feedSeen").put(String.valueOf(uid != null ? uid : p.getString("imei")), System.currentTimeMillis());
        }
        return r;
    }

    private Object discover() {
        List<JSONObject> experts = users(u -> auth(u, EXPERT)), hot = find(hot(), x -> type(x) != 5);
        experts.sort(NEWEST);
        return o("banners", db.get("banners"), "classifys", industries(), "newProfessional", userViews(experts), "zhuantis", views(posts(x -> type(x) == 5)),
                "topics", views(hot.subList(0, Math.min(5, hot.size()))), "jigouUsers", userViews(users(u -> auth(u, ORGANIZATION))));
    }

    private JSONArray industries() {
        JSONArray r = new JSONArray();
        for (JSONObject industry : list("industries")) {
            JSONArray children = new JSONArray();
            industry.getJSONArray("children").forEach(c -> children.add(communityView((JSONObject) c)));
            r.add(copy(industry).fluentPut("children", children));
        }
        return r;
    }

    private Object communityExperts(String cid) {
        List<JSONObject> authors = users(u -> !posts(x -> cid.equals(x.getString("cid")) && u.getString("id").equals(x.getString("uid"))).isEmpty());
        return o("users", userViews(find(authors, u -> auth(u, EXPERT))), "jigouUsers", userViews(find(authors, u -> auth(u, ORGANIZATION))));
    }

    private Object followedCommunities(JSONObject p) {
        JSONArray ids = set("communityFollows", me().getString("id")), communities = new JSONArray();
        ids.forEach(cid -> communities.add(communityView(community(cid.toString()))));
        return o("communityList", communities, "topics", postPage(x -> ids.contains(x.getString("cid")), p));
    }

    private Object topics(JSONObject p) {
        String type = p.getString("type"), category = p.getString("category"), pid = p.getString("pid"), key = str(p, "searchKey").toLowerCase();
        if (!key.isEmpty()) {
            Predicate<JSONObject> match = u -> (u.getString("name") + " " + u.getString("company") + " " + u.getString("job")).toLowerCase().contains(key);
            if ("2".equals(type)) return o("users", userViews(page(users(match), p, true)));
            List<JSONObject> found = users(match);
            return o("topics", postPage(x -> text(x).toLowerCase().contains(key), p), "searchUser", found.isEmpty() ? null : userView(found.get(0)));
        }
        JSONObject r = new JSONObject();
        Predicate<JSONObject> filter = x -> pid == null || pid.equals(x.getString("cid"));
        if ("7".equals(category)) {
            filter = x -> type(x) == 5;
        } else if ("2".equals(category)) {
            filter = x -> type(x) == 1 && JSON.toJSONString(x.getJSONObject("article").get("tags")).contains("\"id\":\"" + p.getString("tagId") + "\"");
        } else if ("2".equals(type)) {
            filter = x -> Objects.equals(pid, x.getString("uid")) && type(x) != 7;
            if (!"1".equals(p.getString("loadType"))) r.put("files", views(posts(x -> Objects.equals(pid, x.getString("uid")) && type(x) == 7)));
        }
        return r.fluentPut("topics", postPage(filter, p));
    }

    private Object topicDetail(JSONObject p) {
        String tid = p.getString("tid");
        List<JSONObject> answers = answers(tid); // an answered question opens its first answer
        JSONObject post = need(byId("posts", tid) != null ? byId("posts", tid) : answers.isEmpty() ? null : answers.get(answers.size() - 1), "内容不存在或已删除");
        post.put("readNum", post.getIntValue("readNum") + 1);
        return o("topic", postView(post, true, limit(p)));
    }

    private Object push(JSONObject p) {
        JSONObject u = me();
        String me = u.getString("id"), type = p.getString("type"), cid = p.getString("cid"), title = p.getString("title"), content = p.getString("content");
        if (!empty(cid)) need(community(cid), "圈子不存在");
        if ("2".equals(type)) {
            need(p, "title", "请输入问题标题");
            String expert = p.getString("qid");
            if (!empty(expert) && need(byId("users", expert), "该用户不存在") != null && expert.equals(me)) throw new Fail(ERROR, "自己不能向自己提问");
            JSONObject q = o("id", id("q"), "uid", me, "qid", expert, "cid", cid, "hidden", p.get("hidden"), "title", title, "content", content,
                    "imgInfos", jsonArray(p, "imgInfos"), "date", now());
            db.getJSONArray("questions").add(q);
            notify(expert, 4, q.getString("id"), title);
            points(u, 2, "提问成功");
            return o("topic", o("id", q.get("id"), "type", 3, "uid", me, "date", q.get("date"), "answer", questionQa(q)));
        }
        need(p, "content", "内容不能为空");
        JSONObject post = o("id", id("p"), "uid", me, "cid", cid, "date", now(), "readNum", 0, "hidden", p.get("hidden"));
        if ("1".equals(type)) {
            post.fluentPut("type", 2).put("twitter", o("title", title, "content", content, "contents", jsonArray(p, "contents"), "imgInfos", jsonArray(p, "imgInfos")));
        } else if ("3".equals(type)) {
            post.fluentPut("type", 6).put("linkInfo", JSON.parseObject(need(p, "linkInfo", "请先复制一条连接")).fluentPut("desc", content));
        } else {
            throw new Fail(ERROR, "不支持的发布类型");
        }
        db.getJSONArray("posts").add(post);
        points(u, 5, "发布成功");
        return o("topic", postView(post, true, 20));
    }

    private Object answer(JSONObject p) {
        JSONObject u = me(), post = byId("posts", p.getString("tid"));
        JSONObject q = need(byId("questions", post != null ? post.getString("qid") : p.getString("tid")), "问题不存在或已删除");
        post = o("id", id("p"), "type", 3, "uid", u.get("id"), "cid", q.get("cid"), "qid", q.get("id"), "content", need(p, "content", "回答内容不能为空"),
                "contents", jsonArray(p, "contents"), "date", now(), "readNum", 0);
        db.getJSONArray("posts").add(post);
        notify(q.getString("uid"), 2, post.getString("id"), p.getString("content"));
        points(u, 10, "回答成功");
        return o("topic", postView(post, true, 20));
    }

    private Object deleteQa(JSONObject p) {
        String qid = p.getString("qid");
        if (!"wenti".equals(p.getString("type"))) {
            JSONObject post = own(byId("posts", qid)), q = byId("questions", post.getString("qid"));
            removePost(post);
            return q == null ? new JSONObject() : questionQa(q);
        }
        JSONObject q = need(byId("questions", qid), "问题不存在或已删除");
        if (!Arrays.asList(q.getString("uid"), q.getString("qid")).contains(me().getString("id"))) throw new Fail(ERROR, "只能删除自己的内容");
        answers(qid).forEach(this::removePost);
        db.getJSONArray("questions").remove(q);
        db.getJSONArray("messages").removeAll(find(list("messages"), m -> qid.equals(m.getString("pid"))));
        return questionQa(q);
    }

    private void removePost(JSONObject post) {
        String id = post.getString("id");
        db.getJSONArray("posts").remove(post);
        db.getJSONArray("comments").removeAll(find(list("comments"), c -> id.equals(c.getString("pid"))));
        db.getJSONObject("collections").values().forEach(ids -> ((JSONArray) ids).remove(id));
    }

    private void points(JSONObject u, int point, String msg) {
        u.put("point", String.valueOf(u.getIntValue("point") + point));
        addPoint = o("point", "+" + point, "msg", msg);
    }

    /** the card of a link, read from the page html the app sends */
    private Object linkInfo(JSONObject p) {
        String url = need(p, "linkUrl", "请先复制一条连接").trim(), html = str(p, "content");
        Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html), img = Pattern.compile("(?is)<img[^>]+src=[\"']([^\"']+)").matcher(html);
        String text = html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        String host = url.replaceFirst("^\\w+://([^/?#]+).*$", "$1");
        return o("linkInfo", o("title", title.find() ? title.group(1).trim() : url, "img", img.find() ? img.group(1) : "",
                "desc", text.substring(0, Math.min(100, text.length())), "fullLink", url, "shortLink", host));
    }

    private Object comment(JSONObject p) {
        JSONObject u = me(), post = need(byId("posts", p.getString("twitterId")), "内容不存在或已删除");
        String content = str(p, "content");
        if (content.trim().isEmpty()) throw new Fail(ERROR, "评论内容不能为空");
        JSONObject c = o("id", id("cm"), "pid", post.get("id"), "type", p.get("type"), "uid", u.get("id"), "content", content, "date", now());
        JSONObject parent = empty(p.getString("reCommentId")) ? null : need(byId("comments", p.getString("reCommentId")), "评论不存在或已删除");
        if (parent != null) {
            String reUser = p.getString("reCommentUserId");
            c.fluentPutAll(o("parentId", parent.containsKey("parentId") ? parent.get("parentId") : parent.get("id"), "reCommentId", parent.get("id"),
                    "reCommentUid", empty(reUser) ? parent.get("uid") : reUser));
        }
        db.getJSONArray("comments").add(c);
        notify((parent != null ? parent : post).getString("uid"), 2, post.getString("id"), content);
        return o("comment", commentView(c, false, 0), "parentState", parentState(c));
    }

    private Object deleteComment(JSONObject p) {
        JSONObject c = own(byId("comments", p.getString("commentId")));
        db.getJSONArray("comments").remove(c);
        db.getJSONArray("comments").removeAll(find(list("comments"), x -> c.getString("id").equals(x.getString("parentId"))));
        return o("id", c.get("id"), "type", c.get("type"), "pid", c.get("pid"), "parentState", parentState(c));
    }

    private Object like(JSONObject p) {
        String me = me().getString("id"), pid = p.getString("pid");
        JSONObject target = need(byId("posts", pid) != null ? byId("posts", pid) : byId("comments", pid), "内容不存在或已删除");
        if (!set("likes", pid).remove(me)) {
            set("likes", pid).add(me);
            boolean comment = target.containsKey("pid");
            notify(target.getString("uid"), 1, comment ? target.getString("pid") : pid, comment ? target.getString("content") : title(target));
        }
        return likeState(pid, p.getString("type"));
    }

    private Object collect(JSONObject p) {
        String tid = need(byId("posts", p.getString("tid")), "内容不存在或已删除").getString("id");
        return o("collectioned", follow("collections", tid, !set("collections", me().getString("id")).contains(tid)));
    }

    /** puts id first in the caller's list, or takes it out */
    private boolean follow(String map, String id, boolean on) {
        JSONArray ids = set(map, me().getString("id"));
        ids.remove(id);
        if (on) ids.add(0, id);
        return on;
    }

    private Object vote(JSONObject p) {
        String me = me().getString("id"), voteId = p.getString("voteId");
        JSONObject vote = need(deep(db.get("posts"), x -> x.containsKey("maxSelectCount") && x.getString("id").equals(voteId)), "投票不存在");
        JSONObject votes = db.getJSONObject("votes").getJSONObject(voteId);
        if (votes == null) db.getJSONObject("votes").put(voteId, votes = new JSONObject());
        if (votes.containsKey(me)) throw new Fail(ERROR, "你已经投过票了");
        String checked = str(p, "checked").replaceAll("[\\[\\]\\s\"]", "");
        List<String> ids = checked.isEmpty() ? new ArrayList<>() : Arrays.asList(checked.split(","));
        int max = vote.getIntValue("maxSelectCount");
        if (ids.isEmpty()) throw new Fail(ERROR, "请选择投票选项");
        if (max > 0 && ids.size() > max) throw new Fail(ERROR, "最多可选" + max + "项");
        votes.put(me, new JSONArray(new ArrayList<Object>(ids)));
        return o("vote", voteView(vote));
    }

    private Object prepay(JSONObject p) {
        JSONObject u = me(), info = need(deep(db.get("posts"), x -> x.containsKey("amount") && Objects.equals(p.getString("pid"), x.getString("orderId"))), "支付信息不存在");
        String fee = str(p, "fee");
        if (!Arrays.asList(info.getString("amount").split(",")).contains(fee)) throw new Fail(ERROR, "金额不正确");
        JSONObject order = o("orderId", id("o"), "pid", info.get("orderId"), "fee", fee, "payType", p.get("payType"), "attach", p.get("attach"),
                "userId", u.get("id"), "paid", false, "date", now());
        db.getJSONArray("orders").add(order);
        return copy(order).fluentPutAll(o("appid", "", "partnerid", "", "prepayid", "prepay-" + order.get("orderId"), "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    private Object payStatus(String id) {
        List<JSONObject> orders = find(list("orders"), x -> (x.getString("orderId").equals(id) || x.getString("pid").equals(id)) && x.getString("userId").equals(uid));
        if (orders.isEmpty()) throw new Fail(ERROR, "没有找到订单");
        if (!orders.get(orders.size() - 1).getBooleanValue("paid")) throw new Fail(ERROR, "订单未支付");
        return new JSONObject();
    }

    /** the first object in node (a pay info, a vote) that matches */
    private JSONObject deep(Object node, Predicate<JSONObject> match) {
        if (node instanceof JSONObject && match.test((JSONObject) node)) return (JSONObject) node;
        for (Object child : node instanceof JSONObject ? ((JSONObject) node).values() : node instanceof JSONArray ? (JSONArray) node : new JSONArray()) {
            JSONObject found = deep(child, match);
            if (found != null) return found;
        }
        return null;
    }

    private JSONObject userView(JSONObject u) {
        if (u == null) return null;
        String id = u.getString("id");
        JSONObject v = copy(u).fluentPut("uid", id).fluentPut("num", posts(x -> id.equals(x.getString("uid"))).size());
        v.putIfAbsent("tel", u.get("account"));
        JSONArray experts = u.getJSONArray("hjUsers"); // an organisation's experts, by id
        v.put("hjUsers", experts == null ? new JSONArray() : userViews(users(x -> experts.contains(x.getString("id")))));
        // the user table's text columns come as "" when not filled in
        for (String key : new String[]{"company", "job", "openId", "unionId", "realName", "age", "area", "remarks", "icon"}) v.putIfAbsent(key, "");
        v.remove("pwd");
        return v;
    }

    private JSONArray userViews(List<JSONObject> users) {
        JSONArray r = new JSONArray();
        users.forEach(u -> r.add(userView(u)));
        return r;
    }

    private JSONObject communityView(JSONObject c) {
        JSONObject v = copy(c);
        List<JSONObject> posts = posts(x -> c.getString("id").equals(x.getString("cid")));
        posts.sort(NEWEST);
        if (!posts.isEmpty()) {
            JSONObject top = posts.get(0);
            v.fluentPut("lastTopicTitle", title(top)).put("topTopic", o("id", top.get("id"), "type", type(top), "title", title(top), "timeToShow", ago(date(top))));
        }
        return v;
    }

    private JSONArray postPage(Predicate<JSONObject> filter, JSONObject p) { return views(page(posts(filter), p, true)); }

    private JSONArray views(List<JSONObject> posts) {
        JSONArray r = new JSONArray();
        posts.forEach(x -> r.add(postView(x, false, 0)));
        return r;
    }

    /** a post as PostBean reads it; with detail its first comments (limit) and the topic's articles */
    private JSONObject postView(JSONObject p, boolean detail, int limit) {
        String id = p.getString("id");
        JSONObject v = copy(p), like = likeState(id, "12"), c = community(p.getString("cid"));
        List<JSONObject> comments = comments(id, null);
        v.fluentPutAll(o("user", userView(byId("users", p.getString("uid"))), "likeState", like, "likeNum", like.get("likeNum"), "timeToShow", ago(date(p)),
                "commentNum", find(list("comments"), x -> id.equals(x.getString("pid"))).size(), "enablePreComment", true,
                "collectioned", uid != null && set("collections", uid).contains(id), "community", c == null ? null : o("id", c.get("id"), "name", c.get("name"), "logo", c.get("logo")),
                "commentList", commentViews(comments.subList(0, Math.min(detail ? limit : 2, comments.size())), detail)));
        deep(v, x -> { // each pay info: how often the asking user has paid it (orders marked paid)
            if (x.containsKey("numberOfPayTimes")) x.put("payTimes", find(list("orders"), order -> order.getBooleanValue("paid") && order.getString("pid").equals(x.getString("orderId")) && order.getString("userId").equals(uid)).size());
            return false;
        });
        if (type(p) == 1) v.getJSONObject("article").fluentPutAll(o("id", id, "date", p.get("date"), "likeState", like));
        if (type(p) == 3) v.put("answer", qa(p, like));
        if (type(p) == 4) v.getJSONObject("video").put("likeState", like);
        if (type(p) == 5) {
            JSONObject special = v.getJSONObject("zhuanti");
            JSONArray articles = views(posts(x -> special.getJSONArray("articleIds").contains(x.getString("id"))));
            special.fluentPut("articleList", articles).put("articleNum", articles.size());
            if (special.containsKey("vote")) special.put("vote", voteView(special.getJSONObject("vote")));
            if (detail) v.put("recommendTopics", articles);
        }
        return v;
    }

    private JSONObject qa(JSONObject post, JSONObject like) {
        return questionQa(byId("questions", post.getString("qid"))).fluentPutAll(o("id", post.get("id"), "huidaUser", userView(byId("users", post.getString("uid"))),
                "huidaContent", post.get("content"), "huidaContents", post.get("contents"), "date", post.get("date"), "likeState", like,
                "commentNum", String.valueOf(comments(post.getString("id"), null).size())));
    }

    private JSONObject questionQa(JSONObject q) {
        int answers = answers(q.getString("id")).size();
        JSONObject asker = "1".equals(q.getString("hidden")) ? o("id", q.get("uid"), "name", "匿名用户") : userView(byId("users", q.getString("uid")));
        return o("id", q.get("id"), "answerSerialNum", q.get("id"), "wentiTitle", q.get("title"), "wentiContent", q.get("content"), "tiwenimgInfos", q.get("imgInfos"),
                "date", q.get("date"), "tiwenUser", asker, "answerNum", answers, "answered", answers > 0);
    }

    private JSONObject voteView(JSONObject vote) {
        JSONObject v = copy(vote), votes = db.getJSONObject("votes").getJSONObject(vote.getString("id"));
        votes = votes == null ? new JSONObject() : votes;
        JSONArray mine = uid == null ? null : votes.getJSONArray(uid);
        for (Object x : v.getJSONArray("result")) {
            JSONObject option = (JSONObject) x;
            String id = option.getString("id");
            long count = votes.values().stream().filter(checked -> ((JSONArray) checked).contains(id)).count();
            option.fluentPut("percent", String.valueOf(votes.isEmpty() ? 0 : count * 100 / votes.size())).put("selected", mine != null && mine.contains(id) ? "1" : "0");
        }
        return v.fluentPut("voted", mine != null ? "1" : "0");
    }

    private JSONArray commentViews(List<JSONObject> comments, boolean replies) {
        JSONArray r = new JSONArray();
        comments.forEach(c -> r.add(commentView(c, replies, 20)));
        return r;
    }

    private JSONObject commentView(JSONObject c, boolean replies, int limit) {
        JSONObject like = likeState(c.getString("id"), "13");
        List<JSONObject> list = comments(c.getString("pid"), c.getString("id"));
        return copy(c).fluentPutAll(o("user", userView(byId("users", c.getString("uid"))), "reCommentUser", userView(byId("users", c.getString("reCommentUid"))),
                "likeState", like, "likeNum", like.get("likeNum"), "timeToShow", ago(date(c)), "commentNum", list.size(),
                "commentList", replies ? commentViews(list.subList(0, Math.min(limit, list.size())), false) : null));
    }

    /** OneCommentBean of what a comment hangs on (its first-level comment, else its post); pid = the comment */
    private JSONObject parentState(JSONObject c) {
        JSONObject parent = byId("comments", c.getString("parentId"));
        String id = parent != null ? parent.getString("id") : c.getString("pid");
        int count = parent != null ? comments(c.getString("pid"), id).size() : find(list("comments"), x -> id.equals(x.getString("pid"))).size();
        return o("id", id, "type", (parent != null ? parent : c).get("type"), "pid", c.get("id"), "commentNum", String.valueOf(count), "likeNum", String.valueOf(set("likes", id).size()));
    }

    private JSONObject likeState(String id, String type) {
        JSONArray likers = set("likes", id);
        return o("id", id, "type", type, "liked", likers.contains(uid) ? "1" : "0", "likeNum", likers.size());
    }

    private List<JSONObject> comments(String pid, String parentId) {
        List<JSONObject> r = find(list("comments"), c -> Objects.equals(pid, c.getString("pid")) && Objects.equals(parentId, c.getString("parentId")));
        r.sort(parentId == null ? NEWEST : NEWEST.reversed());
        return r;
    }

    private List<JSONObject> answers(String qid) {
        List<JSONObject> r = posts(x -> type(x) == 3 && Objects.equals(qid, x.getString("qid")));
        r.sort(NEWEST);
        return r;
    }

    private List<JSONObject> hot() {
        List<JSONObject> r = list("posts");
        r.sort(Comparator.comparingInt((JSONObject x) -> set("likes", x.getString("id")).size() * 3 + comments(x.getString("id"), null).size() * 2 + x.getIntValue("readNum")).reversed());
        return r;
    }

    private List<JSONObject> usersOfCategory(String category) {
        return users(u -> "0".equals(category) ? auth(u, ORGANIZATION) : auth(u, EXPERT) && Objects.equals(category, u.getString("expertType")));
    }

    /** newest first; load-more (loadType 1) goes on before date when the list has dates, else by pageNum (1-based) */
    private List<JSONObject> page(List<JSONObject> items, JSONObject p, boolean byDate) {
        int limit = p.getIntValue("limit") > 0 ? p.getIntValue("limit") : 20, from = 0;
        List<JSONObject> r = new ArrayList<>(items);
        if (byDate) r.sort(NEWEST);
        if ("1".equals(p.getString("loadType")) && byDate && !empty(p.getString("date"))) {
            long before = p.getLongValue("date");
            r.removeIf(x -> date(x) >= before);
        } else if ("1".equals(p.getString("loadType"))) {
            from = Math.max(p.getIntValue("pageNum") - 1, 0) * limit;
        }
        return from >= r.size() ? new ArrayList<>() : new ArrayList<>(r.subList(from, Math.min(from + limit, r.size())));
    }

    private JSONObject payload(JSONObject p) {
        return type(p) < PAYLOAD.length && PAYLOAD[type(p)] != null && p.getJSONObject(PAYLOAD[type(p)]) != null ? p.getJSONObject(PAYLOAD[type(p)]) : new JSONObject();
    }

    private String title(JSONObject p) {
        JSONObject q = byId("questions", p.getString("qid")), payload = payload(p);
        return type(p) == 3 ? (q == null ? "" : q.getString("title")) : type(p) == 2 && empty(payload.getString("title")) ? payload.getString("content") : payload.getString("title");
    }

    /** what a search looks in: the title and the text fields of the post */
    private String text(JSONObject p) {
        StringBuilder s = new StringBuilder(title(p)).append(' ').append(p.getString("content"));
        for (String key : new String[]{"content", "shortContent", "desc"}) {
            if (payload(p).get(key) instanceof String) s.append(' ').append(payload(p).getString(key));
        }
        return s.toString();
    }

    JSONObject userByPhone(String phone) { return empty(phone) ? null : find("users", "account", phone); }

    /** the industry (a category of the home feed) a community belongs to */
    private String industryOf(String cid) {
        for (JSONObject industry : list("industries")) {
            for (Object c : industry.getJSONArray("children")) {
                if (((JSONObject) c).getString("id").equals(cid)) return industry.getString("id");
            }
        }
        return null;
    }

    private JSONObject community(String cid) {
        for (JSONObject industry : list("industries")) {
            for (Object c : industry.getJSONArray("children")) {
                if (((JSONObject) c).getString("id").equals(cid)) return (JSONObject) c;
            }
        }
        return null;
    }

    List<JSONObject> list(String name) { return db.getJSONArray(name).toJavaList(JSONObject.class); }

    private List<JSONObject> posts(Predicate<JSONObject> filter) { return find(list("posts"), filter); }

    private List<JSONObject> users(Predicate<JSONObject> filter) { return find(list("users"), filter); }

    private static <T> List<T> find(List<T> list, Predicate<T> filter) {
        List<T> r = new ArrayList<>();
        list.stream().filter(filter).forEach(r::add);
        return r;
    }

    private JSONObject find(String name, String key, String value) {
        return list(name).stream().filter(x -> value != null && value.equals(x.getString(key))).findFirst().orElse(null);
    }

    JSONObject byId(String name, String id) { return find(name, "id", id); }

    /** the id list under key in one of the maps likes / collections / follows / communityFollows, made when missing */
    JSONArray set(String map, String key) {
        JSONObject m = db.getJSONObject(map);
        if (!m.containsKey(String.valueOf(key))) m.put(String.valueOf(key), new JSONArray());
        return m.getJSONArray(String.valueOf(key));
    }

    private JSONObject me() {
        JSONObject u = byId("users", uid);
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    /** the post or comment if the caller wrote it, else an error */
    private JSONObject own(JSONObject o) {
        need(o, "内容不存在或已删除");
        if (!me().getString("id").equals(o.getString("uid"))) throw new Fail(ERROR, "只能删除自己的内容");
        return o;
    }

    private static <T> T need(T o, String msg) {
        if (o == null) throw new Fail(ERROR, msg);
        return o;
    }

    private static String need(JSONObject p, String key, String msg) {
        if (str(p, key).trim().isEmpty()) throw new Fail(ERROR, msg);
        return p.getString(key);
    }

    private static String str(JSONObject p, String key) { return p.getString(key) == null ? "" : p.getString(key); }

    private static JSONArray jsonArray(JSONObject p, String key) { return empty(p.getString(key)) ? null : JSON.parseArray(p.getString(key)); }

    /** a JSONObject of key, value pairs (null values left out) */
    private static JSONObject o(Object... keyValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static JSONObject copy(JSONObject o) { return JSON.parseObject(o.toJSONString()); }

    private static boolean auth(JSONObject u, int bit) { return (u.getIntValue("authority") & (1 << bit)) != 0; }

    private static int type(JSONObject p) { return p.getIntValue("type"); }

    private static long date(JSONObject o) { return o.getLongValue("date"); }

    private static int limit(JSONObject p) { return p.getIntValue("limit") > 0 ? p.getIntValue("limit") : 20; }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private String id(String prefix) { return prefix + (++nextId); }

    private static String now() { return String.valueOf(System.currentTimeMillis()); }

    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes < 2880 ? "昨天"
                : new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    private static String day(long time) {
        String day = new SimpleDateFormat("MM月dd日").format(new Date(time));
        return day.equals(new SimpleDateFormat("MM月dd日").format(new Date())) ? "今天" : day;
    }

    /** a deep copy for the wire: paths served here (/img/, /files/) get the host, image infos get their three url keys */
    private Object out(Object o) {
        if (o instanceof Map) {
            JSONObject r = new JSONObject();
            ((Map<?, ?>) o).forEach((k, v) -> r.put(String.valueOf(k), out(v)));
            if (r.get("imageUrl") != null) {
                r.putIfAbsent("smallImageurl", r.get("imageUrl"));
                r.putIfAbsent("bigImageUtil", r.get("imageUrl"));
            }
            return r;
        }
        if (o instanceof Iterable) {
            JSONArray r = new JSONArray();
            ((Iterable<?>) o).forEach(x -> r.add(out(x)));
            return r;
        }
        return o instanceof String && (((String) o).startsWith("/img/") || ((String) o).startsWith("/files/")) ? base + o : o;
    }
}
