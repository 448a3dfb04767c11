/*
 * Parses an SDK configuration JSON string into plain fields once, in the constructor, and compares
 * configurations by value across all eight fields.
 */
package evdenor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * The SDK configuration as JSON: the "evdenor" object carries the account settings, the "google"
 * object the sender's project id. Missing fields stay null.
 */
public final class PushConfig {
    public String apiKey;
    public String accountToken;
    public String conversionUrl;
    public String riAppId;
    public String account;
    public String apiHost;
    public String globalRoutingUrl;
    public String projectId;

    public PushConfig(String json) throws JSONException {
        // Malformed JSON throws JSONException out of the constructor. A missing "evdenor" or
        // "google" object is not an error and only leaves its fields null.
        JSONObject config = new JSONObject(json);
        JSONObject evdenor = config.optJSONObject("evdenor");
        if (evdenor != null) {
            apiKey = opt(evdenor, "apiKey");
            accountToken = opt(evdenor, "accountToken");
            conversionUrl = opt(evdenor, "conversionUrl");
            riAppId = opt(evdenor, "riAppId");
            account = opt(evdenor, "account");
            apiHost = opt(evdenor, "apiHost");
            globalRoutingUrl = opt(evdenor, "globalRoutingUrl");
        }
        JSONObject google = config.optJSONObject("google");
        if (google != null) {
            projectId = opt(google, "projectId");
        }
    }

    private static String opt(JSONObject json, String key) {
        // The isNull check turns an explicit JSON null into Java null, where optString alone would
        // give the string "null". Other non-string values come back in their string form, so a
        // number 5 is read as "5".
        return json.isNull(key) ? null : json.optString(key, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushConfig)) {
            return false;
        }
        PushConfig config = (PushConfig) other;
        // Every field is compared with null-tolerant equality, so two configurations that both
        // lack a field still count as equal.
        return Objects.equals(apiKey, config.apiKey) && Objects.equals(accountToken, config.accountToken)
                && Objects.equals(conversionUrl, config.conversionUrl) && Objects.equals(riAppId, config.riAppId)
                && Objects.equals(account, config.account) && Objects.equals(apiHost, config.apiHost)
                && Objects.equals(globalRoutingUrl, config.globalRoutingUrl) && Objects.equals(projectId, config.projectId);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal configurations always
        // produce the same hash and behave consistently as keys in hash-based collections.
        return Objects.hash(apiKey, accountToken, conversionUrl, riAppId, account, apiHost, globalRoutingUrl, projectId);
    }
}
