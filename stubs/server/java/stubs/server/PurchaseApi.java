// Stand-in for the app's backend (the maker's server cannot be had): paid plans and packages,
// and the payment requests. Nothing is ever paid here: a purchase goes through only when the
// user's credit covers it, and every payment request is declined.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StandInServer.Auth.GUEST;
import static stubs.server.StandInServer.Auth.USER;

/**
 * A purchase the credit does not cover answers as the purchase handlers expect for the
 * "credit shortfall" case: status 1 with data {credit, purchasePrice, planPrice, planQty,
 * haveCredit 0} and a message; the app then offers its payment screen for purchasePrice - credit.
 */
final class PurchaseApi extends ApiBase {

    PurchaseApi(Store store) {
        super(store);
    }

    @Override
    void register(StandInServer.Routes routes) {
        routes.add("/category-plans", GUEST, this::categoryPlans);
        routes.add("/purchase-plan", USER, this::purchasePlan);
        routes.add("/user-plans", USER, this::userPlans);
        routes.add("/plan-advertisements", USER, this::planAds);
        routes.add("/make-featured-ad", USER, this::makeFeatured);
        routes.add("/get-category-packages", GUEST, this::categoryPackages);
        routes.add("/buy-category-packages", USER, r -> buyPackage(r, "adLimit", "categoryPackages"));
        routes.add("/get-category-user-packages", USER, this::userPackages);
        routes.add("/get-paid-packages", USER, this::paidPackages);
        routes.add("/get-repost-packages", GUEST, this::repostPackages);
        routes.add("/buy-repost-packages", USER, r -> buyPackage(r, "repost", "repostPackages"));
        routes.add("/user-account-summary", USER, this::accountSummary);
        routes.add("/category-banner-plans", GUEST, this::bannerPlans);
        routes.add("/purchase-banner-plan", USER, this::purchaseBannerPlan);
        routes.add("/user-banner-plans", USER, this::userBannerPlans);
        routes.add("/plan-banner-details", USER, this::bannerPlanDetails);
        routes.add("/upload-banner", USER, this::uploadBanner);
        routes.add("/get-plan-banner-info", USER, this::bannerPlanInfo);
        routes.add("/get-bank-accounts", GUEST, this::bankAccounts);
        routes.add("/payment/days", GUEST, this::paymentDays);
        routes.add("/api/lannotix", USER, r -> declined("Online payment is not available."));
        routes.add("/api/lannotix-status", USER, r -> declined("The payment was declined."));
        routes.add("/mastercard-payment-api", USER, r -> declined("The payment was declined."));
        routes.add("/api/get-user-cards", USER, this::cards);
        routes.add("/api/save-card", USER, r -> declined("Cards can not be saved."));
        routes.add("/api/delete-card", USER, r -> declined("Unknown card."));
    }

    private JsonObject findIn(String listKey, String idKey, long id) {
        for (JsonElement e : st.plansDoc.getAsJsonArray(listKey)) {
            JsonObject o = e.getAsJsonObject();
            if (Store.l(o, idKey) == id) return o;
        }
        return null;
    }

    private JsonObject record(long userId, String kind, JsonObject item, double price, int qty) {
        JsonObject b = new JsonObject();
        b.addProperty("purchaseId", st.nextPurchaseId++);
        b.addProperty("userId", userId);
        b.addProperty("kind", kind);
        b.add("package", item.deepCopy());
        b.addProperty("price", price);
        b.addProperty("qty", qty);
        b.addProperty("createdAt", Store.now());
        b.add("ads", new JsonArray());
        st.purchases.add(b);
        return b;
    }

