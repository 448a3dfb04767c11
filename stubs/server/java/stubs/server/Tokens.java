// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.nio.charset.*;
import java.security.*;
import java.util.*;

import static stubs.server.StubServer.*;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. The OAuth 2.0 token server: guest tokens (client_credentials, scope GENERAL), user
 * tokens (password, scope GENERAL ACCOUNT, or a one-time code from oauth/otp) and refresh tokens
 * that are used up by one refresh (refreshes sent at once share its tokens); logout ends the
 * session's tokens. Also the session refresh of the REST API and the IPification OpenID Connect
 * code flow (auth and token endpoints, with PKCE). One-time codes are not sent anywhere: they
 * land in an outbox that GET stub/outbox?username= shows.
 */
final class Tokens {

    /**
     * An access token with its refresh token, session, scope and the account it signs in, if any.
     * A log-out revokes both; a refresh uses up the refresh token and leaves the access token to its expiry.
     */
    static final class Token {
        String access, refresh, clientId, sessionId, scope;
        Integer accountId;
        String locale;
        long expiresAt, refreshExpiresAt;
        boolean revoked, refreshUsed;
        /** The token its refresh gave, and when. */
        Token renewal;
        long renewedAt;
    }

    private record Otp(String code, long expiresAt) {}

    private record AuthCode(String redirectUri, String challenge, String method, String loginHint, long expiresAt) {}

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, List<Object>> outbox = new HashMap<>();
    private final Map<String, AuthCode> authCodes = new HashMap<>();
    /** The claims of each IPification access token, with the token's expiry (claim "exp", in seconds). */
    private final Map<String, Map<String, Object>> oidcClaims = new HashMap<>();
    private final long tokenMillis, refreshMillis, otpMillis;

    Tokens(StubServer server) {
        this.server = server;
        tokenMillis = server.data.get("tokenSeconds").getAsLong() * 1000;
        refreshMillis = server.data.get("refreshTokenSeconds").getAsLong() * 1000;
        otpMillis = server.data.get("otpSeconds").getAsLong() * 1000;
        server.route("POST", "oauth/token", this::token);
        server.route("POST", "oauth/otp", this::otp);
        server.route("POST", "oauth/logout", this::logout);
        server.route("POST", "api/v1/session/refresh", this::refreshSession);
        server.route("GET", "protocol/openid-connect/auth", this::oidcAuth);
        server.route("POST", "protocol/openid-connect/token", this::oidcToken);
        server.route("GET", "protocol/openid-connect/userinfo", this::oidcUserInfo);
    }

    /** The token for an access token that is known, not revoked and not expired; else null. */
    Token valid(String access) {
        Token t = byAccess.get(access);
        return t == null || t.revoked || t.expiresAt <= server.now() ? null : t;
    }

