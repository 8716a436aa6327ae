// Stand-in for the app's backend (the maker's server cannot be had). Used by tests and for manual
// runs; it is not the maker's server and holds only the seed data under stubs/server/data.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

/**
 * A stand-in of the app's backend on 127.0.0.1, built on the JDK's HttpServer. It serves the
 * endpoints the app calls (paths relative to the base URL the app reads from the System property
 * "mzad.api.url"), from data loaded from the seed JSON files under stubs/server/data, and applies
 * what the app posts so later reads reflect it.
 *
 * <p>Use from a test:
 * <pre>
 *   StandInServer server = StandInServer.start(0);
 *   System.setProperty("mzad.api.url", server.baseUrl());
 *   ...
 *   String code = server.lastSignInCode();   // the code /register-user "sent"
 *   server.stop();
 * </pre>
 * Manual run: {@code java -cp <classes>:<gson.jar> stubs.server.StandInServer [port]} (8080 by
 * default). The seed folder is found from the System property "mzad.server.data", else
 * stubs/server/data below the working directory or one of its parents.
 *
 * <p>Requests: JSON bodies, url-encoded forms, multipart uploads and GET query parameters are all
 * read into one set of fields. Authorization: "Bearer &lt;token&gt;" (a guest token from
 * /get-guest-token or a user token from /oauth/token). No token counts as a guest; an unknown or
 * expired token gets HTTP 401 {"message": "Unauthenticated."}; endpoints that need a signed-in
 * user answer 401 to a guest. Other errors (missing field, unknown id) are HTTP 200 with the
 * failed "status" the app's handlers read, and its "message"/"statusMsg".
 *
 * <p>Endpoints served (G = guest or user, U = signed-in user, - = no token needed):
 * <pre>
 * Start and home
 *   - /get-guest-token                    G /get-currencies              G /get-category-full-screen-banner
 *   G /get-categories-all-projects        G /get-user (visitor or ads)   G /get-plan-categories
 *   G /bidding/home-page-lots             G /get-user-notifications      G /get-cities  G /get-countries
 *   G /update-full-screen-banner          G /update-banner               G /get-banners-by-types
 * Catalogue
 *   G /get-sub-categories  G /get-category-banner  G /get-category-data  G /get-showroom-data
 *   G /get-sorting-filters-new-design  G /adv-filters  G /add-adv-filters  G /get-motors-models
 *   G /get-product-details  G /increase-product-view-count  G /get-product-comments
 *   G /get-similar-products  G /related-user-ads  G /get-search-results  G /get-location
 *   G /get-companies-users  G /get-companies-users-search  G /get-company-categories
 *   G /get-projects  G /get-project-ads  G /get-reasons  G /get-default-images  G /get-policy  G /get-faq
 *   G /get-location-name (reverse geocoding: the cities of the nearest ads)
 *   U /add-comment  U /delete-comment  U /add-like  U /dislike  U /add-favorite  U /delete-favorite
 *   U /get-user-favorites  U /follow-user  U /get-user-followers  U /get-user-followings
 *   U /get-blocked-users  U /block-user  U /unblock-user  U /get-user-comments  U /user-liked-ads
 *   U /report-product  U /report-comment  U /make-inquiry  U /create-company
 * Account
 *   G /register-user  - /oauth/token (password and refresh_token grants)  - /logout
 *   U /update-user-profile  U /add-device-token  U /api/delete-account
 * Ads
 *   U /add-advertisement  U /add-image-to-product  U /add-video-to-product  U /upload-video
 *   U /delete-file-from-product  U /delete-product  U /renew-product  U /repost-product
 *   U /switch-auto-renew  U /modify-ads-action  U /get-category-general-limits
 * Bidding
 *   G /bidding/get-categories  G /bidding/get-bidding-product-details  G /bidding/get-categories-active-lots
 *   G /bidding/get-categories-end-lots  G /bidding/get-categories-related-lots/{categoryId}
 *   G /bidding/get-similar-lots/{lotId}  G /bidding/lot-bids-history  G /bidding/get-questions
 *   U /bidding/ask-question  U /bidding/add-bid  U /bidding/auto-bid-add-edit  U /bidding/add-offline-bid
 *   U /bidding/add-lot-watchList/{lotId}  U /bidding/remove-lot-watchlist/{lotId}
 *   U /bidding/get-watch-list-data  U /bidding/get-credit-detail  U /api/all-transactions
 *   U /bidding/lot-start-finish  U /bidding/get-refund-requests  U /bidding/request-refund
 *   U /bidding/get-bank-details  U /bidding/send-otp-bank-details  U /bidding/edit-bank-details
 * Purchases and payments (paid only from credit; payment requests are declined)
 *   G /category-plans  U /purchase-plan  U /user-plans  U /plan-advertisements  U /make-featured-ad
 *   G /get-category-packages  U /buy-category-packages  U /get-category-user-packages
 *   G /get-repost-packages  U /buy-repost-packages  U /user-account-summary
 *   G /category-banner-plans  U /purchase-banner-plan  U /user-banner-plans  U /plan-banner-details
 *   U /upload-banner  G /get-bank-accounts  U /api/lannotix  U /api/lannotix-status
 *   U /mastercard-payment-api  U /api/get-user-cards  U /api/save-card  U /api/delete-card
 *   G /payment/days
 * Notifications
 *   G /get-user-notifications  U /mark-notifications-read  U /delete-user-notifications
 *   U /stop-notification
 * </pre>
 */
