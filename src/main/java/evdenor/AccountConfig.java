/*
 * Holds account settings parsed from a JSON string and carries them across a Parcel. The JSON
 * constructor fills every field, and writeToParcel writes them in a fixed order of its own. Any
 * code that rebuilds an instance from a Parcel must read the strings back in that same order.
 */
package evdenor;

import parcels.ConfigCreator;
import util.AccessSettings;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountConfig implements Parcelable {

    /**
     * The Parcel reader comes from ConfigCreator; it has to follow the field order used in
     * writeToParcel.
     */
    public static final Parcelable.Creator<AccountConfig> CREATOR = new ConfigCreator(18);
    public String accountToken;
    public String account;
    public String apiHost;
    public String conversionUrl;
    public String apiKey;
    public String projectId;
    public String riAppId;
    public String globalRoutingUrl;

    /**
     * The "evdenor" and "google" objects, evdenor.apiKey and google.projectId are required, and a
     * missing one throws JSONException. The other fields are read with optString from "evdenor".
     */
    public AccountConfig(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        JSONObject jSONObject2 = jSONObject.getJSONObject("evdenor");
        JSONObject jSONObject3 = jSONObject.getJSONObject("google");
        this.apiKey = jSONObject2.getString("apiKey");
        this.accountToken = AccessSettings.optString("accountToken", jSONObject2);
        this.projectId = jSONObject3.getString("projectId");
        this.conversionUrl = AccessSettings.optString("conversionUrl", jSONObject2);
        this.riAppId = AccessSettings.optString("riAppId", jSONObject2);
        this.account = AccessSettings.optString("account", jSONObject2);
        this.apiHost = AccessSettings.optString("apiHost", jSONObject2);
        this.globalRoutingUrl = AccessSettings.optString("globalRoutingUrl", jSONObject2);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because only strings are written, so the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final String toString() {
        // Null fields show up as the text "null" in this string.
        return this.accountToken + " | " + this.apiKey;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order (apiKey, apiHost, accountToken, account, conversionUrl, riAppId,
        // projectId, globalRoutingUrl) is not the declaration order, so any change here must be
        // matched wherever the Parcel is read.
        parcel.writeString(this.apiKey);
        parcel.writeString(this.apiHost);
        parcel.writeString(this.accountToken);
        parcel.writeString(this.account);
        parcel.writeString(this.conversionUrl);
        parcel.writeString(this.riAppId);
        parcel.writeString(this.projectId);
        parcel.writeString(this.globalRoutingUrl);
    }

    /**
     * Leaves every field null.
     */
    public AccountConfig() {}
}
