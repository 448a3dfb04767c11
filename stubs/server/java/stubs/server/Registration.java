// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import stubs.server.Accounts.Account;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. Registration: the form's fields are checked against the registration configuration
 * (countries and their phone codes, legal age, forbidden e-mail domains, the personal id rule) and
 * against the accounts (a taken username, e-mail, phone or personal id is refused). The new account
 * waits for its activation: by e-mail (the code is sent on registration) or by SMS (the code is
 * sent on request); the codes land in the outbox (GET stub/outbox?username=). Only an activated
 * account signs in at the token server. A forgotten password sends a one-time code: it signs in
 * once, or sets a new password (api/v1/account/reset-password). The
 * external identity providers of the data file prefill the form from a player's provider data, and
 * so does the Yettel quick registration (api/v1/registration/yettel) from its subscribers' data.
 */
final class Registration {

    private final StubServer server;
    private final JsonObject config;

    Registration(StubServer server) {
        this.server = server;
        config = server.data.getAsJsonObject("registrationConfiguration");
        server.route("POST", "api/v1/registration", this::register);
        server.route("GET", "api/v1/registration/unique", req -> obj("payload", taken(req.q("type"), req.q("value")) == null));
        server.route("POST", "api/v1/account/forgot-password", this::forgotPassword);
        server.route("POST", "api/v1/account/reset-password", this::resetPassword);
        server.route("POST", "api/v1/registration/activation/email", this::activateEmail);
        server.route("POST", "api/v1/registration/activation/sms", req -> activateSms(req, false));
        server.route("POST", "api/v1/registration/activation/sms/confirm", req -> activateSms(req, true));
        server.route("GET", "api/v1/registration/external/{provider}/{providerId}", this::externalAccount);
        server.route("POST", "api/v1/registration/external", req -> external(req, "registration"));
        server.route("POST", "api/v1/login/external", req -> external(req, "login"));
        server.route("GET", "stub/external/{provider}", this::providerPage);
        server.route("POST", "api/v1/registration/yettel", this::yettel);
    }

    /**
     * The Yettel quick registration: the operator's data of the subscriber with the phone number
     * given (the data file's externalIdentities of provider YETTEL), to prefill the form; a number
     * the operator doesn't know is not covered.
     */
    private Object yettel(Req req) {
        String phone = str(req.jsonObject(), "phone");
        for (JsonElement e : array(server.data, "externalIdentities")) {
            JsonObject j = e.getAsJsonObject();
            if ("YETTEL".equalsIgnoreCase(str(j, "provider")) && phone != null && phone.equals(str(j, "phoneNumber"))) {
                return externalAccount(j);
            }
        }
        throw fail(404, "NOT_COVERED", "The number is not covered by the operator");
    }

    /** The account that already holds the value of a unique field (username, e-mail, phone, personal id), or null. */
    private Account taken(String type, String value) {
        if (type == null || value == null || value.isBlank()) throw fail(400, "BAD_REQUEST", "type and value are required");
        String field = type.replace("_", "");
        for (Account a : server.accounts.all()) {
            String held = switch (field.toUpperCase()) {
                case "USERNAME" -> a.username;
                case "EMAIL" -> a.email;
                case "PHONE" -> a.phone;
                case "PERSONALID" -> a.personalId;
                case "NICKNAME" -> a.nickname;
                default -> throw fail(400, "BAD_REQUEST", "No uniqueness check for " + type);
            };
            if (value.trim().equalsIgnoreCase(held)) return a;
        }
        return null;
    }

