// Stand-in for the app's backend (the maker's server cannot be had): home, categories, ads,
// comments, likes, favourites, follows, search and notifications.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.StandInServer.Auth.GUEST;
import static stubs.server.StandInServer.Auth.USER;

final class CatalogueApi extends ApiBase {

    CatalogueApi(Store store) {
        super(store);
    }

    @Override
    void register(StandInServer.Routes routes) {
        routes.add("/get-currencies", GUEST, this::currencies);
        routes.add("/get-categories-all-projects", GUEST, this::categoriesAllProjects);
        routes.add("/get-category-full-screen-banner", GUEST, this::fullScreenBanners);
        routes.add("/update-full-screen-banner", GUEST, r -> countClick(r, "fullScreenBanners"));
        routes.add("/update-banner", GUEST, r -> countClick(r, "homeBanners", "categoryBanners"));
        routes.add("/get-banners-by-types", GUEST, this::bannersByTypes);
        routes.add("/get-category-banner", GUEST, this::categoryBanner);
        routes.add("/get-plan-categories", GUEST, this::planCategories);
        routes.add("/get-cities", GUEST, this::cities);
        routes.add("/get-countries", GUEST, this::countries);
        routes.add("/get-sub-categories", GUEST, this::subCategories);
        routes.add("/get-sorting-filters-new-design", GUEST, this::sortGroups);
        routes.add("/adv-filters", GUEST, r -> sortingFilters(r, false));
        routes.add("/add-adv-filters", GUEST, r -> sortingFilters(r, true));
        routes.add("/get-motors-models", GUEST, this::motors);
        routes.add("/get-category-data", GUEST, r -> categoryData(r, false));
        routes.add("/get-showroom-data", GUEST, r -> categoryData(r, true));
        routes.add("/get-location", GUEST, this::location);
        routes.add("/get-location-name", GUEST, this::locationName);
        routes.add("/get-search-results", GUEST, this::search);
        routes.add("/get-product-details", GUEST, this::productDetails);
        routes.add("/increase-product-view-count", GUEST, this::viewCount);
        routes.add("/get-product-comments", GUEST, this::comments);
        routes.add("/get-similar-products", GUEST, this::similar);
        routes.add("/related-user-ads", GUEST, this::relatedUserAds);
        routes.add("/get-user", GUEST, this::user);
        routes.add("/get-companies-users", GUEST, this::companies);
        routes.add("/get-companies-users-search", GUEST, this::companies);
        routes.add("/get-company-categories", GUEST, this::companyCategories);
        routes.add("/get-projects", GUEST, this::projects);
        routes.add("/get-project-ads", GUEST, this::projectAds);
        routes.add("/get-reasons", GUEST, this::reasons);
        routes.add("/get-default-images", GUEST, this::defaultImages);
        routes.add("/get-policy", GUEST, this::policy);
        routes.add("/get-faq", GUEST, this::faq);

        routes.add("/add-comment", USER, this::addComment);
        routes.add("/delete-comment", USER, this::deleteComment);
        routes.add("/add-like", USER, r -> like(r, true));
        routes.add("/dislike", USER, r -> like(r, false));
        routes.add("/add-favorite", USER, this::addFavourite);
        routes.add("/delete-favorite", USER, this::deleteFavourite);
        routes.add("/get-user-favorites", USER, this::favourites);
        routes.add("/follow-user", USER, this::followUser);
        routes.add("/get-user-followers", USER, r -> followList(r, "followers"));
        routes.add("/get-user-followings", USER, r -> followList(r, "followings"));
        routes.add("/get-blocked-users", USER, r -> followList(r, "blockedUsers"));
        routes.add("/block-user", USER, r -> block(r, true));
        routes.add("/unblock-user", USER, r -> block(r, false));
        routes.add("/get-user-comments", USER, r -> userActivity(r, "comments"));
        routes.add("/user-liked-ads", USER, r -> userActivity(r, "likedAds"));
        routes.add("/report-product", USER, r -> report(r, "product"));
        routes.add("/report-comment", USER, r -> report(r, "comment"));
        routes.add("/make-inquiry", USER, this::inquiry);
        routes.add("/create-company", USER, this::createCompany);

        routes.add("/get-user-notifications", GUEST, this::notifications);
        routes.add("/mark-notifications-read", USER, this::markRead);
        routes.add("/delete-user-notifications", USER, this::deleteNotifications);
        routes.add("/stop-notification", USER, this::stopNotification);
    }

    // ── start path ────────────────────────────────────────────────────────

    /** CurrencyData: {status, data:[Currency]}. */
    private JsonElement currencies(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("data", st.placesDoc.getAsJsonArray("currencies").deepCopy());
        return o;
    }

    private int countInCategory(long catId) {
        int n = 0;
        for (JsonObject p : st.products.values()) {
            if (Store.l(p, "categoryId") == catId && "1".equals(Store.s(p, "statusNumber"))) n++;
        }
        return n;
    }

    /** A home category tile in the parseCategoryList shape. */
    private JsonObject homeCategory(JsonObject c, String lang) {
        long id = c.get("categoryId").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("productId", String.valueOf(id));
        o.addProperty("productName", Store.s(c, "ar".equals(lang) ? "categoryNameAr" : "categoryName"));
        o.addProperty("categoryType", Store.s(c, "categoryType"));
        o.addProperty("productFilterType", "0");
        o.addProperty("productMainImage", Store.s(c, "image"));
        o.addProperty("productSmallImage", Store.s(c, "image"));
        o.addProperty("isHasChild", c.getAsJsonArray("subCategories").size() > 0 ? "1" : "0");
        o.addProperty("allDataIncluded", 1);
        o.addProperty("isAllowToAdd", (int) Store.l(c, "isAllowToAdd"));
        o.add("categoryAdvertiseTypes", c.getAsJsonArray("advertiseTypes").deepCopy());
        // categories one may post in are the "ad" ones the post-ad wizard and search list
        o.addProperty("isAd", Store.l(c, "isAllowToAdd") == 1 ? "1" : "0");
        o.addProperty("countOfProducts", String.valueOf(countInCategory(id)));
        o.addProperty("haveLocation", Store.s(c, "haveLocation"));
        o.addProperty("spanCount", 1);
        o.addProperty("backgroundColor", "#FFFFFF");
        o.addProperty("isBannerFixed", "0");
        if (c.has("showroomCatId")) o.addProperty("showroomCatId", Store.s(c, "showroomCatId"));
        if (c.has("bidRedirectCatId")) o.addProperty("bidRedirectCatId", Store.s(c, "bidRedirectCatId"));
        if (c.has("bidCategoryName")) o.addProperty("bidCategoryName", Store.s(c, "bidCategoryName"));
        return o;
    }

