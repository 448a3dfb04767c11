// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.StubServer.Req;

import java.util.*;
import java.util.function.Predicate;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. The sports offer from the data file: sports, regions, leagues, events with their games
 * (markets) and selections (odds). An event starts at its start time, is live for its sport's
 * duration and then finishes. Each event's final score is drawn once from a generator seeded with
 * its id and weighted by its odds; the live score is the part of it reached so far, and the games
 * are resolved from the final score. Live odds move on every delta call that returns the event.
 */
final class Offer {

    record Sport(long id, String name, int duration, double meanTotal, boolean draws, int standardOrder, int liveOrder,
                 JsonArray gameGroups) {}

    record Region(long id, long sportId, String name, String iconName, int order) {}

    record League(long id, Region region, String name, int order) {}

    static final class Market {
        long gameId;
        Event event;
        long templateId;
        String kind, name;
        Double line;
        int order;
        final List<Sel> sels = new ArrayList<>();
    }

    static final class Sel {
        String id;
        Market market;
        String name;
        double basePrice, lastPrice;
        int order;
    }

    static final class Event {
        long id;
        Sport sport;
        League league;
        String home, away;
        long start;
        boolean outright, top, stream;
        final List<Market> markets = new ArrayList<>();
        double[] homeScoring, awayScoring;
        int winnerIndex, tick;
        long changedAt;

        long end() { return start + sport.duration() * 60_000L; }
    }

    private static final int PAGE_SIZE = 10;
    private final StubServer server;
    final Map<Long, Sport> sports = new LinkedHashMap<>();
    final Map<Long, Region> regions = new LinkedHashMap<>();
    final Map<Long, League> leagues = new LinkedHashMap<>();
    final Map<Long, Event> events = new LinkedHashMap<>();
    private final Map<String, Sel> selections = new LinkedHashMap<>();

    Offer(StubServer server) {
        this.server = server;
        JsonObject d = server.data;
        for (JsonElement e : StubServer.array(d, "sports")) {
            JsonObject j = e.getAsJsonObject();
            sports.put(j.get("id").getAsLong(), new Sport(j.get("id").getAsLong(), str(j, "name"), j.get("durationMinutes").getAsInt(),
                    j.get("meanTotal").getAsDouble(), j.get("draws").getAsBoolean(), j.get("standardOrderIndex").getAsInt(),
                    j.get("liveOrderIndex").getAsInt(), j.getAsJsonArray("gameGroups")));
        }
        for (JsonElement e : StubServer.array(d, "regions")) {
            JsonObject j = e.getAsJsonObject();
            regions.put(j.get("id").getAsLong(), new Region(j.get("id").getAsLong(), j.get("sportId").getAsLong(), str(j, "name"),
                    str(j, "iconName"), j.get("orderNumber").getAsInt()));
        }
        for (JsonElement e : StubServer.array(d, "leagues")) {
            JsonObject j = e.getAsJsonObject();
            leagues.put(j.get("id").getAsLong(), new League(j.get("id").getAsLong(), regions.get(j.get("regionId").getAsLong()),
                    str(j, "name"), j.get("orderNumber").getAsInt()));
        }
        for (JsonElement e : StubServer.array(d, "events")) load(e.getAsJsonObject());

        // A signed-in player's favourite leagues come marked.
        server.route("GET", "api/v1/sports", req -> {
            Accounts.Account a = req.userOrNull();
            Set<Long> favourites = a == null ? Set.of() : a.favouriteLeagues.keySet();
            return sports.values().stream().map(s -> sportJson(s, favourites)).toList();
        });
        server.route("GET", "api/v1/sports/top", req -> topSports());
        server.route("GET", "api/v1/menu", req -> menu());
        server.route("GET", "api/v1/events/delta", req -> delta(req, e -> true));
        server.route("GET", "api/v1/events/{eventId}", req -> eventDetailsJson(event(req.longParam("eventId"))));
        server.route("GET", "api/v1/sports/{sportId}/events/delta", req -> delta(req, inSport(req)));
        server.route("GET", "api/v1/sports/{sportId}/events", req -> page(req, inSport(req)));
        server.route("GET", "api/v1/sports/{sportId}/regions/{regionId}/events/delta",
                req -> delta(req, inSport(req).and(e -> e.league.region().id() == req.longParam("regionId"))));
        server.route("GET", "api/v1/sports/{sportId}/regions/{regionId}/events",
                req -> page(req, inSport(req).and(e -> e.league.region().id() == req.longParam("regionId"))));
        server.route("GET", "api/v1/sports/{sportId}/regions/{regionId}/leagues/{leagueId}/events",
                req -> page(req, inSport(req).and(e -> e.league.id() == req.longParam("leagueId"))));
        server.route("GET", "api/v1/sports/{sportId}/leagues/{leagueId}/events/delta",
                req -> delta(req, inSport(req).and(e -> e.league.id() == req.longParam("leagueId"))));
        server.route("GET", "api/v1/sports/{sportId}/outrights", req -> outrights(req, e -> true));
        server.route("GET", "api/v1/sports/{sportId}/regions/{regionId}/leagues/{leagueId}/outrights",
                req -> outrights(req, e -> e.league.id() == req.longParam("leagueId")));
        server.route("GET", "api/v1/sports/{sportId}/search", this::search);
        server.route("GET", "api/v1/live/summary", req -> liveSummary());
        server.route("GET", "api/v1/live/top", req -> live(e -> e.top || e.stream).stream().limit(5).map(this::eventJson).toList());
        server.route("GET", "api/v1/live/delta", req -> liveDelta(req, e -> true));
        server.route("GET", "api/v1/live/sports/{sportId}/delta", req -> liveDelta(req, inSport(req)));
        server.route("GET", "api/v1/live/sports/{sportId}", this::liveBySport);
        server.route("GET", "api/v1/live/favorites/delta", req -> {
            List<Long> ids = req.qLongs("eventIds");
            return liveDelta(req, e -> ids.contains(e.id));
        });
    }