    List<Object> outbox(String username) { return outbox.getOrDefault(username, List.of()); }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The client id from "Basic base64(id:secret)"; a 401 when it is missing or malformed. */
    private String client(Req req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) throw oauthError(401, "invalid_client");
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw oauthError(401, "invalid_client");
        }
        int colon = decoded.indexOf(':');
        if (colon <= 0 || colon == decoded.length() - 1) throw oauthError(401, "invalid_client");
        return decoded.substring(0, colon);
    }

    private static StubServer.Fail oauthError(int status, String error) {
        return new StubServer.Fail(status, obj("error", error));
    }

    private Object token(Req req) {
        String clientId = client(req);
        Map<String, String> form = req.form();
        String grant = form.getOrDefault("grant_type", "");
        switch (grant) {
            case "client_credentials":
                return issue(clientId, null, "GENERAL", null, form.get("locale"));
            case "password": {
                Accounts.Account account = server.accounts.byLogin(form.get("username"));
                String password = form.getOrDefault("password", "");
                boolean ok;
                if ("true".equalsIgnoreCase(form.get("login_otp"))) {
                    Otp otp = account == null ? null : otps.get(account.username);
                    ok = otp != null && otp.expiresAt() > server.now() && otp.code().equals(password);
                    if (ok) otps.remove(account.username);
                } else {
                    ok = account != null && account.password.equals(password);
                }
                if (!ok) throw new StubServer.Fail(400, obj("error", "invalid_grant", "error_description", "Invalid user credentials"));
                if (account.inactive) throw oauthError(400, "account_not_activated");
                String session = form.get("session_id");
                // The session's guest tokens go on to their expiry; the player's token joins the session.
                boolean guest = false;
                for (Token t : byAccess.values()) {
                    if (session != null && session.equals(t.sessionId) && t.accountId == null && !t.revoked) guest = true;
                }
                return issue(clientId, account.accountId, "GENERAL ACCOUNT", guest ? session : null, form.get("locale"));
            }
            case "refresh_token": {
                Token old = byRefresh.get(form.getOrDefault("refresh_token", ""));
                // Refreshes sent at once (each request that met a 401 refreshes) get the newest tokens
                // the first one's renewed to for a few seconds; after that a used refresh token is refused.
                Token renewal = old == null ? null : old.renewal;
                while (renewal != null && renewal.refreshUsed && renewal.renewal != null) renewal = renewal.renewal;
                if (renewal != null && !renewal.revoked && server.now() - old.renewedAt < 10_000) {
                    return answer(renewal);
                }
                if (old == null || old.revoked || old.refreshUsed || old.refreshExpiresAt <= server.now() || !old.clientId.equals(clientId)) {
                    throw oauthError(401, "invalid_grant");
                }
                old.refreshUsed = true;
                Object answer = issue(clientId, old.accountId, old.scope, old.sessionId, old.locale);
                old.renewal = byAccess.get((String) ((Map<?, ?>) answer).get("access_token"));
                old.renewedAt = server.now();
                return answer;
            }
            default:
                throw oauthError(400, "unsupported_grant_type");
        }
    }

    private Object issue(String clientId, Integer accountId, String scope, String sessionId, String locale) {
        Token t = new Token();
        t.access = secret(24);
        t.refresh = secret(32);
        t.clientId = clientId;
        t.accountId = accountId;
        t.scope = scope;
        t.sessionId = sessionId != null ? sessionId : secret(12);
        t.locale = locale;
        t.expiresAt = server.now() + tokenMillis;
        t.refreshExpiresAt = server.now() + refreshMillis;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return answer(t);
    }

    private Map<String, Object> answer(Token t) {
        return obj("access_token", t.access, "token_type", "bearer", "refresh_token", t.refresh,
                "expires_in", Math.max(0, (t.expiresAt - server.now()) / 1000), "scope", t.scope, "session_id", t.sessionId);
    }

    private Object otp(Req req) {
        client(req);
        Accounts.Account account = server.accounts.byUsername(req.form().get("username"));
        if (account == null) throw oauthError(400, "unknown_user");
        sendOtp(account, account.phone);
        return Reply.empty();
    }

    /** Sends the account a one-time sign-in code (to its phone or e-mail address) that the password grant takes with login_otp. */
    Map<String, Object> sendOtp(Accounts.Account account, String to) {
        String code = code();
        otps.put(account.username, new Otp(code, server.now() + otpMillis));
        return send(account, to, code);
    }

    /** Whether the code is the account's unexpired one-time code; a right code is used up. */
    boolean takeOtp(Accounts.Account account, String code) {
        Otp otp = otps.get(account.username);
        boolean ok = otp != null && otp.expiresAt() > server.now() && otp.code().equals(code);
        if (ok) otps.remove(account.username);
        return ok;
    }

    /** A random six-digit code. */
    String code() { return String.format("%06d", random.nextInt(1_000_000)); }

    /** Puts a message with a code to the account's phone or e-mail address in the outbox, and returns it. */
    Map<String, Object> send(Accounts.Account account, String to, String code) {
        Map<String, Object> message = obj("to", to, "code", code, "sentAt", server.now());
        outbox.computeIfAbsent(account.username, k -> new ArrayList<>()).add(message);
        return message;
    }

    private Object logout(Req req) {
        String auth = req.header("Authorization");
        Token t = auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7) ? null : valid(auth.substring(7).trim());
        if (t == null) throw StubServer.unauthorized();
        for (Token other : byAccess.values()) {
            if (other.sessionId.equals(t.sessionId)) other.revoked = true;
        }
        return obj("sessionId", t.sessionId, "loggedOut", true);
    }

    /** Extends the caller's access token by a full lifetime. */
    private Object refreshSession(Req req) {
        if (req.token == null) throw StubServer.unauthorized();
        req.token.expiresAt = server.now() + tokenMillis;
        return obj("sessionId", req.token.sessionId, "expiresIn", tokenMillis / 1000, "scope", req.token.scope);
    }

    // IPification: the operator signs the phone in and redirects back with a code

    private Object oidcAuth(Req req) {
        String redirect = req.q("redirect_uri");
        if (redirect == null || req.q("client_id") == null) throw fail(400, "invalid_request", "client_id and redirect_uri are required");
        String code = secret(16);
        authCodes.put(code, new AuthCode(redirect, req.q("code_challenge"), req.q("code_challenge_method"),
                req.q("login_hint"), server.now() + 60_000));
        String state = req.q("state");
        return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + java.net.URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    private Object oidcToken(Req req) {
        Map<String, String> form = req.form();
        if (!"authorization_code".equals(form.get("grant_type"))) throw oauthError(400, "unsupported_grant_type");
        if (form.getOrDefault("client_id", "").isEmpty() || form.getOrDefault("client_secret", "").isEmpty()) {
            throw oauthError(401, "invalid_client");
        }
        AuthCode code = authCodes.remove(form.getOrDefault("code", ""));
        if (code == null || code.expiresAt() <= server.now() || !code.redirectUri().equals(form.get("redirect_uri"))) {
            throw oauthError(400, "invalid_grant");
        }
        if (code.challenge() != null) {
            String verifier = form.getOrDefault("code_verifier", "");
            String expected = "S256".equals(code.method()) ? s256(verifier) : verifier;
            if (!expected.equals(code.challenge())) throw oauthError(400, "invalid_grant");
        }
        long now = server.now() / 1000;
        Map<String, Object> claimMap = obj("sub", secret(8), "iat", now, "exp", now + 300,
                "phone_number", code.loginHint(), "phone_number_verified", code.loginHint() != null);
        // The operator's data of its subscriber: the data file's external identity with this number.
        for (com.google.gson.JsonElement e : array(server.data, "externalIdentities")) {
            com.google.gson.JsonObject j = e.getAsJsonObject();
            if (code.loginHint() == null || !code.loginHint().equals(str(j, "phoneNumber"))) continue;
            claimMap.putAll(obj("given_name", str(j, "firstName"), "family_name", str(j, "lastName"), "email", str(j, "email"),
                    "address", obj("region", str(j, "region"))));
        }
        String claims = StubServer.GSON.toJson(claimMap);
        String access = secret(24);
        oidcClaims.put(access, claimMap);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        return obj("access_token", access, "token_type", "Bearer", "expires_in", 300, "id_token", idToken,
                "scope", "openid phone");
    }

    /** The claims of the user an IPification access token signs in (without the token's own times). */
    private Object oidcUserInfo(Req req) {
        String auth = req.header("Authorization");
        Map<String, Object> claims = auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7) ? null
                : oidcClaims.get(auth.substring(7).trim());
        if (claims == null || (long) claims.get("exp") * 1000 <= server.now()) throw oauthError(401, "invalid_token");
        Map<String, Object> out = new LinkedHashMap<>(claims);
        out.remove("iat");
        out.remove("exp");
        return out;
    }

    private static String s256(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
