// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.Accounts.Account;
import stubs.server.Offer.Event;
import stubs.server.Offer.Sel;
import stubs.server.StubServer.Req;

import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. Tickets and bet boosts. A ticket is an accumulator of items at the prices of the moment
 * it was placed: payout = stake x the product of the prices. Placing one debits the stake; when
 * its events finish it settles (won: the payout is credited; lost at the first losing item). While
 * it is open and nothing on it has lost, it carries a cash-out offer worked out from the prices
 * now. A bet boost (braratro) joins selections of one event into one item at a raised price;
 * boosts are first put on the session's slip, then played by slipId.
 */
final class Betting {

    /** One ticket item: one selection, or the selections of a bet boost at the boost's price. */
    static final class Item {
        final List<Sel> sels = new ArrayList<>();
        double price, startPrice;
        boolean boost;
    }

    static final class Ticket {
        String id;
        int accountId;
        double stake;
        long time;
        String status = "ACTIVE";
        double payout;
        final List<Item> items = new ArrayList<>();
    }

    private final StubServer server;
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, Map<Integer, Item>> slips = new HashMap<>();
    private int nextTicket = 1;
    private int nextSlip = 1;
    private final double cashOutMargin, boostFactor;

    Betting(StubServer server) {
        this.server = server;
        cashOutMargin = server.data.get("cashOutMargin").getAsDouble();
        boostFactor = server.data.get("boostFactor").getAsDouble();
        server.route("POST", "api/v1/bets", this::placeBet);
        server.route("GET", "api/v1/tickets", this::list);
        server.route("POST", "api/v1/tickets/{ticketId}/cash-out", this::cashOut);
        server.route("GET", "api/v1/braratro", req -> boostOffers());
        server.route("POST", "api/v1/braratro/ticket", this::addBoost);
        server.route("POST", "api/v1/braratro/ticket/remove", this::removeBoost);
    }

    // Placing