    private void load(JsonObject j) {
        Event e = new Event();
        e.id = j.get("id").getAsLong();
        e.league = leagues.get(j.get("leagueId").getAsLong());
        e.sport = sports.get(e.league.region().sportId());
        e.home = str(j, "home");
        e.away = str(j, "away");
        e.start = server.now() + j.get("startsInMinutes").getAsLong() * 60_000L;
        e.outright = j.has("outright") && j.get("outright").getAsBoolean();
        e.top = j.has("top") && j.get("top").getAsBoolean();
        e.stream = j.has("stream") && j.get("stream").getAsBoolean();
        e.changedAt = server.now();
        int order = 0;
        for (JsonElement me : j.getAsJsonArray("markets")) {
            JsonObject mj = me.getAsJsonObject();
            Market m = new Market();
            m.event = e;
            m.order = ++order;
            m.gameId = e.id * 100 + order;
            m.templateId = mj.get("templateId").getAsLong();
            m.kind = str(mj, "kind");
            m.name = str(mj, "name");
            m.line = StubServer.num(mj, "line");
            int selOrder = 0;
            for (JsonElement se : mj.getAsJsonArray("selections")) {
                JsonArray sj = se.getAsJsonArray();
                Sel s = new Sel();
                s.market = m;
                s.order = ++selOrder;
                s.id = String.valueOf(m.gameId * 10 + selOrder);
                s.name = sj.get(0).getAsString();
                s.basePrice = sj.get(1).getAsDouble();
                s.lastPrice = s.basePrice;
                m.sels.add(s);
                selections.put(s.id, s);
            }
            e.markets.add(m);
        }
        drawResult(e);
        events.put(e.id, e);
    }

