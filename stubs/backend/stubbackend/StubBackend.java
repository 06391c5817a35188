// Stub backend standing in for the app's unreachable server: serves the app's routes on 127.0.0.1
// from stubs/backend/catalogue.json, keeping users, their games, notices, feedback and export
// requests in memory while it runs.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Replies to each request with HTTP status 200 and a JSON envelope of ret, msg and data, taking
 * the route from the query parameter s and the parameters from a JSON-object body. Under one lock,
 * dispatch checks the MD5 sign over the parameters sorted by key plus the key, resolves the
 * user_id/token session, and then answers from the catalogue and the in-memory users, codes and
 * feedback. A Refusal becomes its own ret and message, and any other runtime error becomes ret
 * 500. Phone login and phone binding need the code that SendCode stored for that number, and a
 * matched code is removed.
 */
public final class StubBackend {
    static final String SIGN_KEY = "accelerator-sign";

    private static final class User {
        long id;
        String nickname, mobile, openid, avatar = "", token;
        int userType, onTrial;
        final List<Integer> games = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
        final List<String> exports = new ArrayList<>();
    }

    private static final class Refusal extends RuntimeException {
        final int ret;

        Refusal(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> games = new ArrayList<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private long nextUserId = 10001, nextNoticeId = 1;
    private String msg;

    private StubBackend(JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement g : data.getAsJsonArray("games")) games.add(g.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start() {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), StandardCharsets.UTF_8);
            return new StubBackend(new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stub backend could not start", e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }


    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String route = query(ex.getRequestURI().getRawQuery(), "s");
            JsonElement out;
            synchronized (this) {
                msg = "ok";
                out = dispatch(route, parse(body));
            }
            reply.addProperty("ret", 200);
            reply.addProperty("msg", msg);
            reply.add("data", out == null ? JsonNull.INSTANCE : out);
        } catch (Refusal r) {
            reply.addProperty("ret", r.ret);
            reply.addProperty("msg", r.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            reply.addProperty("ret", 500);
            reply.addProperty("msg", String.valueOf(e));
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String query(String raw, String name) {
        if (raw == null) return "";
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            if (URLDecoder.decode(k, StandardCharsets.UTF_8).equals(name))
                return eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    private static JsonObject parse(String body) {
        if (body.isBlank()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(body);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Refusal(400, "bad request");
    }

    // ---------------------------------------------------------------- checks

    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String str(JsonObject p, String key) { return str(p.get(key)); }

    private static int intOf(JsonObject p, String key, int def) {
        String s = str(p, key).trim();
        if (s.isEmpty()) return def;
        try {
            return new BigDecimal(s).intValue();
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数错误: " + key);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkSign(JsonObject p) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!e.getKey().equals("sign")) sorted.put(e.getKey(), str(e.getValue()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append("&key=").append(SIGN_KEY);
        if (!p.has("sign") || !md5(sb.toString()).equals(str(p, "sign"))) throw new Refusal(400, "sign error");
    }

    /** The user named by user_id/token, or null when the body holds neither; a wrong pair is refused. */
    private User session(JsonObject p) {
        if (!p.has("user_id") || !p.has("token")) return null;
        User u = users.get(idOf(str(p, "user_id")));
        if (u == null || !u.token.equals(str(p, "token"))) throw new Refusal(401, "登录失效");
        return u;
    }

    private static long idOf(String s) {
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static User need(User u) {
        if (u == null) throw new Refusal(401, "登录失效");
        return u;
    }

    // ---------------------------------------------------------------- routes

    private JsonElement dispatch(String route, JsonObject p) {
        checkSign(p);
        User u = session(p);
        switch (route) {
            case "V1.Game.GameList": {
                int type = intOf(p, "type", 0);
                return page(filter(g -> type == 0 ? g.get("hot").getAsBoolean() : g.get("type").getAsInt() == type - 1), p);
            }
            case "V1.Game.SearchList": {
                String k = str(p, "keywords").trim().toLowerCase(Locale.ROOT);
                return page(filter(g -> g.get("title").getAsString().toLowerCase(Locale.ROOT).contains(k)
                        || g.get("initials").getAsString().toLowerCase(Locale.ROOT).contains(k)), p);
            }
            case "V1.Game.AdGame":
                return gameList(filter(g -> g.get("ad").getAsBoolean()));
            case "V1.Game.DefaultGame":
                return gameList(filter(g -> g.get("default").getAsBoolean()));
            case "V1.Home.MyGame": {
                List<JsonObject> mine = new ArrayList<>();
                for (int id : need(u).games) mine.add(game(id));
                return gameList(mine);
            }
            case "V1.Home.AddGame": {
                need(u);
                List<Integer> ids = ids(p);
                if (ids.isEmpty()) throw new Refusal(400, "游戏不存在");
                for (int id : ids) if (!u.games.contains(id)) u.games.add(id);
                return null;
            }
            case "V1.Home.DeleteGame":
                need(u).games.removeAll(ids(p));
                return null;
            case "V1.User.Profile": {
                JsonObject prof = new JsonObject();
                prof.addProperty("nickname", need(u).nickname);
                prof.addProperty("uid", u.id);
                prof.addProperty("avatar", u.avatar);
                prof.addProperty("user_type", u.userType);
                prof.addProperty("on_trial", u.onTrial);
                JsonObject o = new JsonObject();
                o.add("profile", prof);
                return o;
            }
            case "V1.User.ExportUserInfo": {
                need(u);
                String email = str(p, "email").trim();
                if (email.isEmpty()) throw new Refusal(400, "请输入邮箱");
                u.exports.add(email);
                return null;
            }
            case "V1.User.Cancellation":
                users.remove(need(u).id);
                return null;
            case "V1.User.Feedback": {
                String content = str(p, "content").trim();
                if (content.isEmpty()) throw new Refusal(400, "请输入反馈内容");
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("user_id", u == null ? null : u.id);
                f.put("type", intOf(p, "type", 0));
                f.put("content", content);
                f.put("mobile", str(p, "mobile"));
                feedbacks.add(f);
                return null;
            }
            case "V1.Notice.NoticeList": {
                JsonObject o = new JsonObject();
                o.add("items", slice(need(u).notices, p, 10));
                o.addProperty("total", u.notices.size());
                return o;
            }
            case "V1.Notice.Detail": {
                JsonObject n = notice(need(u), intOf(p, "id", -1));
                if (n == null) throw new Refusal(400, "公告不存在");
                return n;
            }
            case "V1.Notice.Delete": {
                JsonObject n = notice(need(u), intOf(p, "id", -1));
                if (n == null) throw new Refusal(400, "删除失败");
                u.notices.remove(n);
                msg = "删除成功";
                return null;
            }
            case "V1.Qq.Index":
                return data.get("qq");
            case "V1.Pay.PayConfig":
                return data.get("pay");
            case "V1.PublicApi.VipSwitch":
                return data.get("vip_switch");
            case "V1.PublicApi.CheckVersion": {
                JsonObject v = data.getAsJsonObject("version");
                JsonObject o = new JsonObject();
                boolean newer = intOf(p, "version_code", 0) < v.get("version_code").getAsInt();
                o.addProperty("type", newer ? v.get("type").getAsInt() : 0);
                o.add("version_name", v.get("version_name"));
                o.add("url", v.get("url"));
                o.add("content", v.get("content"));
                return o;
            }
            case "App.Ad.index": {
                boolean vip = intOf(p, "isvip", 0) == 1;
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ad")) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    if (vip) a.addProperty("show", 0);
                    out.add(a);
                }
                return out;
            }
            case "App.Ad.MaskSwitch":
                return data.get("mask_switch");
            case "V1.Vip.PriceList":
                return data.get("vip_prices");
            case "V1.Login.SendCode": {
                String mobile = mobile(p);
                // No SMS is sent: the code is only kept for codeFor.
                codes.put(mobile, String.format("%04d", random.nextInt(10000)));
                return null;
            }
            case "V1.Login.PhoneLogin": {
                String mobile = mobile(p);
                checkCode(mobile, p);
                User found = null;
                for (User x : users.values()) if (mobile.equals(x.mobile)) found = x;
                if (found == null) found = newUser("用户" + mobile.substring(Math.max(0, mobile.length() - 4)), mobile);
                found.token = newToken();
                return userShape(found);
            }
            case "V1.Login.WechatLogin": {
                String openid = str(p, "openid").trim();
                if (openid.isEmpty()) throw new Refusal(400, "登录失败");
                User found = null;
                for (User x : users.values()) if (openid.equals(x.openid)) found = x;
                if (found == null) {
                    String nick = str(p, "nickname").trim();
                    found = newUser(nick.isEmpty() ? "微信用户" : nick, null);
                    found.openid = openid;
                    found.avatar = str(p, "avatar");
                }
                found.token = newToken();
                return userShape(found);
            }
            case "V1.Login.BindPhone": {
                User target = u != null ? u : users.get(idOf(str(p, "user_id")));
                if (target == null) throw new Refusal(401, "登录失效");
                String mobile = mobile(p);
                checkCode(mobile, p);
                target.mobile = mobile;
                return userShape(target);
            }
            default:
                throw new Refusal(404, "unknown route: " + route);
        }
    }

    private static String mobile(JsonObject p) {
        String m = str(p, "mobile").trim();
        if (!m.matches("\\d{5,15}")) throw new Refusal(400, "手机号错误");
        return m;
    }

    private void checkCode(String mobile, JsonObject p) {
        String code = codes.get(mobile);
        if (code == null || !code.equals(str(p, "code").trim())) throw new Refusal(400, "验证码错误");
        codes.remove(mobile);
    }

    private JsonObject userShape(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("token", u.token);
        o.addProperty("user_type", u.userType);
        o.addProperty("on_trial", u.onTrial);
        o.addProperty("is_login", true);
        o.addProperty("is_bind", u.mobile != null);
        return o;
    }

    private List<JsonObject> filter(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games) if (test.test(g)) out.add(g);
        return out;
    }

    private JsonObject game(int id) {
        for (JsonObject g : games) if (g.get("id").getAsInt() == id) return g;
        return null;
    }

    private List<Integer> ids(JsonObject p) {
        List<Integer> out = new ArrayList<>();
        for (String s : str(p, "game_id").split(",")) {
            long id = idOf(s);
            if (game((int) id) != null && !out.contains((int) id)) out.add((int) id);
        }
        return out;
    }

    private static JsonObject out(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "type", "thumb", "label", "url", "packagename"}) o.add(k, g.get(k));
        return o;
    }

    private static JsonArray gameList(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(out(g));
        return a;
    }

    private static JsonArray slice(List<JsonObject> list, JsonObject p, int defPerPage) {
        int page = Math.max(1, intOf(p, "page", 1)), per = Math.max(1, intOf(p, "perpage", defPerPage));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++) a.add(list.get(i));
        return a;
    }

    private static JsonObject page(List<JsonObject> list, JsonObject p) {
        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : slice(list, p, 32)) items.add(out(e.getAsJsonObject()));
        o.add("items", items);
        o.addProperty("total", list.size());
        o.addProperty("page", Math.max(1, intOf(p, "page", 1)));
        o.addProperty("perpage", Math.max(1, intOf(p, "perpage", 32)));
        return o;
    }

    private static JsonObject notice(User u, int id) {
        for (JsonObject n : u.notices) if (n.get("id").getAsInt() == id) return n;
        return null;
    }

    private JsonObject newNotice(String title, String content, String sendTime) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextNoticeId++);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("sendTime", sendTime);
        return n;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private User newUser(String nickname, String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = nickname;
        u.mobile = mobile;
        u.token = newToken();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject t = e.getAsJsonObject();
            u.notices.add(newNotice(str(t, "title"), str(t, "content"), str(t, "sendTime")));
        }
        users.put(u.id, u);
        return u;
    }