    /**
     * The body lists the ticket's picks: {"selectionId": "..."} (or a bare id) for a selection,
     * {"slipId": n} for a bet boost on the session's slip. A pick may give "price" (refused with
     * ODDS_CHANGED when the price has moved, unless "acceptOddsChanges" is true) and "payin" or
     * "stake": the stake is the sum of those, or the user's default stake when none is given.
     */
    private Object placeBet(Req req) {
        Account a = server.accounts.touch(req.user());
        JsonElement body = req.json();
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) throw fail(400, "EMPTY_TICKET", "The ticket has no selections");
        Ticket t = new Ticket();
        List<Object> errors = new ArrayList<>();
        double stake = 0;
        for (JsonElement pick : body.getAsJsonArray()) {
            JsonObject p = pick.isJsonObject() ? pick.getAsJsonObject() : new JsonObject();
            String selectionId = pick.isJsonPrimitive() ? pick.getAsString() : str(p, "selectionId");
            Double given = num(p, "payin") != null ? num(p, "payin") : num(p, "stake");
            if (given != null) stake += given;
            Item item;
            if (p.has("slipId")) {
                Map<Integer, Item> slip = slips.getOrDefault(req.token.sessionId, Map.of());
                item = slip.get(p.get("slipId").getAsInt());
                if (item == null) {
                    errors.add(obj("code", "SLIP_NOT_FOUND", "slipId", p.get("slipId")));
                    continue;
                }
            } else {
                Sel s = server.offer.selection(selectionId == null ? str(p, "id") : selectionId);
                if (s == null) {
                    errors.add(obj("code", "SELECTION_NOT_FOUND", "selectionId", selectionId));
                    continue;
                }
                item = new Item();
                item.sels.add(s);
                item.price = server.offer.price(s);
                item.startPrice = item.price;
            }
            for (Sel s : item.sels) {
                if (server.offer.state(s.market.event).equals("FINISHED")) {
                    errors.add(obj("code", "EVENT_FINISHED", "selectionId", s.id));
                }
                if (t.items.stream().anyMatch(i -> i.sels.stream().anyMatch(o -> o.market.event == s.market.event))) {
                    errors.add(obj("code", "SAME_EVENT_ON_TICKET", "selectionId", s.id));
                }
            }
            Double price = num(p, "price");
            boolean accept = p.has("acceptOddsChanges") && p.get("acceptOddsChanges").getAsBoolean();
            if (price != null && !accept && Math.abs(price - item.price) > 0.001) {
                errors.add(obj("code", "ODDS_CHANGED", "selectionId", item.sels.get(0).id, "price", item.price));
            }
            t.items.add(item);
        }
        if (!errors.isEmpty()) throw new StubServer.Fail(400, obj("errors", errors));
        t.stake = money(stake > 0 ? stake : a.defaultPayin);
        JsonObject config = server.data.getAsJsonObject("configuration");
        if (t.stake < config.get("minimumPayin").getAsDouble()) {
            throw fail(400, "PAYIN_TOO_LOW", "The minimum stake is " + config.get("minimumPayin").getAsDouble());
        }
        if (t.stake > a.standard) throw fail(400, "INSUFFICIENT_FUNDS", "The balance is " + a.standard);
        if (potential(t) > config.get("maximumPayout").getAsDouble()) {
            throw fail(400, "MAXIMUM_PAYOUT_EXCEEDED", "The payout may not exceed " + config.get("maximumPayout").getAsDouble());
        }
        server.accounts.checkLimits(a, "BET", t.stake);
        t.id = String.format("T%06d", nextTicket++);
        t.accountId = a.accountId;
        t.time = server.now();
        tickets.add(t);
        for (Item item : t.items) {
            if (item.boost) slips.getOrDefault(req.token.sessionId, new HashMap<>()).values().remove(item);
        }
        server.accounts.post(a, "BET", -t.stake, t.id);
        return ticketJson(t);
    }

    private static double product(Ticket t) {
        double p = 1;
        for (Item i : t.items) p *= i.price;
        return Math.round(p * 100) / 100.0;
    }

    private static double potential(Ticket t) {
        double p = t.stake;
        for (Item i : t.items) p *= i.price;
        return money(p);
    }

    // Settlement and cash-out

    /** An item is won when all its selections won, lost when one lost, else null (open). */
    private Boolean won(Item item) {
        boolean open = false;
        for (Sel s : item.sels) {
            Boolean w = server.offer.won(s);
            if (Boolean.FALSE.equals(w)) return false;
            if (w == null) open = true;
        }
        return open ? null : true;
    }

    /** Settles the account's open tickets whose outcome is known now. */
    void settle(Account a) {
        for (Ticket t : tickets) {
            if (t.accountId != a.accountId || !t.status.equals("ACTIVE")) continue;
            boolean lost = false, open = false;
            for (Item i : t.items) {
                Boolean w = won(i);
                if (Boolean.FALSE.equals(w)) lost = true;
                if (w == null) open = true;
            }
            if (lost) {
                t.status = "LOST";
                server.content.notify(a, "TICKET", "Ticket " + t.id + " lost", "Better luck next time.", 0);
            } else if (!open) {
                t.status = "WON";
                t.payout = potential(t);
                server.accounts.post(a, "WIN", t.payout, t.id);
                server.content.notify(a, "TICKET", "Ticket " + t.id + " won", "The payout of " + t.payout + " is on your balance.", t.payout);
            }
        }
    }

    /** stake x won prices x (placed price / price now) of the open items, less the margin; null when none is offered. */
    private Double cashOutOffer(Ticket t) {
        if (!t.status.equals("ACTIVE")) return null;
        double value = t.stake * cashOutMargin;
        for (Item i : t.items) {
            Boolean w = won(i);
            if (Boolean.FALSE.equals(w)) return null;
            if (w != null) {
                value *= i.price;
                continue;
            }
            double now = 1;
            for (Sel s : i.sels) now *= server.offer.won(s) == null ? server.offer.price(s) : 1;
            value *= i.price / (i.boost ? now * i.price / i.startPrice : now);
        }
        return money(value);
    }

    private Object cashOut(Req req) {
        Account a = server.accounts.touch(req.user());
        Ticket t = tickets.stream().filter(x -> x.id.equals(req.param("ticketId")) && x.accountId == a.accountId)
                .findFirst().orElseThrow(() -> StubServer.notFound("Ticket"));
        Double offer = cashOutOffer(t);
        if (offer == null) throw fail(400, "CASH_OUT_NOT_AVAILABLE", "Ticket " + t.id + " cannot be cashed out");
        Double asked = req.body.isBlank() ? null : num(req.jsonObject(), "amount");
        if (asked != null && Math.abs(asked - offer) > 0.009) {
            throw new StubServer.Fail(400, obj("code", "CASH_OUT_AMOUNT_CHANGED", "message", "The offer is now " + offer, "amount", offer));
        }
        t.status = "CASHED_OUT";
        t.payout = offer;
        server.accounts.post(a, "CASH_OUT", offer, t.id);
        return ticketJson(t);
    }

    private Object list(Req req) {
        Account a = server.accounts.touch(req.user());
        String status = req.q("status");
        List<Object> out = new ArrayList<>();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            Ticket t = tickets.get(i);
            if (t.accountId == a.accountId && (status == null || status.equalsIgnoreCase(t.status))) out.add(ticketJson(t));
        }
        return out;
    }

    private Map<String, Object> ticketJson(Ticket t) {
        List<Object> items = new ArrayList<>();
        for (Item i : t.items) {
            Boolean w = won(i);
            for (Sel s : i.sels) {
                Event e = s.market.event;
                Boolean sw = server.offer.won(s);
                int[] score = e.outright || server.offer.state(e).equals("NOT_STARTED") ? null : server.offer.score(e);
                items.add(obj("id", t.id + "-" + s.id, "ticketId", t.id, "itemType", i.boost ? "BRARA_TRO" : "SINGLE",
                        "selectionId", s.id, "eventId", e.id, "home", e.home, "away", e.away, "eventStartTime", e.start,
                        "sportId", e.sport.id(), "sportName", e.sport.name(), "regionId", e.league.region().id(),
                        "regionName", e.league.region().name(), "leagueId", e.league.id(), "leagueName", e.league.name(),
                        "marketId", s.market.gameId, "gameTemplateId", s.market.templateId, "marketName", s.market.name,
                        "name", s.name, "price", i.boost ? server.offer.price(s) : i.price,
                        "status", sw == null ? "ACTIVE" : sw ? "WON" : "LOST", "live", server.offer.isLive(e),
                        "braraTro", i.boost, "braraTroStatus", i.boost ? (w == null ? "ACTIVE" : w ? "WON" : "LOST") : null,
                        "braraTroPrices", i.boost ? obj("boostPrice", i.price, "startPrice", i.startPrice) : null,
                        "formattedResult", score == null ? null : obj("firstPoint", null, "currentPeriod", obj("points",
                                List.of(String.valueOf(score[0]), String.valueOf(score[1])))),
                        "overUnder", "OU".equals(s.market.kind) ? s.market.line : null,
                        "handicap", "HANDICAP".equals(s.market.kind) ? s.market.line : null));
            }
        }
        double price = product(t);
        double potential = potential(t);
        return obj("id", t.id, "ticketType", t.items.size() == 1 ? "SINGLE" : "MULTI", "status", t.status,
                "timestamp", t.time, "payin", t.stake, "stake", t.stake, "minimumPrice", price, "maximumPrice", price,
                "minimumBetwin", potential, "maximumBetwin", potential, "minimumPotentialPayout", potential,
                "maximumPotentialPayout", potential, "payout", t.payout, "numberOfCombinations", 1,
                "cashOutAmount", cashOutOffer(t), "items", items);
    }

    // Bet boosts

    /** For each prematch event: the favourite to win together with the first over, at the boost factor. */
    private List<Map<String, Object>> boostOffers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Event e : server.offer.events.values()) {
            if (e.outright || !server.offer.state(e).equals("NOT_STARTED")) continue;
            List<Sel> sels = boostSels(e);
            if (sels.size() < 2) continue;
            double start = 1;
            for (Sel s : sels) start *= server.offer.price(s);
            start = Math.round(start * 100) / 100.0;
            out.add(obj("id", e.id, "eventId", e.id, "home", e.home, "away", e.away, "startTime", e.start,
                    "segments", sels.stream().map(s -> obj("selectionId", s.id, "gameName", s.market.name, "name", s.name)).toList(),
                    "startPrice", start, "boostPrice", Math.round(start * boostFactor * 100) / 100.0));
        }
        return out;
    }

    private static List<Sel> boostSels(Event e) {
        List<Sel> sels = new ArrayList<>();
        Offer.Market winner = e.markets.get(0);
        Sel favourite = winner.sels.get(0).basePrice <= winner.sels.get(winner.sels.size() - 1).basePrice
                ? winner.sels.get(0) : winner.sels.get(winner.sels.size() - 1);
        sels.add(favourite);
        e.markets.stream().filter(m -> m.kind.equals("OU")).findFirst().ifPresent(m -> sels.add(m.sels.get(0)));
        return sels;
    }

    /** segments: offer ids (numbers, the event id) or selection ids (strings) of one event. */
    private Object addBoost(Req req) {
        if (req.token == null) throw StubServer.unauthorized();
        List<Sel> sels = new ArrayList<>();
        for (JsonElement seg : StubServer.array(req.jsonObject(), "segments")) {
            if (seg.isJsonPrimitive() && seg.getAsJsonPrimitive().isNumber()) {
                Event e = server.offer.event(seg.getAsLong());
                sels.addAll(boostSels(e));
            } else {
                String id = seg.isJsonObject() ? str(seg.getAsJsonObject(), "selectionId") : seg.getAsString();
                Sel s = server.offer.selection(id);
                if (s == null) throw fail(400, "SELECTION_NOT_FOUND", "Selection " + id + " not found");
                sels.add(s);
            }
        }
        if (sels.size() < 2) throw fail(400, "BRARA_TRO_TOO_SHORT", "A boost needs at least two selections");
        Event event = sels.get(0).market.event;
        if (sels.stream().anyMatch(s -> s.market.event != event) || !server.offer.state(event).equals("NOT_STARTED")) {
            throw fail(400, "BRARA_TRO_NOT_AVAILABLE", "A boost takes selections of one event that has not started");
        }
        if (sels.stream().map(s -> s.market).distinct().count() < sels.size()) {
            throw fail(400, "BRARA_TRO_NOT_AVAILABLE", "A boost takes one selection per game");
        }
        Item item = new Item();
        item.boost = true;
        item.sels.addAll(sels);
        double start = 1;
        for (Sel s : sels) start *= server.offer.price(s);
        item.startPrice = Math.round(start * 100) / 100.0;
        item.price = Math.round(item.startPrice * boostFactor * 100) / 100.0;
        slips.computeIfAbsent(req.token.sessionId, k -> new LinkedHashMap<>()).put(nextSlip++, item);
        return slipJson(req.token.sessionId);
    }

    private Object removeBoost(Req req) {
        if (req.token == null) throw StubServer.unauthorized();
        Double slipId = num(req.jsonObject(), "slipId");
        Map<Integer, Item> slip = slips.getOrDefault(req.token.sessionId, new HashMap<>());
        if (slipId == null || slip.remove(slipId.intValue()) == null) throw fail(400, "SLIP_NOT_FOUND", "No such boost on the slip");
        return slipJson(req.token.sessionId);
    }

    private Object slipJson(String session) {
        List<Object> out = new ArrayList<>();
        slips.getOrDefault(session, Map.of()).forEach((id, item) -> out.add(obj("slipId", id,
                "eventId", item.sels.get(0).market.event.id, "segments", item.sels.stream().map(s -> s.id).toList(),
                "startPrice", item.startPrice, "boostPrice", item.price)));
        return obj("slips", out);
    }
}