    private Object register(Req req) {
        JsonObject body = req.jsonObject();
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String username = str(body, "username"), password = str(body, "password"), email = str(body, "email");
        String phone = str(body, "phone"), country = str(body, "country"), birthdate = str(body, "birthdate");
        // The app sends the birth date under its form's key.
        if (birthdate == null && str(body, "birthDay") != null) body.addProperty("birthdate", birthdate = str(body, "birthDay"));
        String personalId = str(body, "personalId");
        for (String field : List.of("username", "password", "email", "phone", "firstName", "lastName", "birthdate")) {
            if (str(body, field) == null || str(body, field).isBlank()) error(errors, "FIELD_REQUIRED", field);
        }
        if (username != null && !username.isBlank() && taken("USERNAME", username) != null) error(errors, "ALREADY_EXISTS", "username");
        if (password != null && (password.length() < 8 || !password.matches(".*\\d.*"))) error(errors, "PASSWORD_TOO_WEAK", "password");
        if (email != null && !email.isBlank()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error(errors, "INVALID_FORMAT", "email");
            else if (array(config, "forbiddenEmailDomains").contains(new JsonPrimitive(email.substring(email.indexOf('@') + 1).toLowerCase()))) {
                error(errors, "FORBIDDEN_EMAIL_DOMAIN", "email");
            } else if (taken("EMAIL", email) != null) error(errors, "ALREADY_EXISTS", "email");
        }
        JsonObject countryJson = null;
        for (JsonElement c : array(config, "allowedCountries")) {
            JsonObject cj = c.getAsJsonObject();
            if (country == null ? phone != null && array(cj, "countryCodes").asList().stream().anyMatch(code -> phone.startsWith(code.getAsString()))
                    : country.equalsIgnoreCase(str(cj, "iso3"))) countryJson = cj;
        }
        if (countryJson == null) error(errors, "COUNTRY_NOT_ALLOWED", country != null ? "country" : "phone");
        if (phone != null && !phone.isBlank()) {
            JsonObject cj = countryJson;
            if (!phone.matches("\\+\\d{8,15}") || (cj != null && array(cj, "countryCodes").asList().stream().noneMatch(code -> phone.startsWith(code.getAsString())))) {
                error(errors, "INVALID_FORMAT", "phone");
            } else if (taken("PHONE", phone) != null) error(errors, "ALREADY_EXISTS", "phone");
        }
        if (birthdate != null && !birthdate.isBlank()) {
            try {
                LocalDate born = LocalDate.parse(birthdate.length() > 10 ? birthdate.substring(0, 10) : birthdate);
                LocalDate today = Instant.ofEpochMilli(server.now()).atZone(ZoneId.systemDefault()).toLocalDate();
                if (Period.between(born, today).getYears() < config.get("legalAge").getAsInt()) error(errors, "UNDERAGE", "birthdate");
            } catch (DateTimeException e) {
                error(errors, "INVALID_FORMAT", "birthdate");
            }
        }
        if (personalId != null && !personalId.isBlank()) {
            if (!personalId.matches(str(config, "personalIdRegex"))) error(errors, "INVALID_FORMAT", "personalId");
            else if (taken("PERSONALID", personalId) != null) error(errors, "ALREADY_EXISTS", "personalId");
        }
        JsonArray methods = array(config, "availableAccountActivationMethod");
        String method = str(body, "accountActivationMethod");
        if (method == null) method = methods.isEmpty() ? null : methods.get(0).getAsString();
        else if (!methods.contains(new JsonPrimitive(method))) error(errors, "INVALID_VALUE", "accountActivationMethod");
        if (!errors.isEmpty()) {
            List<Object> list = new ArrayList<>();
            errors.forEach((code, fields) -> list.add(obj("code", code, "message", code + " " + fields, "fields", fields)));
            throw new Fail(400, obj("errors", list));
        }
        Account a = new Account();
        a.username = username.trim();
        a.password = password;
        a.nickname = str(body, "nickname") != null ? str(body, "nickname") : a.username;
        a.firstName = str(body, "firstName");
        a.lastName = str(body, "lastName");
        a.email = email.trim();
        a.phone = phone;
        // A form without the address registers it empty.
        a.street = Objects.requireNonNullElse(str(body, "street"), "");
        a.city = Objects.requireNonNullElse(str(body, "city"), "");
        a.postalCode = Objects.requireNonNullElse(str(body, "postalCode"), "");
        a.country = str(countryJson, "iso3");
        a.birthdate = birthdate;
        a.gender = str(body, "gender");
        a.personalId = personalId;
        a.notificationLanguage = req.language() != null ? req.language() : server.data.getAsJsonObject("configuration").get("defaultLanguage").getAsString();
        a.defaultPayin = server.data.getAsJsonObject("configuration").get("defaultPayin").getAsDouble();
        a.inactive = true;
        a.activationMethod = method;
        server.accounts.add(a);
        if ("EMAIL".equals(method)) sendActivation(a, a.email);
        return obj("accountId", a.accountId, "accountActivationMethod", method, "phone", a.phone, "email", a.email);
    }

    private static void error(Map<String, List<String>> errors, String code, String field) {
        errors.computeIfAbsent(code, k -> new ArrayList<>()).add(field);
    }

    private void sendActivation(Account a, String to) {
        a.activationCode = server.tokens.code();
        server.tokens.send(a, to, a.activationCode);
    }

    /** The account that waits for its activation with this phone or e-mail address. */
    private Account pending(String phone, String email) {
        for (Account a : server.accounts.all()) {
            // The app sends the phone without its leading "+".
            if (a.inactive && ((phone != null && a.phone != null && phone.replace("+", "").equals(a.phone.replace("+", ""))) || (email != null && email.equalsIgnoreCase(a.email)))) return a;
        }
        throw fail(400, "ACCOUNT_NOT_FOUND", "No account waits for activation with this phone or e-mail");
    }

    private void activate(Account a, String code) {
        if (a.activationCode == null || !a.activationCode.equals(code)) throw fail(400, "INVALID_ACTIVATION_CODE", "The activation code is wrong");
        a.inactive = false;
        a.activationCode = null;
    }

    private Object activateEmail(Req req) {
        JsonObject body = req.jsonObject();
        Account a = server.accounts.all().stream().filter(x -> body.has("accountId") && x.accountId == body.get("accountId").getAsInt())
                .findFirst().orElseThrow(() -> StubServer.notFound("Account"));
        if (!a.inactive) throw fail(400, "ACCOUNT_ALREADY_ACTIVE", "The account is already active");
        activate(a, str(body, "code"));
        return Reply.empty();
    }