    /** Draws the final score (or the outright winner) once, weighted by the odds. */
    private void drawResult(Event e) {
        Random rnd = new Random(e.id * 7919L);
        Market first = e.markets.get(0);
        if (first.kind.equals("OUTRIGHT")) {
            double total = first.sels.stream().mapToDouble(s -> 1 / s.basePrice).sum();
            double pick = rnd.nextDouble() * total;
            for (Sel s : first.sels) {
                pick -= 1 / s.basePrice;
                e.winnerIndex = s.order;
                if (pick <= 0) break;
            }
            return;
        }
        double pHome = 1 / first.sels.get(0).basePrice;
        double pAway = 1 / first.sels.get(first.sels.size() - 1).basePrice;
        double share = pHome / (pHome + pAway);
        double mean = e.markets.stream().filter(m -> m.kind.equals("OU")).map(m -> m.line).findFirst().orElse(e.sport.meanTotal());
        if (mean >= 20) share = 0.5 + (share - 0.5) * 0.25;
        int home = draw(mean * share, rnd);
        int away = draw(mean * (1 - share), rnd);
        if (home == away && !e.sport.draws()) {
            if (share >= 0.5) home++;
            else away++;
        }
        e.homeScoring = scoringTimes(home, rnd);
        e.awayScoring = scoringTimes(away, rnd);
    }

    private static int draw(double mean, Random rnd) {
        if (mean >= 20) return Math.max(0, (int) Math.round(mean + rnd.nextGaussian() * Math.sqrt(mean) * 0.8));
        int k = 0;
        double p = Math.exp(-mean), sum = p, u = rnd.nextDouble();
        while (u > sum) {
            k++;
            p *= mean / k;
            sum += p;
        }
        return k;
    }

    /** The moments (fractions of the match) at which each point is scored; a little before the end. */
    private static double[] scoringTimes(int points, Random rnd) {
        double[] times = new double[points];
        for (int i = 0; i < points; i++) times[i] = rnd.nextDouble() * 0.98;
        Arrays.sort(times);
        return times;
    }

    // State, score, prices and results

    String state(Event e) {
        long now = server.now();
        return now < e.start ? "NOT_STARTED" : now < e.end() ? "LIVE" : "FINISHED";
    }

    boolean isLive(Event e) { return !e.outright && state(e).equals("LIVE"); }

    private double progress(Event e) {
        return Math.min(1, Math.max(0, (server.now() - e.start) / (double) (e.end() - e.start)));
    }

    int[] score(Event e) {
        double f = progress(e);
        return new int[]{(int) Arrays.stream(e.homeScoring).filter(t -> t < f).count(),
                (int) Arrays.stream(e.awayScoring).filter(t -> t < f).count()};
    }

    /** The price now: the data file's price before the start, moving with every delta tick while live. */
    double price(Sel s) {
        Event e = s.market.event;
        if (!isLive(e)) return s.basePrice;
        double wave = Math.sin(e.tick * 1.3 + s.order * 2.1 + e.id % 7) * 0.08;
        return Math.max(1.01, Math.round(s.basePrice * (1 + wave) * 100) / 100.0);
    }

    /** Whether a selection won: null while its event has not finished. */
    Boolean won(Sel s) {
        Event e = s.market.event;
        if (!state(e).equals("FINISHED")) return null;
        if (s.market.kind.equals("OUTRIGHT")) return s.order == e.winnerIndex;
        return wins(s, e.homeScoring.length, e.awayScoring.length);
    }

    /** Whether a selection of a match wins at the final score h:a. */
    static boolean wins(Sel s, int h, int a) {
        Market m = s.market;
        return switch (m.kind) {
            case "1X2" -> s.order == 1 ? h > a : s.order == 2 ? h == a : h < a;
            case "12" -> s.order == 1 ? h > a : a > h;
            case "OU" -> s.order == 1 ? h + a > m.line : h + a < m.line;
            case "BTTS" -> s.order == 1 == (h > 0 && a > 0);
            case "HANDICAP" -> s.order == 1 ? h + m.line > a : h + m.line < a;
            default -> false;
        };
    }

