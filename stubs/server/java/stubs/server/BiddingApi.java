// Stand-in for the app's backend (the maker's server cannot be had): auctions, bids, watchlist,
// bidding credit, refunds and bank details.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.StandInServer.Auth.GUEST;
import static stubs.server.StandInServer.Auth.USER;

/**
 * Bidding answers are ResponseMain-based Gson models: "status" 0 is success, anything else shows
 * "message". A lot's lotStatus is the code the app reads: LIVE (2) while bids are taken, ENDED (3)
 * once closed (the highest bidder wins).
 */
final class BiddingApi extends ApiBase {

    static final int LIVE = 2, ENDED = 3;

    /** The live-bid socket placed bids are pushed to, or null. */
    LiveBidSocket liveBids;

    BiddingApi(Store store) {
        super(store);
    }

    @Override
    void register(StandInServer.Routes routes) {
        routes.add("/bidding/home-page-lots", GUEST, this::homeLots);
        routes.add("/bidding/get-categories", GUEST, this::categories);
        routes.add("/bidding/get-categories-active-lots", GUEST, r -> categoryLots(r, LIVE));
        routes.add("/bidding/get-categories-end-lots", GUEST, r -> categoryLots(r, ENDED));
        routes.prefix("/bidding/get-categories-related-lots/", GUEST, this::relatedLots);
        routes.prefix("/bidding/get-similar-lots/", GUEST, this::similarLots);
        routes.add("/bidding/get-bidding-product-details", GUEST, this::lotDetails);
        routes.add("/bidding/lot-bids-history", GUEST, this::history);
        routes.add("/bidding/get-questions", GUEST, this::questions);
        routes.add("/bidding/ask-question", USER, this::askQuestion);
        routes.add("/bidding/add-bid", USER, this::addBid);
        routes.add("/bidding/auto-bid-add-edit", USER, this::autoBid);
        routes.add("/bidding/add-offline-bid", USER, this::offlineBid);
        routes.prefix("/bidding/add-lot-watchList/", USER, r -> watch(r, true));
        routes.prefix("/bidding/remove-lot-watchlist/", USER, r -> watch(r, false));
        routes.add("/bidding/get-watch-list-data", USER, this::watchlist);
        routes.add("/bidding/get-my-bids", USER, this::myBids);
        routes.add("/bidding/get-credit-detail", USER, this::creditDetail);
        routes.add("/api/all-transactions", USER, this::transactions);
        routes.add("/bidding/lot-start-finish", USER, this::startFinishAlert);
        routes.add("/bidding/get-refund-requests", USER, this::refundRequests);
        routes.add("/bidding/request-refund", USER, this::requestRefund);
        routes.add("/bidding/get-bank-details", USER, this::bankDetails);
        routes.add("/bidding/send-otp-bank-details", USER, this::sendBankCode);
        routes.add("/bidding/edit-bank-details", USER, this::editBankDetails);
        routes.add("/bidding/add-deposit-image", USER, this::depositImage);
    }

