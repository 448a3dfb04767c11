// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.StubServer.Req;

import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. The virtual games: Lucky Six (a round every luckySixRoundMinutes draws luckySixDrawn of
 * luckySixBalls numbers, with a small and a big bonus position) and virtual races (a round every
 * raceRoundMinutes runs each race type of the data file). A round's event id is its start time
 * divided by the round length (a race adds its type's index plus one times a thousand million); its outcome is a
 * random draw seeded by the data file's seed and the round's start time, so every read of a round
 * gives the same result. Picks on a round that has not started go on the session's ticket slip:
 * a round's games are eventId * 10 + 1 (Lucky Six: one to six numbers; a race: the winner) and, for a
 * race, eventId * 10 + 2 on, one for each of its race type's games (forecast and tricast, in order or in
 * any order: the first two or three runners; the race rounds list them with their templates, each with a
 * selection per runner in start order; a pick names runners by name or by that order, from 1). Keno rounds (one every kenoRoundMinutes, an
 * event id of KENO_ID_STEP plus the round) take one to six of the same numbers on game eventId * 10 + 1;
 * a number game's pick carries its game's price (luckySixPrice, kenoPrice);
 * a Keno round lists its other games (kenoOtherGames) after it. A pick's selectionId is "eventId_gameId_values"
 * (the app reads the event id before the first "_"); sent again to the slip's selections, it takes the pick off.
 */
final class Virtuals {

    private static final long RACE_ID_STEP = 1_000_000_000L;
    private static final long KENO_ID_STEP = 100_000_000L;

    private final StubServer server;
    private final JsonObject config;
    private final long luckySixMillis, raceMillis, kenoMillis;
    private final int balls, drawn, resultRounds;

    Virtuals(StubServer server) {
        this.server = server;
        config = server.data.getAsJsonObject("virtuals");
        luckySixMillis = config.get("luckySixRoundMinutes").getAsLong() * 60_000L;
        raceMillis = config.get("raceRoundMinutes").getAsLong() * 60_000L;
        kenoMillis = config.get("kenoRoundMinutes").getAsLong() * 60_000L;
        balls = config.get("luckySixBalls").getAsInt();
        drawn = config.get("luckySixDrawn").getAsInt();
        resultRounds = config.get("resultRounds").getAsInt();
        server.route("GET", "api/v1/virtuals/lucky-six/results", req -> luckySixResults());
        server.route("GET", "api/v1/virtuals/galve-bex/results", req -> raceResults());
        server.route("POST", "api/v1/virtuals/ticket", this::addToTicket);
        server.route("GET", "api/v1/virtuals/events", req -> luckySixRounds());
    }

    /** The Lucky Six rounds that have not started yet, soonest first, each with its game (eventId * 10 + 1). */
    private Object luckySixRounds() {
        List<Object> out = new ArrayList<>();
        long next = server.now() / luckySixMillis + 1;
        for (long r = next; r < next + config.get("upcomingRounds").getAsInt(); r++) {
            out.add(obj("id", r, "code", String.valueOf(r), "drawId", drawId(r), "state", "ACTIVE", "subtype", "LUCKY6",
                    "startTime", r * luckySixMillis, "games", List.of(obj("gameId", r * 10 + 1, "eventId", r,
                    "templateId", config.get("luckySixTemplateId").getAsLong(), "gameName", "Lucky Six", "orderNumber", 1,
                    "hasOverUnderHandicap", false))));
        }
        next = server.now() / kenoMillis + 1;
        for (long r = next; r < next + config.get("upcomingRounds").getAsInt(); r++) {
            long id = KENO_ID_STEP + r, template = config.get("kenoTemplateId").getAsLong();
            List<Object> games = new ArrayList<>(List.of(obj("gameId", id * 10 + 1, "eventId", id, "templateId", template,
                    "gameName", "Keno", "orderNumber", 1, "hasOverUnderHandicap", false)));
            List<JsonElement> others = config.getAsJsonArray("kenoOtherGames").asList();
            for (int i = 0; i < others.size(); i++) {
                games.add(obj("gameId", id * 10 + 2 + i, "eventId", id, "templateId", template + 1 + i,
                        "gameName", others.get(i).getAsString(), "orderNumber", 2 + i, "hasOverUnderHandicap", false));
            }
            out.add(obj("id", id, "code", String.valueOf(id), "drawId", drawId(id), "state", "ACTIVE", "subtype", "KENO",
                    "startTime", r * kenoMillis, "games", games));
        }
        next = server.now() / raceMillis + 1;
        for (int type = 0; type < config.getAsJsonArray("races").size(); type++) {
            for (long r = next; r < next + config.get("upcomingRounds").getAsInt(); r++) {
                long id = (type + 1) * RACE_ID_STEP + r;
                List<JsonElement> runners = race(type).getAsJsonArray("runners").asList();
                List<Object> games = new ArrayList<>();
                for (int g = 0; g < race(type).getAsJsonArray("games").size(); g++) {
                    JsonObject game = race(type).getAsJsonArray("games").get(g).getAsJsonObject();
                    List<Object> selections = new ArrayList<>();
                    for (int i = 0; i < runners.size(); i++) {
                        selections.add(obj("id", (id * 10 + 2 + g) + "-" + (i + 1), "name", runners.get(i).getAsString(), "displayOrder", i + 1));
                    }
                    games.add(obj("gameId", id * 10 + 2 + g, "eventId", id, "templateId", game.get("templateId").getAsLong(),
                            "gameName", str(game, "name"), "orderNumber", g + 1, "hasOverUnderHandicap", false, "selections", selections));
                }
                out.add(obj("id", id, "code", String.valueOf(id), "drawId", drawId(id), "state", "ACTIVE",
                        "subtype", str(race(type), "subtype"), "startTime", r * raceMillis, "games", games));
            }
        }
        return out;
    }