    /**
     * The chance that all of [sels] (of the match e) win: the final scores drawn as drawResult
     * draws them, each score's chance summed where every selection wins.
     */
    double chance(Event e, List<Sel> sels) {
        Market first = e.markets.get(0);
        double pHome = 1 / first.sels.get(0).basePrice, pAway = 1 / first.sels.get(first.sels.size() - 1).basePrice;
        double mean = e.markets.stream().filter(m -> m.kind.equals("OU")).map(m -> m.line).findFirst().orElse(e.sport.meanTotal());
        double homeMean = mean * pHome / (pHome + pAway), awayMean = mean - homeMean, sum = 0;
        int max = (int) (mean * 3) + 10;
        for (int h = 0; h <= max; h++) {
            for (int a = 0; a <= max; a++) {
                final int hh = h, aa = a;
                if (sels.stream().allMatch(s -> wins(s, hh, aa))) sum += poisson(homeMean, h) * poisson(awayMean, a);
            }
        }
        return sum;
    }

    private static double poisson(double mean, int k) {
        double p = Math.exp(-mean);
        for (int i = 1; i <= k; i++) p *= mean / i;
        return p;
    }

    Sel selection(String id) { return selections.get(id); }

    Event event(long id) {
        Event e = events.get(id);
        if (e == null) throw StubServer.notFound("Event " + id);
        return e;
    }

    // JSON

    private Map<String, Object> sportJson(Sport s, Set<Long> favourites) {
        List<Object> regionList = new ArrayList<>();
        for (Region r : regions.values()) {
            if (r.sportId() != s.id()) continue;
            List<Object> leagueList = new ArrayList<>();
            for (League l : leagues.values()) {
                if (l.region() != r) continue;
                Map<String, Object> league = leagueJson(l);
                league.put("favoriteLeague", favourites.contains(l.id()));
                leagueList.add(league);
            }
            regionList.add(obj("id", r.id(), "name", r.name(), "sportId", s.id(), "iconName", r.iconName(),
                    "orderNumber", r.order(), "outrightOrder", r.order(),
                    "isOutright", count(e -> e.league.region() == r && e.outright) > 0, "leagues", leagueList));
        }
        int standard = count(e -> e.sport == s && !e.outright && state(e).equals("NOT_STARTED"));
        int live = count(e -> e.sport == s && isLive(e));
        return obj("id", s.id(), "name", s.name(), "eventCount", standard, "liveOrderIndex", live > 0 ? s.liveOrder() : -1,
                "standardOrderIndex", standard > 0 ? s.standardOrder() : -1, "showStandardSport", standard > 0,
                "regions", regionList, "standardActive", standard > 0, "liveActive", live > 0,
                "onlyOutrightLive", false, "onlyOutrightStandard", standard == 0 && count(e -> e.sport == s && e.outright) > 0,
                "totalEventCount", count(e -> e.sport == s && !state(e).equals("FINISHED")));
    }

    /** The event's match id at the bet radar service (streams are looked up by it). */
    static long betRadarId(Event e) { return 40_000_000L + e.id; }

    Map<String, Object> leagueJson(League l) {
        return obj("id", l.id(), "name", l.name(), "eventCount", count(e -> e.league == l && !e.outright),
                "regionId", l.region().id(), "sportId", l.region().sportId(), "orderNumber", l.order(), "outrightOrder", l.order(),
                "isOutright", count(e -> e.league == l && e.outright) > 0);
    }