    /** Takes the price from the credit, or answers the shortfall (null when paid). */
    private JsonObject charge(long userId, double price, double unitPrice, int qty, String what) {
        double credit = st.credit(userId);
        if (credit < price) {
            JsonObject o = fail("Your credit (" + fmt(credit) + ") does not cover " + what + " (" + fmt(price) + ").");
            o.addProperty("whats_app", "");
            o.addProperty("whats_app_number", "");
            JsonObject d = new JsonObject();
            d.addProperty("credit", fmt(credit));
            d.addProperty("planQty", String.valueOf(qty));
            d.addProperty("purchasePrice", fmt(price));
            d.addProperty("planPrice", (int) Math.round(unitPrice));
            d.addProperty("haveCredit", 0);
            o.add("data", d);
            return o;
        }
        JsonObject u = st.users.get(userId);
        u.addProperty("credit", credit - price);
        return null;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static JsonObject declined(String message) {
        JsonObject o = fail(message);
        // The app reads "success" 0 as paid (PaymentResponseHandler, ResponseParser); 1 is declined.
        o.addProperty("success", 1);
        o.addProperty("response_message", message);
        return o;
    }

    // ── promoted-ad plans ─────────────────────────────────────────────────

    /** CategoryPlanModel: {status, message, data:[plan]}. */
    private JsonElement categoryPlans(Req r) {
        long cat = r.num("categoryId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.plansDoc.getAsJsonArray("categoryPlans")) {
            JsonObject p = e.getAsJsonObject();
            if (cat == 0 || Store.l(p, "categoryId") == cat) out.add(listedPlan(p));
        }
        JsonObject o = ok(out.size() > 0 ? "" : "No plans for this category.");
        o.add("data", out);
        return o;
    }

    /**
     * A plan as the purchase screen filters and prices it: planType "1" (single) or "2" (package),
     * and plansData.featuredPlansCost, the cost of the whole active period.
     */
    private static JsonObject listedPlan(JsonObject plan) {
        JsonObject o = plan.deepCopy();
        o.addProperty("planType", "single".equals(Store.s(plan, "planType")) ? "1" : "2");
        JsonObject pd = o.getAsJsonObject("plansData");
        pd.addProperty("featuredPlansCost", Store.dbl(pd, "plansCost"));
        return o;
    }

    private JsonElement purchasePlan(Req r) {
        JsonObject plan = findIn("categoryPlans", "id", r.num("planId", -1));
        if (plan == null) return fail("Unknown plan.");
        int qty = (int) Math.max(1, r.num("plan_qty", 1));
        double unit = Store.dbl(plan, "packageCost");
        JsonObject shortfall = charge(r.userId, unit * qty, unit, qty, Store.s(plan, "title"));
        if (shortfall != null) return shortfall;
        JsonObject b = record(r.userId, "plan", plan, unit * qty, qty);
        JsonObject o = ok("You bought " + Store.s(plan, "title") + ".");
        o.addProperty("userPlanId", Store.s(b, "purchaseId"));
        return o;
    }

    /** PromoteAdsModel: {status, message, data:[the user's plans]}. */
    private JsonElement userPlans(Req r) {
        long cat = r.num("categoryId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "userId") != r.userId || !"plan".equals(Store.s(b, "kind"))) continue;
            if (cat != 0 && Store.l(b.getAsJsonObject("package"), "categoryId") != cat) continue;
            list.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : slice(list, page(r), perPage(r, 20))) {
            JsonObject plan = b.getAsJsonObject("package");
            long start = Store.l(b, "createdAt");
            long end = start + Store.l(plan, "activePeriod") * 86400L;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.s(plan, "id"));
            o.addProperty("userPlanId", Store.s(b, "purchaseId"));
            o.addProperty("categoryId", (int) Store.l(plan, "categoryId"));
            o.addProperty("categoryName", Store.s(plan, "categoryName"));
            o.addProperty("title", Store.s(plan, "title"));
            o.addProperty("description", Store.s(plan, "description"));
            o.addProperty("planCost", Store.s(plan, "planCost"));
            o.addProperty("planType", Store.s(plan, "planType"));
            o.addProperty("position", Store.s(plan, "position"));
            o.addProperty("activeFrom", Store.date(start));
            o.addProperty("activeTo", Store.date(end));
            o.addProperty("isExpired", end < Store.now() ? 1 : 0);
            JsonObject pd = plan.getAsJsonObject("plansData").deepCopy();
            pd.addProperty("allowesAdsCount", (int) (Store.l(pd, "allowesAdsCount") * Math.max(1, Store.l(b, "qty"))));
            pd.addProperty("submittedAdsCount", b.getAsJsonArray("ads").size());
            o.add("plansData", pd);
            out.add(o);
        }
        JsonObject o = ok(out.size() > 0 ? "" : "You have no plans yet.");
        o.add("data", out);
        return o;
    }

