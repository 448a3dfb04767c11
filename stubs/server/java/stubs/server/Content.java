// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.Accounts.Account;
import stubs.server.Offer.Event;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. Everything else the app reads: configuration, limit configuration and translations,
 * content pages, promotions, the user's notifications (with bonus offers to accept), the
 * distribution server's newer-version check, the shops of the geolocation service, streaming
 * info, and the generic lists of the REST list service.
 */
final class Content {

    private final StubServer server;
    private final Map<Integer, List<Map<String, Object>>> notifications = new HashMap<>();
    /** Notification ids are numbers (the app keeps them as Long). */
    private long nextNotificationId = 1;
    private final Map<String, Long> streamTokens = new HashMap<>();
    private final Map<String, Long> checkInApplications = new HashMap<>();

    Content(StubServer server) {
        this.server = server;
        server.route("GET", "api/v1/configuration", req -> configuration());
        server.route("GET", "api/v1/configuration/limits", req -> limitConfiguration(req.userOrNull()));
        server.route("GET", "api/v1/translations", this::translations);
        server.route("GET", "api/v1/pages/{pageContext}", this::page);
        // The same pages as web pages, for the app's browser (statistics, live score).
        server.route("GET", "pages/{pageContext}", req -> Reply.html(str(pages(req), "html")));
        server.route("GET", "api/v1/promotions", this::promotions);
        server.route("GET", "api/v1/notifications", req -> obj("notifications", notificationsOf(req.user()),
                "unreadCount", unread(req.user())));
        server.route("GET", "api/v1/notifications/promotions", req -> obj("notifications", promotionNotificationsOf(req.user())));
        server.route("GET", "api/v1/notifications/unread-count", req -> obj("count", unread(req.user())));
        server.route("PUT", "api/v1/notifications/read-all", this::readAll);
        server.route("PUT", "api/v1/notifications/state", this::changeState);
        server.route("POST", "api/v1/distribution/new-version", this::newVersion);
        server.route("POST", "api/v1/geolocation/location", this::location);
        server.route("POST", "api/v1/geolocation/info/{id}", this::shopInfo);
        server.route("GET", "api/v1/geolocation/places", this::places);
        server.route("GET", "odds_json_group.json", req -> obj("events", streamEvents(false)));
        server.route("GET", "arenastream/token", this::streamToken);
        server.route("GET", "arenastream/events", req -> obj("events", streamEvents(true)));
        server.route("GET", "arenastream/events/{eventId}", this::streamForEvent);
        server.route("GET", "api/v1/streaming/sport/{sportId}", this::betRadarStreams);
        server.route("GET", "api/v1/streaming/{streamId}", this::streamByEvent);
        // Every stream file gets the same fixed HLS playlist, whatever its name or token. It has
        // only the header tags and an end tag, with no media segments, so a player finds nothing
        // to play. A real live event's stream would list media segments.
        server.route("GET", "stream/{file}", req -> new Reply(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-ENDLIST\n", Map.of()));
        server.route("GET", "api/v1/registration/configuration", req -> server.data.getAsJsonObject("registrationConfiguration"));
        server.route("GET", "api/v1/navigation", this::navigation);
        server.route("POST", "api/v1/casino/promotions/progress/sync", req -> {
            List<Object> progress = casinoPromotionProgress(req.user());
            server.sockets.promotionProgressChanged(req.user(), progress);
            return progress;
        });
        // The account menu's entries; the start reads them for guests too.
        server.route("GET", "api/v1/account/navigation", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : StubServer.array(server.data, "accountNavigation")) out.add(obj("orderItem", out.size() + 1, "internalUrl", e.getAsString()));
            return out;
        });
        server.route("GET", "api/v1/configuration/firebase", req -> obj("topics", topics(req)));
        server.route("GET", "api/v1/configuration/app-gallery", req -> obj("topics", topics(req)));
        server.route("GET", "api/v1/configuration/bank", req -> obj("id", 1, "maxNumberOfBankAccounts",
                server.data.get("maxNumberOfBankAccounts").getAsInt(), "enableDeletionOfSavedBankAccounts", true,
                "listOfBanks", server.data.get("banks")));
        server.route("GET", "api/v1/checkin/application/{appId}", this::checkInApplication);
        registerLists();
    }