    Map<String, Object> eventJson(Event e) {
        String state = state(e);
        List<Object> games = new ArrayList<>();
        for (Market m : e.markets) {
            List<Object> sels = new ArrayList<>();
            for (Sel s : m.sels) {
                double price = price(s);
                Boolean won = won(s);
                sels.add(obj("id", s.id, "selectionId", Long.parseLong(s.id), "name", s.name, "price", price,
                        "displayOrder", s.order, "gameId", m.gameId, "eventId", e.id,
                        "oddsChange", Double.compare(price, s.lastPrice),
                        "state", won == null ? "ACTIVE" : won ? "WON" : "LOST", "eventState", state, "gameName", m.name,
                        "gameTemplateId", m.templateId, "ou", "OU".equals(m.kind) ? m.line : null,
                        "handicap", "HANDICAP".equals(m.kind) ? m.line : null));
                s.lastPrice = price;
            }
            games.add(obj("gameId", m.gameId, "eventId", e.id, "templateId", m.templateId, "gameName", m.name,
                    "outrightId", e.outright ? String.valueOf(e.id) : null, "orderNumber", m.order,
                    "hasOverUnderHandicap", m.line != null, "overUnderHandicapValue", m.line, "selections", sels));
        }
        Map<String, Object> json = obj("id", e.id, "sportId", e.sport.id(), "sportName", e.sport.name(),
                "regionId", e.league.region().id(), "regionName", e.league.region().name(), "leagueId", e.league.id(),
                "leagueName", e.league.name(), "home", e.home, "away", e.away,
                "name", e.away == null ? e.home : e.home + " - " + e.away, "startTime", e.start,
                // The app offers the events in state ACTIVE (its lists read only those), before and while live.
                "state", state.equals("FINISHED") ? "FINISHED" : "ACTIVE",
                "isLive", isLive(e), "isOutright", e.outright, "isTopStandard", e.top && state.equals("NOT_STARTED"),
                "matchTrackerAvailable", e.stream ? 1 : 0, "streamAvailable", e.stream, "lastChange", e.changedAt,
                "betRadar", e.outright ? null : obj("type", "match", "betRadarId", betRadarId(e)));
        if (!e.outright && !state.equals("NOT_STARTED")) {
            int[] sc = score(e);
            json.put("result", obj("home", sc[0], "away", sc[1], "matchTime",
                    state.equals("LIVE") ? (int) (progress(e) * e.sport.duration()) + "'" : "FT"));
        }
        json.put("groups", games);
        return json;
    }