    private Random draw(long startTime) { return new Random(config.get("seed").getAsLong() * 31 + startTime); }

    /** The drawn numbers of a Lucky Six round, in drawing order, and its two bonus positions (1-based). */
    private List<Integer> luckySixDraw(long startTime, int[] bonuses) {
        List<Integer> all = new ArrayList<>();
        for (int i = 1; i <= balls; i++) all.add(i);
        Random random = draw(startTime);
        Collections.shuffle(all, random);
        int small = 6 + random.nextInt(drawn - 6);
        int big;
        do big = 6 + random.nextInt(drawn - 6); while (big == small);
        bonuses[0] = small;
        bonuses[1] = big;
        return all.subList(0, drawn);
    }

    /** The rounds that have been drawn (started), newest first. */
    private Object luckySixResults() {
        List<Object> out = new ArrayList<>();
        long round = server.now() / luckySixMillis;
        for (long r = round; r > round - resultRounds; r--) {
            long start = r * luckySixMillis;
            int[] bonuses = new int[2];
            List<String> numbers = luckySixDraw(start, bonuses).stream().map(String::valueOf).toList();
            out.add(obj("eventId", String.valueOf(r), "drawId", drawId(r), "numbers", numbers, "smallBonus", bonuses[0],
                    "bigBonus", bonuses[1], "startTime", start));
        }
        return out;
    }

    /** The data file's game of a race type for a game id (eventId * 10 + 2 on); null for the winner's (+ 1) or none. */
    private JsonObject raceGame(int type, long gameId) {
        JsonArray games = race(type).getAsJsonArray("games");
        int g = (int) (gameId % 10) - 2;
        return g >= 0 && g < games.size() ? games.get(g).getAsJsonObject() : null;
    }

    private JsonObject raceGame(Map<String, Object> pick) {
        long eventId = (long) pick.get("eventId");
        return raceGame((int) (eventId / RACE_ID_STEP) - 1, (long) pick.get("marketId"));
    }

    private static boolean anyOrder(JsonObject game) { return game != null && game.has("anyOrder") && game.get("anyOrder").getAsBoolean(); }

    private JsonObject race(int type) { return config.getAsJsonArray("races").get(type).getAsJsonObject(); }

    /** The runners of a race round in finishing order. */
    private List<String> raceOrder(long startTime, int type) {
        List<String> runners = new ArrayList<>(race(type).getAsJsonArray("runners").asList().stream().map(JsonElement::getAsString).toList());
        Collections.shuffle(runners, draw(startTime + type));
        return runners;
    }

    /** The races that have finished (a race runs for its round), newest first. */
    private Object raceResults() {
        List<Object> out = new ArrayList<>();
        long round = server.now() / raceMillis - 1;
        for (long r = round; r > round - resultRounds; r--) {
            for (int type = 0; type < config.getAsJsonArray("races").size(); type++) {
                long start = r * raceMillis;
                out.add(obj("eventId", r + (type + 1) * RACE_ID_STEP, "subtype", str(race(type), "subtype"), "startTime", start,
                        "results", raceOrder(start, type)));
            }
        }
        return out;
    }

    /**
     * Whether a pick (as {@link #addToTicket} made it) won: null until its round is drawn (its start); a
     * number game's numbers were all drawn (Keno draws as Lucky Six does, seeded by its own start); a
     * race's runners finished first (and second, and third) in that order, or in any order for an any-order game.
     */
    Boolean won(Map<String, Object> pick) {
        long eventId = (long) pick.get("eventId"), start = (long) pick.get("eventStartTime");
        if (start > server.now()) return null;
        @SuppressWarnings("unchecked") List<String> values = (List<String>) pick.get("selectedValues");
        if (eventId >= RACE_ID_STEP) {
            List<String> first = raceOrder(start, (int) (eventId / RACE_ID_STEP) - 1).subList(0, values.size());
            return anyOrder(raceGame(pick)) ? new HashSet<>(first).equals(new HashSet<>(values)) : first.equals(values);
        }
        List<Integer> drawnNumbers = luckySixDraw(start, new int[2]);
        return values.stream().allMatch(v -> drawnNumbers.contains(Integer.parseInt(v.trim())));
    }