    /**
     * The user's progress in each casino promotion: one takes part from the first deposit of at least its
     * minimum, for its valid days; the progress is the casino turnover since then against the deposit.
     */
    List<Object> casinoPromotionProgress(Account a) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : StubServer.array(server.data, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "type").startsWith("CASINO") || (p.get("verifiedOnly").getAsBoolean() && !a.verified)) continue;
            Map<String, Object> deposit = a.transactions.stream().filter(t -> t.get("type").equals("DEPOSIT")
                    && (double) t.get("amount") >= p.get("minDeposit").getAsDouble()).reduce((x, y) -> y).orElse(null);
            if (deposit == null) continue;
            long start = (long) deposit.get("time");
            long until = start + p.get("validDays").getAsLong() * 86_400_000L;
            double turnover = -a.transactions.stream().filter(t -> ((String) t.get("type")).startsWith("CASINO")
                    && (long) t.get("time") >= start).mapToDouble(t -> Math.min(0, (double) t.get("amount"))).sum();
            double progress = Math.min(100, Math.round(turnover / (double) deposit.get("amount") * 10000) / 100.0);
            out.add(obj("playerPromotionId", a.accountId + "-" + p.get("id").getAsInt(), "accountId", a.accountId,
                    "promotionStatus", progress >= 100 ? "COMPLETED" : until < server.now() ? "EXPIRED" : "ACTIVE",
                    "promotionState", until < server.now() ? "FINISHED" : "RUNNING", "promotionId", p.get("id").getAsInt(),
                    "promotionName", str(p, "name"), "participationStartedTime", start, "participationUntilTime", until,
                    "rolloverCount", 1, "participationPercentageProgress", progress, "participationReleasedFunds",
                    progress >= 100 ? deposit.get("amount") : 0.0, "bonusAmount", p.get("maxBonus").getAsDouble(), "currency", a.currency));
        }
        return out;
    }

    /**
     * The side menu: the app's pages from the data file (the bottom bar's tabs; an item's id is the
     * app's id of its page; one may have its own category, as the favourite leagues', after the
     * sports), then one item per sport with events to offer. Captions and category titles are in the
     * request's language where the data file's navigationCaptions has them, else as written.
     */
    private Object navigation(Req req) {
        JsonObject captions = server.data.getAsJsonObject("navigationCaptions").getAsJsonObject(String.valueOf(req.language()));
        java.util.function.UnaryOperator<String> caption = text -> captions != null && captions.has(text) ? str(captions, text) : text;
        List<Object> out = new ArrayList<>();
        for (JsonElement e : StubServer.array(server.data, "navigation")) {
            JsonObject j = e.getAsJsonObject();
            out.add(obj("itemId", str(j, "itemId"), "caption", caption.apply(str(j, "caption")), "imageSvg", "", "imagePdf", "", "regionIconName", "",
                    "type", str(j, "type"), "categoryId", j.has("categoryId") ? str(j, "categoryId") : "PAGES",
                    "categoryOrder", j.has("categoryOrder") ? j.get("categoryOrder").getAsInt() : 1, "categoryTitle", j.has("categoryTitle") ? caption.apply(str(j, "categoryTitle")) : "", "categoryDisplay", "LIST", "itemOrder", out.size() + 1,
                    "isVisible", true, "internalUrl", str(j, "internalUrl"), "casinoPageId", num(j, "casinoPageId"),
                    // A link item's page (type LOCATION), on this server.
                    "externalUrl", j.has("externalUrl") ? server.baseUrl() + str(j, "externalUrl") : null,
                    "pageId", Integer.parseInt(str(j, "itemId")),
                    "index", out.size(), "isSelected", out.isEmpty(), "isTab", !j.has("isTab") || j.get("isTab").getAsBoolean(), "flags", List.of()));
        }
        for (Offer.Sport s : server.offer.sports.values()) {
            if (server.offer.events.values().stream().noneMatch(e -> e.sport == s && !server.offer.state(e).equals("FINISHED"))) continue;
            out.add(obj("itemId", "sport-" + s.id(), "caption", caption.apply(s.name()), "imageSvg", "", "imagePdf", "", "regionIconName", "",
                    "type", "SPORT", "sportId", s.id(), "categoryId", "SPORTS",
                    "categoryOrder", 2, "categoryTitle", caption.apply("Sports"), "categoryDisplay", "LIST", "itemOrder", s.standardOrder(),
                    "isVisible", true, "index", out.size(), "flags", List.of()));
        }
        // In the side menu's order: by category (the pages, the sports, then what comes after them).
        out.sort(Comparator.comparingInt(item -> (int) ((Map<?, ?>) item).get("categoryOrder")));
        return out;
    }

    /** Everyone's topic, the topic of the request's language, and the guests' or the users' topic. */
    private List<String> topics(Req req) {
        String lang = req.language() != null ? req.language() : str(server.data.getAsJsonObject("configuration"), "defaultLanguage");
        return List.of("all", "lang-" + lang, req.userOrNull() == null ? "guests" : "users");
    }

    /** An identity check runs for checkInMinutes after it is first asked about, then approves and verifies the user. */
    private Object checkInApplication(Req req) {
        Account a = req.user();
        // Every application is approved once checkInMinutes have passed since it was first asked
        // about here, whatever was submitted. Nothing about the user or any document is checked,
        // unlike a real identity check.
        long since = checkInApplications.computeIfAbsent(req.param("appId"), id -> server.now());
        if (server.now() - since < server.data.get("checkInMinutes").getAsLong() * 60_000L) {
            return obj("processingState", "processing", "overallResult", null);
        }
        a.verified = true;
        return obj("processingState", "done", "overallResult", obj("status", "approved"));
    }

    // Configuration, translations, pages, promotions

    private Object configuration() {
        String base = server.baseUrl();
        String latest = String.valueOf(server.data.get("latestAppVersion").getAsInt());
        return StubServer.with(server.data.getAsJsonObject("configuration"), "androidFooterUrl", base + "api/v1/pages/responsible-gaming", "androidCasinoLobbyURL", base + "casino/casino",
                "androidCasinoPageSlider2", server.casino.homeSlider(), "shareAndroidApp", base + "download", "bankTransferStyleCSS", null,
                "registrationTermsAndConditionsUrl", base + "api/v1/pages/terms", "peruvianCityAdjustments", false,
                "peruvianCityListUrl", null, "googlePlaceAndroidApiKey", null, "googlePlaceAPICountryList", "rs",
                "googleAutocompleteTypes", "address", "googleUpdateVersion", latest, "googleUpdateLink", base + "download",
                "huaweiUpdateVersion", latest, "huaweiUpdateLink", base + "download", "backupUpdateVersion", latest,
                "backupUpdateLink", base + "download", "mcConfig", null, "personalInfoOnRegistraionRegex", "^[\\p{L} '-]{2,40}$",
                "streetOnRegistrationRegex", "^[\\p{L}0-9 .,/-]{3,60}$",
                "statisticsUrl", base + "pages/statistics", "liveScoreUrl", base + "pages/live-score");
    }

    private Object limitConfiguration(Account a) {
        return StubServer.with(server.data.getAsJsonObject("limitConfiguration"), "id", 1,
                "balanceLimits", List.of(obj("currency", a != null ? a.currency : server.data.get("currency"))));
    }

    /** The texts of ?language=, else of the Accept-Language or token locale, else of the default language. */
    private Object translations(Req req) {
        JsonObject all = server.data.getAsJsonObject("translations");
        String lang = req.q("language") != null ? req.q("language").toLowerCase() : req.language();
        if (lang == null || !all.has(lang)) lang = str(server.data.getAsJsonObject("configuration"), "defaultLanguage");
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(lang).entrySet()) {
            list.add(obj("key", e.getKey(), "translation", e.getValue().getAsString()));
        }
        return obj("language", lang, "translations", list);
    }

    private JsonObject pages(Req req) {
        JsonObject p = server.data.getAsJsonObject("pages").getAsJsonObject(req.param("pageContext"));
        if (p == null) throw StubServer.notFound("Page " + req.param("pageContext"));
        return p;
    }

    private Object page(Req req) {
        JsonObject p = pages(req);
        return obj("pageContext", req.param("pageContext"), "title", str(p, "title"), "html", str(p, "html"),
                "language", req.language());
    }

    private Object promotions(Req req) {
        Account a = req.userOrNull();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : StubServer.array(server.data, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            long validUntil = (a == null ? server.now() : a.createTime) + p.get("validDays").getAsLong() * 86_400_000L;
            out.add(StubServer.with(p, "validUntil", validUntil,
                    "eligible", a != null && (a.verified || !p.get("verifiedOnly").getAsBoolean()) && validUntil > server.now()));
        }
        return out;
    }

    // Notifications

    /**
     * The account's notifications about promotions: its bonus offers, and a pop-up for each
     * promotion of the data file the account may take, sent on the first read after it can.
     */
    private List<Map<String, Object>> promotionNotificationsOf(Account a) {
        List<Map<String, Object>> list = notificationsOf(a);
        for (JsonElement e : StubServer.array(server.data, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            String bulkId = "promotion-" + p.get("id").getAsLong();
            boolean eligible = (a.verified || !p.get("verifiedOnly").getAsBoolean())
                    && a.createTime + p.get("validDays").getAsLong() * 86_400_000L > server.now();
            if (eligible && list.stream().noneMatch(n -> bulkId.equals(n.get("bulkId")))) {
                notify(a, "POPUP", str(p, "name"), str(p, "description"), 0, 0, bulkId);
            }
        }
        return list.stream().filter(n -> PROMOTION_TYPES.contains((String) n.get("type")) && !(boolean) n.get("hidden")).toList();
    }

    private static final Set<String> PROMOTION_TYPES = Set.of("BONUS", "POPUP");

    /** Adds a notification for the account; amount is a bonus offered when type is BONUS. */
    void notify(Account a, String type, String headline, String body, double amount) {
        notify(a, type, headline, body, amount, 0, null);
    }

    private void notify(Account a, String type, String headline, String body, double amount, long acceptHours, String bulkId) {
        long now = server.now();
        notificationsOf(a).add(0, obj("id", String.valueOf(nextNotificationId++), "casinoPromotionId", null, "bulkId", bulkId,
                "accountId", a.accountId, "acceptDeadline", acceptHours > 0 ? now + acceptHours * 3_600_000L : 0L,
                "expireDeadline", now + 30L * 86_400_000L, "headline", headline, "body", body, "sentTime", now,
                "amount", amount, "currency", a.currency, "companyId", 1, "companyIds", List.of(1), "marketId", 1,
                "marketIds", List.of(1), "betshopId", 0, "betshopIds", List.of(), "scheduledTime", now,
                "status", "NEW", "cancelTime", 0L,
                "isPending", type.equals("BONUS"), "attachment", "", "definitionId", type.toLowerCase(),
                "name", headline, "active", true, "hidden", false, "type", type));
    }

    /** The account's notifications, newest first; the welcome ones are sent on the first read. */
    private List<Map<String, Object>> notificationsOf(Account a) {
        List<Map<String, Object>> list = notifications.get(a.accountId);
        if (list == null) {
            list = new ArrayList<>();
            notifications.put(a.accountId, list);
            for (JsonElement e : StubServer.array(server.data, "welcomeNotifications")) {
                JsonObject n = e.getAsJsonObject();
                notify(a, str(n, "type"), str(n, "headline"), str(n, "body"), num(n, "amount"), n.get("acceptHours").getAsLong(),
                        "welcome-" + str(n, "type").toLowerCase()); // each its own bulk: a bulk's change acts on all of it
            }
        }
        long now = server.now();
        for (Map<String, Object> n : list) {
            if ((boolean) n.get("isPending") && (long) n.get("acceptDeadline") < now) {
                n.put("isPending", false);
                n.put("status", "EXPIRED");
            }
        }
        return list;
    }

    private long unread(Account a) {
        return notificationsOf(a).stream().filter(n -> n.get("status").equals("NEW") && !(boolean) n.get("hidden")).count();
    }

    private Object readAll(Req req) {
        for (Map<String, Object> n : notificationsOf(req.user())) {
            if (n.get("status").equals("NEW")) n.put("status", "SEEN");
        }
        return Reply.empty();
    }

    /** action SEEN (or READ), ACCEPT (a pending bonus offer: credits the bonus), DECLINE (or REJECT) or DELETE; a bulkId acts on its whole bulk. */
    private Object changeState(Req req) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        String id = str(body, "notificationId");
        String bulkId = str(body, "bulkId");
        String action = String.valueOf(str(body, "action")).toUpperCase();
        boolean override = body.has("overrideOtherBonuses") && !body.get("overrideOtherBonuses").isJsonNull()
                && body.get("overrideOtherBonuses").getAsBoolean();
        List<Map<String, Object>> targets = notificationsOf(a).stream()
                .filter(n -> n.get("id").equals(id) || (bulkId != null && bulkId.equals(n.get("bulkId")))).toList();
        if (targets.isEmpty()) throw StubServer.notFound("Notification " + id);
        for (Map<String, Object> n : targets) {
            switch (action) {
                case "SEEN", "READ" -> {
                    if (n.get("status").equals("NEW")) n.put("status", "SEEN");
                }
                case "ACCEPT" -> {
                    if (!(boolean) n.get("isPending")) throw fail(400, "OFFER_NOT_PENDING", "The offer is no longer open");
                    if (!a.verified) throw fail(400, "ONLY_VERIFIED_PLAYERS_CAN_PLAY_FOR_BONUS", "Verify the account to take a bonus");
                    if (a.bonus > 0 && !override) throw fail(400, "OTHER_BONUS_ACTIVE", "Another bonus is active");
                    a.bonus = StubServer.money((override ? 0 : a.bonus) + (double) n.get("amount"));
                    n.put("isPending", false);
                    n.put("status", "ACCEPTED");
                }
                case "DECLINE", "REJECT" -> {
                    if (!(boolean) n.get("isPending")) throw fail(400, "OFFER_NOT_PENDING", "The offer is no longer open");
                    n.put("isPending", false);
                    n.put("status", "DECLINED");
                }
                case "DELETE" -> n.put("hidden", true);
                default -> throw fail(400, "UNKNOWN_ACTION", "Unknown action " + action);
            }
        }
        return Reply.empty();
    }

    // Distribution and geolocation

    private Object newVersion(Req req) {
        JsonObject body = req.jsonObject();
        String app = str(body, "applicationId");
        Double version = num(body, "version");
        if (app == null || app.isBlank() || version == null) throw fail(400, "BAD_REQUEST", "applicationId and version are required");
        int latest = server.data.get("latestAppVersion").getAsInt();
        return obj("applicationId", app, "currentVersion", version.intValue(), "latestVersion", latest,
                "newVersionAvailable", version.intValue() < latest,
                "downloadUrl", version.intValue() < latest ? server.baseUrl() + "download/" + app + "-" + latest + ".apk" : null);
    }

    /**
     * Any non-blank userId and password pass. They are never compared with an account here, so the
     * geolocation endpoints accept made-up credentials.
     */
    private static void checkCredentials(Map<String, String> form) {
        if (form.getOrDefault("userId", "").isBlank() || form.getOrDefault("password", "").isBlank()) throw StubServer.unauthorized();
    }

    private List<JsonObject> shops(double lat, double lon) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StubServer.array(server.data, "shops")) {
            JsonObject s = e.getAsJsonObject();
            double dLat = Math.toRadians(num(s, "latitude") - lat), dLon = Math.toRadians(num(s, "longitude") - lon);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(s, "latitude"))) * Math.pow(Math.sin(dLon / 2), 2);
            out.add(StubServer.with(s, "distanceKm", Math.round(12742 * Math.asin(Math.sqrt(h)) * 10) / 10.0));
        }
        out.sort(Comparator.comparingDouble(m -> m.get("distanceKm").getAsDouble()));
        return out;
    }

    private static double coordinate(String value, String name) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw fail(400, "BAD_REQUEST", name + " must be a number");
        }
    }

    private Object location(Req req) {
        Map<String, String> form = req.form();
        checkCredentials(form);
        List<JsonObject> shops = shops(coordinate(form.get("latitude"), "latitude"), coordinate(form.get("longitude"), "longitude"));
        String shopId = form.get("idShop");
        JsonObject shop = shopId == null || shopId.isBlank() ? shops.get(0)
                : shops.stream().filter(s -> s.get("id").getAsString().equals(shopId)).findFirst()
                .orElseThrow(() -> StubServer.notFound("Shop " + shopId));
        return obj("language", form.get("idLanguage"), "shop", shop, "nearest", shops.get(0));
    }

    private Object shopInfo(Req req) {
        checkCredentials(req.form());
        return shops(0, 0).stream().filter(s -> s.get("id").getAsString().equals(req.param("id"))).findFirst()
                .map(s -> { s.remove("distanceKm"); return s; })
                .orElseThrow(() -> StubServer.notFound("Shop " + req.param("id")));
    }

    private Object places(Req req) {
        String id = req.q("id");
        return shops(coordinate(req.q("latitude"), "latitude"), coordinate(req.q("longitude"), "longitude")).stream()
                .filter(s -> id == null ? s.get("distanceKm").getAsDouble() <= 50 : s.get("id").getAsString().equals(id)).toList();
    }

    // Streaming

    private List<Object> streamEvents(boolean liveOnly) {
        List<Object> out = new ArrayList<>();
        for (Event e : server.offer.events.values()) {
            String state = server.offer.state(e);
            if (!e.stream || state.equals("FINISHED") || (liveOnly && !state.equals("LIVE"))) continue;
            out.add(obj("eventId", e.id, "sportId", e.sport.id(), "home", e.home, "away", e.away, "startTime", e.start,
                    "isLive", state.equals("LIVE"), "streamAvailable", state.equals("LIVE")));
        }
        return out;
    }

    private Object streamToken(Req req) {
        String token = UUID.randomUUID().toString();
        long expiresAt = server.now() + 600_000;
        streamTokens.put(token, expiresAt);
        return obj("token", token, "expiresAt", expiresAt);
    }

    private Object streamForEvent(Req req) {
        Long expiresAt = streamTokens.get(String.valueOf(req.q("token")));
        if (expiresAt == null || expiresAt <= server.now()) throw StubServer.unauthorized();
        Event e = server.offer.event(req.longParam("eventId"));
        return obj("eventId", e.id, "url", streamUrl(e, req.q("token")));
    }

    /** The stream of a live event that has one, under a stream token. */
    private String streamUrl(Event e, String token) {
        if (!e.stream || !server.offer.isLive(e)) throw StubServer.notFound("Stream of event " + e.id);
        return server.baseUrl() + "stream/" + e.id + ".m3u8?token=" + token;
    }

    /** The stream of an event (the stream id is the event id) for a signed-in user, under a new stream token. */
    private Object streamByEvent(Req req) {
        Account a = req.user();
        if (req.q("username") != null && !req.q("username").equalsIgnoreCase(a.username)) throw StubServer.unauthorized();
        Event e = server.offer.event(req.longParam("streamId"));
        String token = (String) ((Map<?, ?>) streamToken(req)).get("token");
        return obj("url", streamUrl(e, token));
    }

    /** The sport's events that have a stream and have not finished, by their bet radar match id. */
    private List<Object> betRadarStreams(Req req) {
        long sportId = req.longParam("sportId");
        List<Object> out = new ArrayList<>();
        for (Event e : server.offer.events.values()) {
            if (e.stream && !e.outright && e.sport.id() == sportId && !server.offer.state(e).equals("FINISHED")) {
                out.add(obj("betRadarId", Offer.betRadarId(e), "streamId", e.id));
            }
        }
        return out;
    }

    // The REST list service

    private void registerLists() {
        server.route("GET", "api/v1/records", req -> req.user().transactions);
        server.route("GET", "api/v1/entries", req -> notificationsOf(req.user()));
        server.route("GET", "api/v1/items", req -> items(null));
        server.route("GET", "api/v1/items/{key}", req -> items(req.param("key")));
        server.route("GET", "api/v1/summary", req -> obj("sports", server.offer.sports.size(),
                "events", server.offer.events.values().stream().filter(e -> !server.offer.state(e).equals("FINISHED")).count(),
                "liveEvents", server.offer.events.values().stream().filter(server.offer::isLive).count(),
                "casinoGames", server.data.getAsJsonObject("casino").getAsJsonArray("games").size(),
                "promotions", server.data.getAsJsonArray("promotions").size()));
        server.route("GET", "api/v1/details", req -> obj("service", "stub", "baseUrl", server.baseUrl(), "time", server.now(),
                "currency", server.data.get("currency"),
                "languages", server.data.getAsJsonObject("translations").keySet()));
        server.route("GET", "api/v1/overview", req -> server.offer.events.values().stream().filter(server.offer::isLive)
                .map(this::eventLine).toList());
        server.route("GET", "api/v1/updates", req -> {
            long since = req.qLong("since", 0);
            return server.offer.events.values().stream().filter(e -> e.changedAt > since || e.start > since && e.start <= server.now())
                    .map(this::eventLine).toList();
        });
        server.route("GET", "api/v1/listing", req -> server.offer.events.values().stream()
                .filter(e -> server.offer.state(e).equals("NOT_STARTED")).sorted(Comparator.comparingLong(e -> e.start))
                .map(this::eventLine).toList());
        server.route("GET", "api/v1/catalog", req -> server.data.getAsJsonObject("casino").getAsJsonArray("games").asList().stream()
                .map(g -> obj("gameId", g.getAsJsonObject().get("gameId").getAsInt(), "name", str(g.getAsJsonObject(), "name"),
                        "category", str(g.getAsJsonObject(), "category"))).toList());
    }

    private Map<String, Object> eventLine(Event e) {
        int[] score = e.outright || server.offer.state(e).equals("NOT_STARTED") ? null : server.offer.score(e);
        return obj("eventId", e.id, "name", e.away == null ? e.home : e.home + " - " + e.away, "sport", e.sport.name(),
                "startTime", e.start, "state", server.offer.state(e), "score", score == null ? null : score[0] + ":" + score[1],
                "changedAt", e.changedAt);
    }

    private Object items(String key) {
        JsonObject items = server.data.getAsJsonObject("items");
        if (key == null) {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : items.entrySet()) {
                out.add(obj("key", e.getKey(), "title", str(e.getValue().getAsJsonObject(), "title")));
            }
            return out;
        }
        JsonObject item = items.getAsJsonObject(key);
        if (item == null) throw StubServer.notFound("Item " + key);
        return obj("key", key, "title", str(item, "title"), "text", str(item, "text"));
    }
}
