// Stand-in for the app's own backend (every path of data/network/ApiManager, below /api/) and, through Maps, for
// Google's maps web APIs (below /maps/api/): one HTTP server on 127.0.0.1 with its state in memory and the data
// that is not the user's in seed.json beside it. The driver's side of a trip is the Java method driver(id, status).
package com.calrevik.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The API routes and the Java methods driver and lastOtp run under this object's lock, so request
 * threads and test code change the maps below one at a time.
 */
public final class BackendServer {
    /**
     * Package-private so the other server classes share one instance; Gson instances are
     * thread-safe.
     */
    static final Gson GSON = new Gson();
    private static final String API = "/api/";
    /**
     * Rows per page of wallet history.
     */
    private static final int PAGE = 10;

    private final HttpServer http;
    private final Seed seed;
    private final Maps maps;
    /**
     * Tried in the order routes() adds them; the first route whose method and path segments match
     * wins.
     */
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();          // by phone
    private final Map<String, Session> sessions = new HashMap<>();    // by token
    private final Map<String, Otp> otps = new HashMap<>();            // by pin id
    /**
     * Login never clears this map, so a PIN stays here after it is used or has expired.
     */
    private final Map<String, String> lastOtp = new HashMap<>();      // phone -> PIN
    /**
     * Insertion order is creation order; the bookings list is reversed from it to show the newest
     * first.
     */
    private final Map<Long, Booking> bookings = new LinkedHashMap<>();
    /**
     * Keeps seed order, so nearestFree keeps the earlier driver when two are equally near.
     */
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter for user ids, booking ids, favourite ids, notification ids and transaction refs,
     * so no two of them share a number.
     */
    private long nextId = 1000;

    // ---- the Java API for the start and the tests ----

    /** Starts the server on a free port of 127.0.0.1 and prints its address. */
    public static BackendServer start() throws IOException {
        // The private constructor does all the work: it loads the seed, registers the routes and
        // binds the socket.
        BackendServer server = new BackendServer();
        System.out.println("[backend] app backend stand-in at " + server.baseUrl() + " (maps web API at " + server.mapsHost() + ")");
        return server;
    }

    /** The app's base domain: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return mapsHost() + API;
    }

    public String mapsHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app's settings (base domain, maps host) at this server. */
    public BackendServer pointAppAtMe() {
        // These are JVM-wide system properties, so every component in this process that reads them
        // sees the change; this method returns this so calls can be chained.
        System.setProperty("calrevik.base_domain", baseUrl());
        System.setProperty("calrevik.maps_host", mapsHost());
        return this;
    }

    /** The sign-in PIN last sent to phone (the one printed for the person), or null. */
    public synchronized String lastOtp(String phone) {
        // Null for a phone that never asked for a PIN.
        return lastOtp.get(phone);
    }

    /**
     * What a driver's app does to a booking: status is accepted, approaching, arrived, started, finished,
     * payment_complete, driver_elapse (no driver took it) or cancel (the driver dropped it; it is searched again).
     * Returns the data map of the push the passenger's app receives for the change.
     */
    public synchronized Map<String, String> driver(long bookingId, String status) {
        // An unknown id throws IllegalArgumentException rather than an HTTP error, because only
        // Java code calls this method.
        Booking b = bookings.get(bookingId);
        if (b == null) throw new IllegalArgumentException("no booking " + bookingId);
        long now = System.currentTimeMillis();
        String title, message;
        // The statuses move searching, pending or not_accepted to accepted, then to approaching
        // (optional), arrived, started, finished and completed; driver_elapse moves searching to
        // not_accepted, and cancel moves a driver-held booking back to searching.
        switch (status) {
            case "accepted":
                // A booking made for later (pending) or one that found no driver can still be
                // accepted.
                need(b, "searching", "pending", "not_accepted");
                // The nearest free driver of the booking's cab category to the pickup is chosen,
                // with no distance limit.
                Driver d = nearestFree(b.cab.category, latLng(b.start));
                if (d == null) throw new IllegalStateException("no free " + b.cab.name + " driver");
                b.driver = d;
                d.trip = b;
                // The driver's start point is kept so that position() can place the driver between
                // here and the pickup.
                b.driverFrom = new double[]{d.lat, d.lng};
                b.acceptedAt = now;
                title = "Driver found";
                message = d.name + " (" + d.car + ", " + d.registration + ") is on the way.";
                // Only the accepted and finished steps also add a notification to the passenger's
                // list; the other steps only build the push map.
                notify(b.user, title, message);
                break;
            case "approaching":
                need(b, "accepted");
                title = "Driver approaching";
                message = b.driver.name + " is almost at the pickup point.";
                break;
            case "arrived":
                need(b, "accepted", "approaching");
                b.arrivedAt = now;
                title = "Driver arrived";
                message = b.driver.name + " is waiting at the pickup point.";
                break;
            case "started":
                need(b, "arrived");
                b.startedAt = now;
                title = "Trip started";
                message = "Have a good trip.";
                break;
            case "finished":
                need(b, "started");
                b.finishedAt = now;
                // finishedAt must be set before settle, which measures the trip time from
                // startedAt to finishedAt.
                settle(b);
                title = "Trip finished";
                // For example, with cashPaid 2000 and walletPaid 3000 this reads "Please pay MMK
                // 2,000 in cash; MMK 3,000 was paid from your wallet."
                message = "Please pay MMK " + money(b.cashPaid) + " in cash" + (b.walletPaid > 0 ? "; MMK " + money(b.walletPaid) + " was paid from your wallet." : ".");
                notify(b.user, title, message);
                break;
            case "payment_complete":
                need(b, "finished");
                // The driver is freed at the drop, or at the pickup when there is no destination;
                // the booking becomes completed while the push still reports payment_complete.
                free(b, latLng(b.end != null ? b.end : b.start));
                b.status = "completed";
                title = "Payment received";
                message = "Thank you for riding with us.";
                // Returns early so that the assignment after the switch does not overwrite the
                // status set here.
                return push(b, status, title, message);
            case "driver_elapse":
                need(b, "searching");
                // The booking stays in bookings and can still be accepted from not_accepted.
                b.status = "not_accepted";
                title = "No driver found";
                message = "No driver took your booking. Please try again.";
                return push(b, status, title, message);
            case "cancel":
                need(b, "accepted", "approaching", "arrived");
                // The position is taken while the status is still a driver status, and free needs
                // b.driver, so both must run before the driver is cleared.
                free(b, position(b, now));
                b.driver = null;
                b.status = "searching";
                title = "Driver cancelled";
                message = "Your driver cancelled; we are looking for another one.";
                return push(b, status, title, message);
            default:
                throw new IllegalArgumentException("unknown driver status " + status);
        }
        // For accepted, approaching, arrived, started and finished, the booking takes the driver's
        // status name as its own.
        b.status = status;
        return push(b, status, title, message);
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        http.stop(0);
    }

    // ---- HTTP ----

