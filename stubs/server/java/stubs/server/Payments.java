// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.Accounts.Account;
import stubs.server.StubServer.Req;

import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. Payment methods from the data file, deposits and withdrawals, saved cards and phone
 * numbers, donations and the Monri and Coinspaid steps. A deposit is booked only when its provider
 * confirmed it: the provider stand-in's answer at Monri's confirm, or for the others when the
 * app checks the payment, unpaid (cancelled) unless a test's call to stub/provider?outcome=paid says
 * paid; it is refused without a deposit limit (LIMIT_NOT_SET) or over one. A withdrawal needs a verified player; it moves the
 * money to reserved and completes after the configured minutes unless cancelled first.
 */
final class Payments {

    static final class Payment {
        String paymentId;
        int accountId;
        String type;
        JsonObject method;
        double amount;
        String status;
        long created;
        String clientSecret;
        Long locationId;
        String reference;
    }

    private final StubServer server;
    private final Map<String, JsonObject> methods = new LinkedHashMap<>();
    private final List<Payment> payments = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> cards = new HashMap<>();
    private final Map<String, List<String>> savedNumbers = new HashMap<>();
    private final long withdrawalMillis;
    private int nextPayment = 1;
    /** The payment provider stand-in's answer to the next payment page: unpaid unless a test's call says paid. */
    private boolean nextPaid;

    Payments(StubServer server) {
        this.server = server;
        withdrawalMillis = server.data.get("withdrawalMinutes").getAsLong() * 60_000L;
        for (JsonElement e : StubServer.array(server.data, "paymentMethods")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("id", methods.size() + 1);
            methods.put(str(m, "paymentMethodId"), m);
        }
        for (JsonElement e : StubServer.array(server.data, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement c : StubServer.array(a, "cards")) {
                JsonObject cj = c.getAsJsonObject();
                addCard(a.get("accountId").getAsInt(), str(cj, "provider"), str(cj, "maskedPan"), str(cj, "brand"), str(cj, "expiry"));
            }
        }
        server.route("GET", "api/v2/payment-methods", req -> paymentMethods(req.userOrNull()));
        server.route("GET", "api/v1/payment-methods/{paymentMethodId}/paymentType/{paymentType}/currency/{currency}", this::instructions);
        server.route("POST", "api/v2/deposit", this::deposit);
        server.route("POST", "api/v2/withdraw/bank-transfer", req -> withdraw(req, "BANK"));
        server.route("POST", "api/v2/withdraw", req -> withdraw(req, null));
        server.route("PUT", "api/v2/withdraw/{paymentId}", this::updateWithdraw);
        server.route("POST", "api/v1/withdraw", this::withdrawV1);
        server.route("PUT", "api/v1/cancel", this::cancel);
        server.route("GET", "api/v2/payment/{paymentId}", req -> paymentJson(providerAnswer(payment(req.user(), req.param("paymentId")))));
        server.route("GET", "api/v1/allsecure", req -> obj("cards", cardsOf(req.user(), "allsecure")));
        server.route("POST", "api/v1/allsecure/{id}/deregister", req -> removeCard(req, "allsecure", req.param("id")));
        server.route("POST", "api/v1/monri", req -> obj("cards", cardsOf(req.user(), "monri")));
        server.route("POST", "api/v1/monri/{panToken}/expire", req -> removeCard(req, "monri", req.param("panToken")));
        server.route("GET", "api/v1/{type}/{paymentProviderId}/saved-numbers", req -> numbers(req, null));
        server.route("DELETE", "api/v1/{type}/{paymentProviderId}/saved-numbers/{phoneNumber}", req -> numbers(req, req.param("phoneNumber")));
        server.route("POST", "api/v1/donation", this::donate);
        server.route("GET", "api/v1/donation", req -> donations());
        server.route("POST", "api/v1/coinspaid", this::coinspaid);
        server.route("POST", "v2/payment/{clientSecret}/confirm", this::monriConfirm);
        server.route("POST", "stub/provider", req -> obj("paid", nextPaid = "paid".equals(req.q("outcome"))));
        server.route("GET", "stub/provider/pay/{paymentId}", req -> obj("html", "<p>Payment " + req.param("paymentId") + "</p>"));
    }

