// Stand-in for the app's backend: the data it holds in memory and what each of NetClient's 28 endpoints does with it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Store {
    private static final String BAD_TOKEN = "登录已失效，请重新登录";
    private static final String[] USER_FIELDS = {"userid", "type", "name", "email", "sex", "company", "job", "working", "headpath"};
    private static final String[] NEWS_FIELDS = {"ID", "Title", "Writer", "PubTime", "Summary"};
    private static final int PAGE_SIZE = 10;

    final Map<String, String> codes = new HashMap<>();      // mobile -> last SMS code sent
    final Map<String, byte[]> avatars = new HashMap<>();    // "/avatar/..." -> picture
    private final Map<String, Integer> tokens = new HashMap<>();  // token -> userid
    private final Set<String> collects = new HashSet<>();   // "proj:uid:id" / "capi:uid:id"
    private final SecureRandom random = new SecureRandom();
    private final String about;
    private final JsonArray media;
    // Records keep the list items' names (ID, ProjName, CreateTime, CheckTime, CreateManID = owner...)
    private final List<JsonObject> users, news, projects, capitals, intents;
    private String origin;  // "http://host:port" the current request came to

    Store() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        about = seed.get("about").getAsString();
        media = seed.getAsJsonArray("media");
        users = objects(seed, "users");
        news = objects(seed, "news");
        projects = objects(seed, "projects");
        capitals = objects(seed, "capitals");
        intents = objects(seed, "intents");
    }

    /** The answer of one endpoint ("user/Login", ...), or null for an unknown one. */
    JsonObject handle(String name, Map<String, String> p, String origin) {
        this.origin = origin;
        String mobile = p.get("mobile");
        switch (name) {
            case "user/Login": return login(p);
            case "user/register": return register(p);
            case "user/sendCode": return sendCode(mobile, byMobile(mobile) != null ? "该手机号已注册" : null);
            case "user/sendForgetPwdCode": return sendCode(mobile, byMobile(mobile) == null ? "该手机号未注册" : null);
            case "user/sendUpdateMobileCode":
                return sendCode(mobile, auth(p) == null ? BAD_TOKEN : byMobile(mobile) != null ? "该手机号已注册" : null);
            case "user/checkForgetPwdCode": return codeOk(p) ? ok("验证成功") : fail("验证码错误");
            case "user/updateForgetPwd": return updateForgetPwd(p);
            case "user/updateInfo": return updateInfo(p);
            case "user/updateHead": return updateHead(p);
            case "user/getUserInfo": return getUserInfo(p);
            case "user/updatePwd": return updatePwd(p);
            case "user/updateMobile": return updateMobile(p);
            case "user/SignOut":
                tokens.values().removeAll(Collections.singleton(num(p, "uid")));
                return ok("退出成功");
            case "user/getAndVersion":
                JsonObject v = new JsonObject();
                v.addProperty("type", "1");
                v.addProperty("version", System.getProperty("stub.version", "v1.0"));
                return v;
            case "news/GetList": return newsList(num(p, "page"));
            case "news/GetDetail": return newsDetail(num(p, "id"));
            case "service/GetProjectList": return published(projects, num(p, "page"));
            case "service/GetCapitalList": return published(capitals, num(p, "page"));
            case "service/GetProjectDetail": return detail(projects, p, "项目");
            case "service/GetCapitalDetail": return detail(capitals, p, "资金");
            case "service/collectProj": return collect("proj", projects, p, "项目");
            case "service/collectCapi": return collect("capi", capitals, p, "资金");
            case "service/getAboutUs":
                JsonObject a = ok("");
                a.addProperty("desc", about);
                return a;
            case "service/GetMediaList": return mediaList();
            case "member/saveProj": return save(projects, "ProjName", p, "项目");
            case "member/saveCapi": return save(capitals, "InvestName", p, "资金");
            case "member/GetProjList": return mine("proj", projects, p);
            case "member/GetCapiList": return mine("capi", capitals, p);
            case "member/saveIntenProj": return intent("proj", projects, p, "项目");
            case "member/saveIntenCapi": return intent("capi", capitals, p, "资金");
            case "member/delProj": return offline(projects, p, "项目");
            case "member/delCapi": return offline(capitals, p, "资金");
            default: return null;
        }
    }

    // ---- user/

    private JsonObject login(Map<String, String> p) {
        JsonObject u = byMobile(p.get("UserName"));
        if (u == null || !str(u, "password").equals(p.get("Password"))) return fail("手机号或密码错误");
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, id(u, "userid"));
        JsonObject r = ok(token);
        r.addProperty("user", userText(u));
        return r;
    }

    private JsonObject register(Map<String, String> p) {
        if (byMobile(p.get("mobile")) != null) return fail("该手机号已注册");
        if (!codeOk(p)) return fail("验证码错误");
        int type = num(p, "type");
        if (type < 1 || type > 4) return fail("请选择会员类型");
        JsonObject u = new JsonObject();
        u.addProperty("userid", nextId(users, "userid"));
        u.addProperty("type", type);
        for (int i = 2; i < USER_FIELDS.length; i++) u.addProperty(USER_FIELDS[i], "");
        u.addProperty("mobile", p.get("mobile"));
        u.addProperty("password", p.get("Password"));
        u.addProperty("source", p.get("source"));
        users.add(u);
        return ok("注册成功");
    }

    private JsonObject sendCode(String mobile, String refusal) {
        if (refusal != null) return fail(refusal);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return ok("验证码已发送");
    }

    private JsonObject updateForgetPwd(Map<String, String> p) {
        JsonObject u = byMobile(p.get("mobile"));
        if (u == null) return fail("该手机号未注册");
        if (!codeOk(p)) return fail("验证码错误");
        u.addProperty("password", p.get("password"));
        return ok("密码修改成功");
    }

    private JsonObject updateInfo(Map<String, String> p) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        for (String f : new String[]{"name", "email", "sex", "company", "job"}) u.addProperty(f, p.get(f));
        u.addProperty("working", p.get("workyear"));
        return ok("保存成功");
    }

    private JsonObject updateHead(Map<String, String> p) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(p.get("body"));
        } catch (IllegalArgumentException e) {
            return fail("头像上传失败");
        }
        boolean png = img.length > 0 && (img[0] & 0xff) == 0x89;
        String path = "/avatar/" + id(u, "userid") + "-" + (avatars.size() + 1) + (png ? ".png" : ".jpg");
        avatars.put(path, img);
        u.addProperty("headpath", path);
        JsonObject r = ok("头像上传成功");
        r.addProperty("imgpath", origin + path);
        return r;
    }

    private JsonObject getUserInfo(Map<String, String> p) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        JsonObject r = ok("");
        r.addProperty("user", userText(u));
        return r;
    }

    private JsonObject updatePwd(Map<String, String> p) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        if (!str(u, "password").equals(p.get("oldPwd"))) return fail("原密码错误");
        u.addProperty("password", p.get("newPwd"));
        return ok("密码修改成功");
    }

    private JsonObject updateMobile(Map<String, String> p) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        if (!codeOk(p)) return fail("验证码错误");
        u.addProperty("mobile", p.get("mobile"));
        return ok("手机号修改成功");
    }

    // ---- news/ and service/

    private JsonObject newsList(int page) {
        JsonArray list = new JsonArray();
        for (JsonObject n : page(newestFirst(news, "PubTime"), page)) {
            JsonObject item = new JsonObject();
            for (String f : NEWS_FIELDS) item.add(f, n.get(f));
            list.add(item);
        }
        JsonObject r = ok("");
        r.add("list", list);
        return r;
    }

    private JsonObject newsDetail(int id) {
        JsonObject n = find(news, id);
        if (n == null) return fail("新闻不存在");
        JsonObject d = n.deepCopy();
        d.remove("Summary");
        d.addProperty("Content", str(n, "Content").replace("{host}", origin));
        JsonObject r = ok("");
        r.add("detail", d);
        return r;
    }

    private JsonObject mediaList() {
        JsonArray list = new JsonArray();
        for (JsonElement path : media) {
            JsonObject item = new JsonObject();
            item.addProperty("imgUrl", origin + path.getAsString());
            list.add(item);
        }
        JsonObject r = ok("");
        r.add("list", list);
        return r;
    }

    // Published (status 4) items, newest first, a page of 10; nextPage is 0 on the last page.
    private JsonObject published(List<JsonObject> items, int page) {
        List<JsonObject> pub = new ArrayList<>();
        for (JsonObject it : newestFirst(items, "CreateTime")) {
            if (id(it, "Status") == 4) pub.add(it);
        }
        JsonObject r = ok("");
        r.addProperty("nextPage", page * PAGE_SIZE < pub.size() ? page + 1 : 0);
        r.add("list", listOf(page(pub, page)));
        return r;
    }

    // One item with its names as _lowercase (ID -> _id, CheckTime -> _checktime), counting the view.
    private JsonObject detail(List<JsonObject> items, Map<String, String> p, String what) {
        if (auth(p) == null) return fail(BAD_TOKEN);
        JsonObject it = find(items, num(p, "id"));
        if (it == null) return fail(what + "不存在");
        it.addProperty("PVCount", id(it, "PVCount") + 1);
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : it.entrySet()) d.add("_" + e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        JsonObject r = ok("");
        r.add("detail", d);
        return r;
    }

    private JsonObject collect(String kind, List<JsonObject> items, Map<String, String> p, String what) {
        JsonObject u = find(users, "userid", num(p, "uid"));
        if (u == null) return fail("请先登录");
        JsonObject it = find(items, num(p, "id"));
        if (it == null) return fail(what + "不存在");
        if (!collects.add(kind + ":" + id(u, "userid") + ":" + id(it, "ID"))) return fail("您已收藏过该" + what);
        it.addProperty("CollectCount", id(it, "CollectCount") + 1);
        return ok("收藏成功");
    }

    // ---- member/

    private JsonObject save(List<JsonObject> items, String nameKey, Map<String, String> p, String what) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        JsonObject it = new JsonObject();
        it.addProperty("ID", nextId(items, "ID"));
        it.addProperty(nameKey, p.get("info"));
        it.addProperty("ContactMan", p.get("man"));
        it.addProperty("Mobile", p.get("mobile"));
        it.addProperty("Status", 1);
        it.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        it.addProperty("CheckTime", "");
        it.addProperty("CreateManID", id(u, "userid"));
        it.addProperty("PVCount", 0);
        it.addProperty("CollectCount", 0);
        items.add(it);
        return ok(what + "发布成功，等待审核");
    }

    // The user's own items and those the user sent an intent for, newest first.
    private JsonObject mine(String kind, List<JsonObject> items, Map<String, String> p) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        int uid = id(u, "userid");
        Set<Integer> wanted = new HashSet<>();
        for (JsonObject in : intents) {
            if (str(in, "kind").equals(kind) && id(in, "uid") == uid) wanted.add(id(in, "id"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject it : newestFirst(items, "CreateTime")) {
            if (id(it, "CreateManID") == uid || wanted.contains(id(it, "ID"))) list.add(it);
        }
        JsonObject r = ok("");
        r.add("list", listOf(list));
        return r;
    }

    private JsonObject intent(String kind, List<JsonObject> items, Map<String, String> p, String what) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        if (find(items, num(p, "id")) == null) return fail(what + "不存在");
        JsonObject in = new JsonObject();
        in.addProperty("kind", kind);
        in.addProperty("id", num(p, "id"));
        in.addProperty("uid", id(u, "userid"));
        for (String f : new String[]{"man", "mobile", "type"}) in.addProperty(f, p.get(f));
        intents.add(in);
        return ok("提交成功");
    }

    private JsonObject offline(List<JsonObject> items, Map<String, String> p, String what) {
        JsonObject u = auth(p);
        if (u == null) return fail(BAD_TOKEN);
        JsonObject it = find(items, num(p, "id"));
        if (it == null || id(it, "CreateManID") != id(u, "userid") || id(it, "Status") != 4) {
            return fail("只能下线自己已发布的" + what);
        }
        it.addProperty("Status", 7);
        return ok("下线成功");
    }

    // ---- helpers

    static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("message", message);
        return r;
    }

    static JsonObject fail(String message) {
        JsonObject r = ok(message);
        r.addProperty("status", 0);
        return r;
    }

    // The token's user; null for a wrong or ended token, or one of another uid than the one sent.
    private JsonObject auth(Map<String, String> p) {
        Integer uid = tokens.get(p.get("token"));
        if (uid == null || (p.containsKey("uid") && num(p, "uid") != uid)) return null;
        return find(users, "userid", uid);
    }

    private boolean codeOk(Map<String, String> p) {
        String code = p.get("code");
        return code != null && code.equals(codes.get(p.get("mobile")));
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users) {
            if (str(u, "mobile").equals(mobile)) return u;
        }
        return null;
    }

    // UserInfoBean's fields as JSON text, headpath as an absolute URL.
    private String userText(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : USER_FIELDS) o.add(f, u.get(f));
        String head = str(u, "headpath");
        o.addProperty("headpath", head.isEmpty() ? "" : origin + head);
        return o.toString();
    }

    // List items: the record, PublishTime = CheckTime, CreateTime as its date (the lists show it as is).
    private static JsonArray listOf(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject it : items) {
            JsonObject item = it.deepCopy();
            item.add("PublishTime", it.get("CheckTime"));
            item.addProperty("CreateTime", str(it, "CreateTime").split("T")[0]);
            list.add(item);
        }
        return list;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items, final String timeKey) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = str(b, timeKey).compareTo(str(a, timeKey));
                return c != 0 ? c : id(b, "ID") - id(a, "ID");
            }
        });
        return sorted;
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        return find(list, "ID", id);
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) {
            if (id(o, key) == id) return o;
        }
        return null;
    }

    private static int nextId(List<JsonObject> list, String key) {
        int max = 0;
        for (JsonObject o : list) max = Math.max(max, id(o, key));
        return max + 1;
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(p.get(key));
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
