/*
 * Stand-in for the app's backend server (not the real one): the state, kept in memory and seeded
 * from seed.json, and the work of each endpoint that the app's http/service/*.java declare
 * (POST qidian/<name>). Replies take the shapes the app's beans read: success is state true and
 * code 1, failure state false with a message, and code 3 "请重新登陆" when a call that needs a user
 * comes with missing or wrong credentials. Lists are paged 15 rows a page by the page query.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubserver.StubServer.Part;
import stubserver.StubServer.Req;

class Backend {
    private static final int PAGE = 15;
    private static final int FOLLOW = 1, LIKE = 2, ANSWER = 3; // kinds of remind
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    static class User {
        int id, sex;
        String telephone, names = "", birthday = "", province = "", city = "", area = "", introduce = "", headportrait = "";
        float integral;
        long time;
        transient String token;
    }

    static class Type {
        int id;
        String bigtype, img;
    }

    static class Chan {
        int id, bigtype_id, hot;
        String type, introduction, img;
    }

    static class Post {
        int aid, uid, type_id, reads;
        String text = "";
        List<String> photo = new ArrayList<>();
        long time;
    }

    static class Answer {
        int aid, tie_id, uid, answer_id, touser;
        String text;
        long time;
    }

    static class Level {
        int id, level, integral;
    }

    static class Points {
        String key, name;
        int points;
    }

    static class Remind {
        int id, to, from, kind, post;
        String text;
        long time;
    }

    static class Seed {
        List<User> users;
        List<Type> bigtypes;
        List<Chan> channels;
        List<Post> posts;
        List<Answer> answers;
        List<int[]> follows, channelFollows, likes, answerLikes, collections;
        List<JsonObject> banners, hotwords, reportUser, reportTie, notices;
        List<Points> points;
        List<Level> levels;
    }

    private static class NeedLogin extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Chan> channels = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Answer> answers = new LinkedHashMap<>();
    // relations as "a:b" keys in the order they were made: user follows user, user follows channel,
    // user likes post, user likes answer, user collected post, user blacklisted user
    private final Set<String> follows = new LinkedHashSet<>(), channelFollows = new LinkedHashSet<>(),
            likes = new LinkedHashSet<>(), answerLikes = new LinkedHashSet<>(),
            collections = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
    private final List<Remind> reminds = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> signs = new HashSet<>(); // "user:yyyyMMdd"
    private final Set<String> devices = new LinkedHashSet<>();
    private final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>(),
            lands = new ArrayList<>(), shares = new ArrayList<>(), reads = new ArrayList<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;
    private String base = "";

    Backend(File dir) throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8), Seed.class);
        for (User u : seed.users) users.put(u.id, u);
        for (Chan c : seed.channels) channels.put(c.id, c);
        for (Post p : seed.posts) posts.put(p.aid, p);
        for (Answer a : seed.answers) {
            if (a.answer_id != 0 && a.touser == 0) a.touser = answers.get(a.answer_id).uid;
            answers.put(a.aid, a);
            remindAnswer(a);
        }
        for (int[] p : seed.follows) if (follows.add(key(p[0], p[1]))) remind(p[1], p[0], FOLLOW, 0, "");
        for (int[] p : seed.channelFollows) channelFollows.add(key(p[0], p[1]));
        for (int[] p : seed.likes) if (likes.add(key(p[0], p[1]))) remind(posts.get(p[1]).uid, p[0], LIKE, p[1], posts.get(p[1]).text);
        for (int[] p : seed.answerLikes) answerLikes.add(key(p[0], p[1]));
        for (int[] p : seed.collections) collections.add(key(p[0], p[1]));
    }

    /** The feedback kept so far, oldest first. */
    synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The stored upload at a relative path, or null. */
    synchronized Part upload(String path) {
        return uploads.get(path);
    }

    /** Does the work of POST qidian/name; null when no such endpoint. */
    synchronized Object call(String name, Req r) {
        base = r.base;
        try {
            return route(name, r);
        } catch (NeedLogin e) {
            Map<String, Object> res = m("code", 3, "state", false, "message", "请重新登陆");
            if (name.equals("Users")) res.put("user", new ArrayList<>());
            return res;
        }
    }

    private Object route(String name, Req r) {
        User me;
        Post p;
        User u;
        Chan c;
        Answer a;
        switch (name) {
            // ---- CommenService
            case "feedbackajax":
                feedback.add(m("telephone", r.get("telephone"), "feedback", r.get("feedback"), "images", saveAll(r.files), "time", now()));
                return ok("已提交", null);
            case "registerdevice":
                devices.add(r.get("UID"));
                return ok("成功", null);
            case "Bigtype":
                return ok("", seed.bigtypes);
            case "Phototype": {
                me = caller(r);
                int type = r.num("bigtypeid");
                return ok("", m("channel", channels(channels.values().stream().filter(x -> x.bigtype_id == type), me)));
            }
            case "Find": {
                me = caller(r);
                List<Object> rows = new ArrayList<>();
                for (Type t : seed.bigtypes) {
                    Map<String, Object> row = m("bigtype", t.bigtype, "bigtype_id", t.id);
                    List<Object> some = channels(channels.values().stream().filter(x -> x.bigtype_id == t.id).limit(3), me);
                    for (int i = 0; i < some.size(); i++) row.put("" + i, some.get(i));
                    rows.add(row);
                }
                return ok("", m("list", rows));
            }
            case "Phototypemypost": {
                me = caller(r);
                Set<String> ids = new HashSet<>(Arrays.asList(r.get("typearr").split(",")));
                return ok("", postPage(newest(x -> ids.contains("" + x.type_id)), me, r));
            }
            case "findhot":
                return ok("", m("list", channels(hot().limit(3), caller(r))));
            case "Findhotall":
                return ok("", m("list", channels(hot(), caller(r))));
            case "banner":
                return ok("", m("list", seed.banners));
            case "hotword":
                return ok("", seed.hotwords);
            case "Ajax1": {
                String text = r.get("text");
                List<Object> tie = new ArrayList<>(), type = new ArrayList<>(), found = new ArrayList<>();
                if (!text.isEmpty()) {
                    newest(x -> has(x.text, text)).limit(5).forEach(x -> tie.add(m("id", x.aid, "text", x.text, "keyword", text, "num", 0, "flag", 0, "code", 0)));
                    channels.values().stream().filter(x -> has(x.type, text) || has(x.introduction, text)).limit(5)
                            .forEach(x -> type.add(m("id", x.id, "type", x.type, "keyword", text, "num", 0, "flag", 0, "code", 0)));
                    users.values().stream().filter(x -> has(x.names, text)).limit(5)
                            .forEach(x -> found.add(m("id", x.id, "names", x.names, "keyword", text, "num", 0, "flag", 0, "code", 0)));
                }
                return m("code", 1, "state", true, "message", "", "list", m("code", 1, "type", type, "tie", tie, "users", found));
            }
            case "Bigmessage":
                caller(r);
                return ok("", page(seed.notices.stream(), r));
            case "Message": {
                me = me(r);
                int to = me.id;
                return ok("", page(reminds.stream().filter(x -> x.to == to && !blacklist.contains(key(to, x.from)))
                        .sorted(Comparator.comparingLong((Remind x) -> -x.time).thenComparingInt(x -> -x.id)), r)
                        .stream().map(this::remind).collect(Collectors.toList()));
            }
            case "Phototypehot":
                me = caller(r);
                return ok("", m("channel", channels(channels.values().stream()
                        .sorted(Comparator.comparingInt((Chan x) -> -left(channelFollows, x.id).size()).thenComparingInt(x -> x.hot == 0 ? 1000 : x.hot)), me)));
            case "Phototypenew":
                return ok("", m("channel", channels(channels.values().stream().sorted(Comparator.comparingInt(x -> -x.id)), caller(r))));
            case "Reportuserlist":
                return ok("", seed.reportUser);
            case "Reporttielist":
                return ok("", seed.reportTie);
            case "Reportuserpost":
                if (users.get(r.num("userid")) == null) return fail("用户不存在");
                reports.add(m("kind", "user", "target", r.num("userid"), "report", r.get("report"), "time", now()));
                return ok("举报成功", null);
            case "Reporttiepost":
                if (posts.get(r.num("tie_id")) == null) return fail("帖子不存在");
                reports.add(m("kind", "tie", "target", r.num("tie_id"), "report", r.get("report"), "time", now()));
                return ok("举报成功", null);
            case "type":
                c = channels.get(r.num("id"));
                if (c == null) return fail("话题不存在");
                return ok("", m("list", Collections.singletonList(channel(c, null))));

            // ---- PostService
            case "Lookindeximage":
                return ok("", m("page", r.page(), "list", postPage(posts.values().stream().sorted(
                        Comparator.comparingInt((Post x) -> -score(x)).thenComparingLong(x -> -x.time)), caller(r), r)));
            case "Lookindeximagenew":
                return ok("", m("page", r.page(), "list", postPage(newest(x -> true), caller(r), r)));
            case "Tieback": {
                String text = r.get("text");
                return ok("", postPage(newest(x -> has(x.text, text)), caller(r), r));
            }
            case "tie": {
                me = caller(r);
                p = posts.get(r.num("id"));
                if (p == null) return fail("帖子不存在");
                int id = p.aid;
                Stream<Answer> top = answers.values().stream().filter(x -> x.tie_id == id && x.answer_id == 0);
                int likeCount = left(likes, p.aid).size();
                return ok("", m("post", Collections.singletonList(post(p, me)), "type", Collections.singletonList(channel(channels.get(p.type_id), me)),
                        "answer", answerPage(top, me, r), "answernum", comments(p), "upnum", likeCount, "up", likeCount,
                        "isfollow", flag(follows, me, p.uid)));
            }
            case "Collectionpost": {
                me = me(r);
                List<Integer> ids = right(collections, me.id);
                Collections.reverse(ids);
                return ok("", postPage(ids.stream().map(posts::get), me, r));
            }
            case "Otherpost": {
                // getPersonPost sends userid and reads a list; getMyPost sends none and reads {page,list} of the caller's posts
                me = caller(r);
                if (!r.fields.containsKey("userid")) {
                    int mine = me(r).id;
                    return ok("", m("page", r.page(), "list", postPage(newest(x -> x.uid == mine), me, r)));
                }
                int uid = r.num("userid");
                return ok("", postPage(newest(x -> x.uid == uid), me, r));
            }
            case "Tieanswerpost1": {
                me = me(r);
                Answer parent = answers.get(r.num("answer_id"));
                if (parent == null) return fail("评论不存在");
                if (r.get("text").isEmpty()) return fail("内容不能为空");
                // a reply to a reply goes under the same answer, addressed to that reply's author
                int under = parent.answer_id != 0 ? parent.answer_id : parent.aid;
                a = newAnswer(me, parent.tie_id, under, parent.uid, r.get("text"));
                return m("code", 1, "state", true, "message", "回复成功", "data", answer(a, me), "user", user(me, me));
            }
            case "Follow":
            case "followno":
                me = me(r);
                u = users.get(r.num("userid"));
                if (u == null) return fail("用户不存在");
                if (u == me) return fail("不能关注自己");
                if (name.equals("followno")) return off(follows, me.id, u.id, "已取消关注");
                if (follows.add(key(me.id, u.id))) remind(u.id, me.id, FOLLOW, 0, "");
                return ok("关注成功", null);
            case "Tieup":
            case "Tieupno":
                me = me(r);
                p = posts.get(r.num("tie_id"));
                if (p == null) return fail("帖子不存在");
                if (name.equals("Tieupno")) return off(likes, me.id, p.aid, "已取消点赞");
                if (likes.add(key(me.id, p.aid))) remind(p.uid, me.id, LIKE, p.aid, p.text);
                return ok("点赞成功", null);
            case "Tieanswerup":
            case "Tieanswerupno":
                me = me(r);
                a = answers.get(r.num("answer_id"));
                if (a == null) return fail("评论不存在");
                if (name.equals("Tieanswerupno")) return off(answerLikes, me.id, a.aid, "已取消点赞");
                answerLikes.add(key(me.id, a.aid));
                return ok("点赞成功", null);
            case "Tieanswer": {
                me = caller(r);
                a = answers.get(r.num("id"));
                if (a == null) return fail("评论不存在");
                int parent = a.aid;
                return ok("", answerPage(answers.values().stream().filter(x -> x.answer_id == parent), me, r));
            }
            case "Tieanswerpost":
                me = me(r);
                p = posts.get(r.num("id"));
                if (p == null) return fail("帖子不存在");
                if (r.get("text").isEmpty()) return fail("内容不能为空");
                a = newAnswer(me, p.aid, 0, 0, r.get("text"));
                return m("code", 1, "state", true, "message", "评论成功", "data", answer(a, me), "user", Collections.singletonList(user(me, me)));
            case "Collection":
            case "Collectionno":
                me = me(r);
                p = posts.get(r.num("tie_id"));
                if (p == null) return fail("帖子不存在");
                if (name.equals("Collectionno")) return off(collections, me.id, p.aid, "已取消收藏");
                collections.add(key(me.id, p.aid));
                return ok("收藏成功", null);
            case "Iscollection":
                me = caller(r);
                return m("code", 1, "state", true, "message", "", "collection", flag(collections, me, r.num("id")));
            case "Phototypelist": {
                me = caller(r);
                c = channels.get(r.num("id"));
                if (c == null) return fail("话题不存在");
                int type = c.id;
                return ok("", m("page", r.page(), "list", postPage(newest(x -> x.type_id == type), me, r)));
            }

            // ---- StaticsService
            case "Shareup":
                me = me(r);
                shares.add(m("user", me.id, "time", now()));
                award(me, "share");
                return ok("", null);
            case "Landok":
                me = me(r);
                award(me, "land");
                return ok("", m("integral", me.integral));
            case "Land":
                me = me(r);
                lands.add(m("user", me.id, "landtime", r.get("landtime"), "quittime", r.get("quittime")));
                return ok("", null);
            case "Read":
                me = caller(r);
                p = posts.get(r.num("tie_id"));
                if (p == null) return fail("帖子不存在");
                p.reads++;
                reads.add(m("user", me == null ? 0 : me.id, "post", p.aid, "time", now()));
                return ok("", null);

            // ---- UserService
            case "Users":
                me = me(r);
                return m("code", 1, "state", true, "message", "", "user", Collections.singletonList(user(me, me)));
            case "Code": {
                String tel = r.get("telephone");
                if (!tel.matches("1\\d{10}")) return fail("请输入正确的手机号");
                String num = "" + (1000 + random.nextInt(9000));
                codes.put(tel, num);
                return ok("验证码已发送", m("telephone", tel, "num", num));
            }
            case "Codeland": {
                String tel = r.get("telephone"), num = r.get("num");
                if (num.isEmpty() || !num.equals(codes.get(tel))) return fail("验证码错误");
                codes.remove(tel);
                u = byPhone(tel);
                if (u == null) {
                    u = new User();
                    u.id = ++seq;
                    u.telephone = tel;
                    u.names = "用户" + tel.substring(tel.length() - 4);
                    u.time = now();
                    users.put(u.id, u);
                }
                if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", "");
                return m("code", 1, "state", true, "message", "登录成功", "data", m("telephone", tel, "num", num, "password", u.token), "userid", "" + u.id);
            }
            case "Userschange":
                me = me(r);
                if (r.fields.containsKey("names") && !r.get("names").isEmpty()) me.names = r.get("names");
                if (r.fields.containsKey("sex")) me.sex = r.num("sex");
                if (r.fields.containsKey("birthday")) me.birthday = r.get("birthday");
                if (r.fields.containsKey("province")) me.province = r.get("province");
                if (r.fields.containsKey("city")) me.city = r.get("city");
                if (r.fields.containsKey("area")) me.area = r.get("area");
                if (r.fields.containsKey("introduce")) me.introduce = r.get("introduce");
                return m("code", 1, "state", true, "message", "修改成功", "user", Collections.singletonList(user(me, me)));
            case "Userschangimage":
                me = me(r);
                if (r.files.isEmpty()) return fail("请选择图片");
                me.headportrait = save(r.files.get(0));
                return ok("上传成功", m("headportrait", me.headportrait));
            case "Tiepost": {
                me = me(r);
                c = channels.get(r.get("type_id").isEmpty() ? 74 : r.num("type_id"));
                if (c == null) return fail("话题不存在");
                if (r.get("text").isEmpty() && r.files.isEmpty()) return fail("内容不能为空");
                p = new Post();
                p.aid = ++seq;
                p.uid = me.id;
                p.type_id = c.id;
                p.text = r.get("text");
                p.photo = saveAll(r.files);
                p.time = now();
                posts.put(p.aid, p);
                award(me, "post");
                return ok("发布成功", post(p, me));
            }
            case "Rulelevel":
                return ok("", rules());
            case "Phototypemyfollow":
                me = caller(r);
                return ok("", m("channel", me == null ? new ArrayList<>() : channels(right(channelFollows, me.id).stream().map(channels::get), me)));
            case "Followtype":
            case "followtypeno":
                me = me(r);
                c = channels.get(r.num("typeid"));
                if (c == null) return fail("话题不存在");
                if (name.equals("followtypeno")) return off(channelFollows, me.id, c.id, "已取消关注");
                channelFollows.add(key(me.id, c.id));
                return ok("关注成功", null);
            case "Isfollow":
                me = caller(r);
                return m("code", 1, "state", true, "message", "", "follow", flag(channelFollows, me, r.num("id")),
                        "data", me == null ? new ArrayList<>() : channels(right(channelFollows, me.id).stream().map(channels::get), me));
            case "Otheruser": {
                me = caller(r);
                u = users.get(r.num("userid"));
                if (u == null) return fail("用户不存在");
                int lv = level(u);
                List<Level> next = seed.levels.stream().filter(x -> x.level > lv).sorted(Comparator.comparingInt(x -> x.level)).collect(Collectors.toList());
                if (next.isEmpty()) next.add(seed.levels.get(seed.levels.size() - 1));
                int uid = u.id;
                return ok("", m("user", user(u, me), "isfollow", flag(follows, me, u.id), "tienum", posts.values().stream().filter(x -> x.uid == uid).count(),
                        "followtypenum", right(channelFollows, u.id).size(), "followmenum", left(follows, u.id).size(),
                        "followusernum", right(follows, u.id).size(), "levelnum", next));
            }
            case "Otherfollowme":
            case "Otherfollow":
            case "Othertype": {
                me = caller(r);
                u = users.get(r.num("userid"));
                if (u == null) return fail("用户不存在");
                if (name.equals("Othertype")) return ok("", m("follow", channels(right(channelFollows, u.id).stream().map(channels::get), me)));
                return ok("", userPage((name.equals("Otherfollow") ? right(follows, u.id) : left(follows, u.id)).stream().map(users::get), me, r));
            }
            case "Landtime":
                me = me(r);
                if (!signs.add(me.id + ":" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE))) return fail("今天已经签到过了");
                award(me, "sign");
                return ok("签到成功", null);
            case "Signnum": {
                String mine = me(r).id + ":";
                return ok("", signs.stream().filter(x -> x.startsWith(mine)).count());
            }
            case "Landtimedown": {
                String month = me(r).id + ":" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
                return ok("", signs.stream().filter(x -> x.startsWith(month)).map(x -> Integer.parseInt(x.substring(month.length())))
                        .sorted().map(x -> m("DAYOFMONTH (date)", x)).collect(Collectors.toList()));
            }
            case "black":
            case "blackno":
                me = me(r);
                u = users.get(r.num("userid"));
                if (u == null) return fail("用户不存在");
                if (u == me) return fail("不能拉黑自己");
                if (name.equals("blackno")) return off(blacklist, me.id, u.id, "已移出黑名单");
                blacklist.add(key(me.id, u.id));
                return ok("已加入黑名单", null);
            case "Typeback": {
                String text = r.get("text");
                return ok("", channels(page(channels.values().stream().filter(x -> has(x.type, text) || has(x.introduction, text)), r).stream(), caller(r)));
            }
            case "Userback": {
                String text = r.get("text");
                return ok("", userPage(users.values().stream().filter(x -> has(x.names, text)), caller(r), r));
            }
            case "Otherblacklist":
                me = me(r);
                return ok("", userPage(right(blacklist, me.id).stream().map(users::get), me, r));
            default:
                return null;
        }
    }

    // ---- replies

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return m("code", 1, "state", true, "message", message, "data", data == null ? new HashMap<>() : data);
    }

    private static Map<String, Object> fail(String message) {
        return m("code", 0, "state", false, "message", message);
    }

    private Map<String, Object> off(Set<String> relation, int a, int b, String message) {
        relation.remove(key(a, b));
        return ok(message, null);
    }

    private Map<String, Object> post(Post p, User me) {
        User a = users.get(p.uid);
        List<String> urls = p.photo.stream().map(x -> x.startsWith("http") ? x : base + x).collect(Collectors.toList());
        int likeCount = left(likes, p.aid).size();
        return m("id", p.aid, "aid", p.aid, "uid", p.uid, "type_id", p.type_id, "text", p.text, "abase64", b64(p.text),
                "names", a.names, "ubase64", b64(a.names), "headportrait", a.headportrait, "sex", a.sex, "introduce", a.introduce,
                "province", a.province, "city", a.city, "area", a.area, "photo", gson.toJson(urls), "create_time", "" + p.time,
                "acreate_time", "" + p.time, "answernum", comments(p), "upnum", likeCount, "up", flag(likes, me, p.aid),
                "follow", "" + flag(follows, me, p.uid), "examine", 1);
    }

    private Map<String, Object> channel(Chan c, User me) {
        int f = flag(channelFollows, me, c.id);
        return m("id", c.id, "aid", c.id, "bigtype_id", c.bigtype_id, "type", c.type, "introduction", c.introduction, "img", c.img,
                "follow", f, "isfollow", f, "follownum", left(channelFollows, c.id).size());
    }

    private Map<String, Object> user(User u, User me) {
        String name = b64(u.names);
        int f = flag(follows, me, u.id);
        Map<String, Object> row = m("id", "" + u.id, "user_id", "" + u.id, "uuid", "" + u.id, "qid", "" + (100000 + u.id), "names", u.names,
                "base64", name, "getfollowuser", name, "headportrait", u.headportrait, "getfollowuserheard", u.headportrait,
                "sex", u.sex, "birthday", u.birthday, "province", u.province, "city", u.city, "area", u.area, "introduce", u.introduce,
                "level", level(u), "integral", u.integral, "follow", f, "isfollow", f,
                "create_time", LocalDate.ofEpochDay(u.time / 86400).toString());
        if (u == me) row.put("telephone", u.telephone);
        return row;
    }

    private Map<String, Object> answer(Answer a, User me) {
        User u = users.get(a.uid);
        int id = a.aid;
        Map<String, Object> row = m("id", a.aid, "aid", a.aid, "answer_id", a.answer_id, "tie_id", a.tie_id, "uid", "" + a.uid,
                "names", u.names, "headportrait", u.headportrait, "sex", "" + u.sex, "introduce", u.introduce, "text", a.text,
                "create_time", "" + a.time, "up", flag(answerLikes, me, a.aid),
                "count", answers.values().stream().filter(x -> x.answer_id == id).count(), "answeruser", user(u, me));
        if (a.touser != 0) row.put("touser", user(users.get(a.touser), me));
        return row;
    }

    private Map<String, Object> remind(Remind r) {
        Map<String, Object> row = m("id", r.id, "uid", "" + r.from, "user_id", "" + r.to, "aid", r.post == 0 ? "" : "" + r.post,
                "message", r.text, "create_time", "" + r.time);
        row.put(r.kind == FOLLOW ? "followuser" : r.kind == LIKE ? "tieupuser" : "answeruser", m("name", users.get(r.from).names));
        return row;
    }

    private List<Object> rules() {
        List<Object> rules = new ArrayList<>();
        for (Points p : seed.points) rules.add(m("id", rules.size() + 1, "rulelevel", p.name + " +" + p.points + " 积分"));
        rules.add(m("id", rules.size() + 1, "rulelevel", "等级按累计积分计算：" + seed.levels.stream()
                .map(x -> "Lv" + x.level + " " + x.integral + "分").collect(Collectors.joining("，"))));
        return rules;
    }

    // ---- lists

    private static <T> List<T> page(Stream<T> rows, Req r) {
        return rows.skip((r.page() - 1L) * PAGE).limit(PAGE).collect(Collectors.toList());
    }

    private Stream<Post> newest(java.util.function.Predicate<Post> which) {
        return posts.values().stream().filter(which).sorted(Comparator.comparingLong((Post x) -> -x.time).thenComparingInt(x -> -x.aid));
    }

    /** A page of posts; the authors the caller blacklisted are left out. */
    private List<Object> postPage(Stream<Post> rows, User me, Req r) {
        return page(rows.filter(x -> x != null && (me == null || !blacklist.contains(key(me.id, x.uid)))), r)
                .stream().map(x -> post(x, me)).collect(Collectors.toList());
    }

    private List<Object> answerPage(Stream<Answer> rows, User me, Req r) {
        return page(rows.sorted(Comparator.comparingLong((Answer x) -> x.time).thenComparingInt(x -> x.aid)), r)
                .stream().map(x -> answer(x, me)).collect(Collectors.toList());
    }

    private List<Object> userPage(Stream<User> rows, User me, Req r) {
        return page(rows, r).stream().map(x -> user(x, me)).collect(Collectors.toList());
    }

    private List<Object> channels(Stream<Chan> rows, User me) {
        return rows.map(x -> channel(x, me)).collect(Collectors.toList());
    }

    private Stream<Chan> hot() {
        return channels.values().stream().filter(x -> x.hot > 0).sorted(Comparator.comparingInt(x -> x.hot));
    }

    private int score(Post p) {
        return left(likes, p.aid).size() * 3 + comments(p) * 2 + p.reads;
    }

    private int comments(Post p) {
        return (int) answers.values().stream().filter(x -> x.tie_id == p.aid).count();
    }

    // ---- state

    private User caller(Req r) {
        String tel = r.get("telephone"), password = r.get("password");
        if (tel.isEmpty() && password.isEmpty()) return null;
        User u = byPhone(tel);
        if (u == null || u.token == null || !u.token.equals(password)) throw new NeedLogin();
        return u;
    }

    private User me(Req r) {
        User u = caller(r);
        if (u == null) throw new NeedLogin();
        return u;
    }

    private User byPhone(String tel) {
        return users.values().stream().filter(x -> tel.equals(x.telephone)).findFirst().orElse(null);
    }

    private Answer newAnswer(User me, int post, int parent, int touser, String text) {
        Answer a = new Answer();
        a.aid = ++seq;
        a.tie_id = post;
        a.uid = me.id;
        a.answer_id = parent;
        a.touser = touser;
        a.text = text;
        a.time = now();
        answers.put(a.aid, a);
        award(me, "answer");
        remindAnswer(a);
        return a;
    }

    /** An answer tells the post's author; a reply tells the user it is addressed to. */
    private void remindAnswer(Answer a) {
        int to = a.answer_id == 0 ? posts.get(a.tie_id).uid : a.touser;
        if (to != a.uid) reminds.add(remindOf(to, a.uid, ANSWER, a.tie_id, a.text, a.time));
    }

    private void remind(int to, int from, int kind, int post, String text) {
        if (to != from) reminds.add(remindOf(to, from, kind, post, text, now()));
    }

    private Remind remindOf(int to, int from, int kind, int post, String text, long time) {
        Remind r = new Remind();
        r.id = reminds.size() + 1;
        r.to = to;
        r.from = from;
        r.kind = kind;
        r.post = post;
        r.text = text;
        r.time = time;
        return r;
    }

    private int level(User u) {
        int level = 1;
        for (Level l : seed.levels) if (u.integral >= l.integral) level = Math.max(level, l.level);
        return level;
    }

    private void award(User u, String what) {
        for (Points p : seed.points) if (p.key.equals(what)) u.integral += p.points;
    }

    private List<String> saveAll(List<Part> files) {
        return files.stream().map(this::save).collect(Collectors.toList());
    }

    private String save(Part file) {
        String name = file.filename == null ? "" : file.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "") : "jpg";
        String path = "uploads/" + (++seq) + "." + (ext.isEmpty() ? "jpg" : ext);
        uploads.put(path, file);
        return path;
    }

    private static String key(int a, int b) {
        return a + ":" + b;
    }

    private static int flag(Set<String> relation, User me, int b) {
        return me != null && relation.contains(key(me.id, b)) ? 1 : 0;
    }

    private static List<Integer> right(Set<String> relation, int a) {
        return relation.stream().filter(x -> x.startsWith(a + ":")).map(x -> Integer.parseInt(x.substring(x.indexOf(':') + 1))).collect(Collectors.toList());
    }

    private static List<Integer> left(Set<String> relation, int b) {
        return relation.stream().filter(x -> x.endsWith(":" + b)).map(x -> Integer.parseInt(x.substring(0, x.indexOf(':')))).collect(Collectors.toList());
    }

    private static boolean has(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