    private Object paymentMethods(Account a) {
        List<Object> out = new ArrayList<>();
        for (JsonObject m : methods.values()) {
            boolean deposit = str(m, "paymentType").equals("DEPOSIT");
            JsonArray inputs = StubServer.array(m, "inputParameters");
            Map<String, Object> range = obj("min", num(m, "minAmount"), "max", num(m, "maxAmount"), "steps", StubServer.array(m, "steps"));
            // The app's form of the method beside the API's fields: its row (id, deposit, withdrawal,
            // positionIndex) and its details.
            JsonObject json = StubServer.with(m, "currency", a == null ? null : a.currency,
                    "available", a != null && (deposit || a.verified), "deposit", deposit, "withdrawal", !deposit,
                    "positionIndex", m.get("id").getAsInt(), "displayName", str(m, "name"), "accountId", str(m, "paymentAccountId"),
                    "depositAmountRange", deposit ? range : null, "withdrawalAmountRange", deposit ? null : range,
                    "paymentInputDepositParams", deposit ? inputs : List.of(), "paymentInputWithdrawParams", deposit ? List.of() : inputs,
                    "retailBetshopPaymentInfos", "CASH".equals(str(m, "kind")) ? shops(a, m) : List.of(),
                    "paymentAccountType", "CASH".equals(str(m, "kind")) ? "RETAIL" : null, "instructions", Map.of(), "isAllSecure", "allsecure".equals(str(m, "paymentProviderId")),
                    "isMonri", "monri".equals(str(m, "paymentProviderId")), "isPhoneNumberPayment", "MOBILE".equals(str(m, "kind")),
                    "bankTransferType", "BANK".equals(str(m, "kind")) ? "ACCOUNT" : null);
            json.remove("confirm");
            out.add(json);
        }
        return obj("paymentMethods", out, "paymentMethodDetails", out);
    }

