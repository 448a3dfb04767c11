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
 * boosts are first put on the session's slip, then played by slipId. The session's ticket slip (the
 * current ticket) holds one pick per event at the prices of now; a logged-in user's slip is kept
 * with the account too. The slip is played as a ticket, or as a quick ticket whose code a shop
 * plays for cash (a retail ticket) and another session can load.
 */
final class Betting {

    /** One ticket item: one selection, or the selections of a bet boost at the boost's price. */
    static final class Item {
        final List<Sel> sels = new ArrayList<>();
        double price, startPrice;
        boolean boost;
        /** A virtual game pick (see {@link Virtuals}) in place of selections; settled against its round's draw. */
        Map<String, Object> virtual;
        /** A banker of a system: in every combination. */
        boolean banker;
    }

    static final class Ticket {
        String id;
        int accountId;
        double stake;
        long time;
        String status = "ACTIVE";
        /** The items that must win in each combination of a system (k of n); 0 plays the items as one combination. */
        int system;
        double payout;
        String payoutCode;
        boolean paidOut;
        final List<Item> items = new ArrayList<>();
        /** The offer at which the ticket is cashed out automatically; null when none is set. */
        Double autoCashOut;
    }

    private final StubServer server;
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, Map<Integer, Item>> slips = new HashMap<>();
    /** A ticket slip: its picks (one per event) with the price each had when it was added, and the stake. */
    static final class Slip {
        String id, code;
        final Map<Long, Sel> picks = new LinkedHashMap<>();
        final Map<String, Double> addedPrices = new HashMap<>();
        /** Virtual game picks (see {@link Virtuals}) by item id. */
        final Map<String, Map<String, Object>> virtuals = new LinkedHashMap<>();
        double payin;
        /** The picks that must win in each combination of a system (k of n); 0 plays the picks as one combination. */
        int system;
        /** The system is played as a system in system (the app's System button). */
        boolean systemInSystem;
        /** The selections of the system's bankers: in every combination, the system's other picks counted around them. */
        final Set<String> bankers = new HashSet<>();
    }

    private final Map<String, Slip> sessionSlips = new HashMap<>();
    private final Map<Integer, Slip> accountSlips = new HashMap<>();
    private final Map<String, Slip> quickTickets = new HashMap<>();
    private int nextTicket = 1;
    private int nextSlip = 1;
    private final double cashOutMargin, boostFactor, builderMargin;

