// Stand-in for the app's servers (stubs/server): the in-memory state behind StubServer. It holds
// the seed data (codes, users, buildings, HK buildings/units/companies, agents, reports, news,
// banners, messages, OSG data) read from seed.json, and everything the requests add: users,
// sessions, SMS codes, collections, favourite folders, submitted forms, questions, hidden
// messages, viewing plans and uploads. All access is serialised by StubServer (one lock).
package com.galnovex.ebroker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    static final long SMS_VALID_MS = 10 * 60 * 1000;

    // ---- seed ----
    final Map<String, List<JsonObject>> codes = new LinkedHashMap<>();
    final List<JsonObject> users, buildings, hkBuildings, units, companies, agents, reports, news,
            banners, messages, hkDistricts, osgBanners, osgReports, scoreTemplates, tags, plans;
    final JsonObject hkOptions;
    final List<String> industries = new ArrayList<>();

    // ---- state added by requests ----
    /** token -> {token, tokenId, userId, time} */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** mobile -> the last code issued: {code, purpose, time, tries, used} */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** {id, userId, collectType, targetId, time} */
    final List<JsonObject> collections = new ArrayList<>();
    /** {id, userId, fileName, createTime} */
    final List<JsonObject> folders = new ArrayList<>();
    /** {id, folderId, userId, type (BUILD/STOCK), typeId, time} */
    final List<JsonObject> folderItems = new ArrayList<>();
    /** {id, userId, budId, message, reply, createTime, updateTime} */
    final List<JsonObject> questions = new ArrayList<>();
    /** kind -> submitted records (findBuilding, adviser, agentBuilding, appointment, ...) */
    final Map<String, List<JsonObject>> forms = new LinkedHashMap<>();
    /** "userId:messageId" of broadcast messages a user deleted */
    final Set<String> hiddenMessages = new HashSet<>();
    /** stored uploads: name -> bytes */
    final Map<String, byte[]> uploads = new HashMap<>();

    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    Store(InputStream seedStream) {
        JsonObject seed = JsonParser.parseReader(
                new InputStreamReader(seedStream, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject c = seed.getAsJsonObject("codes");
        for (String type : c.keySet()) codes.put(type, objects(c.getAsJsonArray(type)));
        users = objects(seed.getAsJsonArray("users"));
        buildings = objects(seed.getAsJsonArray("buildings"));
        hkBuildings = objects(seed.getAsJsonArray("hkBuildings"));
        units = objects(seed.getAsJsonArray("units"));
        companies = objects(seed.getAsJsonArray("companies"));
        agents = objects(seed.getAsJsonArray("agents"));
        reports = objects(seed.getAsJsonArray("reports"));
        news = objects(seed.getAsJsonArray("news"));
        banners = objects(seed.getAsJsonArray("banners"));
        messages = objects(seed.getAsJsonArray("messages"));
        hkDistricts = objects(seed.getAsJsonArray("hkDistricts"));
        hkOptions = seed.getAsJsonObject("hkOptions");
        JsonObject osg = seed.getAsJsonObject("osg");
        osgBanners = objects(osg.getAsJsonArray("banners"));
        osgReports = objects(osg.getAsJsonArray("reports"));
        scoreTemplates = objects(osg.getAsJsonArray("scoreTemplates"));
        tags = objects(osg.getAsJsonArray("tags"));
        plans = objects(osg.getAsJsonArray("plans"));
        for (JsonElement e : osg.getAsJsonArray("industries")) industries.add(e.getAsString());
        // seeded questions and answers become questions without an asker
        for (JsonObject b : buildings) {
            for (JsonObject qa : objects(b.getAsJsonArray("qa"))) {
                questions.add(obj("id", newId(), "budId", s(b, "budId"), "message", s(qa, "question"),
                        "reply", s(qa, "answer"), "createTime", 0L, "updateTime", 0L));
            }
        }
    }

    // ---------------------------------------------------------------- ids, users, sessions

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    JsonObject userById(String id) {
        return first(users, "id", id);
    }

    JsonObject userByMobile(String mobile) {
        return mobile == null ? null : first(users, "mobile", mobile);
    }

    /** An employee by the directory id the app sends: its logon name or e-mail. */
    JsonObject employee(String name) {
        if (name == null) return null;
        for (JsonObject u : users) {
            if (!"2".equals(s(u, "userType"))) continue;
            if (name.equalsIgnoreCase(s(u, "logonName")) || name.equalsIgnoreCase(s(u, "email"))) return u;
        }
        return null;
    }

    JsonObject osgUserById(int osgId) {
        for (JsonObject u : users) {
            JsonObject o = u.getAsJsonObject("osg");
            if (o != null && o.get("id").getAsInt() == osgId) return u;
        }
        return null;
    }

    JsonObject newSession(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        JsonObject session = obj("token", token, "tokenId", newId(), "userId", s(user, "id"),
                "time", System.currentTimeMillis());
        sessions.put(token, session);
        return session;
    }

    JsonObject userByToken(String token) {
        JsonObject session = token == null ? null : sessions.get(token);
        return session == null ? null : userById(s(session, "userId"));
    }

    void endSessions(String userId) {
        sessions.values().removeIf(session -> userId.equals(s(session, "userId")));
    }

    /** The app sends passwords Base64-encoded; v1 screens may send them plain or as MD5. */
    static boolean passwordMatches(String stored, String sent) {
        if (stored == null || sent == null || sent.isEmpty()) return false;
        return stored.equals(sent) || stored.equals(decodeBase64(sent)) || md5(stored).equalsIgnoreCase(sent);
    }

    static String decodeBase64(String text) {
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- SMS codes

    /** Issues a 4-digit code (the app accepts only 4 digits); no gateway, so it is logged. */
    String issueSms(String mobile, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, obj("code", code, "purpose", purpose, "time", System.currentTimeMillis()));
        System.out.println("[stub-server] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** The last code issued to mobile, also after it was used. */
    String lastSmsCode(String mobile) {
        JsonObject sms = smsCodes.get(mobile);
        return sms == null ? null : s(sms, "code");
    }

    /**
     * True when code is the last one issued to mobile for purpose and still valid; it is then
     * used up. Five wrong tries also use it up.
     */
    boolean useSms(String mobile, String purpose, String code) {
        JsonObject sms = smsCodes.get(mobile);
        if (sms == null || sms.has("used") || !purpose.equals(s(sms, "purpose"))
                || System.currentTimeMillis() - sms.get("time").getAsLong() > SMS_VALID_MS) {
            return false;
        }
        if (code == null || !code.trim().equals(s(sms, "code"))) {
            int tries = sms.has("tries") ? sms.get("tries").getAsInt() + 1 : 1;
            sms.addProperty("tries", tries);
            if (tries >= 5) sms.addProperty("used", true);
            return false;
        }
        sms.addProperty("used", true);
        return true;
    }

    // ---------------------------------------------------------------- lookups

    List<JsonObject> codes(String type) {
        return codes.getOrDefault(type, List.of());
    }

    JsonObject code(String type, String id) {
        return first(codes(type), "id", id);
    }

    /** A city by id, by name ("上海" / "上海市" / "Shanghai") or null. */
    JsonObject city(String idOrName) {
        if (idOrName == null || idOrName.isBlank()) return null;
        for (JsonObject c : codes("CITY")) {
            String name = s(c, "codeName");
            if (idOrName.equals(s(c, "id")) || idOrName.equalsIgnoreCase(s(c, "valueOrNameEn"))
                    || idOrName.startsWith(name) || name.startsWith(idOrName)) {
                return c;
            }
        }
        return null;
    }

    JsonObject building(String budId) {
        return first(buildings, "budId", budId);
    }

    JsonObject hkBuilding(String budId) {
        return first(hkBuildings, "budId", budId);
    }

    JsonObject unit(String unitId) {
        return first(units, "unitId", unitId);
    }

    JsonObject company(String customerId) {
        return first(companies, "customerId", customerId);
    }

    JsonObject agent(String id) {
        return first(agents, "id", id);
    }

    /** The id of the user's collection of target with collectType, or null. */
    String collectionId(JsonObject user, String collectType, String targetId) {
        if (user == null || targetId == null) return null;
        for (JsonObject c : collections) {
            if (s(user, "id").equals(s(c, "userId")) && collectType.equals(s(c, "collectType"))
                    && targetId.equals(s(c, "targetId"))) {
                return s(c, "id");
            }
        }
        return null;
    }

    List<JsonObject> form(String kind) {
        return forms.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    JsonObject addForm(String kind, JsonObject user, JsonObject fields) {
        JsonObject record = fields.deepCopy();
        record.addProperty("id", newId());
        if (user != null) record.addProperty("userId", s(user, "id"));
        record.addProperty("createTime", System.currentTimeMillis());
        form(kind).add(record);
        return record;
    }

    // ---------------------------------------------------------------- JSON helpers

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject first(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.equals(s(o, key))) return o;
        return null;
    }

    /** String value of key, or null when absent, null or not a primitive. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** Numeric value of key (also from a numeric string), or null. */
    static Double d(JsonObject o, String key) {
        return num(s(o, key));
    }

    static Double num(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** String list of key: a JSON array of primitives, or a single value; never null. */
    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return list;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) list.add(x.getAsString());
        } else if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            for (String part : e.getAsString().split(",")) if (!part.isBlank()) list.add(part.trim());
        }
        return list;
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) return;
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) value) {
                if (x instanceof JsonElement) a.add((JsonElement) x);
                else if (x instanceof Number) a.add((Number) x);
                else a.add(String.valueOf(x));
            }
            o.add(key, a);
        } else o.addProperty(key, String.valueOf(value));
    }

    /** One page (1-based pageNum) of list; pageSize below 1 means 10. */
    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int size = pageSize < 1 ? 10 : pageSize;
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }
}
