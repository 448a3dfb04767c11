// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.StubServer.Req;

import java.time.*;
import java.time.temporal.TemporalAdjusters;
import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. The accounts seeded from the data file: passwords, personal details, balances (standard,
 * bonus, casino promo, and the money reserved by pending withdrawals), the transactions that moved
 * them, transaction limits and bank accounts. Every balance change goes through {@link #post}, so
 * the transaction list always adds up to the balance. Reading the account first settles the
 * user's tickets and finishes due withdrawals.
 */
final class Accounts {

    /** Read from the data file's accounts by field name; the lists are filled after. */
    static final class Account {
        int accountId;
        String username, password;
        String nickname, firstName, lastName, email, phone, street, city, postalCode, country, birthdate, gender, personalId;
        String notificationLanguage;
        boolean verified;
        /** The newsletters the player takes, by e-mail, SMS and push. */
        boolean newsletterEmail, newsletterSms, newsletterPush = true;
        double defaultPayin;
        String pushToken, galleryToken, checkInToken;
        /** Set while a registered account waits for its activation (by SMS or e-mail code); seeded accounts are active. */
        boolean inactive;
        String activationMethod, activationCode;
        /** The session duration the player set ("UNLIMITED_ACCESS" for none), null until set. */
        String sessionDuration;
        /** The self-exclusion the player set (its limit and period), null until set. */
        String selfExclusionLimit, selfExclusionPeriod;
        /** The availability the player set for each day of the week, by day. */
        final transient Map<String, JsonObject> availability = new LinkedHashMap<>();
        long createTime;
        JsonObject currency;
        double standard, bonus, casinoPromo, reserved;
        final transient List<Map<String, Object>> transactions = new ArrayList<>();
        final transient Map<String, Limit> limits = new LinkedHashMap<>();
        final transient List<Map<String, Object>> bankAccounts = new ArrayList<>();
        /** The user's favourite leagues: league id to its sport id, in the order added. */
        final transient Map<Long, Long> favouriteLeagues = new LinkedHashMap<>();
        final transient Set<Long> favouriteGameTemplates = new LinkedHashSet<>();
    }

    static final class Limit {
        String limitType, timePeriod;
        double value;
        long setAt;
    }

    private final StubServer server;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private long nextTransactionId = 1;
    private long nextBankAccountId = 1;

    Accounts(StubServer server) {
        this.server = server;
        for (JsonElement e : StubServer.array(server.data, "accounts")) {
            JsonObject j = e.getAsJsonObject();
            Account a = StubServer.GSON.fromJson(j, Account.class);
            a.createTime = server.now();
            a.currency = server.data.getAsJsonObject("currency");
            accounts.put(a.accountId, a);
            post(a, "DEPOSIT", num(j, "balance"), "opening balance");
            for (JsonElement l : StubServer.array(j, "limits")) {
                JsonObject lj = l.getAsJsonObject();
                setLimit(a, str(lj, "limitType"), str(lj, "timePeriod"), num(lj, "value"));
            }
            for (JsonElement b : StubServer.array(j, "bankAccounts")) addBankAccount(a, b.getAsJsonObject());
        }
        server.route("GET", "api/v1/account/balance", req -> balances(touch(req.user())));
        server.route("GET", "api/v1/account/profile", req -> profile(touch(req.user())));
        server.route("GET", "api/v1/account/transactions", this::transactions);
        server.route("GET", "api/v1/user/settings", req -> settings(req.user()));
        server.route("GET", "api/v1/user/profile", req -> userProfile(req.user()));
        server.route("GET", "api/v1/account/limits", req -> limits(req.user()));
        server.route("POST", "api/v1/account/limits", this::putLimit);
        server.route("GET", "api/v1/account/bank-accounts", req -> req.user().bankAccounts);
        server.route("POST", "api/v1/account/bank-accounts", req -> addBankAccount(req.user(), req.jsonObject()));
        server.route("DELETE", "api/v1/account/bank-accounts/{bankAccountId}", this::deleteBankAccount);
        server.route("PUT", "api/v1/account/firebase-token", req -> { req.user().pushToken = str(req.jsonObject(), "token"); return null; });
        server.route("PUT", "api/v1/account/app-gallery-token", req -> { req.user().galleryToken = str(req.jsonObject(), "token"); return null; });
        server.route("PUT", "api/v1/account/settings/default-payin", req -> { req.user().defaultPayin = num(req.jsonObject(), "defaultPayin"); return null; });
        server.route("GET", "api/v1/account/kpi", req -> kpi(touch(req.user())));
        server.route("GET", "api/v1/checkin/token", req -> obj("token", checkInToken(req.user())));
        server.route("GET", "api/v1/account/session-duration", req -> obj("sessionDuration", req.user().sessionDuration));
        server.route("PUT", "api/v1/account/session-duration", this::setSessionDuration);
        server.route("PUT", "api/v1/account/self-exclusion", this::setSelfExclusion);
        server.route("PUT", "api/v1/account/availability-period", this::setAvailabilityPeriod);
        server.route("GET", "api/v1/leagues/favourites", req -> favouriteLeagues(req.user()));
        server.route("POST", "api/v1/leagues/favourites", req -> favouriteLeague(req, true));
        server.route("POST", "api/v1/leagues/favourites/remove", req -> favouriteLeague(req, false));
        server.route("POST", "api/v1/games/templates/favourites", req -> favouriteTemplate(req, true));
        server.route("POST", "api/v1/games/templates/favourites/remove", req -> favouriteTemplate(req, false));
        server.route("PUT", "api/v1/account/profile", this::updateProfile);
        server.route("PUT", "api/v1/account/password", this::changePassword);
    }

    Account byId(int id) {
        Account a = accounts.get(id);
        if (a == null) throw StubServer.unauthorized();
        return a;
    }

    Collection<Account> all() { return accounts.values(); }

    /** Adds a new account (registration) with a zero balance; the caller has validated it. */
    Account add(Account a) {
        a.accountId = accounts.keySet().stream().mapToInt(i -> i).max().orElse(1000) + 1;
        a.createTime = server.now();
        a.currency = server.data.getAsJsonObject("currency");
        accounts.put(a.accountId, a);
        return a;
    }

    /** The account that signs in with this name: its username, or its phone number (with or without the "+"). */
    Account byLogin(String login) {
        Account a = byUsername(login);
        if (a != null || login == null || login.isBlank()) return a;
        String digits = login.replace("+", "");
        return accounts.values().stream().filter(o -> o.phone != null && o.phone.replace("+", "").equals(digits)).findFirst().orElse(null);
    }

    Account byUsername(String username) {
        return accounts.values().stream().filter(a -> a.username.equalsIgnoreCase(String.valueOf(username)))
                .findFirst().orElse(null);
    }

    /** Brings the account up to the server's clock: settles its tickets and finishes due withdrawals. */
    Account touch(Account a) {
        server.betting.settle(a);
        server.payments.finishWithdrawals(a);
        return a;
    }

    /** Moves the standard balance by amount (negative debits) and records the transaction. */
    Map<String, Object> post(Account a, String type, double amount, String reference) {
        List<Object> progress = server.content == null ? List.of() : server.content.casinoPromotionProgress(a);
        a.standard = money(a.standard + amount);
        Map<String, Object> tx = obj("id", nextTransactionId++, "type", type, "amount", money(amount),
                "balanceAfter", a.standard, "currency", a.currency, "time", server.now(), "reference", reference);
        // The same under the names the app's transaction history reads, with the report's type and subtype.
        tx.putAll(obj("transactionId", String.valueOf(tx.get("id")), "date", tx.get("time"), "balanceType", "STANDARD",
                "transactionType", type.startsWith("CASINO") ? "CASINO" : type.matches("DEPOSIT|WITHDRAWAL.*|DONATION") ? "PAYMENT" : "TICKET",
                "transactionSubtype", switch (type) {
                    case "DEPOSIT" -> "PAYMENT_DEPOSIT";
                    case "WITHDRAWAL" -> "PAYMENT_WITHDRAWAL";
                    case "RETAIL_PAYOUT" -> "PAYOUT_TICKET_TO_ONLINE_ACCOUNT";
                    default -> type;
                }));
        a.transactions.add(0, tx);
        server.sockets.balanceChanged(a);
        if (server.content == null) return tx;
        // A qualifying deposit or casino bet changes the player's promotion progress: the changed ones go out.
        List<Object> changed = new ArrayList<>(server.content.casinoPromotionProgress(a));
        changed.removeAll(progress);
        server.sockets.promotionProgressChanged(a, changed);
        return tx;
    }

    Map<String, Object> balances(Account a) {
        return obj("currency", a.currency, "standardBalanceAmount", a.standard, "bonusBalanceAmount", a.bonus,
                "casinoPromoBalanceAmount", a.casinoPromo, "reservedMoneyAmount", a.reserved);
    }

    private Map<String, Object> profile(Account a) {
        Map<String, Object> p = userProfile(a);
        p.putAll(settings(a));
        p.putAll(obj("loyaltyCardNumber", String.format("LC%08d", a.accountId), "personalId", a.personalId,
                "phone", a.phone, "email", a.email, "street", a.street, "city", a.city, "postalCode", a.postalCode,
                "gender", a.gender, "country", a.country, "passportNumber", "", "birthdate", a.birthdate,
                "accountActivationMethod", "EMAIL", "createTime", a.createTime, "activeCasinoPromotionId", null,
                "bonusAccountActive", a.bonus > 0, "lastFaceRecognitionTime", null, "checkInStatus", null,
                "checkInAppId", null, "checkInSuccessTime", null, "balances", balances(a), "externalAccountInfo", null));
        return p;
    }

    /** The account's net result over its lifetime: what its bets, wins and cash-outs moved, the casino's stakes and wins too. */
    private Map<String, Object> kpi(Account a) {
        double net = a.transactions.stream().filter(t -> List.of("BET", "WIN", "CASH_OUT").contains((String) t.get("type"))
                        || ((String) t.get("type")).startsWith("CASINO"))
                .mapToDouble(t -> ((Number) t.get("amount")).doubleValue()).sum();
        return obj("payload", obj("accountId", a.accountId, "lifetimeNetProfit", money(net)));
    }

    /**
     * Adds or removes a favourite league of the user (a league the offer doesn't hold is a 404) and
     * answers the user's favourites.
     */
    private Object favouriteLeague(Req req, boolean add) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        long leagueId = body.get("leagueId").getAsLong();
        if (!server.offer.leagues.containsKey(leagueId)) throw notFound("League " + leagueId);
        if (add) a.favouriteLeagues.put(leagueId, body.get("sportId").getAsLong());
        else a.favouriteLeagues.remove(leagueId);
        List<Object> out = new ArrayList<>();
        a.favouriteLeagues.forEach((league, sport) -> out.add(obj("leagueId", league, "sportId", sport)));
        return out;
    }

    /** The user's favourite leagues as the offer's leagues, in the order added. */
    /** The body's gameTemplateId must be a market template of the offer; answers the user's favourite templates. */
    private Object favouriteTemplate(Req req, boolean add) {
        Account a = req.user();
        Double id = num(req.jsonObject(), "gameTemplateId");
        boolean known = id != null && server.offer.events.values().stream()
                .anyMatch(e -> e.markets.stream().anyMatch(m -> m.templateId == id.longValue()));
        if (!known) throw fail(400, "GAME_TEMPLATE_NOT_FOUND", "No such game template");
        if (add) a.favouriteGameTemplates.add(id.longValue());
        else a.favouriteGameTemplates.remove(id.longValue());
        return obj("gameTemplateIds", a.favouriteGameTemplates);
    }

    /** Changes the profile fields given (field key to value); the e-mail and phone stay unique, and a verified account keeps its name and birth date. */
    private Object updateProfile(Req req) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        for (String key : body.keySet()) {
            String value = body.get(key).isJsonNull() ? null : body.get(key).getAsString();
            switch (key) {
                case "email" -> {
                    if (value == null || !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "INVALID_EMAIL", "The e-mail is not valid");
                    if (all().stream().anyMatch(o -> o != a && value.equalsIgnoreCase(o.email))) throw fail(400, "EMAIL_TAKEN", "The e-mail is taken");
                    a.email = value;
                }
                case "phone" -> {
                    if (value == null || all().stream().anyMatch(o -> o != a && value.equals(o.phone))) throw fail(400, "PHONE_TAKEN", "The phone is taken");
                    a.phone = value;
                }
                case "nickname" -> a.nickname = value;
                case "newsletterEmail" -> a.newsletterEmail = Boolean.parseBoolean(value);
                case "newsletterSms" -> a.newsletterSms = Boolean.parseBoolean(value);
                case "newsletterPush" -> a.newsletterPush = Boolean.parseBoolean(value);
                case "street" -> a.street = value;
                case "city" -> a.city = value;
                case "postalCode" -> a.postalCode = value;
                case "firstName", "lastName", "birthdate" -> {
                    if (a.verified) throw fail(400, "VERIFIED_FIELD", key + " cannot change on a verified account");
                    if (key.equals("firstName")) a.firstName = value;
                    else if (key.equals("lastName")) a.lastName = value;
                    else a.birthdate = value;
                }
                default -> throw fail(400, "UNKNOWN_FIELD", "Unknown profile field " + key);
            }
        }
        return null;
    }

    /** The current password must match; the new one (six characters at least) is given twice. */
    private Object changePassword(Req req) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        String next = str(body, "newPassword");
        if (!a.password.equals(str(body, "oldPassword"))) throw fail(400, "WRONG_PASSWORD", "The current password is wrong");
        if (next == null || next.length() < 6) throw fail(400, "PASSWORD_TOO_SHORT", "The new password is too short");
        if (!next.equals(str(body, "confirmPassword"))) throw fail(400, "PASSWORD_MISMATCH", "The passwords do not match");
        a.password = next;
        return null;
    }

    private List<Object> favouriteLeagues(Account a) {
        List<Object> out = new ArrayList<>();
        for (long leagueId : a.favouriteLeagues.keySet()) {
            Map<String, Object> league = server.offer.leagueJson(server.offer.leagues.get(leagueId));
            league.put("favoriteLeague", true);
            out.add(league);
        }
        return out;
    }

    /** The account's check-in token, made on first use and kept. */
    private String checkInToken(Account a) {
        if (a.checkInToken == null) a.checkInToken = java.util.UUID.randomUUID().toString();
        return a.checkInToken;
    }

    private Map<String, Object> userProfile(Account a) {
        return obj("accountId", a.accountId, "nickname", a.nickname, "firstName", a.firstName, "lastName", a.lastName,
                "verified", a.verified);
    }

    private Map<String, Object> settings(Account a) {
        return obj("notificationLanguage", a.notificationLanguage, "defaultPayin", a.defaultPayin,
                "enableNotifications", true, "enableAutomaticCashOut", true, "newsletterEmail", a.newsletterEmail,
                "newsletterSms", a.newsletterSms, "newsletterPush", a.newsletterPush, "enablePayoutRetailTicketToOnlineAccount", true);
    }

    private Object transactions(Req req) {
        Account a = touch(req.user());
        String type = req.q("type");
        return a.transactions.stream().filter(t -> type == null || type.equalsIgnoreCase((String) t.get("type"))).toList();
    }

    // Limits

    private List<Map<String, Object>> limits(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Limit l : a.limits.values()) {
            double used = periodSum(a, l.limitType, l.timePeriod);
            out.add(obj("limitType", l.limitType, "timePeriod", l.timePeriod, "currency", a.currency, "value", l.value,
                    "used", used, "remaining", money(Math.max(0, l.value - used)), "setAt", l.setAt));
        }
        return out;
    }

    private Object putLimit(Req req) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        String type = str(body, "limitType");
        String period = str(body, "timePeriod");
        Double value = num(body, "value");
        JsonObject config = server.data.getAsJsonObject("limitConfiguration");
        if (type == null || !config.getAsJsonArray("limitTypes").toString().contains("\"" + type + "\"")
                || period == null || !config.getAsJsonArray("timePeriods").toString().contains("\"" + period + "\"")) {
            throw fail(400, "INVALID_LIMIT", "Unknown limit type or time period");
        }
        if (value == null || value <= 0) throw fail(400, "INVALID_LIMIT", "The limit must be above zero");
        setLimit(a, type, period, value);
        return limits(a);
    }

    private void setLimit(Account a, String type, String period, double value) {
        Limit l = new Limit();
        l.limitType = type;
        l.timePeriod = period;
        l.value = value;
        l.setAt = server.now();
        a.limits.put(type + "/" + period, l);
    }

    boolean hasLimit(Account a, String type) { return a.limits.values().stream().anyMatch(l -> l.limitType.equals(type)); }

    /** Refuses an amount that would take any of the account's limits of this type over its value. */
    void checkLimits(Account a, String type, double amount) {
        for (Limit l : a.limits.values()) {
            if (l.limitType.equals(type) && periodSum(a, type, l.timePeriod) + amount > l.value) {
                throw fail(400, type + "_LIMIT_EXCEEDED", "The " + l.timePeriod.toLowerCase() + " " + type.toLowerCase()
                        + " limit of " + l.value + " would be exceeded");
            }
        }
    }

    /**
     * The amount a limit type counts in the current period: deposits made (DEPOSIT), stakes placed
     * (BET) or stakes less winnings (LOSS). The opening balance counts for nothing.
     */
    double periodSum(Account a, String type, String period) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = Instant.ofEpochMilli(server.now()).atZone(zone).toLocalDate();
        LocalDate from = switch (period) {
            case "WEEKLY" -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "MONTHLY" -> today.withDayOfMonth(1);
            default -> today;
        };
        long since = from.atStartOfDay(zone).toInstant().toEpochMilli();
        double sum = 0;
        for (Map<String, Object> t : a.transactions) {
            if ((long) t.get("time") < since || "opening balance".equals(t.get("reference"))) continue;
            double amount = (double) t.get("amount");
            String txType = (String) t.get("type");
            if (type.equals("DEPOSIT") && txType.equals("DEPOSIT")) sum += amount;
            if (type.equals("BET") && txType.equals("BET")) sum -= amount;
            if (type.equals("LOSS") && (txType.equals("BET") || txType.equals("WIN") || txType.equals("CASH_OUT"))) sum -= amount;
        }
        return money(sum);
    }

    /** Sets the session duration to one the limit configuration offers, when it offers the session timer. */
    private Object setSessionDuration(Req req) {
        Account a = req.user();
        String duration = str(req.jsonObject(), "sessionDuration");
        JsonObject config = server.data.getAsJsonObject("limitConfiguration");
        if (!config.get("sessionTimerLimit").getAsBoolean()) throw fail(400, "LIMIT_NOT_AVAILABLE", "The session timer is not offered");
        if (duration == null || !StubServer.array(config, "sessionDurations").contains(new JsonPrimitive(duration))) {
            throw fail(400, "INVALID_SESSION_DURATION", "Unknown session duration " + duration);
        }
        a.sessionDuration = duration;
        return obj("sessionDuration", a.sessionDuration);
    }

    /** Keeps the player's self-exclusion: a limit and a period, both required. */
    private Object setSelfExclusion(Req req) {
        Account a = req.user();
        JsonObject body = req.jsonObject();
        String limit = str(body, "limitId"), period = str(body, "selectedPeriod");
        if (limit == null || limit.isEmpty() || period == null) throw fail(400, "INVALID_SELF_EXCLUSION", "A self-exclusion needs a limit and a period");
        a.selfExclusionLimit = limit;
        a.selfExclusionPeriod = period;
        return null;
    }

    /** Keeps a day's availability: all day, not that day, or a time frame whose start is before its end. */
    private Object setAvailabilityPeriod(Req req) {
        JsonObject body = req.jsonObject();
        String day = str(body, "dayOfWeek");
        JsonObject daily = body.has("availabilityPeriodDailyLimit") ? body.getAsJsonObject("availabilityPeriodDailyLimit") : null;
        String type = daily == null ? null : str(daily, "availabilityType");
        if (day == null || type == null || !List.of("ACTIVE_THROUGHOUT_THE_DAY", "INACTIVE_THROUGHOUT_THE_DAY", "ACTIVE_ON_SPECIFIC_TIME_FRAME").contains(type)) {
            throw fail(400, "INVALID_AVAILABILITY_PERIOD", "Unknown availability " + type + " for " + day);
        }
        if (type.equals("ACTIVE_ON_SPECIFIC_TIME_FRAME")) {
            Double start = num(daily, "activeOnSpecificTimeStartTimeInMinutes"), end = num(daily, "activeOnSpecificTimeEndTimeInMinutes");
            if (start == null || end == null || start < 0 || end > 1440 || start >= end) throw fail(400, "INVALID_AVAILABILITY_PERIOD", "The time frame must start before it ends");
        }
        req.user().availability.put(day, daily);
        return null;
    }

    // Bank accounts

    private Map<String, Object> addBankAccount(Account a, JsonObject body) {
        String number = str(body, "bankAccountNumber");
        if (number == null || !number.matches("[0-9 -]{8,30}")) throw fail(400, "INVALID_BANK_ACCOUNT", "A bank account number is required");
        boolean exists = a.bankAccounts.stream().anyMatch(b -> b.get("bankAccountNumber").equals(number));
        if (exists) throw fail(400, "BANK_ACCOUNT_EXISTS", "This bank account is already saved");
        int max = server.data.get("maxNumberOfBankAccounts").getAsInt();
        if (a.bankAccounts.size() >= max) throw fail(400, "TOO_MANY_BANK_ACCOUNTS", "At most " + max + " bank accounts may be saved");
        Double bankId = num(body, "bankId");
        Map<String, Object> b = obj("bankAccountNumber", number, "bankAccountId", nextBankAccountId++,
                "bankId", bankId == null ? Long.parseLong(number.replaceAll("\\D", "").substring(0, 3)) : bankId.longValue(),
                "bankAccountName", str(body, "bankAccountName"), "iban", str(body, "iban"),
                "primary", a.bankAccounts.isEmpty(), "verified", a.verified, "orderIndex", a.bankAccounts.size());
        a.bankAccounts.add(b);
        return b;
    }

    private Object deleteBankAccount(Req req) {
        Account a = req.user();
        long id = req.longParam("bankAccountId");
        if (!a.bankAccounts.removeIf(b -> (long) b.get("bankAccountId") == id)) throw StubServer.notFound("Bank account");
        for (int i = 0; i < a.bankAccounts.size(); i++) {
            a.bankAccounts.get(i).put("orderIndex", i);
            a.bankAccounts.get(i).put("primary", i == 0);
        }
        return a.bankAccounts;
    }

    Map<String, Object> bankAccount(Account a, String id) {
        return a.bankAccounts.stream().filter(b -> String.valueOf(b.get("bankAccountId")).equals(id)
                || b.get("bankAccountNumber").equals(id)).findFirst().orElse(null);
    }
}