    /** The event with its sport's market groups (each a name and the templates of its markets). */
    private Map<String, Object> eventDetailsJson(Event e) {
        Map<String, Object> json = eventJson(e);
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : e.sport.gameGroups()) {
            JsonObject j = g.getAsJsonObject();
            groups.add(obj("id", e.sport.id() + "-" + str(j, "name"), "key", str(j, "name"), "sportId", e.sport.id(),
                    "groupName", str(j, "name"), "templateIds", j.get("templateIds"), "displayOrder", groups.size() + 1));
        }
        json.put("gameGroups", groups);
        return json;
    }

    // Lists

    private Predicate<Event> inSport(Req req) {
        long sportId = req.longParam("sportId");
        // -1 is every sport, as home asks for the live events of all sports.
        return e -> sportId == -1 || e.sport.id() == sportId;
    }

    private int count(Predicate<Event> p) { return (int) events.values().stream().filter(p).count(); }

    private List<Event> live(Predicate<Event> p) {
        return events.values().stream().filter(e -> isLive(e) && p.test(e))
                .sorted(Comparator.comparingInt((Event e) -> e.sport.liveOrder()).thenComparingLong(e -> e.start)).toList();
    }

    /** Prematch events of a scope, one page; filter LEAGUE orders by league, else by time; hourFilter is a count of hours. */
    private Object page(Req req, Predicate<Event> p) {
        long hours = req.q("hourFilter") != null && req.q("hourFilter").matches("\\d+") ? Long.parseLong(req.q("hourFilter")) : 0;
        long until = hours > 0 ? server.now() + hours * 3_600_000L : Long.MAX_VALUE;
        Comparator<Event> order = "LEAGUE".equals(req.q("filter"))
                ? Comparator.comparingInt((Event e) -> e.league.order()).thenComparingLong(e -> e.start)
                : Comparator.comparingLong((Event e) -> e.start);
        List<Event> list = events.values().stream()
                .filter(e -> !e.outright && state(e).equals("NOT_STARTED") && e.start <= until && p.test(e)).sorted(order).toList();
        return pageOf(list, (int) req.qLong("page", 0));
    }

    private Map<String, Object> pageOf(List<Event> list, int page) {
        int from = Math.min(list.size(), Math.max(0, page) * PAGE_SIZE);
        int to = Math.min(list.size(), from + PAGE_SIZE);
        int pages = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return obj("content", list.subList(from, to).stream().map(this::eventJson).toList(), "number", page,
                "size", PAGE_SIZE, "totalElements", list.size(), "totalPages", pages, "last", page >= pages - 1);
    }

    private Object outrights(Req req, Predicate<Event> p) {
        long sportId = req.longParam("sportId");
        return events.values().stream().filter(e -> e.outright && e.sport.id() == sportId && p.test(e)
                && !state(e).equals("FINISHED")).map(this::eventJson).toList();
    }

    private Object search(Req req) {
        String term = req.q("term") == null ? "" : req.q("term").trim().toLowerCase();
        long sportId = req.longParam("sportId");
        if (term.length() < 2) throw StubServer.fail(400, "SEARCH_TERM_TOO_SHORT", "Search for at least 2 characters");
        List<Event> list = events.values().stream()
                .filter(e -> (sportId == 0 || e.sport.id() == sportId) && !state(e).equals("FINISHED"))
                .filter(e -> (e.home + " " + e.away + " " + e.league.name()).toLowerCase().contains(term))
                .sorted(Comparator.comparingLong(e -> e.start)).toList();
        return pageOf(list, (int) req.qLong("page", 0));
    }

    private Object topSports() {
        return sports.values().stream().sorted(Comparator.comparingInt(Sport::standardOrder))
                .map(s -> obj("sportId", s.id(), "name", s.name(), "orderIndex", s.standardOrder(),
                        "eventCount", count(e -> e.sport == s && !state(e).equals("FINISHED"))))
                .filter(m -> (int) m.get("eventCount") > 0).toList();
    }

    private Object menu() {
        List<Object> out = new ArrayList<>();
        for (Sport s : sports.values()) {
            out.add(obj("sportId", s.id(), "name", s.name(),
                    "eventCount", count(e -> e.sport == s && !e.outright && state(e).equals("NOT_STARTED")),
                    "liveEventCount", count(e -> e.sport == s && isLive(e)),
                    "outrightCount", count(e -> e.sport == s && e.outright && !state(e).equals("FINISHED"))));
        }
        return out;
    }

    private Object liveSummary() {
        List<Object> perSport = new ArrayList<>();
        for (Sport s : sports.values()) {
            int n = count(e -> e.sport == s && isLive(e));
            if (n > 0) perSport.add(obj("sportId", s.id(), "name", s.name(), "eventCount", n, "orderIndex", s.liveOrder()));
        }
        return obj("totalEvents", count(this::isLive), "sports", perSport);
    }

    private Object liveBySport(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Event> list = live(inSport(req));
        for (League l : leagues.values()) {
            List<Object> content = list.stream().filter(e -> e.league == l).map(this::eventJson).map(m -> (Object) m).toList();
            if (!content.isEmpty()) out.put(String.valueOf(l.id()), obj("content", content, "offset", 0, "total", content.size()));
        }
        return out;
    }

    /**
     * The events of a scope that changed after milliseconds: those that started or finished since,
     * and every live one, whose odds move now. An empty eventIds means the whole scope.
     */
    private Object delta(Req req, Predicate<Event> scope) {
        List<Long> ids = req.qLongs("eventIds");
        return changed(req.qLong("milliseconds", 0), scope.and(e -> ids.isEmpty() || ids.contains(e.id)));
    }

    private Object liveDelta(Req req, Predicate<Event> scope) {
        long since = req.qLong("milliseconds", 0);
        return changed(since, scope.and(e -> !e.outright && (isLive(e) || (e.end() > since && e.end() <= server.now()))));
    }

    private List<Object> changed(long since, Predicate<Event> p) {
        long now = server.now();
        List<Object> out = new ArrayList<>();
        for (Event e : events.values()) {
            if (!p.test(e)) continue;
            boolean live = isLive(e);
            boolean stateChanged = (e.start > since && e.start <= now) || (e.end() > since && e.end() <= now);
            if (!live && !stateChanged && e.changedAt <= since) continue;
            if (live) {
                e.tick++;
                e.changedAt = now;
            }
            out.add(eventJson(e));
        }
        return out;
    }
}