    /** The data file's shops as a cash method's payout places. */
    private List<Object> shops(Account a, JsonObject m) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : StubServer.array(server.data, "shops")) {
            JsonObject s = e.getAsJsonObject();
            out.add(obj("betshopId", s.get("id").getAsLong(), "companyId", 1, "marketId", 1, "displayName", str(s, "name"),
                    "street", str(s, "address"), "city", str(s, "city"), "currency", a == null ? null : str(a.currency, "alphabeticCode"),
                    "paymentType", "WITHDRAW", "min", num(m, "minAmount")));
        }
        return out;
    }

    private Object instructions(Req req) {
        JsonObject m = methods.get(req.param("paymentMethodId"));
        if (m == null || !str(m, "paymentType").equalsIgnoreCase(req.param("paymentType"))) throw StubServer.notFound("Payment method");
        String currency = req.param("currency");
        return obj("html", "<h2>" + str(m, "name") + "</h2><p>" + (str(m, "paymentType").equals("DEPOSIT") ? "Deposit" : "Withdraw")
                + " between " + num(m, "minAmount") + " and " + num(m, "maxAmount") + " " + currency + ".</p>");
    }

    /** The method named by a V2 request, checked against the payment type and the amount bounds. */
    private JsonObject method(JsonObject body, String type, double amount) {
        String id = String.valueOf(str(body, "paymentMethodId"));
        JsonObject m = methods.values().stream().filter(x -> id.equals(str(x, "paymentMethodId")) || id.equals(x.get("id").getAsString()))
                .findFirst().orElse(null);
        if (m == null || !str(m, "paymentType").equals(type)) throw fail(400, "PAYMENT_METHOD_NOT_FOUND", "Unknown payment method");
        if (amount < num(m, "minAmount") || amount > num(m, "maxAmount")) {
            throw fail(400, "AMOUNT_OUT_OF_RANGE", "The amount must be between " + num(m, "minAmount") + " and " + num(m, "maxAmount"));
        }
        return m;
    }

    private static String input(JsonObject body, String type) {
        for (JsonElement e : StubServer.array(body, "paymentInputParameters")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) return str(e.getAsJsonObject(), "value");
        }
        return null;
    }

    private static double amount(JsonObject body) {
        Double amount = num(body, "amount");
        if (amount == null || amount <= 0) throw fail(400, "INVALID_AMOUNT", "The amount must be above zero");
        return money(amount);
    }

    private Payment create(Account a, String type, JsonObject method, double amount) {
        Payment p = new Payment();
        p.paymentId = String.format("P%06d", nextPayment++);
        p.accountId = a.accountId;
        p.type = type;
        p.method = method;
        p.amount = amount;
        p.created = server.now();
        p.status = "PENDING";
        payments.add(p);
        return p;
    }

    private Object deposit(Req req) {
        Account a = server.accounts.touch(req.user());
        JsonObject body = req.jsonObject();
        double amount = amount(body);
        JsonObject m = method(body, "DEPOSIT", amount);
        if (server.data.getAsJsonObject("configuration").get("enableLimits").getAsBoolean() && !server.accounts.hasLimit(a, "DEPOSIT")) {
            throw fail(400, "LIMIT_NOT_SET", "Set a deposit limit before depositing");
        }
        server.accounts.checkLimits(a, "DEPOSIT", amount);
        String phone = input(body, "SOURCE_OF_FUNDS");
        if (str(m, "kind").equals("MOBILE") && (phone == null || !phone.matches("\\+?[0-9]{8,15}"))) {
            throw fail(400, "INVALID_PHONE_NUMBER", "A phone number is required");
        }
        Payment p = create(a, "DEPOSIT", m, amount);
        // The provider's page takes the payment; the stand-in books it only when its provider confirmed it.
        p.clientSecret = UUID.randomUUID().toString().replace("-", "");
        if (phone != null) {
            List<String> numbers = savedNumbers.computeIfAbsent(a.accountId + "/" + str(m, "paymentProviderId"), k -> new ArrayList<>());
            if (!numbers.contains(phone)) numbers.add(phone);
        }
        if ("true".equals(input(body, "SAVE_CARD"))) {
            addCard(a.accountId, str(m, "paymentProviderId"), "5555 **** **** " + String.format("%04d", Math.floorMod(p.paymentId.hashCode(), 10000)),
                    "MASTERCARD", "01/30");
        }
        return paymentJson(p);
    }

    private void complete(Account a, Payment p) {
        p.status = "SUCCESS";
        if (p.type.equals("DEPOSIT")) {
            server.accounts.post(a, "DEPOSIT", p.amount, p.paymentId);
        } else {
            a.reserved = money(a.reserved - p.amount);
        }
    }

    private Object withdraw(Req req, String kind) {
        Account a = server.accounts.touch(req.user());
        if (!a.verified) throw fail(400, "ONLY_VERIFIED_PLAYERS_CAN_WITHDRAW_MONEY", "Verify the account to withdraw");
        JsonObject body = req.jsonObject();
        double amount = amount(body);
        JsonObject m = method(body, "WITHDRAW", amount);
        if (kind != null && !str(m, "kind").equals(kind)) throw fail(400, "PAYMENT_METHOD_NOT_FOUND", "Not a " + kind + " method");
        if (amount > a.standard) throw fail(400, "INSUFFICIENT_FUNDS", "The balance is " + a.standard);
        String reference = null;
        if (str(m, "kind").equals("BANK")) {
            Map<String, Object> bank = server.accounts.bankAccount(a, input(body, "ACCOUNT_BANK_ID"));
            if (bank == null) throw fail(400, "BANK_ACCOUNT_NOT_FOUND", "Pick one of the saved bank accounts");
            reference = (String) bank.get("bankAccountNumber");
        }
        Long location = null;
        if (str(m, "kind").equals("CASH")) {
            String shop = input(body, "BETSHOP_ID");
            location = StubServer.array(server.data, "shops").asList().stream().map(s -> s.getAsJsonObject().get("id").getAsLong())
                    .filter(id -> String.valueOf(id).equals(shop)).findFirst()
                    .orElseThrow(() -> fail(400, "LOCATION_NOT_FOUND", "Pick one of the shops"));
        }
        Payment p = create(a, "WITHDRAW", m, amount);
        p.reference = reference;
        p.locationId = location;
        server.accounts.post(a, "WITHDRAWAL", -amount, p.paymentId);
        a.reserved = money(a.reserved + amount);
        return paymentJson(p);
    }

    /** Completes the account's pending withdrawals that are old enough. */
    void finishWithdrawals(Account a) {
        for (Payment p : payments) {
            if (p.accountId == a.accountId && p.type.equals("WITHDRAW") && p.status.equals("PENDING")
                    && p.created + withdrawalMillis <= server.now()) {
                complete(a, p);
            }
        }
    }

    private Object updateWithdraw(Req req) {
        Account a = server.accounts.touch(req.user());
        Payment p = payment(a, req.param("paymentId"));
        if (!p.type.equals("WITHDRAW") || !p.status.equals("PENDING")) throw fail(400, "PAYMENT_NOT_PENDING", "Only a pending withdrawal changes");
        long location = req.qLong("locationId", -1);
        boolean known = StubServer.array(server.data, "shops").asList().stream()
                .anyMatch(s -> s.getAsJsonObject().get("id").getAsLong() == location);
        if (!known) throw fail(400, "LOCATION_NOT_FOUND", "Unknown payout location");
        p.locationId = location;
        return paymentJson(p);
    }

    private Object withdrawV1(Req req) {
        Account a = server.accounts.touch(req.user());
        return obj("available", a.verified ? a.standard : 0.0, "reserved", a.reserved, "pending", payments.stream()
                .filter(p -> p.accountId == a.accountId && p.type.equals("WITHDRAW") && p.status.equals("PENDING"))
                .map(this::paymentJson).toList());
    }

    /** Cancels the user's latest pending payment; a withdrawal's money goes back to the balance. */
    private Object cancel(Req req) {
        Account a = server.accounts.touch(req.user());
        for (int i = payments.size() - 1; i >= 0; i--) {
            Payment p = payments.get(i);
            if (p.accountId != a.accountId || !p.status.equals("PENDING")) continue;
            p.status = "CANCELLED";
            if (p.type.equals("WITHDRAW")) {
                a.reserved = money(a.reserved - p.amount);
                server.accounts.post(a, "WITHDRAWAL_CANCELLED", p.amount, p.paymentId);
            }
            return paymentJson(p);
        }
        throw fail(400, "NO_PENDING_PAYMENT", "There is no pending payment");
    }

    /** A pending deposit paid on the provider's page is booked when the provider confirmed it, else cancelled. */
    private Payment providerAnswer(Payment p) {
        if (p.type.equals("DEPOSIT") && p.status.equals("PENDING") && !"monri".equals(str(p.method, "paymentProviderId"))) {
            if (nextPaid) complete(server.accounts.byId(p.accountId), p);
            else p.status = "CANCELLED";
            nextPaid = false;
        }
        return p;
    }

    private Payment payment(Account a, String id) {
        return payments.stream().filter(p -> p.paymentId.equals(id) && p.accountId == a.accountId).findFirst()
                .orElseThrow(() -> StubServer.notFound("Payment " + id));
    }

    private Map<String, Object> paymentJson(Payment p) {
        Account a = server.accounts.byId(p.accountId);
        return obj("paymentId", p.paymentId, "type", p.type, "status", p.status,
                "paymentState", switch (p.status) { case "SUCCESS" -> "CREATE_TRANSFER_SUCCESS"; case "CANCELLED" -> "FAILED"; default -> "PENDING"; }, "amount", p.amount, "currency", a.currency,
                "paymentMethodId", str(p.method, "paymentMethodId"), "paymentProviderId", str(p.method, "paymentProviderId"),
                "created", p.created, "clientSecret", p.clientSecret, "locationId", p.locationId, "reference", p.reference,
                "redirectUrl", p.clientSecret == null ? null : "monri".equals(str(p.method, "paymentProviderId"))
                        ? server.baseUrl() + "v2/payment/" + p.clientSecret + "/confirm" : server.baseUrl() + "stub/provider/pay/" + p.paymentId,
                "authenticityToken", "monri".equals(str(p.method, "paymentProviderId")) ? str(p.method, "paymentAccountId") : null,
                "balance", a.standard);
    }

    // Saved cards and numbers

    private void addCard(int accountId, String provider, String maskedPan, String brand, String expiry) {
        cards.computeIfAbsent(accountId, k -> new ArrayList<>()).add(obj("id", UUID.randomUUID().toString(),
                "panToken", UUID.randomUUID().toString().replace("-", ""), "provider", provider, "maskedPan", maskedPan,
                "brand", brand, "expirationDate", expiry));
    }

    private List<Map<String, Object>> cardsOf(Account a, String provider) {
        return cards.getOrDefault(a.accountId, List.of()).stream().filter(c -> provider.equals(c.get("provider"))).toList();
    }

    private Object removeCard(Req req, String provider, String id) {
        Account a = req.user();
        boolean removed = cards.getOrDefault(a.accountId, new ArrayList<>())
                .removeIf(c -> provider.equals(c.get("provider")) && (id.equals(c.get("id")) || id.equals(c.get("panToken"))));
        if (!removed) throw StubServer.notFound("Card");
        return obj("cards", cardsOf(a, provider));
    }

    private Object numbers(Req req, String delete) {
        Account a = req.user();
        List<String> numbers = savedNumbers.computeIfAbsent(a.accountId + "/" + req.param("paymentProviderId"), k -> new ArrayList<>());
        if (delete != null && !numbers.remove(delete)) throw StubServer.notFound("Saved number");
        return obj("type", req.param("type"), "paymentProviderId", req.param("paymentProviderId"), "numbers", numbers);
    }

    // Donation, Coinspaid, Monri

    private Object donate(Req req) {
        Account a = server.accounts.touch(req.user());
        JsonObject body = req.jsonObject();
        double amount = amount(body);
        if (amount > a.standard) throw fail(400, "INSUFFICIENT_FUNDS", "The balance is " + a.standard);
        boolean anonymous = body.has("anonymous") && body.get("anonymous").getAsBoolean();
        server.accounts.post(a, "DONATION", -amount, str(body, "transactionDetails"));
        return obj("successfulDonationMessage", "Thank you" + (anonymous ? "" : ", " + a.firstName) + ", for donating "
                + amount + " " + a.currency.get("alphabeticCode").getAsString() + ".");
    }

    /** The data file's donation campaigns, each with its seed sum plus what the players donated to it. */
    private Object donations() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : StubServer.array(server.data, "donations")) {
            JsonObject c = e.getAsJsonObject();
            double donated = num(c, "donatedSum");
            for (Account a : server.accounts.all())
                for (Map<String, Object> t : a.transactions)
                    if ("DONATION".equals(t.get("type")) && str(c, "transactionDetails").equals(t.get("reference"))) donated -= (Double) t.get("amount");
            out.add(StubServer.with(c, "donatedSum", money(donated), "currencyIso", server.data.getAsJsonObject("currency").get("alphabeticCode").getAsString()));
        }
        return out;
    }

    /** The deposit address of the user's latest pending crypto deposit. */
    private Object coinspaid(Req req) {
        Account a = server.accounts.touch(req.user());
        Payment p = null;
        for (Payment x : payments) {
            if (x.accountId == a.accountId && x.status.equals("PENDING") && "coinspaid".equals(str(x.method, "paymentProviderId"))) p = x;
        }
        if (p == null) throw fail(400, "NO_PENDING_PAYMENT", "Start a crypto deposit first");
        return obj("paymentId", p.paymentId, "address", "bc1q" + Integer.toHexString((a.accountId + p.paymentId).hashCode()) + "stub",
                "currency", "BTC", "amount", p.amount, "confirmUrl", server.baseUrl() + "v2/payment/" + p.clientSecret + "/confirm");
    }

    private Object monriConfirm(Req req) {
        Payment p = payments.stream().filter(x -> req.param("clientSecret").equals(x.clientSecret)).findFirst()
                .orElseThrow(() -> StubServer.notFound("Payment"));
        if (req.header("Authorization") == null) throw StubServer.unauthorized();
        JsonObject transaction = req.jsonObject().getAsJsonObject("transaction");
        if (transaction == null || str(transaction, "email") == null) throw fail(400, "INVALID_TRANSACTION", "transaction.email is required");
        Account a = server.accounts.byId(p.accountId);
        // The card gateway stand-in answers unpaid (declined) unless a test's call said paid.
        if (p.status.equals("PENDING")) {
            if (nextPaid) complete(a, p);
            else p.status = "CANCELLED";
            nextPaid = false;
        }
        long cents = Math.round(p.amount * 100);
        String currency = a.currency.get("alphabeticCode").getAsString();
        return obj("action_required", null, "order", obj("order_number", p.paymentId, "amount", cents, "currency", currency),
                "payment_result", obj("transaction_response", obj("order_number", p.paymentId, "amount", cents,
                        "currency", currency, "response_code", p.status.equals("SUCCESS") ? "0000" : "1001",
                        "date", java.time.Instant.ofEpochMilli(server.now()).toString())));
    }
}