    Betting(StubServer server) {
        this.server = server;
        cashOutMargin = server.data.get("cashOutMargin").getAsDouble();
        boostFactor = server.data.get("boostFactor").getAsDouble();
        builderMargin = server.data.get("betBuilderMargin").getAsDouble();
        server.route("POST", "api/v1/bets", this::placeBet);
        server.route("GET", "api/v1/tickets", this::list);
        server.route("POST", "api/v1/tickets/{ticketId}/cash-out", this::cashOut);
        // The automatic cash-out of the ticket {"code", "amount"} (0 clears it): carried out once its offer reaches the amount.
        server.route("PUT", "api/v1/tickets/auto-cash-out", req -> {
            Account a = server.accounts.touch(req.user());
            Ticket t = tickets.stream().filter(x -> x.id.equals(str(req.jsonObject(), "code")) && x.accountId == a.accountId)
                    .findFirst().orElseThrow(() -> StubServer.notFound("Ticket"));
            if (cashOutOffer(t) == null) throw fail(400, "CASH_OUT_NOT_AVAILABLE", "Ticket " + t.id + " cannot be cashed out");
            double amount = num(req.jsonObject(), "amount");
            t.autoCashOut = amount > 0 ? amount : null;
            server.accounts.touch(a);
            return ticketJson(t);
        });
        server.route("GET", "api/v1/braratro", req -> boostOffers());
        server.route("POST", "api/v1/braratro/ticket", this::addBoost);
        server.route("POST", "api/v1/braratro/ticket/remove", this::removeBoost);
        server.route("POST", "api/v1/ticket/selections", req -> {
            // The selection (or virtual pick) already picked is taken off the slip again (the app's add/remove).
            Slip s = sessionSlips.get(session(req));
            if (s != null && s.virtuals.values().removeIf(v -> v.get("selectionId").equals(str(req.jsonObject(), "selectionId")))) return saved(req, s);
            Sel sel = server.offer.selection(str(req.jsonObject(), "selectionId"));
            if (s == null || sel == null || !s.picks.containsKey(sel.market.event.id) || !s.picks.get(sel.market.event.id).id.equals(sel.id)) return addPicks(req, List.of(req.jsonObject()));
            s.picks.remove(sel.market.event.id);
            return saved(req, s);
        });
        server.route("POST", "api/v1/ticket/selections/batch",
                req -> addPicks(req, req.json().getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject).toList()));
        // The stake typed on the slip: the slip's payin, its payout worked out again.
        server.route("PUT", "api/v1/ticket/payin", req -> {
            Slip s = sessionSlips.containsKey(session(req)) ? sessionSlips.get(session(req)) : newSlip(req);
            s.payin = money(num(req.jsonObject(), "payin"));
            return saved(req, s);
        });
        // A system of the slip: {"combination": k} makes every k of its n picks a combination, the stake split
        // evenly; n of n is the one combination of all picks again.
        server.route("PUT", "api/v1/ticket/system", req -> {
            Slip s = playable(req);
            int k = num(req.jsonObject(), "combination").intValue();
            if (k < 2 || k > s.picks.size()) throw fail(400, "SYSTEM_NOT_AVAILABLE", "No system " + k + "/" + s.picks.size());
            s.system = k == s.picks.size() ? 0 : k;
            s.systemInSystem = false;
            if (k <= s.bankers.size()) s.bankers.clear();
            return saved(req, s);
        });
        // A pick of a system slip made a banker ({itemId} is its slip item), or a banker a plain pick again: a
        // system k of n with b bankers plays each k - b of the other picks with the bankers.
        server.route("PUT", "api/v1/ticket/banker/{itemId}", req -> {
            Slip s = playable(req);
            Sel sel = s.picks.values().stream().filter(p -> req.param("itemId").equals(s.id + "-" + p.id)).findFirst()
                    .orElseThrow(() -> StubServer.notFound("Ticket item " + req.param("itemId")));
            if (!s.bankers.remove(sel.id)) {
                if (s.system == 0 || s.system >= s.picks.size() || s.bankers.size() + 1 >= s.system) {
                    throw fail(400, "BANKER_NOT_AVAILABLE", "A banker needs a system with a pick left beside it");
                }
                s.bankers.add(sel.id);
            }
            return saved(req, s);
        });
        // The slip's system played as a system in system ({"type", "payins": stake by system, "amount"}): the
        // stand-in plays the chosen system, at the stakes by system summed (or the amount, or the slip's stake).
        server.route("PUT", "api/v1/ticket/system-in-system", req -> {
            Slip s = playable(req);
            if (s.system == 0) throw fail(400, "SYSTEM_NOT_AVAILABLE", "No system is chosen");
            JsonObject body = req.jsonObject();
            double stakes = body.has("payins") ? body.getAsJsonObject("payins").entrySet().stream().mapToDouble(e -> e.getValue().getAsDouble()).sum() : 0;
            double amount = stakes > 0 ? stakes : num(body, "amount") != null ? num(body, "amount") : 0;
            if (amount > 0) s.payin = money(amount);
            s.systemInSystem = true;
            return saved(req, s);
        });
        server.route("POST", "api/v1/ticket/quick", this::playQuick);
        server.route("POST", "api/v1/ticket/submit", this::submit);
        server.route("GET", "api/v1/ticket/submit/authorization", req -> {
            Slip s = playable(req);
            Account a = server.accounts.touch(req.user());
            if (s.payin > a.standard) throw fail(400, "INSUFFICIENT_FUNDS", "The balance is " + a.standard);
            server.accounts.checkLimits(a, "BET", s.payin);
            return slipJson(s);
        });
        server.route("GET", "api/v1/ticket/code/{code}", req -> {
            Slip quick = quickTickets.get(req.param("code"));
            if (quick == null) throw StubServer.notFound("Ticket " + req.param("code"));
            Slip s = newSlip(req);
            s.payin = quick.payin;
            quick.picks.values().forEach(sel -> pick(s, sel));
            return saved(req, s);
        });
        server.route("GET", "api/v1/ticket/active", req -> slipOrNull(sessionSlips.get(session(req))));
        server.route("GET", "api/v1/ticket", req -> {
            Slip s = accountSlips.get(req.user().accountId);
            if (s != null) sessionSlips.put(session(req), s);
            // No slip is a JSON null, which the app reads as no ticket (an empty body is an error to it).
            return s == null ? JsonNull.INSTANCE : slipJson(s);
        });
        server.route("DELETE", "api/v1/ticket", req -> {
            sessionSlips.remove(session(req));
            if (req.userOrNull() != null) accountSlips.remove(req.userOrNull().accountId);
            return null;
        });
        // The bet builder: the combined price of the picked selections, and the picks put on the slip as one custom bet.
        server.route("POST", "api/v1/bet-builder/price", req -> obj("totalPrice", combinedPrice(builderSels(req))));
        server.route("POST", "api/v1/ticket/custom-bet", req -> {
            Item item = new Item();
            item.sels.addAll(builderSels(req));
            item.price = item.startPrice = combinedPrice(item.sels);
            slips.computeIfAbsent(session(req), k -> new LinkedHashMap<>()).put(nextSlip++, item);
            return boostTicket(req);
        });
        server.route("DELETE", "api/v1/ticket/custom-bet/{group}", req -> {
            removeGroup(req, (int) req.longParam("group"));
            return slipOrNull(sessionSlips.get(session(req)));
        });
        server.route("DELETE", "api/v1/ticket/{ticketId}", this::removePick);
        server.route("GET", "api/v1/ticket/sync", req -> {
            Slip s = sessionSlips.get(session(req));
            if (s != null) s.picks.values().removeIf(sel -> !server.offer.state(sel.market.event).equals("NOT_STARTED")
                    && !server.offer.isLive(sel.market.event));
            return slipOrNull(s);
        });
        server.route("POST", "api/v1/tickets/retail/payout", this::payoutRetail);
        // What a shop does with a quick ticket's code: plays it for cash (body {"code", "stake"}).
        server.route("POST", "stub/shop/tickets", this::playAtShop);
    }

    // The ticket slip

    private String session(Req req) {
        if (req.token == null) throw StubServer.unauthorized();
        return req.token.sessionId;
    }

    private Slip newSlip(Req req) {
        Slip s = new Slip();
        s.id = "S" + nextSlip++;
        Account a = req.userOrNull();
        s.payin = a != null ? a.defaultPayin : server.data.getAsJsonObject("configuration").get("defaultPayin").getAsDouble();
        sessionSlips.put(session(req), s);
        return s;
    }

    /** Puts virtual game picks on the session's slip (a pick replaces the one of the same id), and answers the slip. */
    Object addVirtuals(Req req, List<Map<String, Object>> picks) {
        Slip s = sessionSlips.containsKey(session(req)) ? sessionSlips.get(session(req)) : newSlip(req);
        for (Map<String, Object> v : picks) s.virtuals.put((String) v.get("id"), v);
        return saved(req, s);
    }

    /** Keeps the slip with the account of a logged-in session, and answers it. */
    private Object saved(Req req, Slip s) {
        if (req.userOrNull() != null) accountSlips.put(req.userOrNull().accountId, s);
        return slipJson(s);
    }

    /** A pick replaces the slip's pick of the same event. */
    private void pick(Slip s, Sel sel) {
        s.picks.put(sel.market.event.id, sel);
        s.addedPrices.put(sel.id, server.offer.price(sel));
    }

    private Object addPicks(Req req, List<JsonObject> requests) {
        Slip s = sessionSlips.containsKey(session(req)) ? sessionSlips.get(session(req)) : newSlip(req);
        for (JsonObject r : requests) {
            Sel sel = server.offer.selection(str(r, "selectionId"));
            if (sel == null) throw fail(400, "SELECTION_NOT_FOUND", "Selection " + str(r, "selectionId") + " not found");
            if (server.offer.state(sel.market.event).equals("FINISHED")) throw fail(400, "EVENT_FINISHED", "The event has finished");
            pick(s, sel);
        }
        return saved(req, s);
    }

    /** The path names the slip (clears it), or one of its picks by selection or item id. */
    private Object removePick(Req req) {
        Slip s = sessionSlips.get(session(req));
        String id = req.param("ticketId");
        if (s == null) throw StubServer.notFound("Ticket");
        if (!id.equals(s.id) && !s.picks.values().removeIf(sel -> id.equals(sel.id) || id.equals(s.id + "-" + sel.id))
                && s.virtuals.remove(id) == null) {
            throw StubServer.notFound("Ticket item " + id);
        }
        if (id.equals(s.id)) {
            s.picks.clear();
            s.virtuals.clear();
        }
        return saved(req, s);
    }

    private Slip playable(Req req) {
        Slip s = sessionSlips.get(session(req));
        if (s == null || s.picks.isEmpty() && s.virtuals.isEmpty()) throw fail(400, "EMPTY_TICKET", "The ticket has no selections");
        return s;
    }

    private Object submit(Req req) {
        Slip s = playable(req);
        boolean accept = req.jsonObject().has("acceptOddsChanges") && req.jsonObject().get("acceptOddsChanges").getAsBoolean();
        JsonArray picks = new JsonArray();
        for (Sel sel : s.picks.values()) {
            picks.add(GSON.toJsonTree(obj("selectionId", sel.id, "price", s.addedPrices.get(sel.id), "acceptOddsChanges", accept,
                    "banker", s.bankers.contains(sel.id))));
        }
        for (String id : s.virtuals.keySet()) picks.add(GSON.toJsonTree(obj("virtualId", id)));
        picks.get(0).getAsJsonObject().addProperty("payin", s.payin);
        Object ticket = place(req, picks, s.system);
        sessionSlips.remove(req.token.sessionId);
        accountSlips.remove(req.user().accountId);
        return ticket;
    }

    private Object playQuick(Req req) {
        Slip s = playable(req);
        s.code = String.format("%06d", 100000 + new Random().nextInt(900000));
        quickTickets.put(s.code, s);
        sessionSlips.remove(req.token.sessionId);
        if (req.userOrNull() != null) accountSlips.remove(req.userOrNull().accountId);
        return slipJson(s);
    }

    private Object playAtShop(Req req) {
        Slip quick = quickTickets.get(str(req.jsonObject(), "code"));
        if (quick == null) throw StubServer.notFound("Ticket " + str(req.jsonObject(), "code"));
        Ticket t = new Ticket();
        for (Sel sel : quick.picks.values()) {
            Item item = new Item();
            item.sels.add(sel);
            item.price = item.startPrice = server.offer.price(sel);
            t.items.add(item);
        }
        Double stake = num(req.jsonObject(), "stake");
        t.stake = money(stake != null ? stake : quick.payin);
        t.id = String.format("R%06d", nextTicket++);
        t.time = server.now();
        t.payoutCode = String.valueOf(10_000_000 + new Random().nextInt(90_000_000));
        tickets.add(t);
        return obj("ticketId", t.id, "payoutCode", t.payoutCode);
    }

    /** Pays a won retail ticket out to the user's account, where the configuration allows it. */
    private Object payoutRetail(Req req) {
        Account a = server.accounts.touch(req.user());
        if ("NONE".equals(str(server.data.getAsJsonObject("configuration"), "allowPayoutRetailTicketToOnlineAccount"))) {
            throw fail(403, "PAYOUT_NOT_ALLOWED", "Retail tickets cannot be paid out online");
        }
        JsonObject body = req.jsonObject();
        Ticket t = tickets.stream().filter(x -> x.id.equals(str(body, "ticketId")) && x.payoutCode != null).findFirst()
                .orElseThrow(() -> StubServer.notFound("Ticket"));
        if (!t.payoutCode.equals(str(body, "payoutCode"))) throw fail(400, "WRONG_PAYOUT_CODE", "The payout code is wrong");
        if (t.paidOut) throw fail(400, "ALREADY_PAID_OUT", "The ticket is already paid out");
        for (Item i : t.items) {
            if (!Boolean.TRUE.equals(won(i))) throw fail(400, "TICKET_NOT_WON", "Ticket " + t.id + " has not won");
        }
        t.paidOut = true;
        t.status = "WON";
        t.payout = potential(t);
        server.accounts.post(a, "RETAIL_PAYOUT", t.payout, t.id);
        return obj("payout", t.payout, "currency", str(a.currency, "alphabeticCode"));
    }

    private Object slipOrNull(Slip s) { return s == null ? null : slipJson(s); }

    private Map<String, Object> slipJson(Slip s) {
        List<Object> items = new ArrayList<>();
        // Bankers of picks taken off go with them; a slip that is no system has none.
        s.bankers.retainAll(s.picks.values().stream().map(p -> p.id).toList());
        boolean system = s.system > 0 && s.system < s.picks.size();
        double price = 1;
        for (Sel sel : s.picks.values()) {
            double now = server.offer.price(sel);
            price *= now;
            double added = s.addedPrices.get(sel.id);
            Map<String, Object> item = itemJson(s.id, sel, now);
            item.putAll(obj("payin", s.payin, "orderInGroup", items.size(), "groupName", "", "selectedValues", List.of(),
                    "submodule", "SPORT", "itemType", "SINGLE", "status", "ACTIVE", "minimumWins", 1, "maximumWins", 1,
                    "priceTrend", now > added ? "UP" : now < added ? "DOWN" : null,
                    "bunker", system && s.bankers.contains(sel.id), "bunkerForStatus", system));
            items.add(item);
        }
        for (Map<String, Object> v : s.virtuals.values()) {
            Map<String, Object> item = new LinkedHashMap<>(v);
            if (v.get("price") != null) price *= (double) v.get("price");
            item.putAll(obj("ticketId", s.id, "orderInGroup", items.size(), "payin", money(s.payin * (int) v.get("multiplier"))));
            // The app's item reads the multiplier as a flag: whether the stake is multiplied.
            item.put("multiplier", (int) v.get("multiplier") > 1);
            items.add(item);
        }
        // The payout is the stake x the prices themselves, as the placed ticket's (the total odds show rounded).
        double potential = money(s.payin * price);
        price = Math.round(price * 100) / 100.0;
        int n = s.picks.size() + s.virtuals.size();
        Map<String, Object> slip = obj("id", s.id, "ticketType", n == 1 ? "SINGLE" : "MULTI", "status", "OPEN", "subStatus", "NONE",
                "timestamp", server.now(), "payin", s.payin, "stake", s.payin, "minimumPrice", price, "maximumPrice", price,
                "minimumBetwin", potential, "maximumBetwin", potential, "betwin", potential, "minimumPotentialPayout", potential,
                "maximumPotentialPayout", potential, "minimumBetWinWithBonuses", potential, "payout", 0.0,
                "numberOfCombinations", 1, "minimumWins", n, "maximumWins", n, "isCurrent", s.code == null,
                "temporaryTicketCode", s.code, "forcedMode", n > 1 ? 1 : 0, "items", items);
        if (system) {
            slip.putAll(systemJson(s.picks.values().stream().map(server.offer::price).toList(),
                    s.picks.values().stream().map(p -> s.bankers.contains(p.id)).toList(), s.system, s.payin));
            slip.putAll(obj("ticketType", s.systemInSystem ? "SYSTEM_IN_SYSTEM" : "SYSTEM", "forcedMode", 2, "betwin", slip.get("maximumBetwin"),
                    "numberOfCombinationsForSystem", s.system - s.bankers.size(), "minimumWins", s.system));
        }
        return slip;
    }

    /**
     * A system k of [prices] at [stake], as a slip or a placed ticket shows it: each combination of k pays its
     * share of the stake x its prices, at least the least of them (k picks won), at most all of them (every pick won).
     */
    private static Map<String, Object> systemJson(List<Double> prices, List<Boolean> bankers, int k, double stake) {
        List<Double> payouts = system(prices, bankers, k);
        double each = stake / payouts.size();
        double max = money(payouts.stream().mapToDouble(p -> each * p).sum());
        double min = money(each * payouts.stream().mapToDouble(p -> p).min().orElse(0));
        return obj("numberOfCombinations", payouts.size(), "minimumBetwin", min, "minimumPotentialPayout", min,
                "maximumBetwin", max, "maximumPotentialPayout", max);
    }

    /** The price of each combination of a system k of [prices]: the [bankers]' prices times each k - b of the others. */
    private static List<Double> system(List<Double> prices, List<Boolean> bankers, int k) {
        List<Double> others = new ArrayList<>(), out = new ArrayList<>();
        double banked = 1;
        for (int i = 0; i < prices.size(); i++) {
            if (bankers.get(i)) banked *= prices.get(i);
            else others.add(prices.get(i));
        }
        combinations(others, k - (prices.size() - others.size()), 0, banked, out);
        return out;
    }

    /** The price of each combination of [k] of [prices] from index [from] on, times [price], into [out]. */
    private static void combinations(List<Double> prices, int k, int from, double price, List<Double> out) {
        if (k == 0) {
            out.add(price);
            return;
        }
        for (int i = from; i <= prices.size() - k; i++) combinations(prices, k - 1, i + 1, price * prices.get(i), out);
    }

    // Placing

    /**
     * The body lists the ticket's picks: {"selectionId": "..."} (or a bare id) for a selection,
     * {"slipId": n} for a bet boost on the session's slip. A pick may give "price" (refused with
     * ODDS_CHANGED when the price has moved, unless "acceptOddsChanges" is true) and "payin" or
     * "stake": the stake is the sum of those, or the user's default stake when none is given.
     */
    private Object placeBet(Req req) { return place(req, req.json(), 0); }

    /** Places the picks of [body] as a ticket; [system] k of n plays each k of them as a combination. */
    private Object place(Req req, JsonElement body, int system) {
        Account a = server.accounts.touch(req.user());
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) throw fail(400, "EMPTY_TICKET", "The ticket has no selections");
        Ticket t = new Ticket();
        t.system = system;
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
            } else if (p.has("virtualId")) {
                // A virtual pick of the session's slip, at its game's price, while its round has not started.
                item = new Item();
                item.virtual = sessionSlips.get(session(req)).virtuals.get(str(p, "virtualId"));
                item.price = item.startPrice = (double) item.virtual.get("price");
                if ((long) item.virtual.get("eventStartTime") <= server.now()) errors.add(obj("code", "EVENT_STARTED", "message", "The round has already started"));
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
                item.banker = system > 0 && p.has("banker") && p.get("banker").getAsBoolean();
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
                errors.add(obj("code", "ODDS_CHANGED", "message", "The odds have changed to " + item.price, "selectionId", item.sels.get(0).id, "price", item.price));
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
        if (t.system > 0) return systemPayout(t, i -> i.price);
        double p = t.stake;
        for (Item i : t.items) p *= i.price;
        return money(p);
    }

    /** A system's payout: each combination of k items (the bankers in each) pays its share of the stake x the [price]s of its items. */
    private static double systemPayout(Ticket t, java.util.function.ToDoubleFunction<Item> price) {
        List<Double> payouts = system(t.items.stream().map(price::applyAsDouble).toList(), t.items.stream().map(i -> i.banker).toList(), t.system);
        return money(t.stake / payouts.size() * payouts.stream().mapToDouble(p -> p).sum());
    }

    // Settlement and cash-out

    /** An item is won when all its selections won, lost when one lost, else null (open). */
    private Boolean won(Item item) {
        if (item.virtual != null) return server.virtuals.won(item.virtual);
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
            boolean open = false;
            int lostItems = 0;
            for (Item i : t.items) {
                Boolean w = won(i);
                // A lost banker loses every combination.
                if (Boolean.FALSE.equals(w)) lostItems += i.banker ? t.items.size() : 1;
                if (w == null) open = true;
            }
            // A system is lost once fewer than k of its items can still win (n - k of them lost; with b
            // bankers, n - k of the others).
            boolean lost = lostItems > (t.system > 0 ? t.items.size() - t.system : 0);
            if (lost) {
                t.status = "LOST";
                server.content.notify(a, "TICKET", "Ticket " + t.id + " lost", "Better luck next time.", 0);
            } else if (!open) {
                t.status = "WON";
                t.payout = t.system > 0 ? systemPayout(t, i -> Boolean.TRUE.equals(won(i)) ? i.price : 0) : potential(t);
                server.accounts.post(a, "WIN", t.payout, t.id);
                server.content.notify(a, "TICKET", "Ticket " + t.id + " won", "The payout of " + t.payout + " is on your balance.", t.payout);
            } else if (t.autoCashOut != null && cashOutOffer(t) >= t.autoCashOut) {
                cashOut(a, t, cashOutOffer(t));
            }
        }
    }

    /** stake x won prices x (placed price / price now) of the open items, less the margin; null when none is offered. */
    private Double cashOutOffer(Ticket t) {
        if (!t.status.equals("ACTIVE") || t.system > 0 || t.items.stream().anyMatch(i -> i.virtual != null)) return null;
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
        cashOut(a, t, offer);
        return ticketJson(t);
    }

    private void cashOut(Account a, Ticket t, double offer) {
        t.status = "CASHED_OUT";
        t.payout = offer;
        server.accounts.post(a, "CASH_OUT", offer, t.id);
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
            if (i.virtual != null) {
                Map<String, Object> item = new LinkedHashMap<>(i.virtual);
                item.putAll(obj("id", t.id + "-" + i.virtual.get("id"), "ticketId", t.id, "status", w == null ? "ACTIVE" : w ? "WON" : "LOST",
                        "payin", t.stake, "orderInGroup", items.size(), "multiplier", (int) i.virtual.get("multiplier") > 1));
                items.add(item);
            }
            for (Sel s : i.sels) {
                Boolean sw = server.offer.won(s);
                Map<String, Object> item = itemJson(t.id, s, i.boost ? server.offer.price(s) : i.price);
                item.putAll(obj("itemType", i.boost ? "BRARA_TRO" : "SINGLE", "status", sw == null ? "ACTIVE" : sw ? "WON" : "LOST",
                        "braraTro", i.boost, "braraTroStatus", i.boost ? (w == null ? "ACTIVE" : w ? "WON" : "LOST") : null,
                        "braraTroPrices", i.boost ? obj("boostPrice", i.price, "startPrice", i.startPrice) : null));
                item.putAll(obj("payin", t.stake, "orderInGroup", items.size(), "groupName", "", "selectedValues", List.of(), "submodule", "SPORT",
                        "bunker", i.banker));
                items.add(item);
            }
        }
        double price = product(t);
        double potential = potential(t);
        Double offer = cashOutOffer(t);
        Map<String, Object> json = obj("id", t.id, "ticketType", t.system > 0 ? "SYSTEM" : t.items.size() == 1 ? "SINGLE" : "MULTI", "status", t.status,
                "subStatus", t.status.equals("CASHED_OUT") ? "CASH_OUT" : "NONE", "timestamp", t.time, "payin", t.stake, "stake", t.stake, "minimumPrice", price, "maximumPrice", price,
                "minimumBetwin", potential, "maximumBetwin", potential, "minimumPotentialPayout", potential,
                "maximumPotentialPayout", potential, "payout", t.payout, "numberOfCombinations", 1,
                "cashOutAmount", offer, "items", items);
        // A system shows its combinations and its payout range, as its slip did.
        if (t.system > 0) json.putAll(systemJson(t.items.stream().map(i -> i.price).toList(), t.items.stream().map(i -> i.banker).toList(), t.system, t.stake));
        // The automatic cash-out set, and the amounts it may be set at: from the offer now up to the payout.
        json.putAll(obj("automaticCashOutAmount", t.autoCashOut, "minAutomaticCashOutAmount", offer,
                "maxAutomaticCashOutAmount", offer == null ? null : potential));
        return json;
    }

    /** What a ticket item shows of its selection: event, league, market and the price given. */
    private Map<String, Object> itemJson(String ticketId, Sel s, double price) {
        Event e = s.market.event;
        int[] score = e.outright || server.offer.state(e).equals("NOT_STARTED") ? null : server.offer.score(e);
        return obj("id", ticketId + "-" + s.id, "ticketId", ticketId, "selectionId", s.id, "eventId", e.id,
                "eventCode", String.valueOf(e.id), "home", e.home, "away", e.away, "eventStartTime", e.start,
                "sportId", e.sport.id(), "sportName", e.sport.name(), "regionId", e.league.region().id(),
                "regionName", e.league.region().name(), "leagueId", e.league.id(), "leagueName", e.league.name(),
                "marketId", s.market.gameId, "gameTemplateId", s.market.templateId, "marketName", s.market.name,
                "name", s.name, "price", price, "live", server.offer.isLive(e), "antepost", e.outright,
                "eventType", server.offer.isLive(e) ? "LIVE" : "PREMATCH",
                "formattedResult", score == null ? null : obj("firstPoint", null, "currentPeriod", obj("points",
                        List.of(String.valueOf(score[0]), String.valueOf(score[1])))),
                "overUnder", "OU".equals(s.market.kind) ? s.market.line : null,
                "handicap", "HANDICAP".equals(s.market.kind) ? s.market.line : null);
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
            out.add(obj("id", e.id, "braraTroId", String.valueOf(e.id), "boosterType", "BET_BOOST", "eventId", e.id,
                    "home", e.home, "away", e.away, "startTime", e.start,
                    "segments", sels.stream().map(s -> obj("selectionId", s.id, "gameName", s.market.name, "name", s.name)).toList(),
                    "selections", sels.stream().map(s -> obj("id", s.id, "name", s.market.name + ": " + s.name,
                            "price", String.valueOf(server.offer.price(s)), "isActive", true, "clickable", true)).toList(),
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

    /** The selections that the body's bet builder picks name by id. */
    private List<Sel> builderSels(Req req) {
        List<Sel> sels = new ArrayList<>();
        for (JsonElement pick : req.json().getAsJsonArray()) {
            Sel s = server.offer.selection(str(pick.getAsJsonObject(), "id"));
            if (s == null) throw fail(400, "SELECTION_NOT_FOUND", "Selection " + str(pick.getAsJsonObject(), "id") + " not found");
            sels.add(s);
        }
        return sels;
    }

    /**
     * The bet builder's price of [sels]: picks of one match that has not started, one a game, that
     * can all win at one score; the margin over the chance that they all win.
     */
    private double combinedPrice(List<Sel> sels) {
        if (sels.isEmpty()) throw fail(400, "BET_BUILDER_EMPTY", "The bet builder has no selections");
        Event e = sels.get(0).market.event;
        if (e.outright || sels.stream().anyMatch(s -> s.market.event != e) || !server.offer.state(e).equals("NOT_STARTED")) {
            throw fail(400, "BET_BUILDER_NOT_AVAILABLE", "A bet builder takes selections of one match that has not started");
        }
        if (sels.stream().map(s -> s.market).distinct().count() < sels.size()) {
            throw fail(400, "BET_BUILDER_CONFLICT", "A bet builder takes one selection per game");
        }
        double chance = server.offer.chance(e, sels);
        if (chance <= 0) throw fail(400, "BET_BUILDER_IMPOSSIBLE", "These selections cannot win together");
        return Math.max(1.01, Math.round(builderMargin / chance * 100) / 100.0);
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
        return boostTicket(req);
    }

    private Object removeBoost(Req req) {
        Double slipId = num(req.jsonObject(), "slipId");
        removeGroup(req, slipId == null ? null : slipId.intValue());
        return boostTicket(req);
    }

    /**
     * The session's ticket with its bet boosts as items: one item per selection of a boost, marked
     * braraTro, with the slip id as its group, the boost's event id as its marketId and its prices.
     */
    private Object boostTicket(Req req) {
        Slip s = sessionSlips.containsKey(session(req)) ? sessionSlips.get(session(req)) : newSlip(req);
        Map<String, Object> ticket = slipJson(s);
        List<Object> items = new ArrayList<>((List<?>) ticket.get("items"));
        slips.getOrDefault(req.token.sessionId, Map.of()).forEach((id, boost) -> {
            if (!boost.boost) {
                // A custom bet is one item: its selections' names, at the bet builder's price.
                Map<String, Object> row = itemJson(s.id, boost.sels.get(0), boost.price);
                row.putAll(obj("id", s.id + "-C" + id, "customBetGroup", id, "orderInGroup", items.size(), "status", "ACTIVE",
                        "name", String.join("\n", boost.sels.stream().map(sel -> sel.name).toList()),
                        "marketName", String.join("\n", boost.sels.stream().map(sel -> sel.market.name).toList()),
                        "payin", s.payin, "groupName", "", "selectedValues", List.of(), "submodule", "SPORT", "itemType", "SINGLE",
                        "minimumWins", 1, "maximumWins", 1));
                items.add(row);
                return;
            }
            for (Sel sel : boost.sels) {
                Map<String, Object> row = itemJson(s.id, sel, server.offer.price(sel));
                row.putAll(obj("id", s.id + "-B" + id + "-" + sel.id, "marketId", sel.market.event.id, "braraTro", true,
                        "braraTroGroup", id, "braraTroStatus", "ACTIVE", "orderInGroup", items.size(), "status", "ACTIVE",
                        "payin", s.payin, "groupName", "", "selectedValues", List.of(), "submodule", "SPORT", "itemType", "SINGLE",
                        "minimumWins", 1, "maximumWins", 1,
                        "braraTroPrices", obj("boostPrice", boost.price, "startPrice", boost.startPrice)));
                items.add(row);
            }
        });
        ticket.put("items", items);
        return ticket;
    }

    /** Takes a group of selections of one event (a bet boost, or a custom bet group: the same slip id) off the session's slip. */
    private void removeGroup(Req req, Integer slipId) {
        if (req.token == null) throw StubServer.unauthorized();
        Map<Integer, Item> slip = slips.getOrDefault(req.token.sessionId, new HashMap<>());
        if (slipId == null || slip.remove(slipId) == null) throw fail(400, "SLIP_NOT_FOUND", "No such boost on the slip");
    }
}