    /** A round's draw id, as its listing and its picks name it: "L6-", "KENO-" or the race type's subtype, and the round. */
    private String drawId(long eventId) {
        return eventId >= RACE_ID_STEP ? str(race((int) (eventId / RACE_ID_STEP) - 1), "subtype") + "-" + eventId % RACE_ID_STEP
                : (eventId >= KENO_ID_STEP ? "KENO-" : "L6-") + eventId;
    }

    /** Each request is one pick on one game of a round that has not started yet. */
    private Object addToTicket(Req req) {
        JsonElement body = req.json();
        if (!body.isJsonArray()) throw fail(400, "BAD_REQUEST", "The body must be a list of picks");
        List<Map<String, Object>> picks = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            long eventId = r.get("eventId").getAsLong(), gameId = r.get("partEventId").getAsLong();
            int multiplier = r.has("multiplier") ? r.get("multiplier").getAsInt() : 1;
            List<String> values = StubServer.array(r, "selectedValues").asList().stream().map(JsonElement::getAsString).toList();
            if (gameId / 10 != eventId || multiplier < 1) throw fail(400, "GAME_NOT_FOUND", "No game " + gameId + " in round " + eventId);
            boolean race = eventId >= RACE_ID_STEP, keno = !race && eventId >= KENO_ID_STEP;
            int type = (int) (eventId / RACE_ID_STEP) - 1;
            long start = keno ? (eventId - KENO_ID_STEP) * kenoMillis : race ? (eventId % RACE_ID_STEP) * raceMillis : eventId * luckySixMillis;
            if (start <= server.now()) throw fail(400, "EVENT_STARTED", "The round has already started");
            if (race && type >= config.getAsJsonArray("races").size()) throw fail(400, "GAME_NOT_FOUND", "No race " + eventId);
            Double price;
            String name;
            if (!race) {
                Set<Integer> numbers = new TreeSet<>();
                for (String v : values) {
                    int n = Integer.parseInt(v.trim());
                    if (n < 1 || n > balls) throw fail(400, "INVALID_SELECTION", "Numbers are 1 to " + balls);
                    numbers.add(n);
                }
                if (gameId % 10 != 1 || numbers.size() != values.size() || numbers.isEmpty() || numbers.size() > 6) {
                    throw fail(400, "INVALID_SELECTION", "Pick one to six different numbers");
                }
                price = config.get(keno ? "kenoPrice" : "luckySixPrice").getAsDouble();
                name = (keno ? "Keno " : "Lucky Six ") + numbers;
            } else {
                List<String> runners = race(type).getAsJsonArray("runners").asList().stream().map(JsonElement::getAsString).toList();
                // The app's forecast screen names the runners by their row: 1 is the first runner.
                values = values.stream().map(v -> v.matches("\\d+") && Integer.parseInt(v) >= 1 && Integer.parseInt(v) <= runners.size()
                        ? runners.get(Integer.parseInt(v) - 1) : v).toList();
                JsonObject game = raceGame(type, gameId);
                if (game == null && gameId % 10 != 1) throw fail(400, "GAME_NOT_FOUND", "No game " + gameId + " in round " + eventId);
                int needed = game == null ? 1 : game.get("places").getAsInt();
                if (values.size() != needed || new HashSet<>(values).size() != needed || !runners.containsAll(values)) {
                    throw fail(400, "INVALID_SELECTION", needed == 1 ? "Pick the winner" : "Pick the first " + (needed == 2 ? "two" : "three")
                            + " runners" + (anyOrder(game) ? " in any order" : " in order"));
                }
                int n = runners.size();
                // The places' orders (n x (n - 1) ...) x 0.8; in any order, divided by the orders of the picked runners.
                double p = 0.8;
                for (int i = 0; i < needed; i++) p *= (double) (n - i) / (anyOrder(game) ? i + 1 : 1);
                price = money(needed == 1 ? n * 0.85 : p);
                name = str(race(type), "subtype") + " " + String.join(" - ", values);
            }
            picks.add(obj("id", eventId + "-" + gameId + "-" + String.join(",", values), "eventId", eventId, "drawId", drawId(eventId),
                    "marketId", gameId, "selectedValues", values, "multiplier", multiplier, "name", name, "price", price,
                    "eventStartTime", start, "submodule", "VIRTUAL", "itemType", "SINGLE", "status", "ACTIVE",
                    "eventType", "VIRTUAL", "live", false, "groupName", race ? str(race(type), "subtype") : keno ? "KENO" : "LUCKY_SIX",
                    "selectionId", eventId + "_" + gameId + "_" + String.join(",", values), "eventCode", String.valueOf(eventId), "home", race ? str(race(type), "subtype") : keno ? "Keno" : "Lucky Six",
                    "leagueName", race ? str(race(type), "subtype") : keno ? "Keno" : "Lucky Six",
                    "marketName", race ? (raceGame(type, gameId) == null ? "Winner" : str(raceGame(type, gameId), "name")) : keno ? "Keno" : "Lucky Six"));
        }
        if (picks.isEmpty()) throw fail(400, "EMPTY_TICKET", "No picks given");
        return server.betting.addVirtuals(req, picks);
    }
}