public final class StandInServer {

    /** Who may call an endpoint. */
    enum Auth { NONE, GUEST, USER }

    interface Handler {
        JsonElement handle(Req r) throws ApiError;
    }

    static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** The route table: exact paths, and prefixes for paths that end in an id. */
    static final class Routes {
        final Map<String, Route> exact = new LinkedHashMap<>();
        final Map<String, Route> prefixes = new LinkedHashMap<>();

        void add(String path, Auth auth, Handler h) {
            exact.put(path, new Route(auth, h));
        }

        void prefix(String prefix, Auth auth, Handler h) {
            prefixes.put(prefix, new Route(auth, h));
        }

        Route find(String path) {
            Route r = exact.get(path);
            if (r != null) return r;
            String best = null;
            String withSlash = path + "/";
            for (String p : prefixes.keySet()) {
                if (withSlash.startsWith(p) && (best == null || p.length() > best.length())) best = p;
            }
            return best == null ? null : prefixes.get(best);
        }
    }

    private final HttpServer http;
    private final LiveBidSocket live;
    private final Store store;
    private final Path pictures;
    private final Routes routes = new Routes();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final Object lock = new Object();
    private UnaryOperator<String> credentialDecoder = UnaryOperator.identity();

    private StandInServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        pictures = dataDir.resolve("img").toAbsolutePath().normalize();
        new CatalogueApi(store).register(routes);
        new AccountApi(store, this).register(routes);
        BiddingApi bidding = new BiddingApi(store);
        bidding.liveBids = live = new LiveBidSocket(store);
        bidding.register(routes);
        new PurchaseApi(store).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    // ── public API for tests ──────────────────────────────────────────────

