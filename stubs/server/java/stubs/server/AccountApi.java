// Stand-in for the app's backend (the maker's server cannot be had): guest token, sign-in with a
// generated code, profile, and posting or managing one's own ads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.StandInServer.Auth.GUEST;
import static stubs.server.StandInServer.Auth.NONE;
import static stubs.server.StandInServer.Auth.USER;

final class AccountApi extends ApiBase {

    static final long GUEST_TOKEN_SECONDS = 365L * 86400L;
    static final long USER_TOKEN_SECONDS = 30L * 86400L;

    private final StandInServer server;

    AccountApi(Store store, StandInServer server) {
        super(store);
        this.server = server;
    }

    @Override
    void register(StandInServer.Routes routes) {
        routes.add("/get-guest-token", NONE, this::guestToken);
        routes.add("/register-user", GUEST, this::registerUser);
        routes.add("/oauth/token", NONE, this::oauthToken);
        routes.add("/logout", NONE, this::logout);
        routes.add("/update-user-profile", USER, this::updateProfile);
        routes.add("/add-device-token", GUEST, this::deviceToken);
        routes.add("/api/delete-account", USER, this::deleteAccount);

        routes.add("/add-advertisement", USER, this::addAdvertisement);
        routes.add("/add-image-to-product", USER, r -> addMedia(r, false));
        routes.add("/add-video-to-product", USER, r -> addMedia(r, true));
        routes.add("/upload-video", USER, this::uploadVideo);
        routes.add("/delete-file-from-product", USER, this::deleteFile);
        routes.add("/delete-product", USER, this::deleteProduct);
        routes.add("/renew-product", USER, this::renew);
        routes.add("/repost-product", USER, this::repost);
        routes.add("/switch-auto-renew", USER, this::switchAutoRenew);
        routes.add("/modify-ads-action", USER, this::modifyAds);
        routes.add("/get-category-general-limits", USER, this::generalLimits);
    }

    // ── tokens and sign-in ────────────────────────────────────────────────

    /** Token (parseToken): token_type, expires_in, access_token, refresh_token; user_id 0. */
    private JsonElement guestToken(Req r) {
        JsonObject o = st.issueToken(0, GUEST_TOKEN_SECONDS);
        o.addProperty("user_id", 0);
        o.addProperty("status", 0);
        return o;
    }