    private BackendServer() throws IOException {
        // seed.json is read from the classpath, from the same package as this class.
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        }
        // The map and seed.drivers hold the same Driver objects, so trip and position changes show
        // in both.
        for (Driver d : seed.drivers) drivers.put(d.id, d);
        maps = new Maps(seed);
        // The routes must all be registered before the server starts taking requests.
        routes();
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Requests are served on a cached pool, so several can run at once; the threads are
        // daemons and do not keep the JVM alive.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // One context at the root sends every path through exchange, which then routes by prefix.
        http.createContext("/", this::exchange);
        http.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            // The raw query is decoded by form, so %20 and + become spaces.
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            // The body is read for every request, including GET and maps calls, so the request
            // stream is always drained.
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object answer = null;
            if (path.startsWith("/maps/api/")) {
                answer = maps.answer(path.substring("/maps/api/".length()), query);
            } else if (path.startsWith("/media/")) {
                // answer stays null here, which makes the line below serve an image from media().
                type = "image/png";
            } else if (path.startsWith(API)) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                // String.valueOf turns a missing header into "null", which counts as not being a
                // form body.
                String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                answer = api(ex.getRequestMethod(), path.substring(API.length()), query, raw,
                        contentType.startsWith("application/x-www-form-urlencoded"),
                        auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null);
            } else {
                throw new Fail(404, "No such path");
            }
            // A null answer is read as an image request; otherwise the answer is written as UTF-8
            // JSON.
            out = answer == null ? media(path.substring("/media/".length())) : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            // The type is reset so that a failed image request answers as JSON, not image/png.
            type = "application/json; charset=utf-8";
            code = f.code;
            // callers read the text as "error", the check-in screen as "message", the promo screens as "messages"
            out = GSON.toJson(o("error", f.getMessage(), "message", f.getMessage(), "messages", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any other exception, such as malformed JSON in a body, becomes a 500 whose error
            // text is the exception itself.
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(o("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, code, type, out);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The content length is fixed from the body before anything is written; closing the stream
        // ends the exchange.
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private synchronized Object api(String method, String path, Map<String, String> query, byte[] raw, boolean isForm, String token) {
        // String.split drops trailing empty strings, so "profile/" matches the route "profile",
        // and "bookings/1042/cancel" gives three parts.
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != parts.length) continue;
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                // Each {} segment takes any value and adds it to params in path order, so
                // bookings/1042/cancel yields params ["1042"].
                if (route.parts[i].equals("{}")) params.add(parts[i]);
                else match = route.parts[i].equals(parts[i]);
            }
            if (!match) continue;
            Req r = new Req();
            r.params = params;
            r.query = query;
            // Form fields are parsed only when the Content-Type says so; otherwise form is an
            // empty map.
            r.form = isForm ? form(new String(raw, StandardCharsets.UTF_8)) : Map.of();
            // A form or empty body is never parsed as JSON.
            JsonElement body = raw.length == 0 || isForm ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            // A JSON array or plain value is replaced by an empty object, so handlers can always
            // call body.has.
            r.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            r.token = token;
            // Open routes skip the session check and leave r.user null, so their handlers must not
            // touch it.
            if (!route.open) {
                Session s = token == null ? null : sessions.get(token);
                // An expired session is removed lazily, the first time it is used after its
                // expiry.
                if (s == null || s.expires < System.currentTimeMillis()) {
                    if (s != null) sessions.remove(token);
                    // An unknown token gets the same "expired" text as a timed-out one.
                    throw new Fail(401, token == null ? "Please sign in" : "Your session has expired, please sign in again");
                }
                r.user = s.user;
            }
            // The handler runs inside this synchronized method, so it may change shared state
            // freely.
            return route.handler.handle(r);
        }
        throw new Fail(404, "No such path: " + method + " " + path);
    }

    private byte[] media(String name) throws IOException {
        // Profile images are found by scanning all users for the id in the name.
        if (name.startsWith("profile-")) {
            for (User u : users.values())
                if (name.equals("profile-" + u.id) && u.image != null) return u.image;
        } else if (name.startsWith("banner-")) {
            // Every non-digit is stripped, so "banner-2.png" gives 2; the minus sign is stripped
            // too, so the index is never negative.
            int i = Integer.parseInt(name.replaceAll("\\D", ""));
            if (i < seed.banners.size()) {
                // Each banner is drawn on demand as a 600 by 200 PNG filled with the seed colour,
                // which Color.decode reads as a number such as "#FF8800".
                BufferedImage img = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(Color.decode(seed.banners.get(i).color));
                g.fillRect(0, 0, 600, 200);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                return png.toByteArray();
            }
        }
        throw new Fail(404, "No such image");
    }

    // ---- the paths of ApiManager ----

    private void routes() {
        // Routes added with open need no sign-in; those added with on need a live session.
        open("POST", "auth/otp", this::requestOtp);
        open("POST", "auth/login", this::login);
        on("POST", "auth/logout", r -> {
            // Only this token ends; other sessions of the same user stay valid.
            sessions.remove(r.token);
            return ok("Signed out");
        });
        on("PUT", "auth/push-token", r -> {
            // The token comes from the query string; a missing parameter stores null.
            r.user.pushToken = r.query.get("token");
            return ok("Push token saved");
        });
        on("GET", "profile", r -> profile(r.user));
        on("PUT", "profile", this::editProfile);
        // Places that were never set are null and are left out of the answer by o().
        on("GET", "profile/places", r -> o("home_location", r.user.home, "work_location", r.user.work));
        on("PUT", "profile/places", r -> {
            // Each place is replaced whole; a key that is absent from the body keeps the stored
            // place.
            if (r.body.has("home_location")) r.user.home = r.body.getAsJsonObject("home_location");
            if (r.body.has("work_location")) r.user.work = r.body.getAsJsonObject("work_location");
            return o("home_location", r.user.home, "work_location", r.user.work);
        });
        on("POST", "profile/email/send-code", this::sendEmailCode);
        on("POST", "profile/email/verify", this::verifyEmail);
        on("GET", "profile/referral", r -> {
            // For example, user 1042 gets "CV1042"; the message format takes the code first and
            // the reward second.
            String code = "CV" + r.user.id;
            return o("referral_code", code, "reward_amount", seed.config.referral_reward,
                    "message", String.format(Locale.US, seed.config.referral_message, code, seed.config.referral_reward));
        });
        open("GET", "config", r -> o("update_object", o("direct_download", seed.config.direct_download,
                "deprecated_list", seed.config.deprecated_list, "update_message", seed.config.update_message,
                "version_code", seed.config.version_code)));
        open("GET", "config/call-center", r -> {
            JsonArray phones = new JsonArray();
            for (String p : seed.call_center) phones.add(o("phone", p));
            return phones;
        });
        on("GET", "reviews", r -> r.user.reviews);
        on("POST", "cab-types", this::cabTypes);
        on("GET", "cabs", this::nearbyCabs);
        on("POST", "promo", r -> {
            // Only the first requested cab type is checked, and a missing list checks against no
            // type, which promo() rejects.
            JsonArray types = r.body.getAsJsonArray("requested_cab_types");
            int discount = promo(r.user, s(r.body, "coupon_code"), cabType(types == null || types.size() == 0 ? null : types.get(0).getAsString()),
                    r.body.has("requested_pickup_time") ? r.body.get("requested_pickup_time").getAsLong() : System.currentTimeMillis(), 400);
            return o("discount_fix", discount, "message", "Promo code applied: MMK " + money(discount) + " off");
        });
        on("POST", "bookings", r -> book(r, false));
        on("POST", "bookings/air-cab", r -> book(r, true));
        on("GET", "bookings", r -> {
            JsonArray list = new JsonArray();
            List<Booking> mine = new ArrayList<>();
            // Adding each match at index 0 reverses creation order, so the newest booking comes
            // first.
            for (Booking b : bookings.values()) if (b.user == r.user) mine.add(0, b);
            for (Booking b : mine) list.add(summary(b));
            return list;
        });
        on("GET", "bookings/{}", r -> order(booking(r, r.params.get(0))));
        on("POST", "bookings/{}/cancel", r -> {
            Booking b = booking(r, r.params.get(0));
            // A trip can be cancelled until it has started.
            need400(b, "This trip can no longer be cancelled", "searching", "pending", "not_accepted", "accepted", "approaching", "arrived");
            // A driver who had the trip is freed where position() places them now.
            if (b.driver != null) free(b, position(b, System.currentTimeMillis()));
            b.driver = null;
            b.status = "cancelled";
            // The promo use counted at booking is given back, so the code can be used again.
            if (b.promo != null) r.user.promoUses.merge(b.promo.code, -1, Integer::sum);
            return o("id", b.id, "book_later", b.later);
        });
        on("GET", "bookings/{}/driver", r -> {
            Booking b = booking(r, r.params.get(0));
            // Before a driver is assigned, cab is null and is left out of the answer.
            return o("id", String.valueOf(b.id), "cab", b.driver == null ? null : driverJson(b));
        });
        on("POST", "bookings/rating", r -> {
            Booking b = booking(r, s(r.body, "order_id"));
            need400(b, "Only a finished trip can be rated", "finished", "completed");
            int rating;
            try {
                // s() also returns a JSON number as text, so a rating sent as 4 or "4" both parse.
                rating = Integer.parseInt(s(r.body, "rating"));
            } catch (RuntimeException e) {
                // Text that does not parse becomes 0, which the range check below rejects.
                rating = 0;
            }
            if (rating < 1 || rating > 5) throw new Fail(400, "A rating is 1 to 5");
            b.rating = rating;
            Driver d = b.driver;
            // The numerator uses the old count and ++ then raises it: an average of 4.5 over 10
            // ratings plus a 3 gives (45 + 3) / 11, about 4.36.
            d.rating = (d.rating * d.ratings + rating) / ++d.ratings;
            r.user.reviews.add(o("order_id", String.valueOf(b.id), "driver", d.name, "rating", rating,
                    "comment", s(r.body, "comments"), "created_date", System.currentTimeMillis()));
            return o("_id", "RT" + b.id, "cab_id", String.valueOf(d.id), "comment", s(r.body, "comments"), "rating", rating, "order_id", String.valueOf(b.id));
        });
        on("POST", "bookings/payment", r -> pay(booking(r, s(r.body, "trip_id"))));
        on("POST", "bookings/corporate-confirm", r -> {
            Booking b = booking(r, s(r.body, "trip_id"));
            // 1 confirms and 2 rejects; any other value, or a personal trip, changes nothing and
            // answers status 0.
            int decision = r.body.has("trip_status") ? r.body.get("trip_status").getAsInt() : 0;
            if (b.orderMark.equals("personal") || (decision != 1 && decision != 2))
                return o("status", 0, "message", "This trip needs no company decision");
            b.corporateStatus = decision;
            return ok(decision == 1 ? "Trip confirmed" : "Trip rejected");
        });
        on("GET", "chat/suggestions", r -> o("suggestion_list", seed.chat_suggestions));
        on("POST", "ferry/check-in-out", this::checkInOut);
        on("GET", "ferry/attendance", r -> {
            JsonArray list = new JsonArray();
            // The loop walks backwards so that the newest check-in is listed first.
            for (int i = r.user.attendance.size() - 1; i >= 0; i--) list.add(r.user.attendance.get(i));
            return o("data", list);
        });
        on("POST", "favourites", r -> {
            String title = s(r.body, "title");
            if (title == null || title.isBlank() || !r.body.has("latitude")) throw new Fail(400, "A place needs a name and a position");
            for (JsonObject f : r.user.favourites)
                if (s(f, "title").equalsIgnoreCase(title.trim())) return o("status", 4, "message", "You already have a place called " + title.trim());
            r.user.favourites.add(o("id", "F" + nextId++, "address", s(r.body, "address"), "title", title.trim(),
                    "latitude", r.body.get("latitude").getAsDouble(), "longitude", r.body.get("longitude").getAsDouble()));
            return ok("Place saved");
        });
        on("GET", "favourites", r -> r.user.favourites);
        // removeIf reports whether any place had that id; an unknown id answers status 3.
        on("DELETE", "favourites/{}", r -> r.user.favourites.removeIf(f -> s(f, "id").equals(r.params.get(0)))
                ? ok("Place deleted") : o("status", 3, "message", "No such place"));
        on("GET", "notifications", r -> {
            JsonArray list = new JsonArray();
            // Newest first; each entry is wrapped in noti_message, status 1 means read, and
            // show_url is false whenever url is null.
            for (int i = r.user.notis.size() - 1; i >= 0; i--) {
                Noti n = r.user.notis.get(i);
                list.add(o("noti_message", o("id", n.id, "title", n.title, "message", n.message, "phone", r.user.phone,
                        "created_date", n.created, "status", n.read ? 1 : 0, "url", n.url, "show_url", n.url != null)));
            }
            return list;
        });
        on("GET", "notifications/unread-count", r -> o("unread_count", unread(r.user)));
        on("POST", "notifications/read", r -> {
            Noti n = noti(r.user, s(r.body, "id"));
            if (n == null) throw new Fail(404, "No such notification");
            n.read = true;
            return ok("Marked as read");
        });
        on("DELETE", "notifications/{}", r -> {
            Noti n = noti(r.user, r.params.get(0));
            // remove finds the same object noti() returned, since Noti keeps Object's identity
            // equals.
            return n != null && r.user.notis.remove(n) ? ok("Notification deleted") : o("status", 0, "message", "No such notification");
        });
        on("DELETE", "notifications", r -> {
            r.user.notis.clear();
            return ok("All notifications deleted");
        });
        on("GET", "wallet", r -> {
            JsonArray balance = new JsonArray();
            // The same one-entry array serves as both total and wallets.
            balance.add(o("amount", String.valueOf(r.user.balance), "currency", "MMK"));
            return o("total", balance, "wallets", balance, "moneys", new JsonArray(), "unread_count", unread(r.user));
        });
        on("GET", "wallet/history", r -> {
            // The query parameter named limit is the 1-based page number; 0 or a negative value
            // reads as page 1.
            int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("limit", "1")));
            JsonArray list = new JsonArray();
            List<Txn> txns = r.user.txns;
            // With 25 transactions, page 2 starts at index 24 - 10 = 14 and takes ten rows down to
            // index 5, newest first.
            for (int i = txns.size() - 1 - (page - 1) * PAGE; i >= 0 && list.size() < PAGE; i--) {
                Txn t = txns.get(i);
                // Dates here are written in UTC, unlike the booking times, which use the server's
                // own zone.
                list.add(o("id", t.ref, "type", t.type, "action", t.action, "amount", String.valueOf(t.amount), "date", utc(t.time)));
            }
            return list;
        });
        on("POST", "wallet/history/detail", r -> {
            // The transaction id is read from the body key TransactionId, exactly as spelled.
            for (Txn t : r.user.txns)
                if (t.ref.equals(s(r.body, "TransactionId")))
                    return o("id", t.ref, "action", t.action, "trip_id", t.tripId, "amount", String.valueOf(t.amount),
                            "date", utc(t.time), "description", t.description);
            throw new Fail(404, "No such transaction");
        });
        // auth_code is fresh random hex on every call.
        on("GET", "wallet/cards", r -> o("payment_mode_2C2P", seed.config.payment_mode_2c2p, "payment_mode_MPU", seed.config.payment_mode_mpu,
                "auth_code", hex(8), "minimum_transaction_amount", String.valueOf(seed.config.min_top_up),
                "min_trans_valid_msg", "The smallest top-up is MMK " + money(seed.config.min_top_up), "mpu_url", baseUrl() + seed.config.mpu_path));
        on("POST", "wallet/top-up/card", r -> {
            JsonObject gateway = r.body.has("getway_response") ? r.body.getAsJsonObject("getway_response") : new JsonObject();
            // A top-up counts as paid only when transaction_status is 1 and the gateway's respCode
            // is "00".
            boolean paid = r.body.has("transaction_status") && r.body.get("transaction_status").getAsInt() == 1 && "00".equals(s(gateway, "respCode"));
            // The reference is the gateway's uniqueTransactionCode, else tranRef; topUp rejects a
            // reference it has already recorded.
            return topUp(r.user, "CASH_IN_2C2P", amount(s(r.body, "amount")), first(gateway, "uniqueTransactionCode", "tranRef"), paid);
        });
        on("POST", "wallet/top-up/mpu", r -> {
            JsonObject g = r.body.has("mpu_gateway_response") && r.body.get("mpu_gateway_response").isJsonObject()
                    ? r.body.getAsJsonObject("mpu_gateway_response") : new JsonObject();
            String code = first(g, "respCode", "resp_code");
            // Each value is taken from the first key that is present; a response with no code at
            // all counts as paid, while any code other than "00" does not.
            return topUp(r.user, "CASH_IN_MPU", amount(first(g, "amount1", "amount")), first(g, "invoice_no1", "invoiceNo", "uniqueTransactionCode"),
                    code == null || code.equals("00"));
        });
        on("GET", "wallet/security", r -> {
            if (r.user.walletPin == null) throw new Fail(404, "No wallet PIN is set yet");
            return o("status", 1, "message", "Your wallet PIN is set", "paypin", 1);
        });
        on("POST", "wallet/pin", r -> {
            // A PIN can be created only once; after that it must be changed with the old PIN.
            if (r.user.walletPin != null) throw new Fail(400, "A wallet PIN is already set");
            r.user.walletPin = pin(s(r.body, "pin"));
            notify(r.user, "Wallet PIN", "Your wallet PIN was created.");
            return ok("Wallet PIN created");
        });
        on("PUT", "wallet/pin", r -> {
            if (r.user.walletPin == null) throw new Fail(404, "No wallet PIN is set yet");
            if (!r.user.walletPin.equals(s(r.body, "old_pin"))) throw new Fail(400, "The old PIN is wrong");
            String pin = pin(s(r.body, "pin"));
            // The new PIN is checked for format before it is compared with the old one.
            if (pin.equals(r.user.walletPin)) throw new Fail(400, "The new PIN must differ from the old one");
            r.user.walletPin = pin;
            notify(r.user, "Wallet PIN", "Your wallet PIN was changed.");
            return ok("Wallet PIN changed");
        });
        on("POST", "wallet/pin/validate", r -> {
            if (r.user.walletPin == null) throw new Fail(404, "No wallet PIN is set yet");
            // Unlike the other PIN routes, this one reads the PIN from a form body, and a wrong
            // PIN answers 401.
            if (!r.user.walletPin.equals(r.form.get("pin"))) throw new Fail(401, "Wrong PIN");
            return ok("PIN is correct");
        });
        on("POST", "wallet/pin/forgot", r -> {
            if (r.user.walletPin == null) throw new Fail(404, "No wallet PIN is set yet");
            // A fresh random six-digit PIN replaces the old one and is only printed to the
            // console.
            r.user.walletPin = digits(6);
            System.out.println("[backend] new wallet PIN for " + r.user.phone + ": " + r.user.walletPin);
            return ok("A new wallet PIN was sent to " + r.user.phone);
        });
    }

    private Object requestOtp(Req r) {
        String phone = s(r.body, "phone");
        // Spaces and dashes are ignored only for the check, so "+95 9-123 456" passes with 10
        // digits, but the phone is stored as typed and login must send the same string.
        if (phone == null || !phone.replaceAll("[\\s-]", "").matches("\\+?\\d{6,15}")) throw new Fail(400, "Enter a valid phone number");
        Otp otp = new Otp();
        otp.phone = phone;
        otp.pin = digits(6);
        // The TTL is in seconds; 1000L keeps the product in long arithmetic.
        otp.expires = System.currentTimeMillis() + seed.config.otp_ttl_seconds * 1000L;
        // The pin id is 8 random bytes, which gives 16 hex characters.
        String pinId = hex(8);
        otps.put(pinId, otp);
        lastOtp.put(phone, otp.pin);
        System.out.println("[backend] sign-in PIN for " + phone + ": " + otp.pin);
        return o("pin_id", pinId, "verify_pin_limit", seed.config.otp_attempts, "pin_time_to_live", seed.config.otp_ttl_seconds,
                "resend_counter", seed.config.otp_resend_seconds);
    }

    private Object login(Req r) {
        String phone = s(r.body, "phone"), pinId = s(r.body, "pin_id");
        Otp otp = pinId == null ? null : otps.get(pinId);
        // An unknown pin id and a phone that does not match the PIN's phone get the same answer.
        if (otp == null || !otp.phone.equals(phone)) throw new Fail(400, "Please ask for a new PIN");
        if (otp.expires < System.currentTimeMillis()) {
            otps.remove(pinId);
            throw new Fail(400, "This PIN has expired, please ask for a new one");
        }
        if (!otp.pin.equals(s(r.body, "pin"))) {
            // With otp_attempts 3, the third wrong PIN removes the pin id, so the next try is told
            // to ask for a new PIN.
            if (++otp.attempts >= seed.config.otp_attempts) otps.remove(pinId);
            throw new Fail(400, "Wrong PIN");
        }
        // A PIN works once; it is removed as soon as it is accepted.
        otps.remove(pinId);
        User u = users.get(phone);
        // The first login creates the user, named after the phone when no name is sent, and joins
        // the last seed company that lists the phone.
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextId++);
            u.phone = phone;
            String name = s(r.body, "name");
            u.name = name == null || name.isBlank() ? phone : name;
            for (Company c : seed.companies) if (c.members.contains(phone)) u.company = c;
            users.put(phone, u);
            notify(u, "Welcome", "Welcome! Book a ride, top up your wallet and track your trips here.");
        }
        // Each login replaces the push token, and one sent without fcm_token clears it.
        u.pushToken = s(r.body, "fcm_token");
        // Every login adds a new 32-character session; earlier sessions of the same user stay
        // valid until they expire.
        String token = hex(16);
        Session s = new Session();
        s.user = u;
        s.expires = System.currentTimeMillis() + seed.config.session_days * 86_400_000L;
        sessions.put(token, s);
        // The key coporate_id is spelled as it stands; a user without a company gets an empty
        // string.
        return o("id", u.id, "phone", u.phone, "image", imageUrl(u), "sso_token", token, "coporate_id", u.company == null ? "" : u.company.id);
    }

    private JsonObject profile(User u) {
        return o("name", u.name, "phone", u.phone, "email", u.email, "country_code", "MM",
                "corporate_country_code", u.company == null ? "MM" : u.company.country_code,
                "company_name", u.company == null ? "" : u.company.name, "company_phone", u.company == null ? "" : u.company.phone,
                "profile_image", imageUrl(u), "email_verify_status", u.emailVerified ? 1 : 0);
    }

    private Object editProfile(Req r) {
        User u = r.user;
        String name = s(r.body, "name"), email = s(r.body, "email"), image = s(r.body, "image");
        // A blank e-mail skips the format check, and since it differs from any stored address it
        // clears the address.
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid e-mail address");
        if (name != null && !name.isBlank()) u.name = name.trim();
        // Only a real change of address resets the verified flag; a change of case alone keeps it.
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            u.email = email.trim();
            u.emailVerified = false;
        }
        // The MIME decoder accepts base64 with line breaks.
        if (image != null && !image.isBlank()) u.image = Base64.getMimeDecoder().decode(image);
        return ok("Profile saved");
    }

    private Object sendEmailCode(Req r) {
        String email = s(r.body, "email");
        // Without an e-mail in the body, the stored one is used; the empty default then fails the
        // format check.
        if (email == null || email.isBlank()) email = r.user.email;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid e-mail address");
        r.user.pendingEmail = email;
        r.user.emailCode = digits(6);
        System.out.println("[backend] e-mail code for " + email + ": " + r.user.emailCode);
        return ok("We sent a code to " + email);
    }

    private Object verifyEmail(Req r) {
        User u = r.user;
        if (u.emailCode == null) throw new Fail(400, "Please ask for a code first");
        // The code is cleared on success, so the same code cannot verify twice.
        if (!u.emailCode.equals(s(r.body, "otp_code"))) throw new Fail(400, "Wrong code");
        u.email = u.pendingEmail;
        u.emailVerified = true;
        u.emailCode = null;
        return ok("Your e-mail address is verified");
    }

    private Object cabTypes(Req r) {
        // A pickup at exactly (0, 0) counts as missing, because latLng returns null for it.
        double[] a = latLng(r.body.getAsJsonObject("start_location"));
        if (a == null) throw new Fail(400, "The pickup location is missing");
        double[] b = latLng(r.body.has("end_location") ? r.body.getAsJsonObject("end_location") : null);
        // The home screen skips the area check and lists services; the booking screen lists the
        // cab types this user may book.
        boolean inArea = inArea(a), home = "home".equalsIgnoreCase(s(r.body, "source"));
        if (!home && !inArea) throw new Fail(403, "We do not serve this area yet");
        JsonArray fares = new JsonArray(), costs = new JsonArray(), banners = new JsonArray();
        if (home) {
            for (Service sv : seed.services)
                if (inArea || !sv.in_area) fares.add(o("display_category_name", sv.name, "img_url", sv.img, "category", sv.category));
        } else {
            for (CabType c : seed.cab_types)
                if (bookable(c, r.user)) fares.add(o("display_category_name", c.name, "img_url", null, "category", c.category));
        }
        // Without a destination the distance is 0 and no cost estimates are returned.
        double km = b == null ? 0 : Maps.km(a, b);
        int seconds = maps.seconds(km);
        if (!home && km > 0)
            for (CabType c : seed.cab_types) if (bookable(c, r.user)) costs.add(o("category", c.category, "current_fare", fare(c, km, seconds)));
        for (int i = 0; i < seed.banners.size(); i++) banners.add(o("image", mapsHost() + "/media/banner-" + i + ".png", "link", seed.banners.get(i).link));
        // The metres are rounded, so 2.3456 km gives 2346.
        return o("fares", fares, "estimated_distance", Maps.kmText(km), "estimated_duration", Maps.minutesText(seconds), "estimated_cost", costs,
                "estimated_distance_in_meters", (int) Math.round(km * 1000), "estimated_duration_in_seconds", seconds,
                "payment_gateway_list", modes(seed.payment_modes), "bussiness_payment_modes", modes(seed.business_payment_modes),
                "banner_img", banners, "gmap_char_start", seed.config.gmap_char_start);
    }

    private Object nearbyCabs(Req r) {
        // Maps.latLng parses the location text of the query.
        double[] at = Maps.latLng(r.query.get("location"));
        CabType c = cabType(r.query.get("cab_type"));
        if (at == null || c == null) throw new Fail(400, "A location and a cab type are needed");
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        if (c.ferry) {
            FerryRoute route = null;
            // The route chosen is the one with a point nearest the user, measured by gap.
            for (FerryRoute f : seed.ferry_routes) if (route == null || gap(f, at) < gap(route, at)) route = f;
            if (route == null) return list;
            Driver d = drivers.get(route.driver);
            double[] p = ferryPosition(route, now);
            // The checksum is the hex of the points' deep hash; updated_route is true when the
            // query's check_sum differs from it or is absent.
            String sum = Integer.toHexString(java.util.Arrays.deepHashCode(route.points));
            list.add(o("id", d.id, "cab_type", c.category, "bearing", p[2], "current_location", loc(p), "ferry_routes", route.points,
                    "check_sum", sum, "phone", d.phone, "status", r.user.ferryIn != null ? 1 : 0, "name", d.name, "car", d.car,
                    "registration_number", d.registration, "updated_route", !sum.equals(r.query.get("check_sum"))));
            return list;
        }
        List<Driver> near = new ArrayList<>();
        // Only free drivers of the same category within nearby_km of the user are listed.
        for (Driver d : drivers.values())
            if (d.trip == null && same(d.cab_type, c.category) && Maps.km(at, new double[]{d.lat, d.lng}) <= seed.config.nearby_km) near.add(d);
        near.sort((x, y) -> Double.compare(Maps.km(at, new double[]{x.lat, x.lng}), Maps.km(at, new double[]{y.lat, y.lng})));
        // At most the ten nearest drivers are returned.
        for (Driver d : near.subList(0, Math.min(10, near.size())))
            list.add(o("id", d.id, "cab_type", d.cab_type, "bearing", 0, "current_location", loc(new double[]{d.lat, d.lng}),
                    "phone", d.phone, "status", 0, "name", d.name, "car", d.car, "registration_number", d.registration));
        return list;
    }

    private Object book(Req r, boolean airCab) {
        User u = r.user;
        JsonObject order = r.body.getAsJsonObject("order");
        // Booking errors answer 422, apart from the 403 for a pickup outside the area.
        if (order == null) throw new Fail(422, "The booking is empty");
        JsonArray types = order.getAsJsonArray("requested_cab_types");
        CabType c = cabType(types == null || types.size() == 0 ? null : types.get(0).getAsString());
        if (c == null || !bookable(c, u)) throw new Fail(422, "Please choose a cab type");
        JsonObject start = order.getAsJsonObject("start_location"), end = order.getAsJsonObject("end_location");
        double[] a = latLng(start), e = latLng(end);
        if (a == null) throw new Fail(422, "The pickup location is missing");
        if (!inArea(a)) throw new Fail(403, "We do not serve this area yet");
        if (airCab && e == null) throw new Fail(422, "An air cab needs a destination");
        // Here requested_pickup_time is in seconds and is multiplied to milliseconds; without it
        // the pickup is now.
        long pickup = order.has("requested_pickup_time") ? order.get("requested_pickup_time").getAsLong() * 1000 : System.currentTimeMillis();
        // With later_after_minutes 30, a pickup 45 minutes ahead makes a pending later booking; an
        // air cab is never a later booking.
        boolean later = !airCab && pickup > System.currentTimeMillis() + seed.config.later_after_minutes * 60_000L;
        // Only an immediate trip is limited to one live trip at a time per user; later bookings
        // and air cabs skip the check.
        if (!later && !airCab)
            for (Booking b : bookings.values())
                if (b.user == u && !b.later && List.of("searching", "accepted", "approaching", "arrived", "started").contains(b.status))
                    throw new Fail(422, "You already have a trip in progress");
        Booking b = new Booking();
        String code = s(order, "promotion_code");
        if (code != null && !code.isBlank()) {
            // promo() throws on any invalid code before the code is looked up again and stored on
            // the booking.
            promo(u, code, c, pickup, 422);
            for (Promo p : seed.promotions) if (p.code.equalsIgnoreCase(code.trim())) b.promo = p;
            // The use is counted at booking and given back if the booking is cancelled.
            u.promoUses.merge(b.promo.code, 1, Integer::sum);
        }
        b.id = nextId++;
        b.user = u;
        b.cab = c;
        b.start = start;
        // A missing address is looked up and written into the request's own location object, which
        // then becomes the booking's start.
        if (s(start, "address") == null || s(start, "address").isEmpty()) start.addProperty("address", maps.addressOf(a));
        b.end = e == null ? null : end;
        if (e != null && (s(end, "address") == null || s(end, "address").isEmpty())) end.addProperty("address", maps.addressOf(e));
        b.km = e == null ? 0 : Maps.km(a, e);
        b.seconds = maps.seconds(b.km);
        // This fare is an estimate; without a destination it is the minimum fare, and settle works
        // the fare out again at the finish.
        b.fare = e == null ? c.min_fare : fare(c, b.km, b.seconds);
        b.requested = pickup;
        b.later = later;
        String mark = s(order, "order_mark");
        // Without an order_mark, corporate-only cab types default to corporate and the others to
        // personal.
        b.orderMark = mark == null || mark.isBlank() ? (c.corporate_only ? "corporate" : "personal") : mark.toLowerCase(Locale.ROOT);
        b.payment = airCab ? "Cash" : s(order, "payment") == null ? "Cash" : s(order, "payment");
        b.status = airCab ? "not_accepted" : later ? "pending" : "searching";
        bookings.put(b.id, b);
        if (!airCab) return o("id", b.id, "book_later", later);
        // Three random digits are joined by commas, so "472" becomes "4,7,2".
        String code3 = digits(3).replaceAll("(\\d)(\\d)(\\d)", "$1,$2,$3");
        return o("id", b.id, "order_id", b.id, "code", code3, "end_location", s(end, "address"), "price", money(b.fare) + " MMK");
    }

    private Object checkInOut(Req r) {
        String company = s(r.body, "company_id");
        FerryRoute route = null;
        // The route is the last one whose company matches the QR code's company_id.
        for (FerryRoute f : seed.ferry_routes) if (f.company.equals(company)) route = f;
        if (route == null) throw new Fail(404, "This QR code is not a ferry check-in code");
        if (r.user.company == null || !r.user.company.id.equals(company)) throw new Fail(403, "You are not a passenger of this ferry");
        // save_time is in seconds; without it the time is now.
        long at = r.body.has("save_time") ? r.body.get("save_time").getAsLong() * 1000 : System.currentTimeMillis();
        // The time is 12-hour with an am or pm marker; the check below lowercases it, so either
        // case works.
        String time = new SimpleDateFormat("yyyy-MM-dd hh:mm aaa", Locale.UK).format(new Date(at));
        JsonObject where = r.body.getAsJsonObject("location");
        where = where == null ? null : o("latitude", where.get("latitude"), "longitude", where.get("longitude"));
        // With no open check-in this is a check-in; otherwise it checks out the open one, and
        // since that object is also in the attendance list, the entry there is updated in place.
        if (r.user.ferryIn == null) {
            // status 1 is a morning trip, 0 an evening one
            r.user.ferryIn = o("check_in_time", time, "check_out_time", "", "location", o("in", where),
                    "status", time.toLowerCase(Locale.ROOT).endsWith("am") ? 1 : 0);
            r.user.attendance.add(r.user.ferryIn);
            // substring(11) skips "yyyy-MM-dd " and leaves a time such as "08:15 am".
            return o("message", "Checked in on " + route.name + " at " + time.substring(11));
        }
        r.user.ferryIn.addProperty("check_out_time", time);
        r.user.ferryIn.getAsJsonObject("location").add("out", where);
        r.user.ferryIn = null;
        return o("message", "Checked out of " + route.name + " at " + time.substring(11));
    }

    private JsonObject topUp(User u, String type, long amount, String ref, boolean paid) {
        // The checks run in order: the minimum amount, then payment, then a duplicate reference,
        // and only then is money added.
        if (amount < seed.config.min_top_up) throw new Fail(400, "The smallest top-up is MMK " + money(seed.config.min_top_up));
        if (!paid) throw new Fail(400, "The payment was not completed");
        // Only a given reference is checked for duplicates; with a null one, txn makes a fresh TX
        // reference.
        if (ref != null) for (Txn t : u.txns) if (ref.equals(t.ref)) throw new Fail(400, "This payment was already recorded");
        u.balance += amount;
        txn(u, type, "CREDIT", amount, ref, null, "Wallet top-up");
        notify(u, "Top-up", "MMK " + money(amount) + " was added to your wallet.");
        return ok("MMK " + money(amount) + " was added to your wallet");
    }

    // ---- trips ----

    /** Fare, waiting charge, promo and who pays what, once the trip has finished. */
    private void settle(Booking b) {
        double[] from = latLng(b.start), to = b.end == null ? from : latLng(b.end);
        // Without a destination the distance is zero, so the fare is the base plus the per-minute
        // charge for the trip time, raised to the minimum fare if lower.
        if (b.end == null) b.fare = fare(b.cab, Maps.km(from, to), (int) ((b.finishedAt - b.startedAt) / 1000));
        // Whole waiting minutes are counted, less the free ones: arriving at 12:00:00 and starting
        // at 12:07:30 is 7 minutes, and with 3 free minutes and 100 per minute that gives 400; a
        // wait within the free time goes negative and is raised to 0.
        long waitMin = (b.startedAt - b.arrivedAt) / 60_000 - b.cab.free_wait_min;
        b.waiting = (int) Math.max(0, waitMin * b.cab.wait_per_min);
        b.total = b.fare + b.waiting;
        // The discount never exceeds the total, so the payable amount cannot go below zero.
        b.promoAmt = b.promo == null ? 0 : Math.min(b.promo.discount, b.total);
        int payable = b.total - b.promoAmt;
        boolean wallet = false;
        // The wallet pays only when a seed payment mode with id 7 has the booking's payment name,
        // compared ignoring case.
        for (Mode m : seed.payment_modes) wallet |= m.id == 7 && m.name.equalsIgnoreCase(b.payment);
        // The wallet pays what its balance covers: payable 5000 with balance 3000 gives 3000 from
        // the wallet and 2000 in cash.
        b.walletPaid = wallet ? (int) Math.min(b.user.balance, payable) : 0;
        b.cashPaid = payable - b.walletPaid;
        if (b.walletPaid > 0) {
            b.user.balance -= b.walletPaid;
            txn(b.user, "RIDE_PAY_N2N", "DEBIT", b.walletPaid, null, String.valueOf(b.id), "Ride " + b.id);
        }
    }

    /** Where the booking's driver is now: on the way to the pickup, at it, along the trip, or at the drop. */
    private double[] position(Booking b, long now) {
        double[] pickup = latLng(b.start), drop = b.end == null ? pickup : latLng(b.end);
        switch (b.status) {
            case "accepted":
            case "approaching": {
                double km = Maps.km(b.driverFrom, pickup);
                // The fraction is the time since acceptance over the estimated drive time; a
                // driver already at the pickup counts as there.
                return Maps.along(b.driverFrom, pickup, km == 0 ? 1 : (now - b.acceptedAt) / 1000.0 / maps.seconds(km));
            }
            case "arrived":
                return Maps.along(b.driverFrom, pickup, 1);
            case "started":
                // During the trip the fraction is the time since the start over the booking's
                // estimated seconds.
                return Maps.along(pickup, drop, b.seconds == 0 ? 0 : (now - b.startedAt) / 1000.0 / b.seconds);
            default:
                // Any other status, such as finished or completed, places the driver at the drop.
                return Maps.along(pickup, drop, 1);
        }
    }

    private double[] ferryPosition(FerryRoute route, long now) {
        double total = 0;
        for (int i = 1; i < route.points.length; i++) total += Maps.km(route.points[i - 1], route.points[i]);
        // The position follows the wall clock modulo the loop time: with a 60-minute loop, 15
        // minutes into it and 8 km of route, the boat is 2 km along.
        double left = total * (now % (route.loop_minutes * 60_000L)) / (route.loop_minutes * 60_000.0);
        for (int i = 1; i < route.points.length; i++) {
            double leg = Maps.km(route.points[i - 1], route.points[i]);
            // The legs are walked until the remaining distance falls inside one.
            if (left <= leg) return Maps.along(route.points[i - 1], route.points[i], leg == 0 ? 0 : left / leg);
            left -= leg;
        }
        // Reached only when no leg takes the remaining distance, such as a route with one point;
        // the boat is then at its first point.
        return Maps.along(route.points[0], route.points[0], 0);
    }

    private Driver nearestFree(String category, double[] at) {
        Driver best = null;
        for (Driver d : drivers.values())
            if (d.trip == null && same(d.cab_type, category)
                    && (best == null || Maps.km(at, new double[]{d.lat, d.lng}) < Maps.km(at, new double[]{best.lat, best.lng}))) best = d;
        return best;
    }

    private static void free(Booking b, double[] at) {
        // This needs b.driver to be set; the driver becomes free at the given point.
        b.driver.trip = null;
        b.driver.lat = at[0];
        b.driver.lng = at[1];
    }

    private Map<String, String> push(Booking b, String status, String title, String message) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("action", "trip_status");
        data.put("status", status);
        data.put("order_id", String.valueOf(b.id));
        data.put("customer_id", b.user.id);
        data.put("title", title);
        data.put("message", message);
        // The driver's entry is "driver-" plus the driver id, or empty when no driver holds the
        // trip.
        data.put("driver_fcm", b.driver == null ? "" : "driver-" + b.driver.id);
        data.put("sub_status", "");
        // The push is a copy of data plus pushbody, so the nested data does not contain pushbody
        // itself.
        Map<String, String> push = new LinkedHashMap<>(data);
        // the Huawei push service reads the same fields from pushbody.data
        push.put("pushbody", GSON.toJson(o("messageId", hex(8), "data", data)));
        return push;
    }

    private JsonObject driverJson(Booking b) {
        Driver d = b.driver;
        double[] p = position(b, System.currentTimeMillis());
        return o("id", String.valueOf(d.id), "name", d.name, "phone", d.phone, "cab_type", d.cab_type, "car", d.car,
                "registration_number", d.registration, "company_name", "", "sms_based", 0, "driver_img_link", null,
                "current_location", loc(p), "bearing", p[2], "avg_driver_rating", Math.round(d.rating * 10) / 10.0,
                "taxi_manufacturer", d.manufacturer);
    }

    private JsonObject summary(Booking b) {
        // the list names a live trip "ongoing", as the app's booking list reads it
        String status = List.of("searching", "accepted", "approaching", "arrived", "started").contains(b.status) ? "ongoing" : b.status;
        // The fare shows the settled total once there is one, otherwise the estimate; pickup_time
        // is null, and so left out, until the trip starts.
        return o("id", String.valueOf(b.id), "status", status, "fare", money(b.total > 0 ? b.total : b.fare),
                "start_location", b.start, "end_location", b.end == null ? new JsonObject() : b.end,
                "requested_pickup_time", local(b.requested), "pickup_time", b.startedAt == 0 ? null : iso(b.startedAt),
                "order_mark", capital(b.orderMark), "need_rating", needRating(b), "corporate_status", b.corporateStatus,
                "requested_cab_types", List.of(b.cab.category), "payment_type", b.payment);
    }

    private JsonObject order(Booking b) {
        // A business mark reads as a company booking; any mark other than corporate or business
        // reads as normal.
        String text = b.orderMark.equals("corporate") ? "Corporate Booking" : b.orderMark.equals("business") ? "Company Booking" : "Normal Booking";
        return o("cab", b.driver == null ? null : driverJson(b), "status", b.status, "booking_type_text", text, "waiting_charges", money(b.waiting),
                "actual_fare", money(b.fare), "total_fare", money(b.total > 0 ? b.total : b.fare), "promotion_amount", money(b.promoAmt),
                "start_location", b.start, "end_location", b.end == null ? new JsonObject() : b.end,
                "pickup_time", b.startedAt == 0 ? null : iso(b.startedAt), "requested_pickup_time", local(b.requested),
                "requested_drop_time", local(b.finishedAt > 0 ? b.finishedAt : b.requested + b.seconds * 1000L),
                "estimated_distance", String.format(Locale.US, "%.1f", b.km), "estimated_duration", Maps.minutesText(b.seconds),
                "pay", pay(b), "need_rating", needRating(b), "driver_rating", b.rating);
    }

    private static JsonObject pay(Booking b) {
        // Until settle has run, total is 0, so the cash line shows the estimated fare.
        boolean done = b.total > 0;
        return o("actual_fare", money(done ? b.total : b.fare), "pay_cash", money(done ? b.cashPaid : b.fare),
                "promotion_amount", money(b.promoAmt), "wallets", money(b.walletPaid));
    }

    private static boolean needRating(Booking b) {
        return b.rating == 0 && (b.status.equals("finished") || b.status.equals("completed"));
    }

    private Booking booking(Req r, String id) {
        Booking b = null;
        try {
            // An id that is not a number falls through as no booking.
            b = bookings.get(Long.parseLong(id));
        } catch (RuntimeException ignored) {
            // not a booking id
        }
        // A booking of another user answers the same 404 as a missing one.
        if (b == null || b.user != r.user) throw new Fail(404, "No such booking");
        return b;
    }

    private static void need(Booking b, String... from) {
        // Used by driver(): a wrong order of statuses there is a programming error, not an HTTP
        // answer.
        if (!List.of(from).contains(b.status)) throw new IllegalStateException("booking " + b.id + " is " + b.status);
    }

    private static void need400(Booking b, String message, String... from) {
        // The HTTP form of need, used by the app's own routes.
        if (!List.of(from).contains(b.status)) throw new Fail(400, message);
    }

    // ---- rules over the seed ----

    private int fare(CabType c, double km, int seconds) {
        // For example, base 1500, per_km 500, per_min 50, 4.3 km and 720 seconds give 1500 + 2150
        // + 600 = 4250.
        double f = c.base + c.per_km * km + c.per_min * seconds / 60.0;
        // The fare is rounded to the nearest 100 and raised to the minimum fare: 4250 gives
        // Math.round(42.5) = 43, so 4300.
        return (int) Math.max(c.min_fare, Math.round(f / 100) * 100);
    }

    private int promo(User u, String code, CabType c, long pickupMillis, int status) {
        Promo found = null;
        // Codes are compared trimmed and ignoring case; if two codes match, the last one wins.
        for (Promo p : seed.promotions) if (code != null && p.code.equalsIgnoreCase(code.trim())) found = p;
        if (found == null) throw new Fail(status, "This promo code does not exist");
        // The pickup day is taken in the server's time zone; yyyy-MM-dd strings sort as dates, so
        // both the from and to days are included.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date(pickupMillis));
        if (day.compareTo(found.from) < 0 || day.compareTo(found.to) > 0) throw new Fail(status, "This promo code is not valid on that day");
        boolean applies = false;
        for (String t : found.cab_types) applies |= c != null && same(t, c.category);
        if (!applies) throw new Fail(status, "This promo code is not for " + (c == null ? "this cab type" : c.name));
        // Uses are counted per user from promoUses, which booking raises and cancelling lowers.
        if (u.promoUses.getOrDefault(found.code, 0) >= found.uses_per_user) throw new Fail(status, "You have already used this promo code");
        return found.discount;
    }

    private CabType cabType(String name) {
        // The first matching type is returned; a null name matches none.
        for (CabType c : seed.cab_types) if (name != null && same(c.category, name)) return c;
        return null;
    }

    private static boolean bookable(CabType c, User u) {
        // Ferry types are never bookable, and corporate-only types need a company.
        return !c.ferry && (!c.corporate_only || u.company != null);
    }

    private boolean inArea(double[] at) {
        // Inside or on the circle of radius_km around the seed's area centre, by the Maps.km
        // distance.
        return Maps.km(at, new double[]{seed.service_area.lat, seed.service_area.lng}) <= seed.service_area.radius_km;
    }

    private static double gap(FerryRoute f, double[] at) {
        double best = Double.MAX_VALUE;
        // A route with no points gives Double.MAX_VALUE, so it is never the nearest.
        for (double[] p : f.points) best = Math.min(best, Maps.km(at, p));
        return best;
    }

    /** Cab type names compared as the app does: without spaces, dashes and underscores, ignoring case. */
    private static boolean same(String a, String b) {
        // For example, "Air-Cab" and "air_cab" are the same.
        return a.replaceAll("[ _-]", "").equalsIgnoreCase(b.replaceAll("[ _-]", ""));
    }

    private static JsonArray modes(List<Mode> modes) {
        JsonArray a = new JsonArray();
        for (Mode m : modes) a.add(o("pay_mod_id", m.id, "pay_mod_name", m.name));
        return a;
    }

    // ---- user records ----

    private void notify(User u, String title, String message) {
        Noti n = new Noti();
        // Notification ids come from the shared counter and are cast to int.
        n.id = (int) nextId++;
        n.title = title;
        n.message = message;
        n.created = System.currentTimeMillis();
        u.notis.add(n);
    }

    private static Noti noti(User u, String id) {
        for (Noti n : u.notis) if (String.valueOf(n.id).equals(id)) return n;
        return null;
    }

    private static int unread(User u) {
        int count = 0;
        for (Noti n : u.notis) if (!n.read) count++;
        return count;
    }

    private void txn(User u, String type, String action, long amount, String ref, String tripId, String description) {
        Txn t = new Txn();
        // A missing reference gets a generated one from the shared counter, such as "TX1057".
        t.ref = ref != null ? ref : "TX" + nextId++;
        t.type = type;
        t.action = action;
        t.amount = amount;
        t.tripId = tripId;
        t.description = description;
        t.time = System.currentTimeMillis();
        u.txns.add(t);
    }

    private String imageUrl(User u) {
        // Null without an image, so o() leaves the key out.
        return u.image == null ? null : mapsHost() + "/media/profile-" + u.id;
    }

    private String pin(String pin) {
        // The PIN is checked for form only and returned as given, with its leading zeros kept.
        if (pin == null || !pin.matches("\\d{4,6}")) throw new Fail(400, "A PIN is 4 to 6 digits");
        return pin;
    }

    /** A top-up amount: plain, or 12 digits of minor units as the MPU gateway writes it. */
    private static long amount(String text) {
        if (text == null) return 0;
        text = text.replace(",", "").trim();
        try {
            // Exactly 12 digits are read as minor units, so "000000150000" gives 1500; other text
            // is rounded, so "1,500" gives 1500 and "1500.6" gives 1501.
            return text.matches("\\d{12}") ? Long.parseLong(text) / 100 : Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            // Text that does not parse gives 0, which the minimum top-up check then rejects.
            return 0;
        }
    }

    // ---- helpers ----

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, true));
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, false));
    }

    private static JsonObject ok(String message) {
        return o("status", 1, "message", message);
    }

    /** A JSON object from key, value pairs (null values are left out of the answer). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys sit at even indices and values at odd ones; every value goes through Gson, so
        // lists, arrays and JSON trees all nest as JSON.
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A JSON null counts as missing; a number or boolean comes back as its text.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String first(JsonObject o, String... keys) {
        // The first key with a non-null value wins.
        for (String k : keys) if (s(o, k) != null) return s(o, k);
        return null;
    }

    /** A MyLocation's {lat, lng}, or null when it is missing or (0, 0). */
    private static double[] latLng(JsonObject loc) {
        if (loc == null || !loc.has("latitude") || !loc.has("longitude")) return null;
        double lat = loc.get("latitude").getAsDouble(), lng = loc.get("longitude").getAsDouble();
        // (0, 0) counts as no location.
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    private JsonObject loc(double[] p) {
        // Each point written out also gets an address looked up through maps.
        return o("latitude", p[0], "longitude", p[1], "address", maps.addressOf(p));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty key are skipped, a repeated key keeps its last
            // value, and URLDecoder turns '+' into a space.
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String money(long amount) {
        // Groups thousands with commas, so 1500000 gives "1,500,000".
        return String.format(Locale.US, "%,d", amount);
    }

    private static String capital(String s) {
        // "corporate" gives "Corporate".
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String local(long millis) {
        // Uses the server's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date(millis));
    }

    private static String iso(long millis) {
        // Includes the zone offset, as in +0630.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.UK).format(new Date(millis));
    }

    private static String utc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        // Each digit is drawn on its own, so leading zeros are possible, which is why the result
        // is text.
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        // Two lowercase hex characters per byte, so 8 bytes give 16 characters.
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- state and seed types ----

    private interface Handler {
        /**
         * A null result makes exchange treat the request as an image request.
         */
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean open;

        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            // The path is split the same way as in api(), so {} segments line up with request
            // segments.
            this.parts = path.split("/");
            this.handler = handler;
            this.open = open;
        }
    }

    /**
     * user is null on open routes; query, form and body are never null.
     */
    private static final class Req {
        List<String> params;
        Map<String, String> query, form;
        JsonObject body;
        String token;
        User user;
    }

    /**
     * exchange turns this into a JSON error with code as the HTTP status.
     */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        /**
         * email starts empty rather than null, so equalsIgnoreCase and the format check can run on
         * it.
         */
        String id, phone, name, email = "", pushToken, walletPin, emailCode, pendingEmail;
        boolean emailVerified;
        byte[] image;
        Company company;
        /**
         * Whole currency units; changed only by top-ups and wallet payments.
         */
        long balance;
        /**
         * ferryIn is the open check-in record, or null when the user is not on board.
         */
        JsonObject home, work, ferryIn;
        final List<JsonObject> favourites = new ArrayList<>(), reviews = new ArrayList<>(), attendance = new ArrayList<>();
        final List<Noti> notis = new ArrayList<>();
        final List<Txn> txns = new ArrayList<>();
        /**
         * Promo code to the number of live bookings that used it.
         */
        final Map<String, Integer> promoUses = new HashMap<>();
    }

    private static final class Session {
        User user;
        long expires;
    }

    private static final class Otp {
        String phone, pin;
        long expires;
        /**
         * Wrong tries so far; login drops the PIN when this reaches otp_attempts.
         */
        int attempts;
    }

    private static final class Noti {
        int id;
        String title, message, url;
        long created;
        boolean read;
    }

    private static final class Txn {
        String ref, type, action, tripId, description;
        long amount, time;
    }

    private static final class Booking {
        /**
         * Epoch milliseconds; each time stays 0 until its step happens.
         */
        long id, requested, acceptedAt, arrivedAt, startedAt, finishedAt;
        User user;
        CabType cab;
        JsonObject start, end;
        double km;
        double[] driverFrom;
        /**
         * total, walletPaid and cashPaid are 0 until settle runs, and the checks on total > 0
         * elsewhere rely on that.
         */
        int seconds, fare, waiting, total, promoAmt, walletPaid, cashPaid, rating, corporateStatus;
        boolean later;
        String status, orderMark, payment;
        Promo promo;
        Driver driver;
    }

    /**
     * Gson fills these by field name, so the field names must match the keys in seed.json.
     */
    static final class Seed {
        Config config;
        List<String> call_center;
        Area service_area;
        List<CabType> cab_types;
        List<Service> services;
        List<Mode> payment_modes, business_payment_modes;
        List<Banner> banners;
        List<Promo> promotions;
        List<Driver> drivers;
        List<FerryRoute> ferry_routes;
        List<Company> companies;
        List<JsonObject> chat_suggestions;
        List<Place> places;
    }

    static final class Config {
        int version_code, gmap_char_start, session_days, otp_ttl_seconds, otp_attempts, otp_resend_seconds, nearby_km,
                later_after_minutes, min_top_up, referral_reward;
        double avg_speed_kmh;
        List<Integer> deprecated_list;
        String update_message, direct_download, payment_mode_2c2p, payment_mode_mpu, mpu_path, referral_message;
    }

    static final class Area {
        double lat, lng, radius_km;
    }

    static final class CabType {
        String category, name;
        int base, per_km, per_min, min_fare, wait_per_min, free_wait_min;
        boolean corporate_only, ferry;
    }

    static final class Service {
        String name, category, img;
        boolean in_area;
    }

    static final class Mode {
        int id;
        String name;
    }

    static final class Banner {
        String color, link;
    }

    static final class Promo {
        String code, from, to;
        int discount, uses_per_user;
        List<String> cab_types;
    }

    static final class Driver {
        int id, ratings;
        String name, phone, cab_type, car, manufacturer, registration;
        double rating, lat, lng;
        /**
         * Gson skips transient fields, so the seed never sets a trip; it is null while the driver
         * is free.
         */
        transient Booking trip;
    }

    static final class FerryRoute {
        String id, name, company;
        int driver, loop_minutes;
        /**
         * Each point is a {lat, lng} pair, and the route runs from the first point to the last.
         */
        double[][] points;
    }

    static final class Company {
        String id, name, phone, country_code;
        /**
         * Phones are compared exactly as the user typed them at sign-in.
         */
        List<String> members;
    }

    static final class Place {
        String id, name, township, city, country, country_code;
        double lat, lng;
    }
}
