// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.Accounts.Account;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.util.*;
import java.util.function.Predicate;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. The casino from the data file: pages with their sections, games, providers, tags and
 * categories; the user's favourites; and game launches, whose URLs point back at this server
 * (casino/play/{session}, a plain page naming the game, mode and balance; its bet, in real mode, debits
 * the stake, and its win credits the amount).
 */
final class Casino {

    private record Launch(int gameId, Integer accountId, String mode, long time) {}

    private final StubServer server;
    private final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> providers = new LinkedHashMap<>();
    private final List<JsonObject> pages = new ArrayList<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, Launch> launches = new HashMap<>();

    Casino(StubServer server) {
        this.server = server;
        JsonObject casino = server.data.getAsJsonObject("casino");
        for (JsonElement e : StubServer.array(casino, "games")) games.put(e.getAsJsonObject().get("gameId").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : StubServer.array(casino, "providers")) {
            providers.put(e.getAsJsonObject().get("providerId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : StubServer.array(casino, "pages")) pages.add(e.getAsJsonObject());
        server.route("GET", "api/v1/casino/pages", req -> pagesJson());
        server.route("GET", "api/v1/casino/banners/{slider}", this::banners);
        server.route("GET", "api/v1/casino/home", this::home);
        server.route("GET", "api/v1/casino/pages/{casinoPageId}/sections", req -> pageSections(page(req)));
        server.route("GET", "api/v1/casino/sections", this::sectionsByType);
        server.route("GET", "api/v1/casino/pages/{casinoPageId}/sections/{sectionId}/games", this::sectionGames);
        server.route("GET", "api/v1/casino/pages/{casinoPageId}/games", this::pageGames);
        server.route("GET", "api/v1/casino/games", this::allGames);
        server.route("GET", "api/v1/casino/games/search", this::search);
        server.route("GET", "api/v1/casino/tags/{tagName}/games",
                req -> slice(req, g -> array(g, "tags").contains(req.param("tagName").toLowerCase()), List.of()));
        server.route("GET", "api/v1/casino/providers", req -> providersJson());
        server.route("GET", "api/v1/casino/groups", req -> counted("tag", games.values().stream().flatMap(g -> array(g, "tags").stream()).toList()));
        server.route("GET", "api/v1/casino/categories", req -> counted("category", games.values().stream().map(g -> str(g, "category")).toList()));
        server.route("GET", "api/v1/casino/lobbies", req -> lobbies());
        server.route("GET", "api/v1/casino/favourites", req -> favouritesJson(req.user()));
        server.route("POST", "api/v1/casino/favourites", req -> favourite(req, true));
        server.route("POST", "api/v1/casino/favourites/remove", req -> favourite(req, false));
        server.route("POST", "api/v1/casino/launch", this::launchPost);
        server.route("GET", "api/v1/casino/games/{gameId}/launch", this::launchGet);
        server.route("GET", "casino/play/{session}", this::play);
        server.route("POST", "casino/play/{session}/bet", req -> book(req, "CASINO_BET", -Double.parseDouble(req.q("stake"))));
        server.route("POST", "casino/play/{session}/win", req -> book(req, "CASINO_WIN", Double.parseDouble(req.q("amount"))));
        server.route("GET", "casino/images/{gameId}.svg", this::image);
    }

    private static List<String> array(JsonObject json, String key) {
        return StubServer.array(json, key).asList().stream().map(JsonElement::getAsString).toList();
    }

    private JsonObject game(int id) {
        JsonObject g = games.get(id);
        if (g == null) throw StubServer.notFound("Game " + id);
        return g;
    }

    private JsonObject page(Req req) {
        long id = req.longParam("casinoPageId");
        return pages.stream().filter(p -> p.get("casinoPageId").getAsLong() == id).findFirst()
                .orElseThrow(() -> StubServer.notFound("Casino page " + id));
    }

    private Map<String, Object> gameJson(JsonObject g, int order, Account a) {
        int id = g.get("gameId").getAsInt();
        JsonObject provider = providers.get(g.get("casinoProviderId").getAsInt());
        return obj("gameId", id, "name", str(g, "name"), "images", List.of(server.baseUrl() + "casino/images/" + id + ".svg"),
                "favourite", a != null && favourites.getOrDefault(a.accountId, Set.of()).contains(id),
                "casinoProviderName", str(provider, "providerName"), "casinoProviderId", provider.get("providerId").getAsInt(),
                "minBet", num(g, "minBet"), "maxBet", num(g, "maxBet"), "lines", g.get("lines").getAsInt(),
                "funMode", g.get("funMode").getAsBoolean(), "displayOrder", order, "rtp", num(g, "rtp"),
                "isIncludedInPromotion", array(g, "tags").contains("new"), "category", str(g, "category"), "tags", array(g, "tags"));
    }

    /** One slice (size, offset) of the games that pass, in the order given or the data file's. */
    private Object slice(Req req, Predicate<JsonObject> p, List<Integer> order) {
        List<JsonObject> list = (order.isEmpty() ? new ArrayList<>(games.keySet()) : order).stream()
                .map(games::get).filter(p).toList();
        int offset = (int) Math.min(list.size(), Math.max(0, req.qLong("offset", 0)));
        int size = (int) Math.max(1, req.qLong("size", 20));
        Account a = req.userOrNull();
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < Math.min(list.size(), offset + size); i++) out.add(gameJson(list.get(i), i + 1, a));
        return obj("games", out, "offset", offset, "size", size, "total", list.size());
    }

    private Object pagesJson() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            JsonObject p = pages.get(i);
            out.add(obj("casinoPageId", p.get("casinoPageId").getAsInt(), "casinoNavigationItemType", "PAGE", "name", str(p, "name"),
                    "url", server.baseUrl() + "casino/" + str(p, "internalUrl"), "casinoGameId", 0, "image", null,
                    "displayOrder", i + 1, "index", i, "isSelected", i == 0, "internalUrl", str(p, "internalUrl"),
                    "displayOnPages", List.of(p.get("casinoPageId").getAsInt())));
        }
        return out;
    }