    private User user(long userId) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        return u;
    }

    // ---------------------------------------------------------------- test API

    public synchronized long addUser(String nickname, String mobile) { return newUser(nickname, mobile).id; }

    public synchronized String tokenOf(long userId) { return user(userId).token; }

    public synchronized void setUserType(long userId, int type) { user(userId).userType = type; }

    public synchronized List<Integer> gamesOf(long userId) { return new ArrayList<>(user(userId).games); }

    public synchronized String codeFor(String mobile) { return codes.get(mobile); }

    public synchronized void addNotices(long userId, int n) {
        User u = user(userId);
        for (int i = 1; i <= n; i++)
            u.notices.add(newNotice("系统公告" + i, "这是第" + i + "条系统公告。", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /** Adds n games named title1..titleN with these initials; type 2 keeps them out of every GameList page, so only searches find them. */
    public synchronized void addGames(String title, String initials, int n) {
        int id = 0;
        for (JsonObject g : games) id = Math.max(id, g.get("id").getAsInt());
        for (int i = 1; i <= n; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", ++id);
            g.addProperty("title", title + i);
            g.addProperty("type", 2);
            g.addProperty("thumb", "");
            g.add("label", new JsonArray());
            g.add("url", JsonNull.INSTANCE);
            g.addProperty("packagename", "com.example.game.extra" + id);
            for (String k : new String[]{"hot", "ad", "default"}) g.addProperty(k, false);
            g.addProperty("initials", initials);
            games.add(g);
        }
    }

    public synchronized int noticeCount(long userId) { return user(userId).notices.size(); }

    public synchronized List<String> exportsOf(long userId) { return new ArrayList<>(user(userId).exports); }

    public synchronized List<Map<String, Object>> feedbacks() { return new ArrayList<>(feedbacks); }

    public synchronized boolean userExists(long userId) { return users.containsKey(userId); }

    public synchronized void setAdShow(int number, int show) {
        for (JsonElement e : data.getAsJsonArray("ad"))
            if (e.getAsJsonObject().get("number").getAsInt() == number) e.getAsJsonObject().addProperty("show", show);
    }

    public synchronized void setLatestVersion(int versionCode, int type) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("version_code", versionCode);
        v.addProperty("type", type);
    }
}