    /** Sends the SMS code to the account's phone (a new phone given replaces the registered one), or confirms it. */
    private Object activateSms(Req req, boolean confirm) {
        JsonObject body = req.jsonObject();
        String phone = str(body, "phone"), email = str(body, "email");
        Account a = pending(email == null ? phone : null, email);
        if (confirm) {
            activate(a, str(body, "code"));
            return obj("message", "The account is activated");
        }
        if (phone != null && !phone.equals(a.phone)) {
            if (taken("PHONE", phone) != null) throw fail(400, "ALREADY_EXISTS", "The phone is already registered");
            a.phone = phone;
        }
        a.activationMethod = "SMS";
        sendActivation(a, a.phone);
        return obj("message", "The activation code was sent to " + a.phone);
    }

    /**
     * Sends a one-time code: by e-mail, with the app's reset link, when the player gave the e-mail
     * address or the account has no phone; else by SMS.
     */
    private Object forgotPassword(Req req) {
        String login = String.valueOf(str(req.jsonObject(), "username"));
        Account a = !login.contains("@") ? server.accounts.byUsername(login)
                : server.accounts.all().stream().filter(x -> login.equalsIgnoreCase(x.email)).findFirst().orElse(null);
        if (a == null) throw fail(400, "ACCOUNT_NOT_FOUND", "No account with this username");
        String method = a.phone != null && !a.phone.isBlank() && !login.contains("@") ? "SMS" : "EMAIL";
        Map<String, Object> message = server.tokens.sendOtp(a, method.equals("SMS") ? a.phone : a.email);
        if (method.equals("EMAIL")) message.put("link", "meridianbet://reset?reset_password=" + message.get("code") + "&account_id="
                + a.accountId + "&username=" + URLEncoder.encode(a.username, StandardCharsets.UTF_8));
        return obj("communicationMethod", method, "accountId", a.accountId);
    }

    /** Sets a new password (twice, as strong as the registration asks) with the code forgot-password sent. */
    private Object resetPassword(Req req) {
        JsonObject body = req.jsonObject();
        String password = str(body, "newPassword");
        Account a = server.accounts.all().stream().filter(x -> body.has("accountId") && x.accountId == body.get("accountId").getAsInt())
                .findFirst().orElseThrow(() -> StubServer.notFound("Account"));
        if (password == null || !password.equals(str(body, "repeatedPassword"))) throw fail(400, "PASSWORD_MISMATCH", "The passwords do not match");
        if (password.length() < 8 || !password.matches(".*\\d.*")) throw fail(400, "PASSWORD_TOO_WEAK", "The password needs 8 characters and a digit");
        if (!server.tokens.takeOtp(a, str(body, "code"))) throw fail(400, "INVALID_RESET_CODE", "The reset code is wrong or expired");
        a.password = password;
        return Reply.empty();
    }

    // External identity providers

    private JsonObject identity(String provider, String providerId) {
        for (JsonElement e : array(server.data, "externalIdentities")) {
            JsonObject j = e.getAsJsonObject();
            if (provider.equalsIgnoreCase(str(j, "provider")) && (providerId == null || providerId.equals(str(j, "providerId")))) return j;
        }
        return null;
    }

    /** The provider's data of a player, to prefill the form; refused when the player is already registered. */
    private Object externalAccount(Req req) {
        JsonObject j = identity(req.param("provider"), req.param("providerId"));
        if (j == null) throw StubServer.notFound("External account");
        return externalAccount(j);
    }

    private Object externalAccount(JsonObject j) {
        if (str(j, "personalId") != null && taken("PERSONALID", str(j, "personalId")) != null) throw fail(400, "ALREADY_EXISTS", "The player is already registered");
        JsonObject out = j.deepCopy();
        out.remove("provider");
        out.remove("providerId");
        return out;
    }

    /** The provider page that the registration or sign-in continues on. */
    private Object external(Req req, String flow) {
        String provider = str(req.jsonObject(), "provider");
        if (provider == null || identity(provider, null) == null) throw fail(400, "UNKNOWN_PROVIDER", "Unknown provider " + provider);
        return obj("payload", obj("externalProviderURL", server.baseUrl() + "stub/external/"
                + URLEncoder.encode(provider, StandardCharsets.UTF_8) + "?flow=" + flow));
    }

    /** The provider's page: its players, each a link back with the provider id. */
    private Object providerPage(Req req) {
        String provider = req.param("provider");
        StringBuilder html = new StringBuilder("<h1>" + provider + "</h1><ul>");
        for (JsonElement e : array(server.data, "externalIdentities")) {
            JsonObject j = e.getAsJsonObject();
            if (!provider.equalsIgnoreCase(str(j, "provider"))) continue;
            html.append("<li><a href=\"").append(server.baseUrl()).append("api/v1/registration/external/").append(provider).append('/')
                    .append(str(j, "providerId")).append("\">").append(str(j, "firstName")).append(' ').append(str(j, "lastName")).append("</a></li>");
        }
        return Reply.html(html.append("</ul>").toString());
    }
}
