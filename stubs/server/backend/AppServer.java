// Back-end replacement standing in for the app's server (Constant.BaseUrl + "fate/api/...", the
// Qiniu form upload and the image host): JDK HttpServer + Gson, in-memory, seeded from
// /backend/seed.json. Every API reply is HTTP 200 {"code","msg","data"}, code 0 = success.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        addRoutes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Stored state, for tests. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    private static final class Route {
        final String[] segs;
        final Handler handler;

        Route(String path, Handler handler) {
            this.segs = path.split("/");
            this.handler = handler;
        }

        /** Path variables when path matches ("*" = one segment), else null. */
        List<String> match(String[] path) {
            if (path.length != segs.length) return null;
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].equals("*")) vars.add(path[i]);
                else if (!segs[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply with a code other than 0 (addOrderRecord answers 201). */
    private static final class Reply {
        final int code;
        final String msg;

        Reply(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** One API call: path variables, JSON body (+ query parameters) and the caller's account. */
    static final class Req {
        final List<String> vars;
        final JsonObject body;
        final Map<String, Object> caller;

        Req(List<String> vars, JsonObject body, Map<String, Object> caller) {
            this.vars = vars;
            this.body = body;
            this.caller = caller;
        }

        String var(int i) {
            return vars.get(i);
        }

        /** Body value as a string (numbers too), or null. */
        String str(String key) {
            JsonElement v = body.get(key);
            if (v == null || v.isJsonNull()) return null;
            return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }

        /** Body value as an int ("2" or 2), or def when absent or blank. */
        int num(String key, int def) {
            String s = str(key);
            return s == null || s.trim().isEmpty() ? def : (int) Store.toLong(s);
        }

        /** The caller's account; refused (code 401) without a valid token. */
        Map<String, Object> me() throws ApiError {
            if (caller == null) throw new ApiError(401, "Please log in again");
            return caller;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/fate/api/")) api(ex, path.substring("/fate/api/".length()));
            else if (path.equals("/upload") || path.startsWith("/upload/")) upload(ex);
            else if (path.startsWith("/img/") && store.files.containsKey(path.substring(5))) image(ex, path.substring(5));
            else if (path.startsWith("/page/") && store.pages.has(path.substring(6))) {
                send(ex, 200, "text/html; charset=utf-8",
                        store.pages.get(path.substring(6)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        JsonObject body = parseBody(ex.getRequestBody().readAllBytes());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                String k = URLDecoder.decode(p[0], StandardCharsets.UTF_8);
                if (!body.has(k)) body.addProperty(k, p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        store.contentTypes.put(path, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty() || token.equals("token_null")) {
            token = body.has("token") && body.get("token").isJsonPrimitive() ? body.get("token").getAsString() : null;
        }
        String[] segs = path.split("/");
        Map<String, Object> reply;
        synchronized (store) {
            Map<String, Object> caller = store.userByToken(token);
            if (caller != null) caller.put("times", System.currentTimeMillis());
            reply = envelope(404, "No such API: " + path, null);
            for (Route route : routes) {
                List<String> vars = route.match(segs);
                if (vars == null) continue;
                try {
                    Object data = route.handler.handle(new Req(vars, body, caller));
                    reply = data instanceof Reply ? envelope(((Reply) data).code, ((Reply) data).msg, null)
                            : envelope(0, "success", data);
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
                break;
            }
        }
        sendJson(ex, 200, reply);
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        try {
            JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: treated as an empty body
        }
        return new JsonObject();
    }

    /** Qiniu form upload: multipart token, key, file → stores the bytes under key. */
    private void upload(HttpExchange ex) throws Exception {
        byte[] raw = ex.getRequestBody().readAllBytes();
        Map<String, Multipart.Part> parts = Multipart.parse(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        Multipart.Part token = parts.get("token"), key = parts.get("key"), file = parts.get("file");
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        // The upload token is compared only with the one fixed string the store hands out. Qiniu
        // instead verifies a signed token made of an access key, a signature and an encoded upload
        // policy.
        if (token == null || !token.text().equals(store.upToken)) {
            sendJson(ex, 401, Collections.singletonMap("error", "invalid upload token"));
        } else if (file == null) {
            sendJson(ex, 400, Collections.singletonMap("error", "file is missing"));
        } else {
            // The hash here is the URL-safe Base64 of the file's plain SHA-1 digest, without
            // padding. Qiniu's own hash (its etag) prefixes a marker byte and, for files over 4
            // MB, hashes the block digests, so the two values differ.
            String hash = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-1").digest(file.data));
            String name = key == null ? hash : key.text();
            store.files.put(name, file.data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", name);
            m.put("hash", hash);
            sendJson(ex, 200, m);
        }
    }

    /** GET img/<key>: the uploaded bytes. */
    private void image(HttpExchange ex, String key) throws IOException {
        byte[] data = store.files.get(key);
        String k = key.toLowerCase();
        String type = k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".gif") ? "image/gif" : k.endsWith(".webp") ? "image/webp"
                : k.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- API (paths under fate/api/)

    private void route(String path, Handler handler) {
        routes.add(new Route(path, handler));
    }

    private static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int id(Map<String, Object> u) {
        return Store.num(u, "userId");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Items of page pageNum (1-based). */
    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** True when another live account already uses value for key (email / nickName). */
    private boolean taken(String key, String value, Map<String, Object> except) {
        for (Map<String, Object> u : store.usersBy(key, value)) {
            if (u != except && Store.num(u, "isDel") == 0) return true;
        }
        return false;
    }

    /** Stands in for the back office's review when the seed says autoReview. */
    private void review(Map<String, Object> u, JsonObject body) {
        if (!store.autoReview) return;
        if (body.has("tempStr7th") && Store.num(u, "imgStatus") == 2) {
            u.put("imgUrl", u.get("tempStr7th"));
            u.put("imgStatus", 1);
        }
        if (body.has("tempStr2nd") && Store.num(u, "spareNum1st") == 2) {
            u.put("tempStr1st", u.get("tempStr2nd"));
            u.put("spareNum1st", 1);
        }
        if (body.has("tempStr8th") && Store.num(u, "spareNum3rd") == 2) u.put("spareNum3rd", 1);
    }

    private Map<String, Object> gm(Req r) throws ApiError {
        if (Store.num(r.me(), "gmFlag") != 1) throw fail("No permission");
        Map<String, Object> target = store.user(r.num("userId", 0));
        if (target == null) throw fail("The user does not exist");
        return target;
    }

    /** A user row of a list (visitors, likes): the public profile plus the row's own keys. */
    private static Map<String, Object> row(Map<String, Object> u, Object... extra) {
        Map<String, Object> m = Store.publicView(u);
        m.putAll(map(extra));
        return m;
    }

    /** AskBean: the record plus the other side's profile. */
    private static Map<String, Object> ask(Store.Question q, Map<String, Object> other, int isNew) {
        return map("id", q.id, "qId", q.id, "issueId", q.issueId, "content", q.content, "answer", q.answer,
                "result", q.result, "isNew", isNew, "createTime", q.createTime, "answerTime", q.answerTime,
                "userInfo", Store.publicView(other));
    }

    private interface QuestionRow {
        Map<String, Object> of(Store.Question q) throws ApiError;
    }

    private List<Map<String, Object>> questionPage(Req r, QuestionRow rowOf) throws ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.Question> list = new ArrayList<>(store.questions);
        Collections.reverse(list);
        for (Store.Question q : list) {
            Map<String, Object> m = rowOf.of(q);
            if (m != null) rows.add(m);
        }
        return page(rows, (int) Store.toLong(r.var(0)), r.num("pageSize", 20));
    }

    private void addRoutes() {
        // ---- accounts
        route("account/user/login", r -> {
            String type = r.str("type");
            String name = !blank(r.str("email")) ? r.str("email") : r.str("userName");
            if (blank(name)) throw fail("Please input your name");
            boolean byName = type != null ? type.equals("name") : !name.contains("@");
            List<Map<String, Object>> found = store.usersBy(byName ? "nickName" : "email", name);
            if (found.isEmpty()) throw fail("The account does not exist");
            Map<String, Object> u = found.get(0);
            if (Store.num(u, "isDel") != 0) throw fail("The account has been deleted");
            if (!Objects.equals(u.get("password"), r.str("password"))) throw fail("Incorrect password");
            long now = System.currentTimeMillis();
            u.put("loginTime", now);
            u.put("times", now);
            return map("tokenDto", map("token", u.get("token")),
                    "userInfo", Store.ownView(u),
                    "appClient", store.clientInfo,
                    "account", map("gmFlag", u.get("gmFlag"), "createTime", u.get("createTime"), "loginTime", now));
        });
        route("account/user/emailRegister", r -> {
            String email = r.str("email"), nickName = r.str("nickName"), password = r.str("password");
            if (blank(email)) throw fail("Email is required.");
            if (blank(nickName)) throw fail("Username is required.");
            if (blank(password)) throw fail("Password is required.");
            if (taken("email", email, null)) throw fail("This email has been registered");
            if (taken("nickName", nickName, null)) throw fail("This username has been used");
            Map<String, Object> u = store.newUser(email.trim(), nickName.trim(), password);
            if (r.str("appType") != null) u.put("appType", r.str("appType"));
            if (r.str("clientNum") != null) u.put("clientNum", r.str("clientNum"));
            return map("date", u.get("createTime"), "userId", id(u), "tokenDto", map("token", u.get("token")));
        });
        route("account/user/update", r -> {
            Map<String, Object> me = r.me();
            store.merge(me, r.body);
            review(me, r.body);
            return null;
        });
        route("account/user/changeEmail", r -> {
            Map<String, Object> me = r.me();
            String email = r.str("email");
            if (!Objects.equals(me.get("password"), r.str("password"))) throw fail("Incorrect password");
            if (blank(email) || !email.contains("@")) throw fail("Error in mailbox address");
            if (taken("email", email, me)) throw fail("This email has been registered");
            me.put("email", email.trim());
            return null;
        });
        route("account/user/changePassword", r -> {
            Map<String, Object> me = r.me();
            if (!Objects.equals(me.get("password"), r.str("password"))) throw fail("Incorrect password");
            if (blank(r.str("newPassword"))) throw fail("Please input a new password");
            me.put("password", r.str("newPassword"));
            return null;
        });
        route("account/user/updateSign", r -> r.me().get("area"));
        route("account/user/info/*", r -> {
            Map<String, Object> me = r.me();
            int userId = (int) Store.toLong(r.var(0));
            Map<String, Object> u = userId <= 0 || userId == id(me) ? me : store.user(userId);
            if (u == null) throw fail("The user does not exist");
            return map("userInfo", u == me ? Store.ownView(u) : Store.publicView(u), "photos", store.photosOf(id(u), u == me));
        });
        route("account/user/other/*", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> u = store.user((int) Store.toLong(r.var(0)));
            if (u == null) throw fail("The user does not exist");
            if (u != me) {
                Store.Visit visit = null;
                for (Store.Visit v : store.visits) if (v.visitorId == id(me) && v.targetId == id(u)) visit = v;
                if (visit == null) {
                    visit = new Store.Visit();
                    visit.visitorId = id(me);
                    visit.targetId = id(u);
                    store.visits.add(visit);
                }
                visit.count++;
                visit.isNew = 1;
                visit.lastTime = System.currentTimeMillis();
            }
            boolean liked = store.likes.stream().anyMatch(l -> l.fromId == id(me) && l.toId == id(u));
            return map("userInfo", Store.publicView(u), "photos", store.photosOf(id(u), false), "upvoteState", liked ? 1 : 0);
        });
        route("account/user/gmUpdate", r -> {
            store.merge(gm(r), r.body);
            return null;
        });
        route("account/user/search", r -> {
            int gender = r.num("gender", 0), minAge = r.num("minAge", 0), maxAge = r.num("maxAge", 1000);
            String place = r.str("cityId");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : store.users) {
                if (u == r.caller || Store.num(u, "isDel") != 0 || Store.num(u, "isHidden") != 0) continue;
                if (gender > 0 && Store.num(u, "gender") != gender) continue;
                int age = Store.num(u, "age");
                if (age < minAge || age > maxAge) continue;
                if (!blank(place) && !place.equals("0") && !place.equals(String.valueOf(u.get("cityId")))
                        && !place.equals(String.valueOf(u.get("provinceId"))) && !place.equals(String.valueOf(u.get("countryId")))) {
                    continue;
                }
                found.add(Store.publicView(u));
            }
            found.sort(Comparator.comparingLong((Map<String, Object> u) -> ((Number) u.get("times")).longValue()).reversed());
            return page(found, r.num("pageNum", 1), r.num("pageSize", 20));
        });

        // ---- photos and upload tokens
        route("base/qiniuToken", r -> store.upToken);
        route("base/upToken", r -> store.upToken);
        route("album/upload", r -> {
            Map<String, Object> me = r.me();
            int code = r.num("imgCode", 0);
            if (code < 1 || blank(r.str("imgUrl"))) throw fail("Please choose a photo");
            Store.Photo photo = null;
            for (Store.Photo p : store.photos) if (p.userId == id(me) && p.imgCode == code) photo = p;
            if (photo == null) {
                photo = new Store.Photo();
                photo.userId = id(me);
                photo.imgCode = code;
                store.photos.add(photo);
            }
            photo.imgUrl = r.str("imgUrl");
            photo.isCover = r.str("isCover");
            photo.reviewStatus = store.autoReview ? 1 : 2;
            return null;
        });
        route("album/delete", r -> {
            Map<String, Object> me = r.me();
            String url = r.str("imgUrl");
            if (!store.photos.removeIf(p -> p.userId == id(me) && p.imgUrl.equals(url))) throw fail("The photo does not exist");
            return null;
        });
        route("album/gmDelete", r -> {
            Map<String, Object> u = gm(r);
            int code = r.num("imgCode", 0);
            if (!store.photos.removeIf(p -> p.userId == id(u) && p.imgCode == code)) throw fail("The photo does not exist");
            return null;
        });

        // ---- posts
        route("dynamic/getDynamicList/*", r -> {
            int target = r.num("targetUserId", 0);
            if (target <= 0 && r.caller != null) target = id(r.caller);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : store.posts) {
                if (p.userId == target) {
                    list.add(0, map("id", p.id, "userId", p.userId, "images", p.images, "text", p.text, "createTime", p.createTime));
                }
            }
            return map("resList", page(list, (int) Store.toLong(r.var(0)), r.num("pageSize", 20)));
        });
        route("dynamic/publish", r -> {
            Map<String, Object> me = r.me();
            if (blank(r.str("images")) && blank(r.str("text"))) throw fail("Nothing to publish");
            Store.Post p = new Store.Post();
            p.id = store.nextId();
            p.userId = id(me);
            p.images = r.str("images");
            p.text = r.str("text");
            p.createTime = System.currentTimeMillis();
            store.posts.add(p);
            return null;
        });

        // ---- likes and visitors
        route("relation/upvote", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> u = store.user(r.num("handleId", 0));
            if (u == null) throw fail("The user does not exist");
            if (u == me) throw fail("You cannot like yourself");
            boolean had = store.likes.removeIf(l -> l.fromId == id(me) && l.toId == id(u));
            if ("0".equals(r.str("state"))) {
                Store.Like like = new Store.Like();
                like.fromId = id(me);
                like.toId = id(u);
                like.time = System.currentTimeMillis();
                like.isNew = had ? 0 : 1;
                store.likes.add(like);
            }
            return null;
        });
        route("relation/upvote/count", r -> {
            int me = id(r.me());
            return (int) store.likes.stream().filter(l -> l.toId == me && store.user(l.fromId) != null).count();
        });
        route("relation/upvote/list", r -> {
            int me = id(r.me());
            List<Store.Like> mine = new ArrayList<>();
            for (Store.Like l : store.likes) if (l.toId == me && store.user(l.fromId) != null) mine.add(0, l);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Like l : page(mine, r.num("pageNum", 1), r.num("pageSize", 20))) {
                rows.add(row(store.user(l.fromId), "totalNum", 0, "isNew", l.isNew, "sortTime", l.time));
                l.isNew = 0;
            }
            return rows;
        });
        route("relation/visitor/list/*", r -> {
            int me = id(r.me());
            List<Store.Visit> mine = new ArrayList<>();
            for (Store.Visit v : store.visits) if (v.targetId == me && store.user(v.visitorId) != null) mine.add(v);
            mine.sort(Comparator.comparingLong((Store.Visit v) -> v.lastTime).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Visit v : page(mine, (int) Store.toLong(r.var(0)), r.num("pageSize", 20))) {
                rows.add(row(store.user(v.visitorId), "totalNum", v.count - 1, "isNew", v.isNew, "sortTime", v.lastTime));
                v.isNew = 0;
            }
            return rows;
        });

        // ---- questions (ice-breakers) and answers
        route("question/issue/list", r -> store.issues);
        route("question/launch/*/*", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> u = store.user((int) Store.toLong(r.var(0)));
            JsonObject issue = store.issue((int) Store.toLong(r.var(1)));
            if (u == null) throw fail("The user does not exist");
            if (issue == null) throw fail("The question does not exist");
            Store.Question q = new Store.Question();
            q.id = store.nextId();
            q.issueId = issue.get("id").getAsInt();
            q.fromId = id(me);
            q.toId = id(u);
            q.content = issue.get("content").getAsString();
            q.answer = issue.has("answer") ? issue.get("answer").getAsString() : "";
            q.createTime = System.currentTimeMillis();
            store.questions.add(q);
            return null;
        });
        route("question/answer", r -> {
            Map<String, Object> me = r.me();
            int recordId = r.num("questionRecordId", 0);
            Store.Question q = null;
            for (Store.Question x : store.questions) if (x.id == recordId && x.toId == id(me)) q = x;
            if (q == null) throw fail("The question does not exist");
            if (blank(r.str("answerContent"))) throw fail("Please choose an answer");
            q.result = r.str("answerContent");
            q.answerTime = System.currentTimeMillis();
            q.answerNew = 1;
            q.isNew = 0;
            return null;
        });
        route("question/toMe/*", r -> {            // asked to me, not answered yet
            int me = id(r.me());
            return questionPage(r, q -> {
                if (q.toId != me || !blank(q.result) || store.user(q.fromId) == null) return null;
                Map<String, Object> m = ask(q, store.user(q.fromId), q.isNew);
                q.isNew = 0;
                return m;
            });
        });
        route("question/mine/*", r -> {            // I asked
            int me = id(r.me());
            return questionPage(r, q -> q.fromId != me || store.user(q.toId) == null ? null : ask(q, store.user(q.toId), q.answerNew));
        });
        route("question/answerToMe/*", r -> {      // answers to my questions
            int me = id(r.me());
            return questionPage(r, q -> {
                if (q.fromId != me || blank(q.result) || store.user(q.toId) == null) return null;
                Map<String, Object> m = ask(q, store.user(q.toId), q.answerNew);
                q.answerNew = 0;
                return m;
            });
        });
        route("question/answerToOther/*", r -> {   // my answers
            int me = id(r.me());
            return questionPage(r, q -> q.toId != me || blank(q.result) || store.user(q.fromId) == null ? null : ask(q, store.user(q.fromId), 0));
        });

        // ---- settings, feedback, orders, messages
        route("base/clientInfo", r -> store.clientInfo);
        route("base/zipCode/*", r -> store.zip(r.var(0)));
        route("base/feedback", r -> {
            if (blank(r.str("content"))) throw fail("please input content");
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : r.body.keySet()) if (!k.equals("token")) m.put(k, r.str(k));
            if (r.caller != null) m.put("userId", String.valueOf(id(r.caller)));
            m.put("createTime", System.currentTimeMillis());
            store.feedback.add(m);
            return null;
        });
        route("order/add", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : r.body.keySet()) if (!k.equals("token")) m.put(k, r.str(k));
            m.put("userId", String.valueOf(id(me)));
            m.put("createTime", System.currentTimeMillis());
            String orderNum = r.str("orderNum");
            store.orders.removeIf(o -> !blank(orderNum) && orderNum.equals(o.get("orderNum")));
            store.orders.add(m);
            return new Reply(201, "success");
        });
        route("message/newCount", r -> {
            int me = id(r.me());
            return map("visitorSize", store.visits.stream().filter(v -> v.targetId == me && v.isNew == 1).count(),
                    "answerRecordSize", store.questions.stream().filter(q -> q.fromId == me && q.answerNew == 1).count(),
                    "questionRecord", store.questions.stream().filter(q -> q.toId == me && q.isNew == 1).count(),
                    "reviewStatus", r.caller.get("imgStatus"),
                    "upvoteSize", store.likes.stream().filter(l -> l.toId == me && l.isNew == 1).count());
        });
        route("message/sendSingleTextByAdmin", r -> null);
        route("message/sendToSingleUser", r -> null);
        route("im/registerUsers", r -> null);
    }
}
