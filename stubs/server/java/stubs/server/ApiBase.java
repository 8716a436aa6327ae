// Stand-in for the app's backend (the maker's server cannot be had): answer shapes shared by the
// endpoint groups.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds answers in the shapes the app's parsers read: CategoryJsonParser.parseProduct for an
 * ad, parseServerResultProduct for a user page, parseCategoryList for a home category, Gson
 * models (BidDetail, ResponseMain...) for the bidding ones. Status conventions follow the
 * handlers: most read "status" 0 as success and 1 as failure with "statusMsg" or "message".
 */
abstract class ApiBase {

    final Store st;

    ApiBase(Store store) {
        this.st = store;
    }

    abstract void register(StandInServer.Routes routes);

    // ── status answers ────────────────────────────────────────────────────

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        o.addProperty("statusMsg", message);
        return o;
    }

    static JsonObject fail(String message) {
        return fail(1, message);
    }

    static JsonObject fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("statusMsg", message);
        o.addProperty("finalMessage", message);
        return o;
    }

    /** A required field is missing: answered as a failed status the handlers show. */
    static JsonObject missing(String field) {
        return fail("The " + field + " field is required.");
    }

    static String lang(Req r) {
        String l = r.str("productsLang");
        if (l.isEmpty()) l = r.str("language");
        if (l.isEmpty()) l = r.str("lang");
        // "aren" (Arabic and English ads, the app's default) is answered in the app's own language,
        // which every call carries as Accept-Language (ApiClient, SharedData.addHeader)
        if (l.equals("aren")) l = r.language;
        return l.startsWith("ar") ? "ar" : "en";
    }

    static int page(Req r) {
        return (int) Math.max(1, r.num("page", 1));
    }

    static int perPage(Req r, int def) {
        long n = r.num("numberperpage", -1);
        if (n < 0) n = r.num("numberPerPage", -1);
        if (n <= 0) n = def;
        return (int) n;
    }

    static <T> List<T> slice(List<T> all, int page, int perPage) {
        int from = (page - 1) * perPage;
        if (from >= all.size() || from < 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    // ── ads ───────────────────────────────────────────────────────────────

    /** One ad in the parseProduct shape, as seen by the given viewer (0 = guest). */
    JsonObject product(JsonObject p, long viewerId, String lang) {
        JsonObject o = new JsonObject();
        long id = p.get("productId").getAsLong();
        long ownerId = p.get("userId").getAsLong();
        long catId = Store.l(p, "categoryId");
        JsonObject owner = st.users.get(ownerId);
        JsonObject cat = st.category(catId);
        boolean ar = "ar".equals(lang);

        o.addProperty("productId", String.valueOf(id));
        String nameEn = Store.s(p, "productNameEnglish");
        String nameAr = Store.s(p, "productNameArabic");
        String name = Store.s(p, "productName");
        if (ar && !nameAr.isEmpty()) name = nameAr;
        o.addProperty("productName", name);
        o.addProperty("productNameEnglish", nameEn);
        o.addProperty("productNameArabic", nameAr);
        String descEn = Store.s(p, "productDescriptionEnglish");
        String descAr = Store.s(p, "productDescriptionArabic");
        String desc = Store.s(p, "productDescription");
        if (ar && !descAr.isEmpty()) desc = descAr;
        o.addProperty("productDescription", desc);
        o.addProperty("productDescriptionWithTitles", desc);
        o.addProperty("productDescriptionEnglish", descEn);
        o.addProperty("productDescriptionArabic", descAr);
        o.addProperty("productPrice", Store.s(p, "productPrice"));
        o.addProperty("priceWithComma", 1);
        o.addProperty("currencyId", (int) Store.l(p, "currencyId"));
        o.addProperty("lang", Store.s(p, "lang").isEmpty() ? "en" : Store.s(p, "lang"));

        o.addProperty("categoryId", String.valueOf(catId));
        o.addProperty("categoryName", cat == null ? "" : Store.s(cat, ar ? "categoryNameAr" : "categoryName"));
        long subId = Store.l(p, "subCategoryId");
        o.addProperty("subCategoryId", subId > 0 ? String.valueOf(subId) : "0");
        JsonObject sub = subId > 0 ? st.subCategory(catId, subId) : null;
        o.addProperty("subCategoryName", sub == null ? "" : Store.s(sub, "subcategoryName"));
        String subSub = Store.s(p, "subsubCategoryId");
        o.addProperty("subsubCategoryId", subSub.isEmpty() ? "-1" : subSub);
        JsonObject ss = Store.l(p, "subsubCategoryId") > 0 ? st.subSubCategory(Store.l(p, "subsubCategoryId")) : null;
        o.addProperty("subsubCategoryName", ss == null ? "" : Store.s(ss, "subsubCategoryName"));
        String sss = Store.s(p, "subsubsubCategoryId");
        o.addProperty("subsubsubCategoryId", sss.isEmpty() ? "-1" : sss);
        String typeId = Store.s(p, "categoryAdvertiseTypeId");
        o.addProperty("categoryAdvertiseTypeId", typeId.isEmpty() ? "-1" : typeId);
        o.addProperty("categoryAdvertiseTypeName", st.advertiseTypeName(catId, typeId));

        String cityId = Store.s(p, "cityId");
        String regionId = Store.s(p, "regionId");
        JsonObject city = st.city(cityId);
        o.addProperty("cityId", cityId.isEmpty() ? "-1" : cityId);
        o.addProperty("regionId", regionId.isEmpty() ? "-1" : regionId);
        o.addProperty("cityName", city == null ? "" : Store.s(city, ar ? "cityNameAr" : "cityName"));
        o.addProperty("regionName", st.regionName(cityId, regionId));
        for (String k : new String[]{"manfactureYear", "km", "numberOfRooms", "furnishedTypeId"}) {
            String v = Store.s(p, k);
            o.addProperty(k, v.isEmpty() ? "-1" : v);
        }
        o.addProperty("furnishedTypeName", "");
        o.addProperty("latitude", Store.s(p, "latitude"));
        o.addProperty("longitude", Store.s(p, "longitude"));

        JsonArray images = Store.arr(p, "productImages");
        JsonArray imageIds = Store.arr(p, "imageIds");
        JsonArray attachments = new JsonArray();
        int i = 0;
        for (JsonElement e : images) {
            JsonObject a = new JsonObject();
            boolean video = e.getAsString().endsWith(".mp4");
            a.addProperty("attachmentType", video ? "video" : "image");
            a.addProperty("attachmentUrl", e.getAsString());
            a.addProperty("attachmentThumb", e.getAsString());
            a.addProperty(video ? "videoId" : "imgId", i < imageIds.size() ? imageIds.get(i).getAsLong() : 0);
            i++;
            attachments.add(a);
        }
        // 360-degree photos and 3D tours ("3d"; a matterport link opens the tour viewer), after the pictures
        for (JsonElement e : Store.arr(p, "tours")) {
            JsonObject a = new JsonObject();
            a.addProperty("attachmentType", "3d");
            a.addProperty("attachmentUrl", e.getAsString());
            a.addProperty("attachmentThumb", images.size() > 0 ? images.get(0).getAsString() : e.getAsString());
            attachments.add(a);
        }
        o.addProperty("productMainImage", images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("productMainImageNewSize", images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("productMainImageNewSizeLow", images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("isMainVideo", images.size() > 0 && images.get(0).getAsString().endsWith(".mp4") ? "1" : "0");
        o.add("productImages", images.deepCopy());
        o.add("productImagesLow", images.deepCopy());
        o.add("productAttachments", attachments);
        o.add("productAttachmentsLow", attachments.deepCopy());
        o.addProperty("productShareImage", images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("productUrl", "http://127.0.0.1/ads/" + id);

        JsonArray likes = Store.arr(p, "likes");
        o.addProperty("likeCount", String.valueOf(likes.size()));
        o.addProperty("commentCount", String.valueOf(Store.arr(p, "comments").size()));
        o.addProperty("numberOfViews", Store.s(p, "numberOfViews").isEmpty() ? "0" : Store.s(p, "numberOfViews"));
        long created = Store.l(p, "createdAt");
        o.addProperty("dateOfAdvertise", Store.date(created));
        o.addProperty("advertiseTimeFormatted", Store.date(created));
        o.addProperty("expiredAt", Store.date(created + 30L * 86400L));
        o.addProperty("isFavorite", viewerId != 0 && st.favouritesOf(viewerId).contains(id) ? 1 : 0);
        o.addProperty("isLiked", viewerId != 0 && Store.contains(likes, viewerId) ? 1 : 0);
        o.addProperty("isShowAddCommentAndLikes", "0"); // "1" closes comments and likes (ProductDetailsActivity.populateProduct)
        // an ad, not a banner: ProductListAdapter shows isAd "0" rows as banners (isInternal "1": an
        // internal banner image, no tap) and other isAd values as ads that open
        o.addProperty("isAd", "1");
        // the ad's advert link: "" opens the ad itself, by its clickType ("0": its details), a link
        // opens the link (ProjectAdsActivity and AdsListFragment through location.c.onAdvertiseClick)
        o.addProperty("productAdvertiseUrl", Store.s(p, "productAdvertiseUrl"));
        o.addProperty("clickType", "0");
        o.addProperty("isSimpleView", 0);
        o.addProperty("isStarAd", "0");
        o.addProperty("isSilverAd", "0");
        o.addProperty("isFeaturedPlanAd", Store.s(p, "isFeaturedPlanAd").isEmpty() ? "0" : Store.s(p, "isFeaturedPlanAd"));
        o.addProperty("isPendingFeatured", "0");
        o.addProperty("isInternal", "0");
        o.addProperty("autoRenew", (int) Store.l(p, "autoRenew"));
        o.addProperty("autoRenewType", 0);
        o.addProperty("isDeleted", false);
        String statusNumber = Store.s(p, "statusNumber");
        // "0,0,1" is published (it can expire), "1,1,1" waiting for review, "1,0,1" rejected
        // (Product.isAdApproved, ProductAdapter, ProductDetailsActivity.updateAdActions)
        o.addProperty("status_number", "1".equals(statusNumber) ? "0,0,1" : "0".equals(statusNumber) ? "1,1,1" : "1,0,1");
        o.addProperty("status", "1".equals(statusNumber) ? "Active" : "0".equals(statusNumber) ? "Under review" : "Rejected");
        o.addProperty("statusColor", "1".equals(statusNumber) ? "#2D91FF" : "0".equals(statusNumber) ? "#7CD08A" : "#DB5D5D");
        o.addProperty("reasonOfReject", Store.s(p, "reasonOfReject"));
        JsonArray props = Store.arr(p, "properties");
        o.add("properties", props.deepCopy());

        o.addProperty("userId", ownerId);
        if (owner != null) {
            o.addProperty("userName", Store.s(owner, "userName"));
            o.addProperty("userEmail", Store.s(owner, "userEmail"));
            o.addProperty("userNumber", Store.s(owner, "userNumber"));
            o.addProperty("userCountryCode", Store.s(owner, "userCountry"));
            o.addProperty("userCountry", Store.s(owner, "userCountry"));
            o.addProperty("userPhoto", Store.s(owner, "userPhoto"));
            o.addProperty("userSmallDescription", Store.s(owner, "userSmallDescription"));
            o.addProperty("userWhatsApp", Store.s(owner, "userWhatsApp"));
            o.addProperty("userNumberOfAds", String.valueOf(st.activeAdsCount(ownerId)));
            o.addProperty("isCompany", Store.s(owner, "isCompany"));
            o.addProperty("userProfileLink", "http://127.0.0.1/u/" + ownerId);
        }
        o.addProperty("isUserFollowed", viewerId != 0 && st.follows(viewerId, ownerId) ? "1" : "0");
        o.addProperty("followers", String.valueOf(st.followersCount(ownerId)));
        return o;
    }

    JsonArray products(List<JsonObject> list, long viewerId, String lang) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) a.add(product(p, viewerId, lang));
        return a;
    }

    // ── users ─────────────────────────────────────────────────────────────

    /** A user page header in the parseServerResultProduct shape, as seen by the viewer. */
    JsonObject userHeader(JsonObject u, long viewerId) {
        JsonObject o = new JsonObject();
        long id = u.get("userId").getAsLong();
        o.addProperty("status", 0);
        o.addProperty("statusMsg", "");
        o.addProperty("lastupdatetime", String.valueOf(Store.now()));
        o.addProperty("userId", id);
        o.addProperty("userName", Store.s(u, "userName"));
        o.addProperty("userCountry", Store.s(u, "userCountry"));
        o.addProperty("userNumber", Store.s(u, "userNumber"));
        o.addProperty("userEmail", Store.s(u, "userEmail"));
        o.addProperty("userPhoto", Store.s(u, "userPhoto"));
        o.addProperty("userSmallDescription", Store.s(u, "userSmallDescription"));
        o.addProperty("isCompany", Store.s(u, "isCompany").isEmpty() ? "1" : Store.s(u, "isCompany"));
        o.addProperty("isAgent", (int) Store.l(u, "isAgent"));
        o.addProperty("lang", Store.s(u, "lat"));
        o.addProperty("long", Store.s(u, "long"));
        o.addProperty("locationName", Store.s(u, "locationName"));
        o.addProperty("userProfileUrl", "http://127.0.0.1/u/" + id);
        o.addProperty("userNumberOfAdsDecimal", String.valueOf(st.activeAdsCount(id)));
        o.addProperty("isUserFollowed", viewerId != 0 && st.follows(viewerId, id) ? "1" : "0");
        o.addProperty("isUserBlocked", viewerId != 0 && st.blocked(viewerId, id) ? "1" : "0");
        o.addProperty("followers", String.valueOf(st.followersCount(id)));
        o.addProperty("following", String.valueOf(Store.arr(u, "followings").size()));
        o.addProperty("repostDaysMustPass", "0");
        if (viewerId == id) {
            JsonObject repost = activeRepostPackage(id);
            if (repost != null) o.add("repostPackage", repost);
        }
        return o;
    }

    JsonObject activeRepostPackage(long userId) {
        for (int i = st.purchases.size() - 1; i >= 0; i--) {
            JsonObject b = st.purchases.get(i);
            if (Store.l(b, "userId") == userId && "repost".equals(Store.s(b, "kind"))) {
                JsonObject pkg = b.getAsJsonObject("package");
                JsonObject o = new JsonObject();
                o.addProperty("packageId", Store.l(pkg, "packageId"));
                o.addProperty("name", Store.s(pkg, "name"));
                o.addProperty("description", Store.s(pkg, "description"));
                o.addProperty("days", Store.s(pkg, "days"));
                o.addProperty("startAt", Store.date(Store.l(b, "createdAt")));
                o.addProperty("endAt", Store.date(Store.l(b, "createdAt") + Store.l(pkg, "days") * 86400L));
                return o;
            }
        }
        return null;
    }

    /** A user in the parseFollowsList shape. */
    JsonObject follow(JsonObject u, long viewerId) {
        long id = u.get("userId").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("userName", Store.s(u, "userName"));
        o.addProperty("userPhone", Store.s(u, "userNumber"));
        o.addProperty("userCountry", Store.s(u, "userCountry"));
        o.addProperty("userDescription", Store.s(u, "userSmallDescription"));
        o.addProperty("countOfAds", String.valueOf(st.activeAdsCount(id)));
        o.addProperty("countOfFollowers", String.valueOf(st.followersCount(id)));
        o.addProperty("countOfFollowings", String.valueOf(Store.arr(u, "followings").size()));
        o.addProperty("userAvatar", Store.s(u, "userPhoto"));
        o.addProperty("isUserFollowed", viewerId != 0 && st.follows(viewerId, id) ? "1" : "0");
        // the follow lists read it as "the viewer follows this user" ("2": the viewer's own row)
        o.addProperty("isUserFollowing", id == viewerId ? "2" : viewerId != 0 && st.follows(viewerId, id) ? "1" : "0");
        o.addProperty("userViews", "0");
        o.addProperty("blockedDate", "");
        return o;
    }

    // ── auction lots ──────────────────────────────────────────────────────

    double highestBid(JsonObject lot) {
        double max = 0;
        for (JsonElement e : Store.arr(lot, "bids")) max = Math.max(max, Store.dbl(e.getAsJsonObject(), "bidAmount"));
        return max;
    }

    /** One lot in the BidDetail shape (Gson field names), as seen by the viewer. */
    JsonObject lot(JsonObject l, long viewerId) {
        JsonObject o = new JsonObject();
        String id = Store.s(l, "lotId");
        JsonArray bids = Store.arr(l, "bids");
        long sellerId = Store.l(l, "userId");
        JsonObject seller = st.users.get(sellerId);
        o.addProperty("lotId", id);
        o.addProperty("lotName", Store.s(l, "lotName"));
        o.addProperty("lotDescription", Store.s(l, "lotDescription"));
        o.addProperty("lotCategoryId", (int) Store.l(l, "lotCategoryId"));
        o.addProperty("lotCategoryName", Store.s(l, "lotCategoryName"));
        o.addProperty("categoryAdvertiseTypeId", (int) Store.l(l, "categoryAdvertiseTypeId"));
        o.addProperty("lotStartPrice", Store.dbl(l, "lotStartPrice"));
        o.addProperty("lotHighestBid", highestBid(l));
        o.addProperty("minIncrementAmount", Store.dbl(l, "minIncrementAmount"));
        o.addProperty("bidsCount", bids.size());
        o.addProperty("lotStatus", (int) Store.l(l, "lotStatus"));
        o.addProperty("lotStatusText", Store.s(l, "lotStatusText"));
        o.addProperty("lotMainImage", Store.s(l, "lotMainImage"));
        o.addProperty("lotMainImageLow", Store.s(l, "lotMainImageLow"));
        o.addProperty("lotShareImage", Store.s(l, "lotMainImage"));
        o.addProperty("lotShareImageLow", Store.s(l, "lotMainImageLow"));
        o.add("lotImages", Store.arr(l, "lotImages").deepCopy());
        o.add("lotImagesLow", Store.arr(l, "lotImagesLow").deepCopy());
        JsonArray att = new JsonArray();
        for (JsonElement e : Store.arr(l, "lotImages")) {
            JsonObject a = new JsonObject();
            a.addProperty("attachmentType", "image");
            a.addProperty("attachmentUrl", e.getAsString());
            a.addProperty("attachmentThumb", e.getAsString());
            att.add(a);
        }
        o.add("lotAttachments", att);
        o.add("lotAttachmentsLow", att.deepCopy());
        o.addProperty("biddingStartTime", Store.s(l, "biddingStartTime"));
        o.addProperty("biddingExpiredTime", Store.s(l, "biddingExpiredTime"));
        o.addProperty("location", Store.s(l, "location"));
        o.addProperty("btnLocationTitle", Store.s(l, "location"));
        o.addProperty("latitude", Store.s(l, "latitude"));
        o.addProperty("longitude", Store.s(l, "longitude"));
        o.addProperty("numberOfViews", Store.s(l, "numberOfViews"));
        o.addProperty("lotTerms", Store.s(l, "lotTerms"));
        o.addProperty("productUrl", "http://127.0.0.1/lots/" + id);
        o.addProperty("commentCount", 0);
        o.addProperty("likeCount", 0);
        o.addProperty("isExportAllow", 0);
        o.addProperty("isLiveAuction", (int) Store.l(l, "isLiveAuction"));
        o.addProperty("liveAuctionLabel", Store.s(l, "liveAuctionLabel"));
        o.addProperty("liveStreamUrl", Store.s(l, "liveStreamUrl"));
        o.addProperty("lotInWatchlist", viewerId != 0 && st.watchlistOf(viewerId).contains(id) ? 1 : 0);
        double mine = 0;
        int autoBid = 0;
        for (JsonElement e : bids) {
            JsonObject b = e.getAsJsonObject();
            if (Store.l(b, "userId") == viewerId && viewerId != 0) {
                mine = Math.max(mine, Store.dbl(b, "bidAmount"));
                if (Store.l(b, "autoBid") == 1) autoBid = 1;
            }
        }
        JsonObject auto = l.has("autoBids") && viewerId != 0 ? l.getAsJsonObject("autoBids") : null;
        if (auto != null && auto.has(String.valueOf(viewerId))) autoBid = 1;
        o.addProperty("myHighestBid", mine);
        o.addProperty("autoBid", autoBid);
        o.addProperty("maxAmount", auto != null && auto.has(String.valueOf(viewerId)) ? auto.get(String.valueOf(viewerId)).getAsDouble() : 0);
        long winner = 0;
        if (Store.l(l, "lotStatus") == BiddingApi.ENDED && bids.size() > 0) {
            double max = -1;
            for (JsonElement e : bids) {
                JsonObject b = e.getAsJsonObject();
                if (Store.dbl(b, "bidAmount") > max) {
                    max = Store.dbl(b, "bidAmount");
                    winner = Store.l(b, "userId");
                }
            }
        }
        o.addProperty("winnerUserId", winner);
        o.addProperty("userId", sellerId);
        if (seller != null) {
            o.addProperty("userName", Store.s(seller, "userName"));
            o.addProperty("userNumber", Store.s(seller, "userNumber"));
            o.addProperty("userCountry", Store.s(seller, "userCountry"));
            o.addProperty("userCountryCode", Store.s(seller, "userCountry"));
            o.addProperty("userPhoto", Store.s(seller, "userPhoto"));
            o.addProperty("userNumberOfAds", String.valueOf(st.activeAdsCount(sellerId)));
        }
        o.addProperty("subCategoryId", "0");
        o.addProperty("lang", "en");
        return o;
    }

    static JsonObject bidding(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("whats_app_number", "");
        if (data != null) o.add("data", data);
        return o;
    }
}