    private JsonObject userPlan(Req r) {
        long id = r.num("userPlanId", -1);
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "purchaseId") == id && Store.l(b, "userId") == r.userId) return b;
        }
        return null;
    }

    /** PlanAdsModel: {status, message, data:{id, title, description, activeFrom, activeTo, isPlanOutDate, featuredplansCost, adsData:[...]}}. */
    private JsonElement planAds(Req r) {
        JsonObject b = userPlan(r);
        if (b == null) return fail("Unknown plan.");
        JsonObject plan = b.getAsJsonObject("package");
        long start = Store.l(b, "createdAt");
        long end = start + Store.l(plan, "activePeriod") * 86400L;
        JsonObject d = new JsonObject();
        d.addProperty("id", (int) Store.l(plan, "id"));
        d.addProperty("title", Store.s(plan, "title"));
        d.addProperty("description", Store.s(plan, "description"));
        d.addProperty("activeFrom", Store.date(start));
        d.addProperty("activeTo", Store.date(end));
        d.addProperty("isPlanOutDate", end < Store.now());
        d.addProperty("featuredplansCost", (int) Store.l(plan, "packageCost"));
        JsonArray ads = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("ads")) {
            JsonObject p = st.products.get(e.getAsLong());
            if (p == null) continue;
            JsonObject ad = product(p, r.userId, lang(r));
            ad.addProperty("dateAddedToPlan", Store.date(start));
            ad.addProperty("deleteFromPlanDate", Store.date(end));
            ads.add(ad);
        }
        d.add("adsData", ads);
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    /** Puts one of the user's ads into a bought plan (PromoteAdsModel status 0 on success). */
    private JsonElement makeFeatured(Req r) {
        JsonObject b = userPlan(r);
        if (b == null) return fail("Unknown plan.");
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null || p.get("userId").getAsLong() != r.userId) return fail("Unknown ad.");
        JsonObject plan = b.getAsJsonObject("package");
        long allowed = Store.l(plan.getAsJsonObject("plansData"), "allowesAdsCount") * Math.max(1, Store.l(b, "qty"));
        JsonArray ads = b.getAsJsonArray("ads");
        if (Store.contains(ads, p.get("productId").getAsLong())) return fail("This ad is already featured.");
        if (ads.size() >= allowed) return fail("This plan has no ads left.");
        ads.add(p.get("productId").getAsLong());
        p.addProperty("isFeaturedPlanAd", "1");
        JsonObject o = ok("Your ad is now featured.");
        o.add("data", new JsonArray());
        return o;
    }

    // ── ad-limit and repost packages ──────────────────────────────────────

    /** CategoryPackageResponse: {status, data:[{packageId, categoryId, categoryName, name, description, count, days, price}]}. */
    private JsonElement categoryPackages(Req r) {
        long cat = r.num("categoryId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.plansDoc.getAsJsonArray("categoryPackages")) {
            JsonObject p = e.getAsJsonObject();
            if (cat == 0 || Store.l(p, "categoryId") == cat) out.add(p.deepCopy());
        }
        JsonObject o = ok("");
        o.add("data", out);
        return o;
    }

    private JsonElement repostPackages(Req r) {
        JsonObject o = ok("");
        o.add("data", st.plansDoc.getAsJsonArray("repostPackages").deepCopy());
        return o;
    }

    /** BuyCategoryPackageResponse on success: status 0, message, packageId, data, paymentHistoryId. */
    private JsonElement buyPackage(Req r, String kind, String listKey) {
        if (!r.has("packageId")) return missing("packageId");
        JsonObject pkg = findIn(listKey, "packageId", r.num("packageId", -1));
        if (pkg == null) return fail("Unknown package.");
        double price = Store.dbl(pkg, "price");
        JsonObject shortfall = charge(r.userId, price, price, 1, Store.s(pkg, "name"));
        if (shortfall != null) return shortfall;
        JsonObject b = record(r.userId, kind, pkg, price, 1);
        JsonObject o = ok("You bought " + Store.s(pkg, "name") + ".");
        o.addProperty("packageId", Store.s(pkg, "packageId"));
        o.addProperty("paymentHistoryId", Store.l(b, "purchaseId"));
        o.add("data", userPackage(b));
        return o;
    }

    /** One bought package in the CategoryUserPackagePackages shape. */
    private JsonObject userPackage(JsonObject b) {
        JsonObject pkg = b.getAsJsonObject("package");
        long start = Store.l(b, "createdAt");
        long end = start + Store.l(pkg, "days") * 86400L;
        JsonObject o = new JsonObject();
        o.addProperty("packageId", (int) Store.l(pkg, "packageId"));
        o.addProperty("packageCategoryId", (int) Store.l(pkg, "categoryId"));
        o.addProperty("packageTypeId", "repost".equals(Store.s(b, "kind")) ? 2 : 1);
        o.addProperty("packageName", Store.s(pkg, "name"));
        o.addProperty("packageDescription", Store.s(pkg, "description"));
        o.addProperty("packagePrice", Store.s(pkg, "price"));
        o.addProperty("packageDays", (int) Store.l(pkg, "days"));
        o.addProperty("packageCreatedAt", Store.date(start));
        o.addProperty("packageExpiredAt", Store.date(end));
        o.addProperty("packageCategoryName", Store.s(pkg, "categoryName"));
        o.addProperty("packageTypeName", "repost".equals(Store.s(b, "kind")) ? "Repost" : "Ads limit");
        o.addProperty("packageCountAd", Store.s(pkg, "count"));
        o.addProperty("isExpired", end < Store.now() ? 1 : 0);
        o.addProperty("usedAdsCount", 0);
        return o;
    }

    /**
     * PaidPackagesModel: the user's bought ad-limit packages, newest first, each with its category
     * and the user's ads there (categoriesData); with packageId and userPackageId only that one.
     */
    private JsonElement paidPackages(Req r) {
        JsonArray data = new JsonArray();
        for (int i = st.purchases.size() - 1; i >= 0; i--) {
            JsonObject b = st.purchases.get(i);
            if (Store.l(b, "userId") != r.userId || !"adLimit".equals(Store.s(b, "kind"))) continue;
            if (r.has("userPackageId") && !r.str("userPackageId").isEmpty()
                    && !r.str("userPackageId").equals(Store.s(b, "purchaseId"))) continue;
            JsonObject pkg = b.getAsJsonObject("package");
            long start = Store.l(b, "createdAt");
            long end = start + Store.l(pkg, "days") * 86400L;
            JsonArray ads = new JsonArray();
            for (JsonObject p : st.products.values()) {
                if (p.get("userId").getAsLong() == r.userId && Store.s(p, "categoryId").equals(Store.s(pkg, "categoryId"))) {
                    ads.add(product(p, r.userId, lang(r)));
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("categoryId", Store.s(pkg, "categoryId"));
            category.addProperty("categoryName", Store.s(pkg, "categoryName"));
            category.addProperty("allowesAdsCount", Store.s(pkg, "count"));
            category.addProperty("submittedAdsCount", String.valueOf(ads.size()));
            category.add("adsData", ads);
            JsonArray categories = new JsonArray();
            categories.add(category);
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.s(pkg, "packageId"));
            o.addProperty("user_package_id", Store.s(b, "purchaseId"));
            o.addProperty("title", Store.s(pkg, "name"));
            o.addProperty("description", Store.s(pkg, "description"));
            o.addProperty("allowesAdsCount", Store.s(pkg, "count"));
            o.addProperty("packageCost", Store.s(pkg, "price"));
            o.addProperty("activeFrom", Store.date(start));
            o.addProperty("activeTo", Store.date(end));
            o.addProperty("isPackageOutDate", end < Store.now());
            o.add("categoriesData", categories);
            data.add(o);
        }
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    /** CategoryUserPackageResponse: {status, data:{free:[...], packages:[...]}}. */
    private JsonElement userPackages(Req r) {
        JsonArray free = new JsonArray();
        JsonObject limits = st.plansDoc.getAsJsonObject("freeAdLimits");
        for (String catId : limits.keySet()) {
            JsonObject c = st.category(Long.parseLong(catId));
            JsonObject f = new JsonObject();
            f.addProperty("categoryId", catId);
            f.addProperty("categoryName", c == null ? "" : Store.s(c, "categoryName"));
            // CategoryUserPackageFreePlan: the limit split by ad type, {name, limit, usedAdsCount}.
            JsonArray types = new JsonArray();
            for (JsonElement e : c == null ? new JsonArray() : Store.arr(c, "advertiseTypes")) {
                JsonObject at = e.getAsJsonObject();
                String typeId = Store.s(at, "id");
                if (!limits.getAsJsonObject(catId).has(typeId)) continue;
                int used = 0;
                for (JsonObject p : st.products.values()) {
                    if (p.get("userId").getAsLong() == r.userId && Store.s(p, "categoryId").equals(catId)
                            && Store.s(p, "categoryAdvertiseTypeId").equals(typeId)) used++;
                }
                JsonObject t = new JsonObject();
                t.addProperty("name", Store.s(at, "ar".equals(lang(r)) ? "name_ar" : "name_en"));
                t.addProperty("limit", limits.getAsJsonObject(catId).get(typeId).getAsInt());
                t.addProperty("usedAdsCount", used);
                types.add(t);
            }
            f.add("types", types);
            free.add(f);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "userId") == r.userId && ("adLimit".equals(Store.s(b, "kind")) || "repost".equals(Store.s(b, "kind")))) mine.add(b);
        }
        JsonArray packages = new JsonArray();
        for (JsonObject b : slice(mine, page(r), perPage(r, 20))) packages.add(userPackage(b));
        JsonObject d = new JsonObject();
        d.add("free", free);
        d.add("packages", packages);
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    /** AccountSummary: totals of favourites, comments, likes and views of the user's ads. */
    private JsonElement accountSummary(Req r) {
        int favs = 0, comments = 0, likes = 0;
        long views = 0;
        for (JsonObject p : st.products.values()) {
            if (p.get("userId").getAsLong() != r.userId) continue;
            long id = p.get("productId").getAsLong();
            for (java.util.Set<Long> f : st.favourites.values()) if (f.contains(id)) favs++;
            comments += Store.arr(p, "comments").size();
            likes += Store.arr(p, "likes").size();
            views += Store.l(p, "numberOfViews");
        }
        JsonObject d = new JsonObject();
        d.add("favouritesCountData", total(favs));
        d.add("commentsCountData", total(comments));
        d.add("likesCountData", total(likes));
        JsonObject pv = total(views);
        JsonArray rows = new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("year", 2024);
        row.addProperty("month", 1);
        row.addProperty("week", "1");
        row.addProperty("day", "1");
        row.addProperty("name", "Total");
        row.addProperty("nameAr", "المجموع");
        row.addProperty("total_views", String.valueOf(views));
        rows.add(row);
        pv.add("data", rows);
        d.add("productViewsCount", pv);
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    private static JsonObject total(long n) {
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(n));
        return o;
    }

    // ── banner plans ──────────────────────────────────────────────────────

    /** BannerPlan: {status, message, data:[BannerPlanData]}. */
    private JsonElement bannerPlans(Req r) {
        long cat = r.num("categoryId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.plansDoc.getAsJsonArray("bannerPlans")) {
            JsonObject p = e.getAsJsonObject();
            if (cat == 0 || Store.l(p, "categoryId") == cat) out.add(bannerPlan(p, null));
        }
        JsonObject o = ok("");
        o.add("data", out);
        return o;
    }

    private static JsonObject bannerPlan(JsonObject plan, JsonObject purchase) {
        JsonObject o = plan.deepCopy();
        o.addProperty("purchaseId", purchase == null ? 0 : (int) Store.l(purchase, "purchaseId"));
        long start = purchase == null ? Store.now() : Store.l(purchase, "createdAt");
        o.addProperty("activeFrom", Store.date(start));
        o.addProperty("activeTo", Store.date(start + Store.l(plan, "activePeriod") * 86400L));
        JsonObject pd = o.getAsJsonObject("plansData");
        if (!pd.has("bannersData")) {
            JsonObject bd = emptyBanner();
            if (purchase != null && purchase.has("banner")) bd = purchase.getAsJsonObject("banner").deepCopy();
            bd.addProperty("activeFrom", Store.s(o, "activeFrom"));
            bd.addProperty("activeTo", Store.s(o, "activeTo"));
            pd.add("bannersData", bd);
        }
        return o;
    }

    /** BannerPlanPurchase: status 0 with data (the bought plan), or the credit shortfall. */
    private JsonElement purchaseBannerPlan(Req r) {
        JsonObject plan = findIn("bannerPlans", "planId", r.num("planId", -1));
        if (plan == null) return fail("Unknown plan.");
        double price = Store.dbl(plan, "planCost");
        if (r.has("purchaseId") && r.num("purchaseId", 0) != 0) {
            // Buying a bought plan again renews it, paid from the credit like a new one.
            for (JsonObject b : st.purchases) {
                if (Store.l(b, "purchaseId") == r.num("purchaseId", 0) && Store.l(b, "userId") == r.userId) {
                    JsonObject shortfall = charge(r.userId, price, price, 1, Store.s(plan, "title"));
                    if (shortfall != null) return shortfall;
                    b.addProperty("createdAt", Store.now());
                    JsonObject o = ok("Your banner plan is renewed.");
                    o.add("data", bannerPlan(plan, b));
                    return o;
                }
            }
        }
        JsonObject shortfall = charge(r.userId, price, price, 1, Store.s(plan, "title"));
        if (shortfall != null) return shortfall;
        JsonObject b = record(r.userId, "banner", plan, price, 1);
        JsonObject o = ok("You bought " + Store.s(plan, "title") + ".");
        o.add("data", bannerPlan(plan, b));
        return o;
    }

    private JsonElement userBannerPlans(Req r) {
        // The banner plans screen asks per tab (display): "1" bought and not yet shown, "2" shown
        // (banner approved, status 1), "3" expired; without display all plans.
        String display = r.str("display");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "userId") != r.userId || !"banner".equals(Store.s(b, "kind"))) continue;
            boolean expired = Store.l(b, "createdAt") + Store.l(b.getAsJsonObject("package"), "activePeriod") * 86400L < Store.now();
            boolean shown = b.has("banner") && Store.l(b.getAsJsonObject("banner"), "status") == 1;
            if ("1".equals(display) && (expired || shown) || "2".equals(display) && (expired || !shown)
                    || "3".equals(display) && !expired) continue;
            mine.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : slice(mine, page(r), perPage(r, 20))) out.add(bannerPlan(b.getAsJsonObject("package"), b));
        JsonObject o = ok(out.size() > 0 ? "" : "You have no banner plans yet.");
        o.add("data", out);
        return o;
    }

    /** SingleBannerPlan: {status, message, data: BannerPlanData}. */
    private JsonElement bannerPlanDetails(Req r) {
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "purchaseId") == r.num("purchaseId", -1) && Store.l(b, "userId") == r.userId) {
                JsonObject o = ok("");
                o.add("data", bannerPlan(b.getAsJsonObject("package"), b));
                return o;
            }
        }
        return fail("Unknown banner plan.");
    }

    /** BannerPlanInfo: {status, message, data: {title, description, type}} of the plan asked for. */
    private JsonElement bannerPlanInfo(Req r) {
        JsonObject plan = findIn("bannerPlans", "planId", r.num("planId", -1));
        if (plan == null) return fail("Unknown plan.");
        JsonObject d = new JsonObject();
        d.addProperty("title", Store.s(plan, "title"));
        d.addProperty("description", Store.s(plan, "description"));
        d.addProperty("type", Store.s(plan, "placement"));
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    /**
     * The BannersData fields the app reads; a plan with no banner yet has them all empty, with
     * status 3, the one My banner plans offers the upload for (0 reads as sent for review).
     */
    private static final String[] BANNER_TEXTS = {"bannerId", "productId", "categoryId", "productWebsiteUrl",
            "categoryUrl", "userNumber", "userId", "appEn", "appAr", "tabletEn", "tabletAr", "webEn", "webAr",
            "webSquareEn", "webSquareAr", "bannerNameAr", "bannerNameEn", "clickType", "rejectReasonEn", "rejectReasonAr"};

    private static JsonObject emptyBanner() {
        JsonObject bd = new JsonObject();
        for (String k : BANNER_TEXTS) bd.addProperty(k, "");
        bd.addProperty("status", 3);
        bd.addProperty("clicksCount", 0);
        bd.addProperty("viewCount", 0);
        return bd;
    }

    /** The upload form's image fields and the BannersData fields they fill. */
    private static final String[][] BANNER_IMAGES = {{"appSizeAr", "appAr"}, {"appSizeEn", "appEn"},
            {"tabletSizeAr", "tabletAr"}, {"tabletSizeEn", "tabletEn"}, {"desktopSizeAr", "webAr"}, {"desktopSizeEn", "webEn"}};

    /**
     * BannerUpload: keeps the banner (titles, goal, images) with the bought plan and answers
     * status 0 with the plan's plansData carrying it.
     */
    private JsonElement uploadBanner(Req r) {
        JsonObject purchase = null;
        for (JsonObject b : st.purchases) {
            if (Store.l(b, "purchaseId") == r.num("purchaseId", -1) && Store.l(b, "userId") == r.userId
                    && "banner".equals(Store.s(b, "kind"))) purchase = b;
        }
        if (purchase == null) return fail("Buy a banner plan first.");
        JsonObject banner = purchase.has("banner") ? purchase.getAsJsonObject("banner") : emptyBanner();
        banner.addProperty("bannerId", Store.s(purchase, "purchaseId"));
        banner.addProperty("userId", String.valueOf(r.userId));
        String[][] texts = {{"titleAr", "bannerNameAr"}, {"titleEn", "bannerNameEn"}, {"bannerGoal", "clickType"},
                {"customUrl", "productWebsiteUrl"}, {"productId", "productId"}};
        for (String[] t : texts) if (r.has(t[0])) banner.addProperty(t[1], r.str(t[0]));
        for (String[] f : BANNER_IMAGES) {
            Req.Upload file = r.file(f[0]);
            if (file != null) {
                banner.addProperty(f[1], "http://127.0.0.1/uploads/banners/" + Store.s(purchase, "purchaseId") + "/" + file.fileName);
            } else if (r.has(f[0])) {
                banner.addProperty(f[1], r.str(f[0]));
            }
        }
        banner.addProperty("status", 0);
        purchase.add("banner", banner);
        JsonObject o = ok("Your banner was sent for review.");
        o.add("data", bannerPlan(purchase.getAsJsonObject("package"), purchase).getAsJsonObject("plansData"));
        return o;
    }

    // ── payments ──────────────────────────────────────────────────────────

    private JsonElement bankAccounts(Req r) {
        JsonObject o = ok("");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.placesDoc.getAsJsonArray("bankAccounts")) {
            // BankAccountsModel: {id, title, title_ar, description, description_ar, type, visibility, custom_fields}.
            JsonObject b = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("id", Store.l(b, "id"));
            a.addProperty("title", Store.s(b, "bankName"));
            a.addProperty("title_ar", Store.s(b, "bankName"));
            a.addProperty("description", Store.s(b, "accountName") + " - " + Store.s(b, "accountNumber"));
            a.addProperty("description_ar", Store.s(b, "accountName") + " - " + Store.s(b, "accountNumber"));
            a.addProperty("type", "bank");
            a.addProperty("visibility", "all");
            JsonArray fields = new JsonArray();
            String[] keys = {"accountNumber", "iban", "swift"};
            String[] names = {"Account number", "IBAN", "SWIFT"};
            String[] namesAr = {"رقم الحساب", "آيبان", "سويفت"};
            for (int i = 0; i < keys.length; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("name", names[i]);
                f.addProperty("name_ar", namesAr[i]);
                f.addProperty("value", Store.s(b, keys[i]));
                fields.add(f);
            }
            a.add("custom_fields", fields);
            out.add(a);
        }
        o.add("data", out);
        return o;
    }

    /** CashDeatilsModel: {status, data:{address, cashPaymentStatus, latitude, longitude, days:[{day, available, work}]}}. */
    private JsonElement paymentDays(Req r) {
        JsonObject o = ok("");
        JsonObject d = st.placesDoc.getAsJsonObject("cashOffice").deepCopy();
        d.addProperty("cashPaymentStatus", 1);
        o.add("data", d);
        return o;
    }

    private JsonElement cards(Req r) {
        JsonObject o = ok("");
        // The card screens read "success" 0 as a good answer (ResponseParser.parseStatusResult).
        o.addProperty("success", 0);
        o.add("cards", new JsonArray());
        return o;
    }
}