    private void stamps(JsonObject o) {
        String t = Store.s(st.categoriesDoc, "lastUpdateTimeForCategories");
        o.addProperty("lastUpdateTimeForCategories", t);
        o.addProperty("lastUpdateTimeForCities", "1700000000");
        o.addProperty("lastUpdateTimeForMotorsData", "1700000000");
        o.addProperty("lastUpdateTimeForSortBy", "1700000000");
        o.addProperty("lastUpdateTimeForCountries", "1700000000");
        o.addProperty("lastUpdateTimeForFullBanner", "1700000000");
    }

    /** CategoriesObject: banners, groups (each with its categories under "products") and stamps. */
    private JsonElement categoriesAllProjects(Req r) {
        String lang = lang(r);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        stamps(o);
        o.add("banners", st.categoriesDoc.getAsJsonArray("homeBanners").deepCopy());
        JsonArray groups = new JsonArray();
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String k : new String[]{"id", "name", "icon", "isAd"}) out.addProperty(k, Store.s(g, k));
            out.addProperty("clicktype", (int) Store.l(g, "clicktype"));
            out.addProperty("clickType", (int) Store.l(g, "clickType"));
            JsonArray cats = new JsonArray();
            int count = 0;
            for (JsonElement idEl : g.getAsJsonArray("categoryIds")) {
                JsonObject c = st.category(idEl.getAsLong());
                if (c == null) continue;
                cats.add(homeCategory(c, lang));
                count += countInCategory(idEl.getAsLong());
            }
            out.add("products", cats);
            out.addProperty("countOfProducts", String.valueOf(count));
            out.addProperty("likeCount", "0");
            out.addProperty("commentCount", "0");
            out.addProperty("isInternal", "1");
            groups.add(out);
        }
        o.add("groups", groups);
        // the flat category list too, which the edit-ad screen reads from the same cache
        // (CategoryJsonParser.parseCategories)
        o.add("categories", ((JsonObject) subCategories(r)).get("categories"));
        return o;
    }

    /** FullCategoryBanner: {status, message, banner:[...]}. */
    private JsonElement fullScreenBanners(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "");
        o.add("banner", st.categoriesDoc.getAsJsonArray("fullScreenBanners").deepCopy());
        return o;
    }

    /** Counts a tap on a banner ("clickCount" on the banner held in the given lists). */
    private JsonElement countClick(Req r, String... lists) {
        String id = r.str("bannerId");
        for (String list : lists) {
            for (JsonElement e : st.categoriesDoc.getAsJsonArray(list)) {
                JsonObject b = e.getAsJsonObject();
                if (Store.s(b, "id").equals(id)) {
                    b.addProperty("clickCount", Store.l(b, "clickCount") + 1);
                    return ok("");
                }
            }
        }
        return fail("Unknown banner.");
    }

    /** ResponseMain plus "banners" (parseBannerList): those whose "mainType" (the type the app filters on) is in the requested "type" list. */
    private JsonElement bannersByTypes(Req r) {
        Set<String> types = new LinkedHashSet<>();
        JsonElement t = r.el("type");
        if (t != null && t.isJsonArray()) for (JsonElement e : t.getAsJsonArray()) types.add(e.getAsString());
        else if (t != null && !t.isJsonNull()) for (String s : r.str("type").split(",")) types.add(s.trim());
        JsonArray banners = new JsonArray();
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("categoryBanners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("mainType") && (types.isEmpty() || types.contains(Store.s(b, "mainType")))) banners.add(b.deepCopy());
        }
        JsonObject o = ok("");
        o.add("banners", banners);
        return o;
    }

    /** {status, banner:{...}} for the category, or status 1 without one. */
    private JsonElement categoryBanner(Req r) {
        String cat = r.str("categoryId");
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("categoryBanners")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.has("mainType") && Store.s(b, "categoryId").equals(cat)) {
                JsonObject o = ok("");
                o.add("banner", b.deepCopy());
                return o;
            }
        }
        return fail("No banner for this category.");
    }

    /** {status, categories:[PlanCategory]}: the categories where promoted-ad plans are sold. */
    private JsonElement planCategories(Req r) {
        boolean ar = "ar".equals(lang(r));
        JsonArray cats = new JsonArray();
        // every category that holds ads (not the auctions'), each with whether promotion plans are sold in it
        for (JsonObject c : st.categories.values()) {
            if (Store.l(c, "categoryType") == 5) continue;
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", Store.s(c, "categoryId"));
            o.addProperty("categoryName", Store.s(c, ar ? "categoryNameAr" : "categoryName"));
            o.addProperty("categoryNameEn", Store.s(c, "categoryName"));
            o.addProperty("categoryNameAr", Store.s(c, "categoryNameAr"));
            o.addProperty("categorySlug", Store.s(c, "categorySlug"));
            o.addProperty("categoryImage", Store.s(c, "image"));
            o.addProperty("isPlanCategory", Store.l(c, "isPlanCategory"));
            cats.add(o);
        }
        JsonObject o = ok("");
        o.add("categories", cats);
        return o;
    }

    /** {status, cities:[{cityId, cityName, regions:[{regionId, regionName}]}]}. */
    private JsonElement cities(Req r) {
        boolean ar = "ar".equals(lang(r));
        JsonArray cities = new JsonArray();
        for (JsonElement e : st.placesDoc.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("cityId", Store.s(c, "cityId"));
            o.addProperty("cityName", Store.s(c, ar ? "cityNameAr" : "cityName"));
            o.add("regions", c.getAsJsonArray("regions").deepCopy());
            cities.add(o);
        }
        JsonObject o = ok("");
        o.add("cities", cities);
        return o;
    }

    /** ParentCountryModel: {status, message, countries:[CountryDataModel]}. */
    private JsonElement countries(Req r) {
        JsonObject o = ok("");
        JsonArray countries = st.usersDoc.getAsJsonArray("countries").deepCopy();
        // the app's CountryDataModel puts the "+" before the phone code itself
        for (JsonElement c : countries) c.getAsJsonObject().addProperty("phone", Store.s(c.getAsJsonObject(), "phone").replace("+", ""));
        o.add("countries", countries);
        return o;
    }

    // ── categories ────────────────────────────────────────────────────────

    private JsonArray longTypes(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("advertiseTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("categoryAdvertiseTypeId", Store.s(t, "id"));
            o.addProperty("categoryAdvertiseTypeName", Store.s(t, "name_en"));
            o.addProperty("categoryAdvertiseTypeDefaultView", Store.s(t, "default_view"));
            o.addProperty("categoryAdvertiseTypePriceWithComma", 1);
            o.addProperty("adTypeDisplayName", Store.s(t, "name_en"));
            o.addProperty("icon", "");
            o.addProperty("clickType", "0");
            out.add(o);
        }
        return out;
    }

    /** MainCategories: {categories:[Categories]} with every level below each category. */
    private JsonElement subCategories(Req r) {
        long only = r.num("categoryId", 0);
        boolean ar = "ar".equals(lang(r));
        JsonArray cats = new JsonArray();
        for (JsonObject c : st.categories.values()) {
            long id = c.get("categoryId").getAsLong();
            if (only != 0 && id != only) continue;
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", String.valueOf(id));
            o.addProperty("categoryName", Store.s(c, ar ? "categoryNameAr" : "categoryName"));
            o.addProperty("categoryType", Store.s(c, "categoryType"));
            o.addProperty("categorySlug", Store.s(c, "categorySlug"));
            o.addProperty("categorySmallImage", Store.s(c, "image"));
            o.addProperty("haveLocation", Store.s(c, "haveLocation"));
            o.addProperty("isShowAddCommentAndLikes", "1");
            o.addProperty("showroomCatId", Store.s(c, "showroomCatId"));
            o.addProperty("allDataIncluded", 1);
            o.addProperty("isAllowToAdd", (int) Store.l(c, "isAllowToAdd"));
            o.addProperty("countOfProducts", String.valueOf(countInCategory(id)));
            o.add("categoryAdvertiseTypes", longTypes(c));
            o.add("subCategoryAdvertiseTypes", longTypes(c));
            JsonArray subs = new JsonArray();
            for (JsonElement se : c.getAsJsonArray("subCategories")) {
                JsonObject s = se.getAsJsonObject();
                JsonObject so = new JsonObject();
                long sid = s.get("subcategoryId").getAsLong();
                so.addProperty("subcategoryId", String.valueOf(sid));
                so.addProperty("subcategoryName", Store.s(s, ar ? "subcategoryNameArabic" : "subcategoryName"));
                so.addProperty("subcategoryNameEnglish", Store.s(s, "subcategoryName"));
                so.addProperty("subcategoryNameArabic", Store.s(s, "subcategoryNameArabic"));
                so.addProperty("subCategoryImage", Store.s(s, "subCategoryImage"));
                int n = 0;
                for (JsonObject p : st.products.values()) {
                    if (Store.l(p, "subCategoryId") == sid && "1".equals(Store.s(p, "statusNumber"))) n++;
                }
                so.addProperty("countOfProducts", String.valueOf(n));
                JsonArray subsubs = new JsonArray();
                for (JsonElement sse : s.getAsJsonArray("subsubCategories")) {
                    JsonObject ss = sse.getAsJsonObject();
                    JsonObject sso = new JsonObject();
                    sso.addProperty("subsubCategoryId", String.valueOf(ss.get("subsubCategoryId").getAsLong()));
                    sso.addProperty("subsubCategoryName", Store.s(ss, "subsubCategoryName"));
                    sso.addProperty("subsubCategoryImage", Store.s(ss, "subsubCategoryImage"));
                    sso.addProperty("allDataIncluded", 1);
                    JsonArray sss = new JsonArray();
                    for (JsonElement e4 : Store.arr(ss, "subsubsubCategories")) {
                        JsonObject x = e4.getAsJsonObject();
                        JsonObject xo = new JsonObject();
                        xo.addProperty("subsubsubCategoryId", String.valueOf(x.get("subsubsubCategoryId").getAsLong()));
                        xo.addProperty("subsubsubCategoryName", Store.s(x, "subsubsubCategoryName"));
                        xo.addProperty("subsubsubCategoryImage", Store.s(x, "subsubsubCategoryImage"));
                        sss.add(xo);
                    }
                    sso.add("subsubsubCategories", sss);
                    subsubs.add(sso);
                }
                so.add("subsubCategories", subsubs);
                subs.add(so);
            }
            o.add("subCategories", subs);
            cats.add(o);
        }
        if (only != 0 && cats.size() == 0) return fail("Unknown category.");
        JsonObject o = ok("");
        o.add("categories", cats);
        return o;
    }

    /** {filters:[{categoryId, categoryNameEnglish/Arabic, categoryFilters:[SortByFilterItem]}]}. */
    private JsonElement sortingFilters(Req r, boolean adding) {
        long only = r.num("categoryId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject c : st.categories.values()) {
            long id = c.get("categoryId").getAsLong();
            if (only != 0 && id != only) continue;
            JsonObject f = new JsonObject();
            f.addProperty("categoryId", String.valueOf(id));
            f.addProperty("categoryNameEnglish", Store.s(c, "categoryName"));
            f.addProperty("categoryNameArabic", Store.s(c, "categoryNameAr"));
            JsonArray items = new JsonArray();
            for (JsonElement e : st.categoriesDoc.getAsJsonArray("filters")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                // a filter the seed gives to some categories only (the make and model of Motors)
                JsonElement cats = item.remove("categoryIds");
                if (cats != null && !Store.contains(cats.getAsJsonArray(), id)) continue;
                // The app posts a filter's value under its filterId (a range of the "new" age as
                // one [from, to] array under mainFilter) and a second level under its own id.
                String name = Store.s(item, "filterName");
                item.addProperty("filterId", name);
                item.addProperty("mainFilter", name);
                if (item.has("filterSecondLevelName")) item.addProperty("filterSecondLevelId", Store.s(item, "filterSecondLevelName"));
                if ("2".equals(Store.s(item, "filterType"))) item.addProperty("filterAge", "new");
                // A field the seed's sort options name (priceAsc, priceDesc) is offered in the sort
                // sheet (isSort 1), which asks for it as orderBy [field, 0 ascending / 1 descending].
                for (JsonElement so : st.categoriesDoc.getAsJsonArray("sortOptions")) {
                    String sortId = Store.s(so.getAsJsonObject(), "filterId");
                    if (!name.isEmpty() && sortId.startsWith(name) && sortId.length() > name.length()) item.addProperty("isSort", 1);
                }
                if ("subCategoryId".equals(Store.s(item, "filterName"))) {
                    JsonArray values = new JsonArray();
                    for (JsonElement se : c.getAsJsonArray("subCategories")) {
                        JsonObject s = se.getAsJsonObject();
                        JsonObject v = new JsonObject();
                        v.addProperty("filterListValuesId", String.valueOf(s.get("subcategoryId").getAsLong()));
                        v.addProperty("filterListValuesNameEnglish", Store.s(s, "subcategoryName"));
                        v.addProperty("filterListValuesNameArabic", Store.s(s, "subcategoryNameArabic"));
                        values.add(v);
                    }
                    item.addProperty("filterListValues", values.toString());
                }
                items.add(item);
            }
            // what only the post-ad form asks in this category (the ad's place on the map, type "5")
            if (adding) for (JsonElement e : Store.arr(c, "adFilters")) items.add(e.deepCopy());
            f.add("categoryFilters", items);
            out.add(f);
        }
        JsonObject o = ok("");
        o.add("filters", out);
        return o;
    }

    /**
     * The sort sheet's extra groups: {sortByFilters:{most:[{id, name}], time:[{id, name}]}}. The
     * seed data has no "most viewed/liked" orders, so both are empty and the sheet offers "recently
     * added" and the sortable fields of the category's filters.
     */
    private JsonElement sortGroups(Req r) {
        JsonObject groups = new JsonObject();
        groups.add("most", new JsonArray());
        groups.add("time", new JsonArray());
        JsonObject o = ok("");
        o.add("sortByFilters", groups);
        return o;
    }

    /** {categories:[makes in the sub-category shape, models as their sub-sub-categories]}. */
    private JsonElement motors(Req r) {
        JsonArray makes = new JsonArray();
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("motors")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("subcategoryId", Store.s(m, "motorId"));
            o.addProperty("subcategoryName", Store.s(m, "motorName"));
            o.addProperty("subCategoryImage", Store.s(m, "motorImage"));
            JsonArray models = new JsonArray();
            for (JsonElement me : m.getAsJsonArray("models")) {
                JsonObject md = me.getAsJsonObject();
                JsonObject mo = new JsonObject();
                mo.addProperty("subsubCategoryId", Store.s(md, "modelId"));
                mo.addProperty("subsubCategoryName", Store.s(md, "modelName"));
                models.add(mo);
            }
            o.add("subsubCategories", models);
            makes.add(o);
        }
        JsonObject o = ok("");
        o.add("categories", makes);
        return o;
    }

    // ── ad lists ──────────────────────────────────────────────────────────

    private static Set<String> values(JsonElement e) {
        Set<String> out = new LinkedHashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull() && !x.getAsString().isEmpty()) out.add(x.getAsString());
        } else {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty() && !s.trim().equals("-1")) out.add(s.trim());
        }
        return out;
    }

    private static boolean matches(JsonObject p, String field, Set<String> wanted) {
        return wanted.isEmpty() || wanted.contains(Store.s(p, field));
    }

    private static double price(JsonObject p) {
        try {
            return Double.parseDouble(Store.s(p, "productPrice"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean textMatches(JsonObject p, String q) {
        if (q.isEmpty()) return true;
        String s = q.toLowerCase();
        for (String k : new String[]{"productName", "productNameEnglish", "productNameArabic", "productDescription"}) {
            if (Store.s(p, k).toLowerCase().contains(s)) return true;
        }
        return false;
    }

    /** Active ads of the category filtered and sorted as the product list asks. */
    private List<JsonObject> filtered(Req r, boolean showroom) {
        long cat = r.num("productId", 0);
        if (cat == 0) cat = r.num("categoryId", 0);
        Set<String> subs = values(r.el("subCategoryId"));
        Set<String> subsubs = values(r.el("subsubCategoryId"));
        Set<String> subsubsubs = values(r.el("subsubsubCategoryId"));
        Set<String> cities = values(r.el("cityId"));
        Set<String> regions = values(r.el("regionId"));
        Set<String> types = values(r.el("categoryAdvertiseTypeId"));
        types.addAll(values(r.el("categoryAdType"))); // the map's name for it (/get-location)
        types.remove("0");
        double from = -1, to = -1;
        JsonElement priceEl = r.el("price");
        if (priceEl != null && priceEl.isJsonArray() && priceEl.getAsJsonArray().size() > 1) {
            from = parse(priceEl.getAsJsonArray().get(0).getAsString(), -1);
            to = parse(priceEl.getAsJsonArray().get(1).getAsString(), -1);
        }
        if (r.has("priceFrom")) from = r.dbl("priceFrom", -1);
        if (r.has("priceTo")) to = r.dbl("priceTo", -1);
        String q = r.str("searchStr").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (!"1".equals(Store.s(p, "statusNumber"))) continue;
            if (cat != 0 && Store.l(p, "categoryId") != cat) continue;
            if (!matches(p, "subCategoryId", subs) || !matches(p, "subsubCategoryId", subsubs)
                    || !matches(p, "subsubsubCategoryId", subsubsubs) || !matches(p, "cityId", cities)
                    || !matches(p, "regionId", regions) || !matches(p, "categoryAdvertiseTypeId", types)) continue;
            double pr = price(p);
            if (from >= 0 && pr < from) continue;
            if (to > 0 && pr > to) continue;
            if (!textMatches(p, q)) continue;
            if (showroom) {
                JsonObject owner = st.users.get(p.get("userId").getAsLong());
                if (owner == null || !"0".equals(Store.s(owner, "isCompany"))) continue;
            }
            if (r.userId != 0 && st.blocked(r.userId, p.get("userId").getAsLong())) continue;
            out.add(p);
        }
        // The sort sheet sends a sortable field as orderBy [field, "0" ascending / "1" descending].
        String sort = r.str("sortBy");
        JsonElement orderBy = r.el("orderBy");
        if (orderBy != null && orderBy.isJsonArray() && orderBy.getAsJsonArray().size() > 1
                && "price".equals(orderBy.getAsJsonArray().get(0).getAsString())) {
            sort = "1".equals(orderBy.getAsJsonArray().get(1).getAsString()) ? "priceDesc" : "priceAsc";
        }
        Comparator<JsonObject> byNewest = Comparator.comparingLong(p -> -Store.l(p, "createdAt"));
        if (sort.equalsIgnoreCase("priceAsc")) out.sort(Comparator.comparingDouble(CatalogueApi::price));
        else if (sort.equalsIgnoreCase("priceDesc")) out.sort(Comparator.comparingDouble(p -> -price(p)));
        else out.sort(byNewest);
        return out;
    }

    private static double parse(String s, double def) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** ServerResultProduct: {status, lastupdatetime, countOfProducts, products:[...]}. */
    private JsonElement categoryData(Req r, boolean showroom) {
        List<JsonObject> all = filtered(r, showroom);
        List<JsonObject> page = slice(all, page(r), perPage(r, 50));
        JsonObject o = ok("");
        o.addProperty("lastupdatetime", String.valueOf(Store.now()));
        o.addProperty("countOfProducts", String.valueOf(all.size()));
        o.add("products", products(page, r.userId, lang(r)));
        return o;
    }

    /** LocationAds: ads with a position inside the requested box. */
    private JsonElement location(Req r) {
        double minLat = r.dbl("minLatitude", -90), maxLat = r.dbl("maxLatitude", 90);
        double minLng = r.dbl("minLongitude", -180), maxLng = r.dbl("maxLongitude", 180);
        JsonArray items = new JsonArray();
        for (JsonObject p : filtered(r, false)) {
            double lat = parse(Store.s(p, "latitude"), Double.NaN);
            double lng = parse(Store.s(p, "longitude"), Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng)) continue;
            if (lat < minLat || lat > maxLat || lng < minLng || lng > maxLng) continue;
            JsonObject full = product(p, r.userId, lang(r));
            JsonObject o = new JsonObject();
            o.addProperty("productID", Store.s(full, "productId"));
            o.addProperty("productName", Store.s(full, "productName"));
            o.addProperty("productPrice", Store.s(full, "productPrice"));
            o.addProperty("productUserPhone", Store.s(full, "userNumber"));
            o.addProperty("location", Store.s(full, "cityName"));
            o.addProperty("latitude", Store.s(p, "latitude"));
            o.addProperty("longitude", Store.s(p, "longitude"));
            o.addProperty("productDescription", Store.s(full, "productDescription"));
            o.addProperty("productLikes", Store.s(full, "likeCount"));
            o.addProperty("productComments", Store.s(full, "commentCount"));
            o.addProperty("productMainImage", Store.s(full, "productMainImage"));
            o.addProperty("productMainImageLow", Store.s(full, "productMainImage"));
            o.add("properties", new JsonArray());
            o.addProperty("isSilverAd", "0");
            items.add(o);
        }
        JsonObject o = ok("");
        o.addProperty("countOfProducts", String.valueOf(items.size()));
        o.add("products", items);
        return o;
    }

    /**
     * Reverse geocoding (AppConfig.searchUrl, GET lat/long): {data:{results:[{formatted_address}]}},
     * the cities of the ads placed nearest to the point first.
     */
    private JsonElement locationName(Req r) {
        double lat = r.dbl("lat", Double.NaN), lng = r.dbl("long", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail("lat and long are required.");
        Map<String, Double> nearest = new LinkedHashMap<>();
        for (JsonObject p : st.products.values()) {
            double plat = parse(Store.s(p, "latitude"), Double.NaN);
            double plng = parse(Store.s(p, "longitude"), Double.NaN);
            JsonObject cityDoc = st.city(Store.s(p, "cityId"));
            if (Double.isNaN(plat) || Double.isNaN(plng) || cityDoc == null) continue;
            String city = Store.s(cityDoc, lang(r).equals("ar") ? "cityNameAr" : "cityName");
            double d = (plat - lat) * (plat - lat) + (plng - lng) * (plng - lng);
            nearest.merge(city, d, Math::min);
        }
        JsonArray results = new JsonArray();
        nearest.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(e -> {
            JsonObject o = new JsonObject();
            o.addProperty("formatted_address", e.getKey());
            results.add(o);
        });
        JsonObject data = new JsonObject();
        data.add("results", results);
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    /** {keywords:[{category_id, sub_category_id, type_id, title, ..., number_of_ads}]}, one per category, sub-category and advertise type of the matching ads. */
    private JsonElement search(Req r) {
        String key = r.str("key").trim();
        long only = r.num("id", 0);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        if (!key.isEmpty()) {
            for (JsonObject p : st.products.values()) {
                if (!"1".equals(Store.s(p, "statusNumber")) || !textMatches(p, key)) continue;
                long cat = Store.l(p, "categoryId");
                if (only != 0 && cat != only) continue;
                long sub = Store.l(p, "subCategoryId");
                String type = Store.s(p, "categoryAdvertiseTypeId");
                String g = cat + "|" + sub + "|" + type;
                JsonObject k = groups.get(g);
                if (k == null) {
                    JsonObject c = st.category(cat);
                    JsonObject s = st.subCategory(cat, sub);
                    String typeName = "";
                    if (c != null) {
                        for (JsonElement te : c.getAsJsonArray("advertiseTypes")) {
                            if (Store.s(te.getAsJsonObject(), "id").equals(type)) typeName = Store.s(te.getAsJsonObject(), "name_en");
                        }
                    }
                    k = new JsonObject();
                    k.addProperty("category_id", String.valueOf(cat));
                    k.addProperty("sub_category_id", String.valueOf(sub));
                    k.addProperty("type_id", type);
                    k.addProperty("title", key);
                    k.addProperty("category_name", c == null ? "" : Store.s(c, "categoryName"));
                    k.addProperty("sub_category_name", s == null ? "" : Store.s(s, "subcategoryName"));
                    k.addProperty("type_name", typeName);
                    k.addProperty("number_of_ads", "0");
                    groups.put(g, k);
                }
                k.addProperty("number_of_ads", String.valueOf(Store.l(k, "number_of_ads") + 1));
            }
        }
        JsonArray kw = new JsonArray();
        for (JsonObject k : groups.values()) kw.add(k);
        JsonObject o = ok("");
        o.add("keywords", kw);
        return o;
    }

    // ── one ad ────────────────────────────────────────────────────────────

    /** The ad itself at the top level (parseProduct); an unknown id answers isDeleted. */
    private JsonElement productDetails(Req r) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) {
            JsonObject o = new JsonObject();
            o.addProperty("isDeleted", true);
            o.addProperty("message", "This ad is no longer available.");
            o.addProperty("statusMsg", "This ad is no longer available.");
            return o;
        }
        boolean own = p.get("userId").getAsLong() == r.userId;
        if (!"1".equals(Store.s(p, "statusNumber")) && !own) {
            JsonObject o = new JsonObject();
            o.addProperty("isDeleted", true);
            o.addProperty("message", "This ad is not published.");
            return o;
        }
        return product(p, r.userId, lang(r));
    }

    private JsonElement viewCount(Req r) {
        JsonObject p = st.products.get(r.num("productId", r.num("id", -1)));
        if (p == null) return fail("Unknown ad.");
        p.addProperty("numberOfViews", Store.l(p, "numberOfViews") + 1);
        return ok("");
    }

    /** {lastUpdateTime, commentsCount, productComments:[...]}, oldest first, paged. */
    private JsonElement comments(Req r) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : Store.arr(p, "comments")) all.add(e.getAsJsonObject());
        JsonArray out = new JsonArray();
        for (JsonObject c : slice(all, page(r), perPage(r, 10))) {
            JsonObject u = st.users.get(Store.l(c, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("commentId", Store.s(c, "commentId"));
            o.addProperty("userId", Store.l(c, "userId"));
            o.addProperty("userName", u == null ? "" : Store.s(u, "userName"));
            o.addProperty("userNumber", u == null ? "" : Store.s(u, "userNumber"));
            o.addProperty("userCountryCode", u == null ? "" : Store.s(u, "userCountry"));
            o.addProperty("userImageUrl", u == null ? "" : Store.s(u, "userPhoto"));
            o.addProperty("whatsApp", u == null ? "" : Store.s(u, "userWhatsApp"));
            o.addProperty("comment", Store.s(c, "comment"));
            o.addProperty("commentTimeFormatted", Store.date(Store.l(c, "createdAt")));
            out.add(o);
        }
        JsonObject o = ok("");
        o.addProperty("lastUpdateTime", String.valueOf(Store.now()));
        o.addProperty("commentsCount", String.valueOf(all.size()));
        o.add("productComments", out);
        return o;
    }

    private JsonElement addComment(Req r) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        String text = r.str("userComment").trim();
        if (text.isEmpty()) return missing("userComment");
        long owner = p.get("userId").getAsLong();
        if (st.blocked(owner, r.userId)) return fail(2, "You are blocked by this user.");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", st.nextCommentId++);
        c.addProperty("userId", r.userId);
        c.addProperty("comment", text);
        c.addProperty("createdAt", Store.now());
        Store.arr(p, "comments").add(c);
        if (owner != r.userId) {
            JsonObject u = st.users.get(r.userId);
            // type 3 as a like: the app opens an auction lot for type 2 (a bid) and refunds for 6
            st.notify(owner, 3, Store.s(p, "productId"), Store.s(p, "categoryId"),
                    Store.s(u, "userName") + " commented on " + Store.s(p, "productName"));
        }
        JsonObject o = ok("Your comment was added.");
        o.addProperty("commentId", Store.s(c, "commentId"));
        return o;
    }

    private JsonElement deleteComment(Req r) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        long commentId = r.num("commentId", -1);
        JsonArray comments = Store.arr(p, "comments");
        for (int i = 0; i < comments.size(); i++) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (Store.l(c, "commentId") == commentId) {
                if (Store.l(c, "userId") != r.userId && p.get("userId").getAsLong() != r.userId) {
                    return fail("You can not delete this comment.");
                }
                comments.remove(i);
                return ok("The comment was deleted.");
            }
        }
        return fail("Unknown comment.");
    }

    private JsonElement like(Req r, boolean add) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        JsonArray likes = Store.arr(p, "likes");
        if (add) {
            if (!Store.contains(likes, r.userId)) {
                likes.add(r.userId);
                long owner = p.get("userId").getAsLong();
                if (owner != r.userId) {
                    st.notify(owner, 3, Store.s(p, "productId"), Store.s(p, "categoryId"),
                            Store.s(st.users.get(r.userId), "userName") + " liked " + Store.s(p, "productName"));
                }
            }
        } else {
            Store.remove(likes, r.userId);
        }
        JsonObject o = ok("");
        o.addProperty("likeCount", String.valueOf(likes.size()));
        return o;
    }

    private JsonElement addFavourite(Req r) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        st.favouritesOf(r.userId).add(p.get("productId").getAsLong());
        return ok("Added to favourites.");
    }

    private JsonElement deleteFavourite(Req r) {
        long id = r.num("productId", -1);
        if (!st.favouritesOf(r.userId).remove(id)) return fail("This ad is not in your favourites.");
        return ok("Removed from favourites.");
    }

    private JsonElement favourites(Req r) {
        String q = r.str("searchStr").trim();
        List<JsonObject> list = new ArrayList<>();
        List<Long> ids = new ArrayList<>(st.favouritesOf(r.userId));
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject p = st.products.get(ids.get(i));
            if (p != null && textMatches(p, q)) list.add(p);
        }
        JsonObject o = ok("");
        o.addProperty("lastupdatetime", String.valueOf(Store.now()));
        o.add("products", products(slice(list, page(r), perPage(r, 50)), r.userId, lang(r)));
        return o;
    }

    private JsonElement similar(Req r) {
        long id = r.num("productId", -1);
        JsonObject p = st.products.get(id);
        long cat = p != null ? Store.l(p, "categoryId") : r.num("categoryId", 0);
        long sub = p != null ? Store.l(p, "subCategoryId") : r.num("subCategoryId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : st.products.values()) {
            if (x.get("productId").getAsLong() == id || !"1".equals(Store.s(x, "statusNumber"))) continue;
            if (Store.l(x, "categoryId") != cat) continue;
            if (sub > 0 && Store.l(x, "subCategoryId") != sub) continue;
            list.add(x);
        }
        JsonObject o = ok("");
        o.add("products", products(slice(list, 1, 10), r.userId, lang(r)));
        return o;
    }

    private JsonElement relatedUserAds(Req r) {
        long id = r.num("productId", -1);
        long user = r.num("userId", 0);
        JsonObject p = st.products.get(id);
        if (user == 0 && p != null) user = p.get("userId").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : st.products.values()) {
            if (x.get("productId").getAsLong() == id || !"1".equals(Store.s(x, "statusNumber"))) continue;
            if (x.get("userId").getAsLong() == user) list.add(x);
        }
        JsonObject o = ok("");
        o.add("products", products(slice(list, 1, 10), r.userId, lang(r)));
        return o;
    }

    // ── users ─────────────────────────────────────────────────────────────

    /**
     * One user's page: the header fields and that user's ads. The owner sees every status
     * ("adStatus" 0), the published (1), the unpublished (2) or the auto-renewed (3) ones; others
     * see published ads only. A visitor lookup (numberPerPage
     * "0") gets the header alone. An unknown user answers status 1 without "lastupdatetime".
     */
    private JsonElement user(Req r) {
        JsonObject u = null;
        long id = r.num("userId", 0);
        if (id != 0) u = st.users.get(id);
        else if (r.has("visitorNumber")) u = st.userByPhone(r.str("visitorCountryCode"), r.str("visitorNumber"));
        else if (r.userId != 0) u = st.users.get(r.userId);
        if (u == null) {
            JsonObject o = fail("User not found.");
            o.add("products", new JsonArray());
            return o;
        }
        long uid = u.get("userId").getAsLong();
        JsonObject o = userHeader(u, r.userId);
        int perPage = perPage(r, 50);
        if (r.str("numberPerPage").equals("0")) {
            o.add("products", new JsonArray());
            return o;
        }
        boolean own = uid == r.userId;
        long adStatus = r.num("adStatus", 0);
        long cat = r.num("categoryId", 0);
        String q = r.str("searchStr").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (p.get("userId").getAsLong() != uid) continue;
            String status = Store.s(p, "statusNumber");
            if (!own && !"1".equals(status)) continue;
            // the owner's tabs: 0 all, 1 published, 2 not published, 3 auto-renewed
            if (own && adStatus == 1 && !"1".equals(status)) continue;
            if (own && adStatus == 2 && "1".equals(status)) continue;
            if (own && adStatus == 3 && Store.l(p, "autoRenew") != 1) continue;
            if (cat != 0 && Store.l(p, "categoryId") != cat) continue;
            if (!textMatches(p, q)) continue;
            list.add(p);
        }
        list.sort(Comparator.comparingLong(p -> -Store.l(p, "createdAt")));
        o.add("products", products(slice(list, page(r), perPage), r.userId, lang(r)));
        return o;
    }

    private JsonElement followUser(Req r) {
        long target = r.num("userId", 0);
        JsonObject t = st.users.get(target);
        if (t == null) return fail("User not found.");
        if (target == r.userId) return fail("You can not follow yourself.");
        JsonObject me = st.users.get(r.userId);
        JsonArray followings = Store.arr(me, "followings");
        String follow = r.str("follow");
        boolean on = !follow.equals("0") && !follow.equalsIgnoreCase("false");
        if (on) {
            if (!Store.contains(followings, target)) {
                followings.add(target);
                st.notify(target, 4, "", "", Store.s(me, "userName") + " started following you");
            }
        } else {
            Store.remove(followings, target);
        }
        JsonObject o = ok(on ? "You are now following " + Store.s(t, "userName") : "You unfollowed " + Store.s(t, "userName"));
        o.addProperty("followers", String.valueOf(st.followersCount(target)));
        o.addProperty("isUserFollowed", on ? "1" : "0");
        return o;
    }

    private JsonElement followList(Req r, String key) {
        long of = r.num("userId", 0);
        if (of == 0) of = r.userId;
        JsonObject u = st.users.get(of);
        if (u == null) return fail("User not found.");
        List<JsonObject> list = new ArrayList<>();
        if (key.equals("followers")) {
            for (JsonObject x : st.users.values()) if (st.follows(x.get("userId").getAsLong(), of)) list.add(x);
        } else {
            JsonArray ids = Store.arr(st.users.get(key.equals("blockedUsers") ? r.userId : of), key.equals("blockedUsers") ? "blocked" : "followings");
            for (JsonElement e : ids) {
                JsonObject x = st.users.get(e.getAsLong());
                if (x != null) list.add(x);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : slice(list, page(r), perPage(r, 50))) out.add(follow(x, r.userId));
        JsonObject o = ok("");
        o.add(key, out);
        return o;
    }

    private JsonElement block(Req r, boolean on) {
        long target = r.num("userId", 0);
        if (!st.users.containsKey(target)) return fail("User not found.");
        JsonArray blocked = Store.arr(st.users.get(r.userId), "blocked");
        if (on) {
            if (target == r.userId) return fail("You can not block yourself.");
            if (!Store.contains(blocked, target)) blocked.add(target);
            Store.remove(Store.arr(st.users.get(r.userId), "followings"), target);
            return ok("The user was blocked.");
        }
        Store.remove(blocked, target);
        return ok("The user was unblocked.");
    }

    /** {comments:[ProfileComment]} or {likedAds:[ProfileComment]} for the signed-in user. */
    private JsonElement userActivity(Req r, String key) {
        String q = r.str("searchStr").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (!textMatches(p, q)) continue;
            JsonObject owner = st.users.get(p.get("userId").getAsLong());
            JsonArray images = Store.arr(p, "productImages");
            String image = images.size() > 0 ? images.get(0).getAsString() : "";
            if (key.equals("likedAds")) {
                if (!Store.contains(Store.arr(p, "likes"), r.userId)) continue;
                rows.add(activityRow(p, owner, "", image));
            } else {
                for (JsonElement e : Store.arr(p, "comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Store.l(c, "userId") == r.userId) rows.add(activityRow(p, owner, Store.s(c, "comment"), image));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : slice(rows, page(r), perPage(r, 50))) out.add(x);
        JsonObject o = ok("");
        o.add(key, out);
        return o;
    }

    private static JsonObject activityRow(JsonObject p, JsonObject owner, String comment, String image) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", Store.s(p, "productId"));
        o.addProperty("productName", Store.s(p, "productName"));
        o.addProperty("productUserName", owner == null ? "" : Store.s(owner, "userName"));
        o.addProperty("comment", comment);
        o.addProperty("productImage", image);
        o.addProperty("productImageLow", image);
        o.addProperty("currencyId", (int) Store.l(p, "currencyId"));
        return o;
    }

    private JsonElement report(Req r, String kind) {
        JsonObject p = st.products.get(r.num("productId", -1));
        if (p == null) return fail("Unknown ad.");
        if (!r.has("reasonId") && !r.has("reasonText")) return missing("reasonId");
        JsonObject rep = new JsonObject();
        rep.addProperty("kind", kind);
        rep.addProperty("userId", r.userId);
        rep.addProperty("productId", Store.s(p, "productId"));
        rep.addProperty("commentId", r.str("commentId"));
        rep.addProperty("reasonId", r.str("reasonId"));
        rep.addProperty("reasonText", r.str("reasonText"));
        st.reports.add(rep);
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", "Thank you, your report was sent.");
        return o;
    }

    private JsonElement inquiry(Req r) {
        JsonObject p = st.products.get(r.num("productId", r.num("id", -1)));
        if (p == null) return fail("Unknown ad.");
        st.notify(p.get("userId").getAsLong(), 5, Store.s(p, "productId"), Store.s(p, "categoryId"),
                "New inquiry about " + Store.s(p, "productName"));
        return ok("Your inquiry was sent.");
    }

    private JsonElement createCompany(Req r) {
        for (String f : new String[]{"companyName", "companyNumber"}) if (!r.has(f)) return missing(f);
        JsonObject c = new JsonObject();
        c.addProperty("userId", r.userId);
        for (String f : new String[]{"companyName", "companyNumber", "companyEmail", "companyDetails"}) c.addProperty(f, r.str(f));
        st.companies.add(c);
        return ok("Your company request was received.");
    }

    /** {companies:[...]}: company accounts, optionally of one category. */
    private JsonElement companies(Req r) {
        long cat = r.num("categoryId", 0);
        String q = r.str("searchStr").trim().toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            if (!"0".equals(Store.s(u, "isCompany"))) continue;
            if (cat != 0 && Store.l(u, "companyCategoryId") != cat) continue;
            if (!q.isEmpty() && !Store.s(u, "userName").toLowerCase().contains(q)) continue;
            list.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : slice(list, page(r), perPage(r, 50))) {
            long id = u.get("userId").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(id));
            o.addProperty("userName", Store.s(u, "userName"));
            o.addProperty("userImage", Store.s(u, "userPhoto"));
            o.addProperty("numberOfViews", "0");
            o.addProperty("numberOfAds", String.valueOf(st.activeAdsCount(id)));
            o.addProperty("userDescription", Store.s(u, "userSmallDescription"));
            o.addProperty("userWebsiteUrl", "");
            o.addProperty("userCountry", Store.s(u, "userCountry"));
            o.addProperty("userNumber", Store.s(u, "userNumber"));
            o.addProperty("companyBanner", Store.s(u, "companyBanner"));
            JsonArray ads = new JsonArray();
            for (JsonObject p : st.products.values()) {
                if (p.get("userId").getAsLong() == id && "1".equals(Store.s(p, "statusNumber"))) {
                    JsonArray images = Store.arr(p, "productImages");
                    if (images.size() > 0) ads.add(images.get(0).getAsString());
                }
            }
            o.add("userAds", ads);
            out.add(o);
        }
        JsonObject o = ok("");
        o.add("companies", out);
        return o;
    }

    private JsonElement companyCategories(Req r) {
        JsonArray cats = new JsonArray();
        for (JsonObject c : st.categories.values()) {
            if (!"1".equals(Store.s(c, "categoryType")) && !"3".equals(Store.s(c, "categoryType"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", Store.s(c, "categoryId"));
            o.addProperty("categoryName", Store.s(c, "categoryName"));
            o.addProperty("productMainImage", Store.s(c, "image"));
            o.addProperty("categoryCompanyImage", Store.s(c, "image"));
            cats.add(o);
        }
        JsonObject o = ok("");
        o.add("categories", cats);
        o.add("companiesFeatureAds", new JsonArray());
        return o;
    }

    private JsonElement projects(Req r) {
        long cat = r.num("categoryId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (cat != 0 && Store.l(p, "categoryId") != cat) continue;
            // The CategoryProject shape: projectId, nameEn/nameAr, descriptionEn/Ar, image, icon.
            JsonObject o = new JsonObject();
            o.addProperty("projectId", Store.s(p, "projectId"));
            o.addProperty("categoryId", Store.s(p, "categoryId"));
            o.addProperty("nameEn", Store.s(p, "projectName"));
            o.addProperty("nameAr", p.has("projectNameAr") ? Store.s(p, "projectNameAr") : Store.s(p, "projectName"));
            o.addProperty("descriptionEn", Store.s(p, "description"));
            o.addProperty("descriptionAr", p.has("descriptionAr") ? Store.s(p, "descriptionAr") : Store.s(p, "description"));
            o.addProperty("image", Store.s(p, "projectImage"));
            o.addProperty("icon", p.has("projectIcon") ? Store.s(p, "projectIcon") : Store.s(p, "projectImage"));
            o.addProperty("countOfProducts", String.valueOf(p.getAsJsonArray("productIds").size()));
            out.add(o);
        }
        JsonObject o = ok("");
        o.add("projects", out);
        return o;
    }

    private JsonElement projectAds(Req r) {
        long id = r.num("projectId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.l(p, "projectId") != id) continue;
            for (JsonElement pid : p.getAsJsonArray("productIds")) {
                JsonObject x = st.products.get(pid.getAsLong());
                if (x != null) list.add(x);
            }
        }
        JsonObject o = ok("");
        o.addProperty("lastupdatetime", String.valueOf(Store.now()));
        o.add("products", products(slice(list, page(r), perPage(r, 50)), r.userId, lang(r)));
        return o;
    }

    /** ReportReasonResponse: {status, data:[ReasonModel]}. */
    private JsonElement reasons(Req r) {
        JsonObject o = ok("");
        o.add("data", st.categoriesDoc.getAsJsonArray("reportReasons").deepCopy());
        return o;
    }

    private JsonElement defaultImages(Req r) {
        JsonObject o = ok("");
        o.add("images", st.categoriesDoc.getAsJsonArray("defaultImages").deepCopy());
        return o;
    }

    /** PolicyResponse: {status, message, data:{policy, type}}. */
    private JsonElement policy(Req r) {
        String type = r.str("type");
        JsonObject policies = st.lotsDoc.getAsJsonObject("policies");
        String t = type.toLowerCase();
        // the app asks for "classified", "policy" (the privacy policy) and "bidding"
        String key = t.contains("bid") ? "bidding" : t.contains("priv") || t.equals("policy") ? "privacy" : "classified";
        JsonObject data = new JsonObject();
        data.addProperty("policy", Store.s(policies, key));
        data.addProperty("type", type.isEmpty() ? key : type);
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private JsonElement faq(Req r) {
        JsonObject o = ok("");
        o.add("data", st.lotsDoc.getAsJsonArray("faq").deepCopy());
        return o;
    }

    // ── notifications ─────────────────────────────────────────────────────

    /** {lastupdatetime, newNotificationCount, notifications:[Notification]}: a guest has none. */
    private JsonElement notifications(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        int unread = 0;
        for (int i = st.notifications.size() - 1; i >= 0; i--) {
            JsonObject n = st.notifications.get(i);
            if (r.userId == 0 || Store.l(n, "userId") != r.userId) continue;
            mine.add(n);
            if (Store.l(n, "isRead") == 0) unread++;
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : slice(mine, page(r), perPage(r, 20))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.l(n, "id"));
            o.addProperty("notificationId", Store.s(n, "id"));
            o.addProperty("notificationType", (int) Store.l(n, "notificationType"));
            o.addProperty("productId", Store.s(n, "productId"));
            o.addProperty("categoryId", Store.s(n, "categoryId"));
            o.addProperty("notificationInfo", Store.s(n, "notificationInfo"));
            o.addProperty("notificationTime", Store.date(Store.l(n, "createdAt")));
            o.addProperty("notificationTimeMillisecond", Store.l(n, "createdAt") * 1000L);
            // the app reads isRead 1 as "not read yet" (it marks it read and sets 0)
            o.addProperty("isRead", Store.l(n, "isRead") == 0 ? 1 : 0);
            o.addProperty("isStopped", n.has("stopped") && n.get("stopped").getAsBoolean());
            o.addProperty("userId", String.valueOf(r.userId));
            o.addProperty("tabId", "0");
            o.addProperty("imgUrl", "");
            JsonObject p = st.products.get(Store.l(n, "productId"));
            if (p != null) {
                JsonArray images = Store.arr(p, "productImages");
                if (images.size() > 0) o.addProperty("imgUrl", images.get(0).getAsString());
            }
            out.add(o);
        }
        JsonObject o = ok("");
        o.addProperty("lastupdatetime", String.valueOf(Store.now()));
        o.addProperty("newNotificationCount", String.valueOf(unread));
        o.add("notifications", out);
        return o;
    }

    private JsonElement markRead(Req r) {
        long id = r.num("notificationId", 0);
        for (JsonObject n : st.notifications) {
            if (Store.l(n, "userId") == r.userId && (id == 0 || Store.l(n, "id") == id)) n.addProperty("isRead", 1);
        }
        return ok("");
    }

    private JsonElement deleteNotifications(Req r) {
        long id = r.num("notificationId", 0);
        st.notifications.removeIf(n -> Store.l(n, "userId") == r.userId && (id == 0 || Store.l(n, "id") == id));
        return ok("Deleted.");
    }

    private JsonElement stopNotification(Req r) {
        long id = r.num("notificationId", 0);
        for (JsonObject n : st.notifications) {
            if (Store.l(n, "userId") == r.userId && Store.l(n, "id") == id) {
                n.addProperty("stopped", true);
                return ok("You will no longer get notifications about this ad.");
            }
        }
        return fail("Unknown notification.");
    }
}
