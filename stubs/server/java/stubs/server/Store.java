// Stand-in for the app's backend (the maker's server cannot be had): the data it holds.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Everything the stand-in server knows, loaded from the seed JSON files and changed by the
 * requests the app sends. All access goes through the server's single lock, so nothing here is
 * synchronized on its own.
 */
public final class Store {

    final SecureRandom random = new SecureRandom();

    // seed documents, kept whole for the parts that never change
    final JsonObject categoriesDoc;
    final JsonObject usersDoc;
    final JsonObject lotsDoc;
    final JsonObject plansDoc;
    final JsonObject placesDoc;

    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> lots = new LinkedHashMap<>();
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> companies = new ArrayList<>();
    /** Bought plans, packages and banner plans, one object per purchase. */
    final List<JsonObject> purchases = new ArrayList<>();
    /** Bidding-credit and payment history, one object per movement. */
    final List<JsonObject> transactions = new ArrayList<>();

    final Map<Long, Set<Long>> favourites = new HashMap<>();
    final Map<Long, Set<String>> watchlists = new HashMap<>();
    final Map<Long, List<String>> deviceTokens = new HashMap<>();
    final Map<Long, JsonObject> bankDetails = new HashMap<>();
    final Map<Long, List<JsonObject>> savedCards = new HashMap<>();
    final Map<Long, List<JsonObject>> refundRequests = new HashMap<>();

    /** Access token to user id (0 for a guest token). */
    final Map<String, Long> accessTokens = new HashMap<>();
    final Map<String, Long> tokenExpiry = new HashMap<>();
    /** Refresh token to user id. */
    final Map<String, Long> refreshTokens = new HashMap<>();
    /** "+967|771000001" to the last sign-in code sent to that number. */
    final Map<String, String> signInCodes = new LinkedHashMap<>();
    /** user id to the last bank-details code sent. */
    final Map<Long, String> bankCodes = new HashMap<>();
    String lastCode;
    String lastCodeNumber;

    long nextProductId = 2100;
    long nextUserId = 1100;
    long nextCommentId = 9100;
    long nextNotificationId = 5100;
    long nextQuestionId = 4100;
    long nextPurchaseId = 6100;
    long nextImageId = 7100;

