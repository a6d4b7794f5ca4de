// Back-end replacement standing in for the app's server: the in-memory data (accounts, profiles,
// photos, likes, visits, questions, posts, feedback, orders, uploaded files), seeded from
// /backend/seed.json. AppServer works on it while holding its monitor (synchronized (store)).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    /** User keys kept as numbers (the app parses them as int/long; isHidden must arrive as a number). */
    static final Set<String> NUMERIC = new LinkedHashSet<>(Arrays.asList("userId", "gender", "isSugar", "age",
            "memberLevel", "countryId", "provinceId", "cityId", "imgStatus", "isHidden", "isDel", "gmFlag",
            "spareNum1st", "spareNum2nd", "spareNum3rd", "spareNum4th", "times", "createTime", "loginTime"));
    /** User keys an update never overwrites. */
    static final Set<String> PROTECTED = new HashSet<>(Arrays.asList("userId", "token", "password", "email",
            "gmFlag", "createTime", "loginTime", "times"));
    /** User keys never shown to other users. */
    static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("password", "token", "email", "area"));

    static final class Photo {
        int userId, imgCode, reviewStatus;
        String imgUrl, isCover;
    }

    static final class Like {
        int fromId, toId, isNew = 1;
        long time;
    }

    static final class Visit {
        int visitorId, targetId, count, isNew;
        long lastTime;
    }

    static final class Question {
        int id, issueId, fromId, toId, isNew = 1, answerNew;
        String content, answer, result = "";
        long createTime, answerTime;
    }

    static final class Post {
        int id, userId;
        String images, text;
        long createTime;
    }

    final JsonObject clientInfo;
    final List<JsonObject> issues = new ArrayList<>();
    final JsonObject zipCodes;
    final JsonObject pages;
    final boolean autoReview;
    final String upToken;

    final List<Map<String, Object>> users = new ArrayList<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The Content-Type header of the latest call of each API path ("null" when none was sent). */
    final Map<String, String> contentTypes = new ConcurrentHashMap<>();
    private int nextUserId = 1, nextId = 1;

    /** Loads seed.json; every string "{base}" in it becomes baseUrl ("http://127.0.0.1:PORT/"). */
    Store(String baseUrl) throws IOException {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("/backend/seed.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        clientInfo = seed.getAsJsonObject("clientInfo");
        seed.getAsJsonArray("issues").forEach(e -> issues.add(e.getAsJsonObject()));
        zipCodes = seed.has("zipCodes") ? seed.getAsJsonObject("zipCodes") : new JsonObject();
        pages = seed.has("pages") ? seed.getAsJsonObject("pages") : new JsonObject();
        autoReview = seed.has("autoReview") && seed.get("autoReview").getAsBoolean();
        // Shaped like a Qiniu upload token ("ak:sign:base64(policy)"), which the Qiniu SDK parses.
        String policy = "{\"scope\":\"local\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 86400L * 365) + "}";
        upToken = "local:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> u = newUser(o.get("email").getAsString(), o.get("nickName").getAsString(),
                        o.get("password").getAsString());
                merge(u, o);
                if (o.has("gmFlag")) u.put("gmFlag", o.get("gmFlag").getAsInt());
            }
        }
    }

    int nextId() {
        return nextId++;
    }

    Map<String, Object> newUser(String email, String nickName, String password) {
        Map<String, Object> u = new LinkedHashMap<>();
        int id = nextUserId++;
        long now = System.currentTimeMillis();
        u.put("userId", id);
        u.put("email", email);
        u.put("nickName", nickName);
        u.put("password", password);
        u.put("token", UUID.randomUUID().toString());
        for (String k : NUMERIC) if (!u.containsKey(k)) u.put(k, 0);
        u.put("createTime", now);
        u.put("loginTime", now);
        u.put("times", now);
        u.put("tempStr20th", "user_" + id);                        // IM id ("prefix_number")
        u.put("area", "usersig_" + id + "_" + UUID.randomUUID());  // IM UserSig
        users.add(u);
        return u;
    }

    /** Merges any user keys from a request body; numeric keys are coerced ("2" → 2), null removes. */
    void merge(Map<String, Object> u, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (PROTECTED.contains(k)) continue;
            if (v == null || v.isJsonNull()) u.remove(k);
            else if (!v.isJsonPrimitive()) u.put(k, v.toString());
            else if (NUMERIC.contains(k)) u.put(k, (int) toLong(v.getAsString()));
            else u.put(k, v.getAsString());
        }
    }

    static long toLong(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int num(Map<String, Object> u, String k) {
        Object v = u.get(k);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    Map<String, Object> user(int id) {
        for (Map<String, Object> u : users) if (num(u, "userId") == id && num(u, "isDel") == 0) return u;
        return null;
    }

    Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty() || token.equals("token_null")) return null;
        for (Map<String, Object> u : users) if (token.equals(u.get("token")) && num(u, "isDel") == 0) return u;
        return null;
    }

    /** Live accounts whose key (email or nickName) equals value, ignoring case; deleted ones last. */
    List<Map<String, Object>> usersBy(String key, String value) {
        List<Map<String, Object>> live = new ArrayList<>(), deleted = new ArrayList<>();
        for (Map<String, Object> u : users) {
            Object v = u.get(key);
            if (v != null && value != null && v.toString().trim().equalsIgnoreCase(value.trim())) {
                (num(u, "isDel") == 0 ? live : deleted).add(u);
            }
        }
        live.addAll(deleted);
        return live;
    }

    /** The caller's own profile (everything but password and token). */
    static Map<String, Object> ownView(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("password");
        m.remove("token");
        return m;
    }

    /** Another user's profile as shown to others. */
    static Map<String, Object> publicView(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.keySet().removeAll(PRIVATE);
        return m;
    }

    List<Map<String, Object>> photosOf(int userId, boolean withRefused) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Photo p : photos) {
            if (p.userId != userId || (!withRefused && p.reviewStatus == 3)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", p.imgUrl);
            m.put("imgCode", p.imgCode);
            m.put("reviewStatus", p.reviewStatus);
            if (p.isCover != null) m.put("isCover", p.isCover);
            list.add(m);
        }
        list.sort((a, b) -> Integer.compare((Integer) a.get("imgCode"), (Integer) b.get("imgCode")));
        return list;
    }

    JsonObject issue(int id) {
        for (JsonObject o : issues) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    JsonElement zip(String code) {
        return zipCodes.get(code);
    }

    // ---- read access for tests (copies) ----

    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** The account with this email, a live one first (all stored keys, password included), or null. */
    public synchronized Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> u : usersBy("email", email)) return new LinkedHashMap<>(u);
        return null;
    }

    /** The Content-Type the latest call of this API path (under fate/api/) came with: "null" when none. */
    public String contentType(String path) {
        return contentTypes.get(path);
    }

    /** The keys of all uploaded files. */
    public List<String> fileKeys() {
        return new ArrayList<>(files.keySet());
    }

    /** Bytes uploaded under key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }
}