    /**
     * Sends (keeps) a new four-digit sign-in code for the number; a test reads it with
     * StandInServer.lastSignInCode() or signInCodeFor(). A number not known yet gets an account
     * at once ("registerNew" "1"). RegistrationModel: status 0, message, statusMsg, registerNew.
     */
    private JsonElement registerUser(Req r) {
        String number = Store.normalizeNumber(r.str("userNumber"));
        if (number.isEmpty()) return missing("userNumber");
        if (!number.matches("[0-9]{4,15}")) return fail("Enter a valid phone number.");
        String countryPhone = r.str("userCountry");
        if (countryPhone.isEmpty() && r.has("userCountryId")) {
            JsonObject c = st.countryById(r.num("userCountryId", 0));
            if (c != null) countryPhone = Store.s(c, "phone");
        }
        if (countryPhone.isEmpty()) return missing("userCountry");
        countryPhone = Store.normalizePhone(countryPhone);
        JsonObject user = st.userByPhone(countryPhone, number);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            long id = st.nextUserId++;
            user.addProperty("userId", id);
            user.addProperty("userName", r.str("userName"));
            user.addProperty("userCountry", countryPhone);
            user.addProperty("userCountryId", r.num("userCountryId", 0));
            user.addProperty("userNumber", number);
            user.addProperty("userEmail", r.str("userEmail"));
            user.addProperty("userPhoto", "http://127.0.0.1/img/no-avatar.png");
            user.addProperty("userSmallDescription", "");
            user.addProperty("isCompany", "1"); // not a company (the app reads "0" as one)
            user.addProperty("isAgent", 0);
            user.addProperty("credit", 0);
            user.addProperty("blockedCredit", 0);
            user.add("followings", new JsonArray());
            user.add("blocked", new JsonArray());
            st.users.put(id, user);
        }
        String code = st.newCode();
        String key = Store.phoneKey(countryPhone, number);
        st.signInCodes.put(key, code);
        st.lastCode = code;
        st.lastCodeNumber = key;
        // the stand-in's "SMS": printed for manual runs, read by tests through the server API
        System.out.println("[stand-in backend] sign-in code for " + countryPhone + number + ": " + code);
        String via = "true".equalsIgnoreCase(r.str("isWhatsApp")) ? "WhatsApp" : "SMS";
        JsonObject o = ok("The activation code was sent to " + countryPhone + number + " by " + via + ".");
        o.addProperty("registerNew", isNew ? "1" : "0");
        return o;
    }

    /**
     * OAuth2 password grant (username = local number, password = the code /register-user sent,
     * userCountryId = the country) and refresh_token grant. Success: status 0 with the token
     * fields and user_id; a wrong code: status 1 with error and error_message (HTTP 200, as the
     * activation handler reads it).
     */
    private JsonElement oauthToken(Req r) throws ApiError {
        String grant = r.str("grant_type");
        if (grant.equals("refresh_token")) {
            Long user = st.refreshTokens.remove(r.str("refresh_token"));
            if (user == null) throw new ApiError(401, "The refresh token is invalid.");
            JsonObject o = st.issueToken(user, user == 0 ? GUEST_TOKEN_SECONDS : USER_TOKEN_SECONDS);
            o.addProperty("user_id", user);
            o.addProperty("status", 0);
            return o;
        }
        String number = Store.normalizeNumber(server.decodeCredential(r.str("username")));
        String code = server.decodeCredential(r.str("password")).trim();
        if (number.isEmpty() || code.isEmpty()) {
            return tokenError("invalid_request", "The phone number and the code are required.");
        }
        String countryPhone = "";
        JsonObject c = st.countryById(r.num("userCountryId", 0));
        if (c != null) countryPhone = Store.s(c, "phone");
        String key = null;
        if (!countryPhone.isEmpty()) {
            key = Store.phoneKey(countryPhone, number);
        } else {
            for (String k : st.signInCodes.keySet()) if (k.endsWith("|" + number)) key = k;
        }
        String expected = key == null ? null : st.signInCodes.get(key);
        if (expected == null || !expected.equals(code)) {
            return tokenError("invalid_grant", "The code you entered is incorrect.");
        }
        st.signInCodes.remove(key);
        String[] parts = key.split("\\|", 2);
        JsonObject user = st.userByPhone(parts[0], parts[1]);
        if (user == null) return tokenError("invalid_grant", "No account for this number.");
        long id = user.get("userId").getAsLong();
        JsonObject o = st.issueToken(id, USER_TOKEN_SECONDS);
        o.addProperty("user_id", id);
        o.addProperty("status", 0);
        return o;
    }

    private static JsonObject tokenError(String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("error", error);
        o.addProperty("error_description", message);
        o.addProperty("error_message", message);
        o.addProperty("message", message);
        return o;
    }

    /** Revokes the token sent (a guest's too, so a stale session can always log out). */
    private JsonElement logout(Req r) {
        if (r.token != null) {
            st.accessTokens.remove(r.token);
            st.tokenExpiry.remove(r.token);
        }
        if (r.userId != 0) st.deviceTokens.remove(r.userId);
        return ok("You are logged out.");
    }

    private JsonElement deviceToken(Req r) {
        if (!r.has("userToken")) return missing("userToken");
        st.deviceTokens.computeIfAbsent(r.userId, k -> new ArrayList<>()).add(r.str("userToken"));
        return ok("");
    }

    private JsonElement deleteAccount(Req r) {
        long id = r.userId;
        st.users.remove(id);
        st.products.values().removeIf(p -> p.get("userId").getAsLong() == id);
        st.accessTokens.values().removeIf(v -> v == id);
        st.refreshTokens.values().removeIf(v -> v == id);
        st.favourites.remove(id);
        st.watchlists.remove(id);
        return ok("Your account was deleted.");
    }

    /** Multipart profile fields; answers status 0 with the updated user page header. */
    private JsonElement updateProfile(Req r) {
        JsonObject u = st.users.get(r.userId);
        String[][] fields = {{"userName", "userName"}, {"userEmail", "userEmail"}, {"userSmallDescription", "userSmallDescription"},
                {"lang", "lat"}, {"long", "long"}, {"locationName", "locationName"}};
        for (String[] f : fields) if (r.body.has(f[0])) u.addProperty(f[1], r.str(f[0]));
        Req.Upload photo = r.file("userPhoto");
        if (photo != null) {
            u.addProperty("userPhoto", "http://127.0.0.1/uploads/users/" + r.userId + "/" + photo.fileName);
        } else if (r.has("userPhoto")) {
            u.addProperty("userPhoto", r.str("userPhoto"));
        }
        JsonObject o = userHeader(u, r.userId);
        o.addProperty("statusMsg", "Your data was updated.");
        o.addProperty("message", "Your data was updated.");
        return o;
    }

    // ── posting ads ───────────────────────────────────────────────────────

    static final String[] AD_FIELDS = {"categoryId", "subCategoryId", "subsubCategoryId", "subsubsubCategoryId",
            "categoryAdvertiseTypeId", "cityId", "regionId", "productName", "productNameEnglish", "productNameArabic",
            "productDescription", "productDescriptionEnglish", "productDescriptionArabic", "productPrice", "currencyId",
            "lang", "latitude", "longitude", "manfactureYear", "km", "numberOfRooms", "furnishedTypeId"};

    int freeLimit(long categoryId) {
        JsonObject limits = st.plansDoc.getAsJsonObject("freeAdLimits");
        if (!limits.has(String.valueOf(categoryId))) return 5;
        // Kept per ad type of the category; the category's limit is their sum.
        int n = 0;
        for (Map.Entry<String, JsonElement> t : limits.getAsJsonObject(String.valueOf(categoryId)).entrySet()) n += t.getValue().getAsInt();
        return n;
    }

    int packageLimit(long userId, long categoryId) {
        int n = 0;
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "userId") != userId || !"adLimit".equals(Store.s(b, "kind"))) continue;
            JsonObject pkg = b.getAsJsonObject("package");
            if (categoryId == 0 || Store.l(pkg, "categoryId") == categoryId) n += (int) Store.l(pkg, "count");
        }
        return n;
    }

    int usedAds(long userId, long categoryId) {
        int n = 0;
        for (JsonObject p : st.products.values()) {
            if (p.get("userId").getAsLong() != userId) continue;
            if (categoryId != 0 && Store.l(p, "categoryId") != categoryId) continue;
            if ("1".equals(Store.s(p, "statusNumber")) || "0".equals(Store.s(p, "statusNumber"))) n++;
        }
        return n;
    }

    /**
     * Creates an ad (productId "") or edits one of the user's (productId set). The ad is
     * published at once, so the lists show it. Success: status 0 with productId (the app then
     * sends the images); over the ad limit: status 1 with the message the app shows.
     */
    private JsonElement addAdvertisement(Req r) {
        long catId = r.num("categoryId", 0);
        if (catId == 0) return missing("categoryId");
        JsonObject cat = st.category(catId);
        if (cat == null) return fail("Unknown category.");
        String name = r.str("productName");
        if (name.isEmpty()) name = r.str("productNameEnglish");
        if (name.isEmpty()) name = r.str("productNameArabic");
        if (name.isEmpty()) return missing("productName");

        long editId = r.num("productId", 0);
        JsonObject p;
        if (editId != 0) {
            p = st.products.get(editId);
            if (p == null) return fail("Unknown ad.");
            if (p.get("userId").getAsLong() != r.userId) return fail("This ad is not yours.");
        } else {
            int limit = freeLimit(catId) + packageLimit(r.userId, catId);
            if (usedAds(r.userId, catId) >= limit) {
                JsonObject o = fail("You reached the free ads limit of this category. Buy an ads package to post more.");
                o.addProperty("errorType", "0");
                return o;
            }
            p = new JsonObject();
            long id = st.nextProductId++;
            p.addProperty("productId", id);
            p.addProperty("userId", r.userId);
            p.addProperty("createdAt", Store.now());
            p.addProperty("numberOfViews", 0);
            p.addProperty("statusNumber", "1");
            p.add("productImages", new JsonArray());
            p.add("imageIds", new JsonArray());
            p.add("comments", new JsonArray());
            p.add("likes", new JsonArray());
            p.add("properties", new JsonArray());
            st.products.put(id, p);
        }
        for (String f : AD_FIELDS) {
            if (r.body.has(f) && !r.str(f).isEmpty()) p.addProperty(f, r.str(f));
        }
        if (p.get("productName") == null || Store.s(p, "productName").isEmpty()) p.addProperty("productName", name);
        if (r.body.has("autoRenew")) p.addProperty("autoRenew", r.num("autoRenew", 0));
        if ("true".equalsIgnoreCase(r.str("isResetImages"))) {
            p.add("productImages", new JsonArray());
            p.add("imageIds", new JsonArray());
        }
        // every other field the form sent (filters and the like) is kept as it came
        JsonObject extra = p.has("extraFields") ? p.getAsJsonObject("extraFields") : new JsonObject();
        Set<String> known = new HashSet<>(List.of(AD_FIELDS));
        known.addAll(List.of("autoRenew", "productId", "isResetImages", "isResetVideo", "userCountryCode", "userNumber"));
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!known.contains(e.getKey())) extra.add(e.getKey(), e.getValue());
        }
        p.add("extraFields", extra);
        JsonObject o = ok(editId != 0 ? "Your ad was updated." : "Your ad was published.");
        o.addProperty("productId", Store.s(p, "productId"));
        o.addProperty("errorType", "0");
        return o;
    }

    private String mediaUrl(long productId, long mediaId, Req.Upload file, String given) {
        if (file == null) return given;
        return "http://127.0.0.1/uploads/products/" + productId + "/" + mediaId + "-" + file.fileName;
    }

    /** Adds one image (or video) to the user's ad; "isMainImage" "0" puts it first. */
    private JsonElement addMedia(Req r, boolean video) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        if (p.get("userId").getAsLong() != r.userId) return fail("This ad is not yours.");
        String field = video ? "videoData" : "productImage";
        Req.Upload file = r.file(field);
        if (file == null && !r.has(field)) return missing(field);
        long mediaId = st.nextImageId++;
        String url = mediaUrl(p.get("productId").getAsLong(), mediaId, file, r.str(field));
        if (video && !url.endsWith(".mp4")) url = url + "#.mp4";
        JsonArray images = Store.arr(p, "productImages");
        JsonArray ids = Store.arr(p, "imageIds");
        boolean main = "0".equals(r.str(video ? "productIsMainImage" : "isMainImage"));
        if (main) {
            JsonArray ni = new JsonArray();
            JsonArray nids = new JsonArray();
            ni.add(url);
            nids.add(mediaId);
            ni.addAll(images);
            nids.addAll(ids);
            p.add("productImages", ni);
            p.add("imageIds", nids);
        } else {
            images.add(url);
            ids.add(mediaId);
        }
        JsonObject o = ok("Uploaded.");
        o.addProperty(video ? "videoId" : "imgId", mediaId);
        o.addProperty("productId", Store.s(p, "productId"));
        return o;
    }

    /** Success is the string status "1" with "videoPath", as the upload handlers read it. */
    private JsonElement uploadVideo(Req r) {
        Req.Upload file = r.file("video");
        // the Retrofit upload names its part itself: any uploaded file will do
        if (file == null && !r.files.isEmpty()) file = r.files.get(0);
        if (file == null && !r.has("video")) return missing("video");
        String path = file != null ? "http://127.0.0.1/uploads/videos/" + r.userId + "/" + (st.nextImageId++) + "-" + file.fileName : r.str("video");
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("videoPath", path);
        o.addProperty("message", "Uploaded.");
        return o;
    }

    private JsonElement deleteFile(Req r) {
        long fileId = r.has("imgId") ? r.num("imgId", -1) : r.num("videoId", -1);
        if (fileId < 0) return missing("imgId");
        for (JsonObject p : st.products.values()) {
            JsonArray ids = Store.arr(p, "imageIds");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsLong() == fileId) {
                    if (p.get("userId").getAsLong() != r.userId) return fail("This ad is not yours.");
                    ids.remove(i);
                    Store.arr(p, "productImages").remove(i);
                    return ok("The file was deleted.");
                }
            }
        }
        return fail("Unknown file.");
    }

    private JsonObject ownAd(Req r, String key) {
        JsonObject p = st.products.get(r.num(key, -1));
        if (p == null || p.get("userId").getAsLong() != r.userId) return null;
        return p;
    }

    private JsonElement deleteProduct(Req r) {
        if (!r.has("productId")) return missing("productId");
        JsonObject p = ownAd(r, "productId");
        if (p == null) return fail("Unknown ad.");
        st.products.remove(p.get("productId").getAsLong());
        for (java.util.Set<Long> favs : st.favourites.values()) favs.remove(p.get("productId").getAsLong());
        return ok("Your ad was deleted.");
    }

    /** RenewResModal: status 0, statusMsg, data.expiredAt. */
    private JsonElement renew(Req r) {
        JsonObject p = ownAd(r, "productId");
        if (p == null) return fail("Unknown ad.");
        p.addProperty("createdAt", Store.now());
        p.addProperty("statusNumber", "1");
        JsonObject o = ok("Your ad was renewed.");
        o.addProperty("errorType", "0");
        JsonObject data = new JsonObject();
        data.addProperty("expiredAt", Store.date(Store.now() + 30L * 86400L));
        o.add("data", data);
        return o;
    }

    private JsonElement repost(Req r) {
        JsonObject p = ownAd(r, "productId");
        if (p == null) return fail("Unknown ad.");
        p.addProperty("createdAt", Store.now());
        JsonObject o = ok("Your ad was reposted to the top.");
        o.addProperty("errorType", "0");
        return o;
    }

    /** RegistrationModel: status 0, autoRenew, message. */
    private JsonElement switchAutoRenew(Req r) {
        JsonObject p = ownAd(r, "productId");
        if (p == null) return fail("Unknown ad.");
        long on = r.num("autoRenew", 0) == 1 ? 1 : 0;
        p.addProperty("autoRenew", on);
        JsonObject o = ok(on == 1 ? "Auto renew is on." : "Auto renew is off.");
        o.addProperty("autoRenew", (int) on);
        return o;
    }

    /** Bulk action on the user's ads: "delete", "renew" or "repost", on adIds or on all. */
    private JsonElement modifyAds(Req r) {
        String action = r.str("action");
        if (action.isEmpty()) return missing("action");
        List<JsonObject> targets = new ArrayList<>();
        boolean all = "true".equalsIgnoreCase(r.str("isAll"));
        Set<String> ids = new HashSet<>();
        JsonElement adIds = r.el("adIds");
        if (adIds != null && adIds.isJsonArray()) for (JsonElement e : adIds.getAsJsonArray()) ids.add(e.getAsString());
        for (JsonObject p : st.products.values()) {
            if (p.get("userId").getAsLong() != r.userId) continue;
            if (all || ids.contains(Store.s(p, "productId"))) targets.add(p);
        }
        if (targets.isEmpty()) return fail("No ads selected.");
        for (JsonObject p : targets) {
            if (action.equalsIgnoreCase("delete")) st.products.remove(p.get("productId").getAsLong());
            else p.addProperty("createdAt", Store.now());
        }
        return ok(targets.size() + " ads updated.");
    }

    /** CategoryGeneralLimitsModel: data.allFreeAdsCount/usedFreeAdsCount/allPackageAdsCount/usedPackageAdsCount. */
    private JsonElement generalLimits(Req r) {
        long cat = r.num("categoryId", 0);
        int free = 0;
        if (cat != 0) free = freeLimit(cat);
        else for (long c : st.categories.keySet()) if (Store.l(st.categories.get(c), "isAllowToAdd") == 1) free += freeLimit(c);
        int pkg = packageLimit(r.userId, cat);
        int used = usedAds(r.userId, cat);
        JsonObject data = new JsonObject();
        data.addProperty("allFreeAdsCount", free);
        data.addProperty("usedFreeAdsCount", Math.min(used, free));
        data.addProperty("allPackageAdsCount", pkg);
        data.addProperty("usedPackageAdsCount", Math.max(0, Math.min(pkg, used - free)));
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }
}