    Store(Path dataDir) throws IOException {
        categoriesDoc = read(dataDir.resolve("categories.json"));
        usersDoc = read(dataDir.resolve("users.json"));
        lotsDoc = read(dataDir.resolve("lots.json"));
        plansDoc = read(dataDir.resolve("plans.json"));
        placesDoc = read(dataDir.resolve("places.json"));
        JsonObject productsDoc = read(dataDir.resolve("products.json"));
        JsonObject notificationsDoc = read(dataDir.resolve("notifications.json"));

        for (JsonElement e : categoriesDoc.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(c.get("categoryId").getAsLong(), c);
        }
        for (JsonElement e : usersDoc.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("userId").getAsLong(), u);
        }
        for (JsonElement e : productsDoc.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonArray ids = new JsonArray();
            for (int i = 0; i < arr(p, "productImages").size(); i++) ids.add(nextImageId++);
            p.add("imageIds", ids);
            products.put(p.get("productId").getAsLong(), p);
        }
        for (JsonElement e : lotsDoc.getAsJsonArray("lots")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            lots.put(l.get("lotId").getAsString(), l);
        }
        for (JsonElement e : lotsDoc.getAsJsonArray("questions")) questions.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : notificationsDoc.getAsJsonArray("notifications")) notifications.add(e.getAsJsonObject().deepCopy());
    }

    static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ── tokens and codes ──────────────────────────────────────────────────

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Issues an access and a refresh token for the user (0 = guest) in the oauth answer shape. */
    JsonObject issueToken(long userId, long lifetimeSeconds) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, userId);
        tokenExpiry.put(access, System.currentTimeMillis() + lifetimeSeconds * 1000L);
        refreshTokens.put(refresh, userId);
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", lifetimeSeconds);
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        return o;
    }

    /** The user id of a live token: 0 for a guest token, null for an unknown or expired one. */
    Long tokenUser(String token) {
        if (token == null) return null;
        Long user = accessTokens.get(token);
        if (user == null) return null;
        Long expiry = tokenExpiry.get(token);
        if (expiry != null && expiry < System.currentTimeMillis()) return null;
        return user;
    }

    String newCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    static String phoneKey(String countryPhone, String number) {
        return normalizePhone(countryPhone) + "|" + normalizeNumber(number);
    }

    static String normalizePhone(String phone) {
        String p = phone == null ? "" : phone.trim();
        if (!p.isEmpty() && !p.startsWith("+")) p = "+" + p;
        return p;
    }

    static String normalizeNumber(String number) {
        String n = number == null ? "" : number.trim().replace(" ", "");
        while (n.startsWith("0") && n.length() > 1) n = n.substring(1);
        return n;
    }

    JsonObject countryById(long id) {
        for (JsonElement e : usersDoc.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsLong() == id) return c;
        }
        return null;
    }

    JsonObject userByPhone(String countryPhone, String number) {
        String key = phoneKey(countryPhone, number);
        for (JsonObject u : users.values()) {
            if (phoneKey(s(u, "userCountry"), s(u, "userNumber")).equals(key)) return u;
        }
        return null;
    }

    // ── lookups ───────────────────────────────────────────────────────────

    JsonObject category(long id) {
        return categories.get(id);
    }

    /** Finds a sub-category at any level below the given category (or below any when 0). */
    JsonObject subCategory(long categoryId, long subId) {
        for (JsonObject c : categories.values()) {
            if (categoryId != 0 && c.get("categoryId").getAsLong() != categoryId) continue;
            for (JsonElement e : c.getAsJsonArray("subCategories")) {
                JsonObject sub = e.getAsJsonObject();
                if (sub.get("subcategoryId").getAsLong() == subId) return sub;
            }
        }
        return null;
    }

    JsonObject subSubCategory(long subSubId) {
        for (JsonObject c : categories.values()) {
            for (JsonElement e : c.getAsJsonArray("subCategories")) {
                for (JsonElement e2 : e.getAsJsonObject().getAsJsonArray("subsubCategories")) {
                    JsonObject ss = e2.getAsJsonObject();
                    if (ss.get("subsubCategoryId").getAsLong() == subSubId) return ss;
                }
            }
        }
        return null;
    }

    String advertiseTypeName(long categoryId, String typeId) {
        JsonObject c = category(categoryId);
        if (c == null || typeId == null) return "";
        for (JsonElement e : c.getAsJsonArray("advertiseTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "id").equals(typeId)) return s(t, "name_en");
        }
        return "";
    }

    JsonObject city(String cityId) {
        for (JsonElement e : placesDoc.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "cityId").equals(cityId)) return c;
        }
        return null;
    }

    String regionName(String cityId, String regionId) {
        JsonObject c = city(cityId);
        if (c == null) return "";
        for (JsonElement e : c.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, "regionId").equals(regionId)) return s(r, "regionName");
        }
        return "";
    }

    Set<Long> favouritesOf(long userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    Set<String> watchlistOf(long userId) {
        return watchlists.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    static boolean contains(JsonArray arr, long value) {
        if (arr == null) return false;
        for (JsonElement e : arr) {
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsLong() == value) return true;
            if (e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value))) return true;
        }
        return false;
    }

    static void remove(JsonArray arr, long value) {
        for (int i = arr.size() - 1; i >= 0; i--) {
            JsonElement e = arr.get(i);
            if (e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value))) arr.remove(i);
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    boolean follows(long followerId, long userId) {
        JsonObject u = users.get(followerId);
        return u != null && contains(arr(u, "followings"), userId);
    }

    int followersCount(long userId) {
        int n = 0;
        for (JsonObject u : users.values()) if (contains(arr(u, "followings"), userId)) n++;
        return n;
    }

    boolean blocked(long blockerId, long userId) {
        JsonObject u = users.get(blockerId);
        return u != null && contains(arr(u, "blocked"), userId);
    }

    int activeAdsCount(long userId) {
        int n = 0;
        for (JsonObject p : products.values()) {
            if (p.get("userId").getAsLong() == userId && "1".equals(s(p, "statusNumber"))) n++;
        }
        return n;
    }

    void notify(long userId, int type, String productId, String categoryId, String text) {
        if (userId == 0 || !users.containsKey(userId)) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", nextNotificationId++);
        n.addProperty("userId", userId);
        n.addProperty("notificationType", type);
        n.addProperty("productId", productId);
        n.addProperty("categoryId", categoryId);
        n.addProperty("notificationInfo", text);
        n.addProperty("createdAt", now());
        n.addProperty("isRead", 0);
        notifications.add(n);
    }

    // ── bidding credit ────────────────────────────────────────────────────

    double credit(long userId) {
        JsonObject u = users.get(userId);
        return u == null ? 0 : dbl(u, "credit");
    }

    double blockedCredit(long userId) {
        JsonObject u = users.get(userId);
        return u == null ? 0 : dbl(u, "blockedCredit");
    }

    double holdPercent() {
        return lotsDoc.get("holdAmountPercent").getAsDouble();
    }

    // ── small helpers ─────────────────────────────────────────────────────

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The server's wall-clock time, in the zone the app reads it in (Asia/Qatar: BidHistoryAdapter, TimeUtils, ExpiryFormatter). */
    static String date(long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Qatar"));
        return f.format(new Date(epochSeconds * 1000L));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static long l(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonPrimitive p(String v) {
        return new JsonPrimitive(v);
    }
}