    /** Starts the server on 127.0.0.1 at the port (0 = any free port) with the seed data found. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, findDataDir());
    }

    /** Starts the server with the seed JSON files of the given folder. */
    public static StandInServer start(int port, Path dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    /** Runs first when the server stops (the tests cancel there the app's calls still in flight). */
    public Runnable beforeStop = () -> { };

    /** Stops the server at once. */
    public void stop() {
        beforeStop.run();
        http.stop(0);
        live.stop();
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** "http://127.0.0.1:PORT" of the live-bid socket, the value for the System property "mzad.socket.url". */
    public String socketUrl() {
        return live.url();
    }

    /** How many open lot pages have joined the lot's live-bid channel. */
    public int liveSubscribers(String lotId) {
        return live.subscribers(lotId);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the System property "mzad.api.url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last sign-in code /register-user sent, to any number, or null. */
    public String lastSignInCode() {
        synchronized (lock) {
            return store.lastCode;
        }
    }

    /** The last sign-in code sent to the number (country phone code like "+967", local number). */
    public String signInCodeFor(String countryPhone, String number) {
        synchronized (lock) {
            return store.signInCodes.get(Store.phoneKey(countryPhone, number));
        }
    }

    /** The last code /bidding/send-otp-bank-details sent to the user, or null. */
    public String bankDetailsCodeFor(long userId) {
        synchronized (lock) {
            return store.bankCodes.get(userId);
        }
    }

    /**
     * Decodes the username and password /oauth/token receives (the app encrypts them when its
     * "securityEnable" setting is "1"); identity by default.
     */
    public void setCredentialDecoder(UnaryOperator<String> decoder) {
        synchronized (lock) {
            credentialDecoder = decoder == null ? UnaryOperator.identity() : decoder;
        }
    }

    String decodeCredential(String value) {
        return credentialDecoder.apply(value);
    }

    /** Sets a user's bidding/wallet credit (e.g. so a purchase or a bid goes through). */
    public void setCredit(long userId, double credit) {
        synchronized (lock) {
            JsonObject u = store.users.get(userId);
            if (u != null) u.addProperty("credit", credit);
        }
    }

    public double credit(long userId) {
        synchronized (lock) {
            return store.credit(userId);
        }
    }

    /** The user id a phone number belongs to, or 0. */
    public long userIdByPhone(String countryPhone, String number) {
        synchronized (lock) {
            JsonObject u = store.userByPhone(countryPhone, number);
            return u == null ? 0 : u.get("userId").getAsLong();
        }
    }

    /** The stored ad (internal fields) as JSON text, or null for an unknown id. */
    public String productJson(long productId) {
        synchronized (lock) {
            JsonObject p = store.products.get(productId);
            return p == null ? null : gson.toJson(p);
        }
    }

    /** The ids of all stored ads, oldest first. */
    public List<Long> productIds() {
        synchronized (lock) {
            return new ArrayList<>(store.products.keySet());
        }
    }

    /** The stored lot (internal fields, bids included) as JSON text, or null. */
    public String lotJson(String lotId) {
        synchronized (lock) {
            JsonObject l = store.lots.get(lotId);
            return l == null ? null : gson.toJson(l);
        }
    }

    /** Reports received by /report-product and /report-comment, as JSON text. */
    public List<String> reports() {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : store.reports) out.add(gson.toJson(o));
            return out;
        }
    }

    /** Every request handled so far, as "METHOD /path -> httpStatus". */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Whether a request to the path was handled (path as the app sends it, e.g. "/get-user"). */
    public boolean wasCalled(String path) {
        synchronized (requestLog) {
            for (String line : requestLog) {
                int sp = line.indexOf(' ');
                int arrow = line.indexOf(" -> ");
                if (sp >= 0 && arrow > sp && line.substring(sp + 1, arrow).equals(path)) return true;
            }
            return false;
        }
    }

    // ── serving ───────────────────────────────────────────────────────────

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement answer;
        String path = "?";
        try {
            Req r = new Req(ex);
            path = normalize(r.path);
            if (path.startsWith("/img/")) {
                servePicture(ex, path);
                return;
            }
            Route route = routes.find(path);
            if (route == null) {
                code = 404;
                JsonObject o = new JsonObject();
                o.addProperty("status", 1);
                o.addProperty("message", "Not found: " + path);
                answer = o;
            } else {
                synchronized (lock) {
                    authorize(r, route.auth);
                    answer = route.handler.handle(r);
                }
            }
        } catch (ApiError e) {
            code = e.httpStatus;
            answer = e.body;
        } catch (RuntimeException e) {
            code = 500;
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("message", "Server error: " + e);
            answer = o;
        }
        requestLog.add(ex.getRequestMethod() + " " + path + " -> " + code);
        // The seed's pictures sit at "http://127.0.0.1/img/...": served from this server's own address.
        byte[] out = gson.toJson(answer).replace("http://127.0.0.1/", baseUrl()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A seed picture (data/img) as the app's image loaders fetch it; 404 for a name the seed has not. */
    private void servePicture(HttpExchange ex, String path) throws IOException {
        Path file = pictures.resolve(path.substring("/img/".length())).normalize();
        byte[] out = file.startsWith(pictures) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        requestLog.add(ex.getRequestMethod() + " " + path + " -> " + (out == null ? 404 : 200));
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Collapses repeated slashes (a base URL ending in "/" plus a path starting with "/"). */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void authorize(Req r, Auth auth) throws ApiError {
        if (auth == Auth.NONE) {
            Long user = store.tokenUser(r.token);
            r.userId = user == null ? 0 : user;
            r.guest = r.userId == 0;
            return;
        }
        if (r.token == null) {
            if (auth == Auth.USER) throw new ApiError(401, "Unauthenticated.");
            r.userId = 0;
            r.guest = true;
            return;
        }
        Long user = store.tokenUser(r.token);
        if (user == null) throw new ApiError(401, "Unauthenticated.");
        if (auth == Auth.USER && (user == 0 || !store.users.containsKey(user))) {
            throw new ApiError(401, "Unauthenticated.");
        }
        r.userId = user;
        r.guest = user == 0;
    }

    static Path findDataDir() {
        String prop = System.getProperty("mzad.server.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs").resolve("server").resolve("data");
            if (Files.isRegularFile(candidate.resolve("categories.json"))) return candidate;
            dir = dir.getParent();
        }
        throw new IllegalStateException("seed data not found: set -Dmzad.server.data=<stubs/server/data>");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("Stand-in backend listening on " + server.baseUrl());
    }
}