    private JsonArray lots(List<JsonObject> list, long viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject l : list) a.add(lot(l, viewer));
        return a;
    }

    /** BidsListResponse {status, message, data:[BidDetail]}: status 1 when the list is empty. */
    private static JsonObject lotList(JsonArray data) {
        return bidding(data.size() > 0 ? 0 : 1, data.size() > 0 ? "" : "No lots found.", data);
    }

    private JsonElement homeLots(Req r) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject l : st.lots.values()) if (Store.l(l, "lotStatus") == LIVE) live.add(l);
        return lotList(lots(live, r.userId));
    }

    /** BiddingCategories {status, data:[{lotCategoryId, lotCategoryName, lotCategoryImage, categoryLotsCount}]}: live lots per category. */
    private JsonElement categories(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.categoriesDoc.getAsJsonArray("bidCategories")) {
            JsonObject c = e.getAsJsonObject();
            int count = 0;
            for (JsonObject l : st.lots.values()) {
                if (Store.l(l, "lotStatus") == LIVE && Store.l(l, "lotCategoryId") == Store.l(c, "categoryId")) count++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("lotCategoryId", Store.l(c, "categoryId"));
            o.addProperty("lotCategoryName", Store.s(c, "categoryName"));
            o.addProperty("lotCategoryImage", Store.s(c, "image"));
            o.addProperty("categoryLotsCount", count);
            out.add(o);
        }
        return bidding(out.size() > 0 ? 0 : 1, out.size() > 0 ? "" : "No auction categories.", out);
    }

    private JsonElement categoryLots(Req r, int status) {
        long cat = r.num("categoryId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : st.lots.values()) {
            if (Store.l(l, "lotStatus") != status) continue;
            if (cat != 0 && Store.l(l, "lotCategoryId") != cat && Store.l(l, "relatedCategoryId") != cat) continue;
            list.add(l);
        }
        return lotList(lots(slice(list, page(r), perPage(r, 20)), r.userId));
    }

    private JsonElement relatedLots(Req r) {
        long cat = parseLong(r.tail("/bidding/get-categories-related-lots/"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : st.lots.values()) {
            if (Store.l(l, "lotStatus") == LIVE && (Store.l(l, "relatedCategoryId") == cat || Store.l(l, "lotCategoryId") == cat)) list.add(l);
        }
        return lotList(lots(list, r.userId));
    }

    private JsonElement similarLots(Req r) {
        JsonObject me = st.lots.get(r.tail("/bidding/get-similar-lots/"));
        if (me == null) return bidding(1, "Unknown lot.", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : st.lots.values()) {
            if (l == me || Store.l(l, "lotStatus") != LIVE) continue;
            if (Store.l(l, "lotCategoryId") == Store.l(me, "lotCategoryId")) list.add(l);
        }
        return lotList(lots(list, r.userId));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject lotOf(Req r) {
        String id = r.str("productId");
        if (id.isEmpty()) id = r.str("lotId");
        return st.lots.get(id);
    }

    /** BidDetailResponse: {status 0, message, data: BidDetail (+ properties)}. */
    private JsonElement lotDetails(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        l.addProperty("numberOfViews", String.valueOf(Store.l(l, "numberOfViews") + 1));
        JsonObject data = lot(l, r.userId);
        data.add("properties", new JsonArray());
        return bidding(0, "", data);
    }

    /** LotHistoryResponse: {status, data:{lotStatus, bidsCount, biddersCount, bids:[...]}}. */
    private JsonElement history(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        JsonArray bids = Store.arr(l, "bids");
        if (bids.size() == 0) return bidding(1, "No bids yet.", null);
        List<JsonObject> newestFirst = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) newestFirst.add(bids.get(i).getAsJsonObject());
        Set<Long> bidders = new LinkedHashSet<>();
        for (JsonElement e : bids) bidders.add(Store.l(e.getAsJsonObject(), "userId"));
        JsonArray out = new JsonArray();
        for (JsonObject b : slice(newestFirst, page(r), perPage(r, 20))) {
            long uid = Store.l(b, "userId");
            JsonObject u = st.users.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("userId", uid);
            o.addProperty("bidAmount", Store.dbl(b, "bidAmount"));
            o.addProperty("bidTime", Store.s(b, "bidTime"));
            o.addProperty("autoBid", (int) Store.l(b, "autoBid"));
            o.addProperty("bidUser", u == null ? "" : Store.s(u, "userNumber"));
            o.addProperty("bidUsername", u == null ? "" : Store.s(u, "userName"));
            o.addProperty("bidUserCountryFlag", "");
            o.addProperty("offlineNumber", Store.s(b, "offlineNumber"));
            o.addProperty("offlineLabel", uid == 0 ? "Offline bid" : "");
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lotStatus", (int) Store.l(l, "lotStatus"));
        data.addProperty("bidsCount", bids.size());
        data.addProperty("biddersCount", bidders.size());
        data.add("bids", out);
        return bidding(0, "", data);
    }

    /** {status, data:{questionsCount, questions:[{questionId, question, answer, date, userId, userPhone, name}]}}. */
    private JsonElement questions(Req r) {
        String lotId = r.str("lotId");
        List<JsonObject> list = new ArrayList<>();
        for (int i = st.questions.size() - 1; i >= 0; i--) {
            JsonObject q = st.questions.get(i);
            if (Store.s(q, "lotId").equals(lotId)) list.add(q);
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : slice(list, page(r), perPage(r, 10))) {
            JsonObject u = st.users.get(Store.l(q, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("questionId", Store.l(q, "questionId"));
            o.addProperty("question", Store.s(q, "question"));
            if (!Store.s(q, "answer").isEmpty()) o.addProperty("answer", Store.s(q, "answer"));
            o.addProperty("date", Store.s(q, "date"));
            o.addProperty("userId", Store.l(q, "userId"));
            o.addProperty("userPhone", u == null ? "" : Store.s(u, "userNumber"));
            o.addProperty("name", u == null ? "" : Store.s(u, "userName"));
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("questionsCount", list.size());
        data.add("questions", out);
        return bidding(0, "", data);
    }

    private JsonElement askQuestion(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        String text = r.str("question").trim();
        if (text.isEmpty()) return bidding(1, "The question field is required.", null);
        JsonObject q = new JsonObject();
        q.addProperty("questionId", st.nextQuestionId++);
        q.addProperty("lotId", Store.s(l, "lotId"));
        q.addProperty("userId", r.userId);
        q.addProperty("question", text);
        q.addProperty("answer", "");
        q.addProperty("date", Store.date(Store.now()));
        st.questions.add(q);
        return bidding(0, "Your question was sent.", null);
    }

    private double minimumBid(JsonObject l) {
        JsonArray bids = Store.arr(l, "bids");
        double inc = Store.dbl(l, "minIncrementAmount");
        return bids.size() == 0 ? Store.dbl(l, "lotStartPrice") + inc : highestBid(l) + inc;
    }

    private JsonObject creditData(long userId, double hold, boolean enough) {
        JsonObject d = new JsonObject();
        d.addProperty("credit", st.credit(userId));
        d.addProperty("hold_amount", hold);
        d.addProperty("haveCredit", enough ? 1 : 0);
        return d;
    }

    /** Moves the hold for this user's bid on the lot from credit to blocked credit. */
    private void hold(JsonObject l, long userId, double hold) {
        JsonObject holds = l.has("holds") ? l.getAsJsonObject("holds") : new JsonObject();
        l.add("holds", holds);
        JsonObject u = st.users.get(userId);
        double previous = holds.has(String.valueOf(userId)) ? holds.get(String.valueOf(userId)).getAsDouble() : 0;
        double delta = hold - previous;
        if (delta <= 0) return;
        u.addProperty("credit", Store.dbl(u, "credit") - delta);
        u.addProperty("blockedCredit", Store.dbl(u, "blockedCredit") + delta);
        holds.addProperty(String.valueOf(userId), hold);
        transaction(userId, "hold", -delta, "Bid hold on lot " + Store.s(l, "lotId"));
    }

    private void transaction(long userId, String type, double amount, String text) {
        JsonObject t = new JsonObject();
        t.addProperty("id", st.transactions.size() + 1);
        t.addProperty("userId", userId);
        t.addProperty("type", type);
        t.addProperty("amount", amount);
        t.addProperty("text", text);
        t.addProperty("balance", st.credit(userId));
        t.addProperty("blockedCredit", st.blockedCredit(userId));
        t.addProperty("createdAt", Store.now());
        st.transactions.add(t);
    }

    /**
     * AdBidResponse. A bid needs the hold (holdAmountPercent of the amount) in credit: without it
     * status 0 with data.haveCredit 0, credit and hold_amount (the app opens its credit dialog);
     * with it the bid is added, the lot's highest bid and history change, and the hold moves to
     * blocked credit. A closed lot, an own lot or a too-low amount: status 1 with the message.
     */
    private JsonElement addBid(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        if (!r.has("bidAmount")) return bidding(1, "The bid amount field is required.", null);
        if (Store.l(l, "lotStatus") != LIVE) return bidding(1, "This auction is closed.", null);
        if (Store.l(l, "userId") == r.userId) return bidding(1, "You can not bid on your own lot.", null);
        double amount = r.dbl("bidAmount", 0);
        double min = minimumBid(l);
        if (amount < min) return bidding(1, "The minimum bid is " + fmt(min) + ".", null);
        double hold = amount * st.holdPercent() / 100.0;
        JsonObject holds = l.has("holds") ? l.getAsJsonObject("holds") : new JsonObject();
        double already = holds.has(String.valueOf(r.userId)) ? holds.get(String.valueOf(r.userId)).getAsDouble() : 0;
        if (st.credit(r.userId) + already < hold) {
            return bidding(0, "You need at least " + fmt(hold) + " bidding credit to place this bid.", creditData(r.userId, hold, false));
        }
        long previousLeader = leader(l);
        JsonObject b = new JsonObject();
        b.addProperty("userId", r.userId);
        b.addProperty("bidAmount", amount);
        b.addProperty("bidTime", Store.date(Store.now()));
        b.addProperty("autoBid", 0);
        Store.arr(l, "bids").add(b);
        hold(l, r.userId, hold);
        if (liveBids != null) liveBids.bidPlaced(l);
        if (previousLeader != 0 && previousLeader != r.userId) {
            st.notify(previousLeader, 2, Store.s(l, "lotId"), Store.s(l, "lotCategoryId"),
                    "You were outbid on " + Store.s(l, "lotName"));
        }
        return bidding(0, "Your bid was placed.", creditData(r.userId, hold, true));
    }

    private long leader(JsonObject l) {
        long who = 0;
        double max = -1;
        for (JsonElement e : Store.arr(l, "bids")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.dbl(b, "bidAmount") > max) {
                max = Store.dbl(b, "bidAmount");
                who = Store.l(b, "userId");
            }
        }
        return who;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** AutoBidResponse: sets (status 1) or clears (status 0) the user's maximum for the lot. */
    private JsonElement autoBid(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        if (Store.l(l, "lotStatus") != LIVE) return bidding(1, "This auction is closed.", null);
        double max = r.dbl("maxAmount", 0);
        JsonObject autos = l.has("autoBids") ? l.getAsJsonObject("autoBids") : new JsonObject();
        l.add("autoBids", autos);
        JsonObject data = new JsonObject();
        data.addProperty("lotId", Store.s(l, "lotId"));
        data.addProperty("bidsCount", Store.arr(l, "bids").size());
        if (r.num("status", 1) == 0) {
            autos.remove(String.valueOf(r.userId));
            data.addProperty("status", 0);
            data.addProperty("maxAmount", 0);
            data.addProperty("haveCredit", 1);
            data.addProperty("credit", st.credit(r.userId));
            data.addProperty("hold_amount", 0);
            return bidding(0, "Auto bid is off.", data);
        }
        if (max < minimumBid(l)) return bidding(1, "The maximum must be at least " + fmt(minimumBid(l)) + ".", null);
        double hold = max * st.holdPercent() / 100.0;
        data.addProperty("credit", st.credit(r.userId));
        data.addProperty("hold_amount", hold);
        data.addProperty("maxAmount", (long) max);
        if (st.credit(r.userId) < hold) {
            data.addProperty("haveCredit", 0);
            data.addProperty("status", 0);
            return bidding(0, "You need at least " + fmt(hold) + " bidding credit for this auto bid.", data);
        }
        autos.addProperty(String.valueOf(r.userId), max);
        data.addProperty("haveCredit", 1);
        data.addProperty("status", 1);
        return bidding(0, "Auto bid is on.", data);
    }

    private JsonElement offlineBid(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        if (!r.has("offline_number")) return bidding(1, "The offline_number field is required.", null);
        JsonObject me = st.users.get(r.userId);
        if (Store.l(me, "isAgent") != 1) return bidding(1, "Only live agents can add offline bids.", null);
        if (Store.l(l, "lotStatus") != LIVE || Store.l(l, "isLiveAuction") != 1) return bidding(1, "This lot is not in a live auction.", null);
        double amount = r.dbl("bidAmount", 0);
        if (amount < minimumBid(l)) return bidding(1, "The minimum bid is " + fmt(minimumBid(l)) + ".", null);
        JsonObject b = new JsonObject();
        b.addProperty("userId", 0);
        b.addProperty("bidAmount", amount);
        b.addProperty("bidTime", Store.date(Store.now()));
        b.addProperty("autoBid", 0);
        b.addProperty("offlineNumber", r.str("offline_number"));
        Store.arr(l, "bids").add(b);
        if (liveBids != null) liveBids.bidPlaced(l);
        return bidding(0, "The offline bid was added.", null);
    }

    private JsonElement watch(Req r, boolean add) {
        String id = r.tail(add ? "/bidding/add-lot-watchList/" : "/bidding/remove-lot-watchlist/");
        if (id.isEmpty()) id = r.str("lotId");
        if (!st.lots.containsKey(id)) return bidding(1, "This lot is not available.", null);
        if (add) st.watchlistOf(r.userId).add(id);
        else st.watchlistOf(r.userId).remove(id);
        return bidding(0, add ? "Added to your watchlist." : "Removed from your watchlist.", null);
    }

    /** WatchlistProductResponse: {status, data:[WatchlistProduct]}; status 1 when empty. */
    private JsonElement watchlist(Req r) {
        JsonArray out = new JsonArray();
        for (String id : st.watchlistOf(r.userId)) {
            JsonObject l = st.lots.get(id);
            if (l == null) continue;
            JsonObject full = lot(l, r.userId);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"lotId", "lotName", "lotMainImage", "biddingStartTime", "biddingExpiredTime", "lotStatusText", "liveAuctionLabel"}) {
                o.add(k, full.get(k));
            }
            for (String k : new String[]{"lotHighestBid", "lotStatus", "lotStartPrice", "lotCategoryId", "bidsCount", "autoBid", "winnerUserId", "isLiveAuction"}) {
                o.add(k, full.get(k));
            }
            long winner = full.get("winnerUserId").getAsLong();
            JsonObject w = st.users.get(winner);
            o.addProperty("winnerPhoneNumber", w == null ? "" : Store.s(w, "userNumber"));
            out.add(o);
        }
        return bidding(out.size() > 0 ? 0 : 1, out.size() > 0 ? "" : "Your watchlist is empty.", out);
    }

    /** BidsListResponse of the lots the user has bid on, of one listing type (a my-bids tab), paged. */
    private JsonElement myBids(Req r) {
        long type = r.num("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : st.lots.values()) {
            if (Store.l(l, "categoryAdvertiseTypeId") != type) continue;
            for (JsonElement e : Store.arr(l, "bids")) {
                if (Store.l(e.getAsJsonObject(), "userId") == r.userId) {
                    list.add(l);
                    break;
                }
            }
        }
        JsonArray data = lots(slice(list, page(r), perPage(r, 20)), r.userId);
        return bidding(data.size() > 0 ? 0 : 1, data.size() > 0 ? "" : "You have no bids here yet.", data);
    }

    /** CreditDetailResponse: {status 0, data:{availableCredit, blockedCredit, holdAmountPercent}}. */
    private JsonElement creditDetail(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("availableCredit", st.credit(r.userId));
        d.addProperty("blockedCredit", st.blockedCredit(r.userId));
        d.addProperty("holdAmountPercent", st.holdPercent());
        return bidding(0, "", d);
    }

    /** WalletHistoryResponse: {status, paymentHistory:[WalletHistory]}. */
    private JsonElement transactions(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = st.transactions.size() - 1; i >= 0; i--) {
            JsonObject t = st.transactions.get(i);
            if (Store.l(t, "userId") == r.userId) mine.add(t);
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : slice(mine, page(r), perPage(r, 20))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.l(t, "id"));
            o.addProperty("transaction_type_id", "hold".equals(Store.s(t, "type")) ? "2" : "1");
            o.addProperty("amount", Store.dbl(t, "amount"));
            o.addProperty("balance", Store.dbl(t, "balance"));
            o.addProperty("wallet", Store.dbl(t, "balance"));
            o.addProperty("blockedCredit", Store.dbl(t, "blockedCredit"));
            o.addProperty("status", 1);
            o.addProperty("reject_reason", "");
            o.addProperty("created_at", Store.date(Store.l(t, "createdAt")));
            o.addProperty("updated_at", Store.date(Store.l(t, "createdAt")));
            o.addProperty("trans_type_translation", Store.s(t, "text"));
            JsonObject type = new JsonObject();
            type.addProperty("id", "hold".equals(Store.s(t, "type")) ? 2 : 1);
            type.addProperty("name_en", Store.s(t, "type"));
            type.addProperty("name_ar", Store.s(t, "type"));
            o.add("transaction_type", type);
            out.add(o);
        }
        JsonObject o = bidding(0, "", null);
        o.add("paymentHistory", out);
        return o;
    }

    private JsonElement startFinishAlert(Req r) {
        JsonObject l = lotOf(r);
        if (l == null) return bidding(1, "This lot is not available.", null);
        JsonArray alerts = Store.arr(l, "alerts");
        if (!Store.contains(alerts, r.userId)) alerts.add(r.userId);
        return bidding(0, "You will be notified when this auction starts and ends.", null);
    }

    /** RequestRefundResponse: {status, data:{requestsCount, requests:[...]}}. */
    private JsonElement refundRequests(Req r) {
        List<JsonObject> list = st.refundRequests.getOrDefault(r.userId, new ArrayList<>());
        JsonArray out = new JsonArray();
        for (JsonObject x : list) out.add(x.deepCopy());
        JsonObject d = new JsonObject();
        d.addProperty("requestsCount", list.size());
        d.add("requests", out);
        return bidding(0, "", d);
    }

    private JsonElement requestRefund(Req r) {
        double amount = r.dbl("refund_amount", 0);
        if (amount <= 0) return bidding(1, "The refund amount field is required.", null);
        if (amount > st.credit(r.userId)) return bidding(1, "The amount is more than your available credit.", null);
        JsonObject x = new JsonObject();
        List<JsonObject> list = st.refundRequests.computeIfAbsent(r.userId, k -> new ArrayList<>());
        x.addProperty("refundRequestId", list.size() + 1);
        x.addProperty("requestAmount", amount);
        x.addProperty("status", 0);
        x.addProperty("userPhone", Store.s(st.users.get(r.userId), "userNumber"));
        x.addProperty("reject_reason", "");
        x.addProperty("date", Store.date(Store.now()));
        list.add(x);
        return bidding(0, "Your refund request was sent.", null);
    }

    /** BankDetailModel: {status, message, data:{holderName, bankIban, bankName, accountNumber, bankSwift, userId}}. */
    private JsonElement bankDetails(Req r) {
        JsonObject d = st.bankDetails.get(r.userId);
        if (d == null) return bidding(1, "No bank details yet.", null);
        return bidding(0, "", d.deepCopy());
    }

    /** Keeps a new code for the user; a test reads it with StandInServer.bankDetailsCodeFor(). */
    private JsonElement sendBankCode(Req r) {
        String code = st.newCode();
        st.bankCodes.put(r.userId, code);
        System.out.println("[stand-in backend] bank-details code for user " + r.userId + ": " + code);
        JsonObject o = ok("A confirmation code was sent to your phone.");
        o.addProperty("status", "0");
        return o;
    }

    private JsonElement editBankDetails(Req r) {
        for (String f : new String[]{"holderName", "bankIban", "bankName", "accountNumber"}) {
            if (!r.has(f)) {
                JsonObject o = missing(f);
                o.addProperty("status", "1");
                return o;
            }
        }
        // A first entry is saved as sent; changing saved details needs the code sent by SMS.
        String expected = st.bankCodes.get(r.userId);
        if (st.bankDetails.containsKey(r.userId) && (expected == null || !expected.equals(r.str("editOtpCode").trim()))) {
            JsonObject o = fail("The confirmation code is incorrect.");
            o.addProperty("status", "1");
            return o;
        }
        st.bankCodes.remove(r.userId);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"holderName", "bankIban", "bankName", "accountNumber", "bankSwift"}) d.addProperty(f, r.str(f));
        d.addProperty("userId", String.valueOf(r.userId));
        st.bankDetails.put(r.userId, d);
        JsonObject o = ok("Your bank details were saved.");
        o.addProperty("status", "0");
        return o;
    }

    /** A bank-transfer receipt: kept for review; the credit is not raised until then. */
    private JsonElement depositImage(Req r) {
        if (r.file("image") == null) return fail("The receipt image is required.");
        transaction(r.userId, "deposit-pending", 0, "Bank deposit receipt received: " + r.str("amount")
                + " to account " + r.str("accountId"));
        return ok("Your receipt was received and will be reviewed.");
    }
}