    /** The slider of the casino home: the first page's. */
    String homeSlider() { return pages.isEmpty() ? null : str(pages.get(0), "internalUrl"); }

    /**
     * The banners of a page's slider (the slider is the page's internalUrl): one per game of the
     * page's slider-layout sections, in each of the app's languages; a tap opens the game.
     */
    private Object banners(Req req) {
        String slider = req.param("slider");
        JsonObject page = pages.stream().filter(p -> slider.equals(str(p, "internalUrl"))).findFirst()
                .orElseThrow(() -> StubServer.notFound("Slider " + slider));
        JsonObject config = server.data.getAsJsonObject("configuration");
        List<String> languages = new ArrayList<>(List.of(str(config, "defaultLanguage")));
        languages.addAll(array(config, "additionalLanguages"));
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : StubServer.array(page, "sections")) {
            JsonObject s = e.getAsJsonObject();
            if ("SLIDER".equals(str(s, "casinoPageSectionLayoutType"))) s.getAsJsonArray("gameIds").forEach(id -> ids.add(id.getAsInt()));
        }
        List<Object> out = new ArrayList<>();
        for (int l = 0; l < languages.size(); l++) {
            int order = 0;
            for (int gameId : ids) {
                game(gameId);
                out.add(obj("id", gameId * 100 + l, "language", languages.get(l), "image", server.baseUrl() + "casino/images/" + gameId + ".svg",
                        "order", ++order, "eventGroup", slider, "eventLink", String.valueOf(gameId)));
            }
        }
        return out;
    }

    /** The casino home: the pages as its navigation, and the games of the first page's game sections. */
    private Object home(Req req) {
        List<Object> navigation = new ArrayList<>();
        for (Object o : (List<?>) pagesJson()) {
            Map<?, ?> p = (Map<?, ?>) o;
            int pageId = (int) p.get("casinoPageId");
            navigation.add(obj("id", String.valueOf(pageId), "casinoNavigationItemType", p.get("casinoNavigationItemType"),
                    "name", p.get("name"), "url", p.get("url"), "image", server.baseUrl() + "casino/images/" + firstGame(pageId) + ".svg",
                    "slugUrl", p.get("internalUrl"), "casinoPageId", pageId, "casinoGameId", 0, "displayOrder", p.get("displayOrder"),
                    "parentCasinoPageId", 0, "parentType", 0));
        }
        List<Object> games = new ArrayList<>();
        if (!pages.isEmpty()) {
            JsonObject page = pages.get(0);
            for (Object o : (List<?>) sections(page)) {
                Map<?, ?> s = (Map<?, ?>) o;
                if (!"GAMES".equals(s.get("casinoPageSectionType"))) continue;
                JsonObject raw = StubServer.array(page, "sections").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(j -> j.get("sectionId").getAsInt() == (int) s.get("sectionId")).findFirst().orElseThrow();
                int order = 0;
                for (JsonElement id : raw.getAsJsonArray("gameIds")) {
                    Map<String, Object> g = gameJson(game(id.getAsInt()), ++order, req.userOrNull());
                    g.putAll(obj("sectionId", s.get("sectionId"), "sectionDisplayOrder", s.get("displayOrder"),
                            "sectionName", s.get("sectionName"), "pageId", page.get("casinoPageId").getAsInt()));
                    games.add(g);
                }
            }
        }
        return obj("homeCasinoNavigation", navigation, "games", games);
    }

    private int firstGame(int pageId) {
        JsonObject page = pages.stream().filter(p -> p.get("casinoPageId").getAsInt() == pageId).findFirst().orElseThrow();
        return StubServer.array(page, "sections").get(0).getAsJsonObject().getAsJsonArray("gameIds").get(0).getAsInt();
    }

    private Object sections(JsonObject page) {
        List<Object> out = new ArrayList<>();
        int order = 0;
        for (JsonElement e : StubServer.array(page, "sections")) {
            JsonObject s = e.getAsJsonObject();
            out.add(obj("sectionId", s.get("sectionId").getAsInt(), "sectionName", str(s, "sectionName"),
                    "casinoPageSectionType", str(s, "casinoPageSectionType"),
                    "casinoPageSectionLayoutType", str(s, "casinoPageSectionLayoutType"),
                    "numberOfGames", s.getAsJsonArray("gameIds").size(), "displayOrder", ++order,
                    "pageId", page.get("casinoPageId").getAsInt(), "isCasinoSearchContent", false));
        }
        return out;
    }

    /** A page's sections and the providers of its games, which the page can be filtered by. */
    private Object pageSections(JsonObject page) {
        Set<Integer> ids = new TreeSet<>();
        for (JsonElement e : StubServer.array(page, "sections")) {
            e.getAsJsonObject().getAsJsonArray("gameIds").forEach(id -> ids.add(game(id.getAsInt()).get("casinoProviderId").getAsInt()));
        }
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject p = providers.get(id);
            out.add(obj("providerId", id, "providerName", str(p, "providerName"), "slugUrl", str(p, "slugUrl"),
                    "pageId", page.get("casinoPageId").getAsInt(), "isSelected", false));
        }
        return obj("sections", sections(page), "providers", out);
    }

    /** The sections of one type on every page, each with its games. */
    private Object sectionsByType(Req req) {
        List<Object> out = new ArrayList<>();
        for (JsonObject page : pages) {
            for (Object o : (List<?>) sections(page)) {
                @SuppressWarnings("unchecked") Map<String, Object> s = (Map<String, Object>) o;
                if (!s.get("casinoPageSectionType").equals(req.q("casinoPageSectionType"))) continue;
                JsonObject raw = StubServer.array(page, "sections").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(j -> j.get("sectionId").getAsInt() == (int) s.get("sectionId")).findFirst().orElseThrow();
                List<Object> games = new ArrayList<>();
                for (JsonElement id : raw.getAsJsonArray("gameIds")) games.add(gameJson(this.games.get(id.getAsInt()), games.size(), req.userOrNull()));
                s.put("games", games);
                out.add(s);
            }
        }
        return out;
    }

    private Object sectionGames(Req req) {
        JsonObject page = page(req);
        long sectionId = req.longParam("sectionId");
        JsonObject section = StubServer.array(page, "sections").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(s -> s.get("sectionId").getAsLong() == sectionId).findFirst()
                .orElseThrow(() -> StubServer.notFound("Section " + sectionId));
        List<Integer> ids = section.getAsJsonArray("gameIds").asList().stream().map(JsonElement::getAsInt).toList();
        List<Long> providerIds = req.qLongs("casinoProviders");
        return slice(req, g -> providerIds.isEmpty() || providerIds.contains(g.get("casinoProviderId").getAsLong()), ids);
    }

    private Object pageGames(Req req) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement s : StubServer.array(page(req), "sections")) {
            s.getAsJsonObject().getAsJsonArray("gameIds").forEach(id -> ids.add(id.getAsInt()));
        }
        List<Long> providerIds = req.qLongs("casinoProvidersIds");
        return slice(req, g -> providerIds.isEmpty() || providerIds.contains(g.get("casinoProviderId").getAsLong()), new ArrayList<>(ids));
    }

    private Object allGames(Req req) {
        String category = req.q("category");
        long provider = req.qLong("providerId", -1);
        return slice(req, g -> (category == null || category.equalsIgnoreCase(str(g, "category")))
                && (provider < 0 || g.get("casinoProviderId").getAsLong() == provider), List.of());
    }

    private Object search(Req req) {
        String term = req.q("term") == null ? "" : req.q("term").trim().toLowerCase();
        if (term.length() < 2) throw fail(400, "SEARCH_TERM_TOO_SHORT", "Search for at least 2 characters");
        return slice(req, g -> (str(g, "name") + " " + str(providers.get(g.get("casinoProviderId").getAsInt()), "providerName"))
                .toLowerCase().contains(term), List.of());
    }

    private Object providersJson() {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : providers.values()) {
            int id = p.get("providerId").getAsInt();
            out.add(obj("providerId", id, "providerName", str(p, "providerName"), "slugUrl", str(p, "slugUrl"),
                    "numberOfGames", games.values().stream().filter(g -> g.get("casinoProviderId").getAsInt() == id).count()));
        }
        return out;
    }

    private Object counted(String key, List<String> values) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        values.forEach(v -> counts.merge(v, 1, Integer::sum));
        List<Object> out = new ArrayList<>();
        counts.forEach((name, n) -> out.add(obj(key, name, "name", name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase(),
                "numberOfGames", n)));
        return out;
    }

    private Object lobbies() {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : pages) {
            out.add(obj("casinoPageId", p.get("casinoPageId").getAsInt(), "name", str(p, "name"),
                    "url", server.baseUrl() + "casino/" + str(p, "internalUrl"), "sections", sections(p)));
        }
        return out;
    }

    private Object favouritesJson(Account a) {
        List<Object> out = new ArrayList<>();
        int order = 0;
        for (int id : favourites.getOrDefault(a.accountId, Set.of())) out.add(gameJson(games.get(id), ++order, a));
        return out;
    }

    private Object favourite(Req req, boolean add) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        Double gameId = num(body, "gameId");
        if (gameId == null) throw fail(400, "BAD_REQUEST", "gameId is required");
        game(gameId.intValue());
        Set<Integer> set = favourites.computeIfAbsent(a.accountId, k -> new LinkedHashSet<>());
        if (add) set.add(gameId.intValue());
        else if (!set.remove(gameId.intValue())) throw StubServer.notFound("Favourite " + gameId.intValue());
        return favouritesJson(a);
    }

    // Launching

    private Object launch(Req req, int gameId, String mode, String wallet) {
        JsonObject g = game(gameId);
        Account a = req.userOrNull();
        if ("FUN".equalsIgnoreCase(mode)) {
            if (!g.get("funMode").getAsBoolean()) throw fail(400, "FUN_MODE_NOT_AVAILABLE", str(g, "name") + " has no fun mode");
        } else {
            if (a == null) throw StubServer.unauthorized();
            boolean bonus = wallet != null && wallet.toUpperCase().contains("BONUS");
            if (bonus && !a.verified) {
                throw fail(400, "ONLY_VERIFIED_PLAYERS_CAN_PLAY_FOR_CASINO_BONUS", "Verify the account to play for the bonus");
            }
            if ((bonus ? a.casinoPromo + a.bonus : a.standard) < num(g, "minBet")) {
                throw fail(400, "INSUFFICIENT_FUNDS", "The minimum bet is " + num(g, "minBet"));
            }
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        String realMode = "FUN".equalsIgnoreCase(mode) ? "FUN" : "REAL";
        launches.put(session, new Launch(gameId, a == null ? null : a.accountId, realMode, server.now()));
        return obj("url", server.baseUrl() + "casino/play/" + session, "gameId", gameId, "casinoGameMode", realMode,
                "sessionId", session);
    }

    private Object launchPost(Req req) {
        JsonObject body = req.jsonObject();
        Double gameId = num(body, "casinoGameId");
        if (gameId == null) throw fail(400, "BAD_REQUEST", "casinoGameId is required");
        Double providerId = num(body, "casinoProviderId");
        if (providerId != null && game(gameId.intValue()).get("casinoProviderId").getAsInt() != providerId.intValue()) {
            throw fail(400, "PROVIDER_MISMATCH", "The game is not from provider " + providerId.intValue());
        }
        return launch(req, gameId.intValue(), str(body, "casinoGameMode"), str(body, "wallet"));
    }

    private Object launchGet(Req req) {
        return launch(req, (int) req.longParam("gameId"), "FUN".equalsIgnoreCase(req.q("launchType")) ? "FUN" : "REAL", null);
    }

    private Object play(Req req) {
        Launch l = launches.get(req.param("session"));
        if (l == null) throw StubServer.notFound("Game session");
        JsonObject g = games.get(l.gameId());
        String balance = l.accountId() == null ? "fun credits: 10000" :
                "balance: " + server.accounts.byId(l.accountId()).standard;
        return Reply.html("<!doctype html><html><head><title>" + str(g, "name") + "</title></head><body><h1>" + str(g, "name")
                + "</h1><p>Stand-in game, " + l.mode() + " mode, " + balance + "</p></body></html>");
    }

    /** A stake the game page bets (a debit) or a win it pays (a credit) in real mode, on the player's balance. */
    private Object book(Req req, String type, double amount) {
        Launch l = launches.get(req.param("session"));
        if (l == null || l.accountId() == null || !"REAL".equals(l.mode())) throw StubServer.notFound("Game session");
        Accounts.Account a = server.accounts.byId(l.accountId());
        return server.accounts.post(a, type, amount, str(games.get(l.gameId()), "name"));
    }

    private Object image(Req req) {
        int id = (int) req.longParam("gameId");
        JsonObject g = game(id);
        String hue = String.valueOf(Math.floorMod(id * 47, 360));
        return new Reply(200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"320\" height=\"200\">"
                + "<rect width=\"100%\" height=\"100%\" fill=\"hsl(" + hue + ",60%,40%)\"/><text x=\"20\" y=\"110\" "
                + "font-size=\"28\" fill=\"white\">" + str(g, "name") + "</text></svg>", Map.of());
    }
}
